/*
 * One report row as plain fields with getters and setters. It has no status envelope, no list and
 * no SerializedName keys. Compared with AEPSSettlementReportResponseBean.DataBean it lacks
 * TotalAmount and Status1, and it holds Amount as a double instead of a String.
 */
package com.ZensaRia.aeps_pan_history.model;

public class MicroATMSettlementReportResponseBean {

    private int Status;
    private int SrNo;
    private String MemberID;
    private String BCRegistrationId;
    private String Narration;
    /**
     * Numeric here, so no text parsing is needed, but a missing value reads as 0.0.
     */
    private double Amount;
    private String RequestStatus;
    private String Date;
    private String IsPaid;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getSrNo() {
        return SrNo;
    }

    public void setSrNo(int SrNo) {
        this.SrNo = SrNo;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String MemberID) {
        this.MemberID = MemberID;
    }

    public String getBCRegistrationId() {
        return BCRegistrationId;
    }

    public void setBCRegistrationId(String BCRegistrationId) {
        this.BCRegistrationId = BCRegistrationId;
    }

    public String getNarration() {
        return Narration;
    }

    public void setNarration(String Narration) {
        this.Narration = Narration;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public String getRequestStatus() {
        return RequestStatus;
    }

    public void setRequestStatus(String RequestStatus) {
        this.RequestStatus = RequestStatus;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getIsPaid() {
        return IsPaid;
    }

    public void setIsPaid(String IsPaid) {
        this.IsPaid = IsPaid;
    }
}
