/*
 * Describes one named input entry by type, default value, bounds and whether it is mandatory, as
 * bound from JSON keys by Gson.
 */
package com.ZensaRia.OfflineBoxBased.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class RequestJsonBean {

    @SerializedName("Name")
    private String Name;
    @SerializedName("Type")
    private String Type;
    @SerializedName("DefaultValue")
    private String DefaultValue;
    /**
     * Max and Min are strings, so comparing an entered value against them needs parsing first; a
     * missing key leaves them null.
     */
    @SerializedName("Max")
    private String Max;
    @SerializedName("Min")
    private String Min;
    /**
     * Stays false when the key is absent, so an entry counts as optional unless the JSON says
     * otherwise.
     */
    @SerializedName("Mandatory")
    private boolean Mandatory;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public String getMax() {
        return Max;
    }

    public void setMax(String max) {
        Max = max;
    }

    public String getMin() {
        return Min;
    }

    public void setMin(String min) {
        Min = min;
    }

    public boolean isMandatory() {
        return Mandatory;
    }

    public void setMandatory(boolean mandatory) {
        Mandatory = mandatory;
    }
}
