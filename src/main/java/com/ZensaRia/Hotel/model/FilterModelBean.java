package com.ZensaRia.Hotel.model;

/**
 * One price sort chip of the hotel list: its label, its drawable and whether it is chosen.
 */
public class FilterModelBean {

    private String name;
    private int icon;
    private int seleted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSeleted(int seleted) {
        this.seleted = seleted;
    }
}
