/*
 * Maps one history record from a JSON response onto typed fields with Gson, each field bound to
 * its key through @SerializedName and reached only through plain getters and setters, so renaming
 * a field in Java leaves the JSON binding intact.
 */
package com.ZensaRia.OfflineBoxBased.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class GetOfflineBoxedHistoryResponseBean {

    /**
     * The int fields ID, Msrno, Status and BoxID stay 0 when their keys are missing, so 0 cannot
     * be told apart from an absent value.
     */
    @SerializedName("ID")
    private int ID;
    @SerializedName("Msrno")
    private int Msrno;
    /**
     * The JSON key contains a space, so this annotation is the only way Gson can bind it; removing
     * it leaves ErrorDescription null.
     */
    @SerializedName("Error Description")
    private String ErrorDescription;
    /**
     * Status arrives as a number while Status1 and TransactionStatus are text; a non-numeric
     * string under this key makes Gson fail the whole parse.
     */
    @SerializedName("Status")
    private int Status;
    @SerializedName("TransactionStatus")
    private String TransactionStatus;
    @SerializedName("BoxID")
    private int BoxID;
    @SerializedName("RequestData")
    private String RequestData;
    @SerializedName("TransID")
    private String TransID;
    @SerializedName("ClientID")
    private String ClientID;
    /**
     * Parsed as a double, so a value such as 10.5 keeps its fraction but is held in binary
     * floating point.
     */
    @SerializedName("Amount")
    private double Amount;
    @SerializedName("Status1")
    private String Status1;
    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("AddDate")
    private String AddDate;

    public String getErrorDescription() {
        return ErrorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        ErrorDescription = errorDescription;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        TransactionStatus = transactionStatus;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getMsrno() {
        return Msrno;
    }

    public void setMsrno(int msrno) {
        Msrno = msrno;
    }

    public int getBoxID() {
        return BoxID;
    }

    public void setBoxID(int boxID) {
        BoxID = boxID;
    }

    public String getRequestData() {
        return RequestData;
    }

    public void setRequestData(String requestData) {
        RequestData = requestData;
    }

    public String getTransID() {
        return TransID;
    }

    public void setTransID(String transID) {
        TransID = transID;
    }

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getStatus1() {
        return Status1;
    }

    public void setStatus1(String status1) {
        Status1 = status1;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }
}
