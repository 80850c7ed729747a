/*
 * Pairs a member type name with its id, both as strings; the fields are package-private, so code
 * in the same package can read them without the accessors.
 */
package com.ZensaRia.WebService.ResponseBean;

public class MemberTypeResponseBean {

    String Membertypename;

    String memberTypeId;

    public String getMembertypename() {
        return Membertypename;
    }

    public void setMembertypename(String membertypename) {
        Membertypename = membertypename;
    }

    public String getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(String memberTypeId) {
        this.memberTypeId = memberTypeId;
    }
}
