/*
 * Holds one plan's amount, long description and validity, all as strings. TariffPlanDTHFragment
 * fills it through the setters from each entry of the lookup reply.
 */
package com.ZensaRia.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One DTH or data card plan, with the keys of the plan lookup reply.
 */
public class TariffPlanList {

    @SerializedName("recharge_amount")
    private String rechargeAmount;
    @SerializedName("recharge_long_desc")
    private String rechargeLongDesc;
    @SerializedName("recharge_validity")
    private String rechargeValidity;

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRechargeLongDesc() {
        return rechargeLongDesc;
    }

    public void setRechargeLongDesc(String rechargeLongDesc) {
        this.rechargeLongDesc = rechargeLongDesc;
    }

    public String getRechargeValidity() {
        return rechargeValidity;
    }

    public void setRechargeValidity(String rechargeValidity) {
        this.rechargeValidity = rechargeValidity;
    }
}
