/*
 * Holds one voucher transaction summary as read from JSON by Gson. Each private field is bound to
 * a JSON key through its SerializedName annotation, and plain getters and setters expose the
 * values to the rest of the app. Nothing is checked or converted on the way in. A key missing from
 * the JSON leaves its field null, and amounts, dates and card data stay as the raw strings the
 * service sent.
 */
package com.ZensaRia.GiftVoucher.ModelBean;

import com.google.gson.annotations.SerializedName;

public class GetVoucherTransactionSummaryResponseBean {
    /**
     * Integer rather than int, so a response without this key leaves it null; unboxing getStatus()
     * into an int would then throw a NullPointerException.
     */
    @SerializedName("Status")
    private Integer Status;
    @SerializedName("TransactionStatus")
    private String TransactionStatus;
    /**
     * Amounts arrive as strings, so a caller needing arithmetic must parse them itself and handle
     * text that is not a number.
     */
    @SerializedName("Amount")
    private String Amount;
    @SerializedName("ipayId")
    private String ipayId;
    /**
     * Stored as text and never parsed here, so sorting or comparing transactions by date needs
     * parsing by the caller.
     */
    @SerializedName("TransactionDate")
    private String TransactionDate;
    @SerializedName("OrderId")
    private String OrderId;
    /**
     * The JSON key and the Java name differ here, so Gson matches on the annotation value.
     * Renaming the field is harmless, but changing the annotation string breaks the mapping.
     */
    @SerializedName("Sp_key")
    private String SpKey;
    @SerializedName("Amount1")
    private String Amount1;
    @SerializedName("SenderName")
    private String SenderName;
    @SerializedName("ReceiverName")
    private String ReceiverName;
    @SerializedName("ReceiverEmail")
    private String ReceiverEmail;
    @SerializedName("ReceiverMobile")
    private String ReceiverMobile;
    @SerializedName("ReceiverGifMessage")
    private String ReceiverGifMessage;
    @SerializedName("DeliveryMode")
    private String DeliveryMode;
    @SerializedName("StatusMessage")
    private String StatusMessage;
    @SerializedName("cardnumber")
    private String cardnumber;
    @SerializedName("cardamount")
    private String cardamount;
    /**
     * A snake-case JSON key mapped onto a camel-case field; like the other values it stays
     * unparsed text.
     */
    @SerializedName("valid_upto")
    private String validUpto;
    /**
     * Like the card number and card amount above, stored exactly as received, with no formatting
     * applied.
     */
    @SerializedName("pin")
    private String pin;

    /**
     * Returns the raw wrapper, which may be null as described at the field.
     */
    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        TransactionStatus = transactionStatus;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getIpayId() {
        return ipayId;
    }

    public void setIpayId(String ipayId) {
        this.ipayId = ipayId;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getSpKey() {
        return SpKey;
    }

    public void setSpKey(String spKey) {
        SpKey = spKey;
    }

    public String getAmount1() {
        return Amount1;
    }

    public void setAmount1(String amount1) {
        Amount1 = amount1;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getReceiverEmail() {
        return ReceiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        ReceiverEmail = receiverEmail;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public String getReceiverGifMessage() {
        return ReceiverGifMessage;
    }

    public void setReceiverGifMessage(String receiverGifMessage) {
        ReceiverGifMessage = receiverGifMessage;
    }

    public String getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getCardamount() {
        return cardamount;
    }

    public void setCardamount(String cardamount) {
        this.cardamount = cardamount;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
