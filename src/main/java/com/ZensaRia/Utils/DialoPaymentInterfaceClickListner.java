package com.ZensaRia.Utils;

/**
 * Answer from the payment dialog: the id of the checked RadioButton (R.id.radioCreditBalance or
 * R.id.radioMakePayment), or -1 when none is checked.
 */
public interface DialoPaymentInterfaceClickListner {
    void onclick(int checkedRadioButtonId);
}
