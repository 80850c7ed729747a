/*
 * Buys a PAN token from the wallet once the screen's information text has loaded, then checks that
 * the screen closes, that the retailer paid 5000.00 - 4893.00 = 107.00, and that the transaction
 * is recorded under operator 90 with number PAN1001.
 */
package com.ZensaRia.Activitys;

import com.ZensaRia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import stub.backend.State;

import static org.junit.Assert.assertEquals;

public class PanTokenTest extends RechargeBase {

    @Test
    public void aPanTokenIsPaidFromTheWalletThroughThePanOperator() {
        login(RETAILER);
        PANActivity a = Robolectric.buildActivity(PANActivity.class).setup().get();
        waitUntil(() -> texts(a).contains("One token per PAN application."));
        click(a, R.id.btnPuchaseToken);
        pay(R.id.radioCreditBalance);
        waitUntil(a::isFinishing);
        assertEquals(new BigDecimal("4893.00"), State.balance(RETAILER));
        assertEquals("90", State.txns(RETAILER).get(0).fields.get("Operator"));
        assertEquals("PAN1001", State.txns(RETAILER).get(0).fields.get("Number"));
    }
}
