/*
 * Plain holder for one row of transaction history: five string fields, each with a getter and a
 * setter. DMTNewSummarryAdapter reads them to fill a list row, and this class has no logic of its
 * own.
 */
package com.ZensaRia.DMTNew.Model;

/**
 * One row of the DMT New "transactionhistory" reply.
 */
public class DMTNewSummaryResponse {

    /**
     * Each value, including the date and the amount, is kept as the text it was given. Nothing
     * here parses or checks it, so the adapter shows it exactly as stored.
     */
    private String TransactionDate;
    private String BeneficiaryName;
    private String AccountNumber;
    /**
     * Amount is a string, so any arithmetic on it has to parse it first. The adapter only puts the
     * currency sign in front of it.
     */
    private String Amount;
    private String TransactionStatus;

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        TransactionStatus = transactionStatus;
    }
}
