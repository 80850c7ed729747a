/*
 * Carries one offline item parsed from JSON by Gson, with BoxProperty and RequestJSON held as raw
 * strings. Implementing Serializable lets an instance travel inside an Intent or Bundle as a
 * serializable extra, and all six fields are int or String, which Java serialization handles
 * directly.
 */
package com.ZensaRia.OfflineBoxBased.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetOfflineResponseBean implements Serializable {

    @SerializedName("ID")
    private int ID;

    @SerializedName("TypeID")
    private int TypeID;

    @SerializedName("BoxProperty")
    private String BoxProperty;

    /**
     * Kept as a single string; any structure inside it has to be parsed separately by whoever
     * reads it.
     */
    @SerializedName("RequestJSON")
    private String RequestJSON;

    @SerializedName("AddDate")
    private String AddDate;

    @SerializedName("Name")
    private String Name;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public String getBoxProperty() {
        return BoxProperty;
    }

    public void setBoxProperty(String boxProperty) {
        BoxProperty = boxProperty;
    }

    public String getRequestJSON() {
        return RequestJSON;
    }

    public void setRequestJSON(String requestJSON) {
        RequestJSON = requestJSON;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
