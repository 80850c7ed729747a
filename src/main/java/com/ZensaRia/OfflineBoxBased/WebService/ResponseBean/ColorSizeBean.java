/*
 * Holds one size and colour option with its price, discount and flat flag, filled from JSON by
 * Gson through the @SerializedName keys, plus an isSelected flag that has no JSON key of its own.
 */
package com.ZensaRia.OfflineBoxBased.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class ColorSizeBean {

    @SerializedName("Size")
    private String Size;

    @SerializedName("Color")
    private String Color;

    @SerializedName("Price")
    private String Price;

    /**
     * Price and DisCount are kept as strings exactly as received, so any arithmetic on them needs
     * parsing by the caller.
     */
    @SerializedName("DisCount")
    private String DisCount;

    /**
     * Stays false when the JSON has no IsFlat key, since Gson only overwrites fields whose keys
     * appear.
     */
    @SerializedName("IsFlat")
    private boolean IsFlat;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getDisCount() {
        return DisCount;
    }

    public void setDisCount(String disCount) {
        DisCount = disCount;
    }

    public boolean isIsFlat() {
        return IsFlat;
    }

    public void setIsFlat(boolean isFlat) {
        IsFlat = isFlat;
    }

}
