/*
 * Drives the fund transfer screen through typed fields and a tap, then checks the result on screen
 * and in State's balances. The retailer starts at 5000.00 and the customer at 1000.00, so each
 * test can show that a transfer moved money or that a refusal left it untouched. The last test
 * follows an add-money request through the payment screen and the status screen back to the
 * dashboard.
 */
package com.ZensaRia.Activitys;

import android.content.DialogInterface;
import android.content.Intent;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Atom_Payment_getway.RechargeStatusAtom;
import com.ZensaRia.R;
import com.ZensaRia.razorpay.MerchantActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet-to-wallet transfer and its rules (balance, transaction PIN, full KYC); add money and its status. */
public class FundTransferTest extends WalletTestBase {

    /**
     * Fills every field of the transfer form with a fixed narration, submits it, and returns the
     * screen so the caller can await the dialog or error that follows.
     */
    private FundTransferActivity fill(String to, String amount, String pin) {
        FundTransferActivity a = open(FundTransferActivity.class);
        type(a, R.id.input_mobile_number, to);
        type(a, R.id.input_amount, amount);
        type(a, R.id.input_narration, "rent");
        type(a, R.id.input_transPass, pin);
        tap(a, R.id.btn_fund_trans);
        return a;
    }

    @Test
    public void transferMovesTheAmountBetweenMembers() {
        // Worked numbers: 1500 leaves the retailer 5000.00 - 1500 = 3500.00 and lifts the customer
        // to 1000.00 + 1500 = 2500.00.
        FundTransferActivity a = fill(CUSTOMER, "1500", "1234");
        press(awaitDialog("transferred to Asha Verma"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        assertEquals(new BigDecimal("3500.00"), State.balance(RETAILER));
        assertEquals(new BigDecimal("2500.00"), State.balance(CUSTOMER));
    }

    @Test
    public void transferOverTheBalanceIsRefusedByTheScreenAndByTheServer() {
        // 6000 is over the retailer's 5000.00, so the screen refuses it with the capital-B
        // message.
        FundTransferActivity a = fill(CUSTOMER, "6000", "1234");
        awaitText(a, "Insufficient Balance");
        // Raising the cached wallet amount past 6000 gets the request past the screen's check, so
        // the lower-case message comes from the server, and the balance stays 5000.00.
        AppController.walletAmount = 100000;
        tap(a, R.id.btn_fund_trans);
        awaitText(a, "Insufficient balance");
        assertEquals(new BigDecimal("5000.00"), State.balance(RETAILER));
    }

    @Test
    public void wrongTransactionPinIsRefused() {
        // 9999 is not the sender's transaction PIN, so nothing moves and the customer keeps
        // 1000.00.
        awaitText(fill(CUSTOMER, "100", "9999"), "Invalid Transaction Password");
        assertEquals(new BigDecimal("1000.00"), State.balance(CUSTOMER));
    }

    @Test
    public void memberWithoutFullKycIsSentToFullKyc() {
        login(CUSTOMER);
        // After login(CUSTOMER) the customer sends to the retailer with its own PIN, and the full
        // KYC dialog's positive button must open the full KYC upload screen.
        FundTransferActivity a = fill(RETAILER, "100", "4321");
        press(awaitDialog("full KYC"), DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewMAXKYCUploadActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void addMoneyGoesToTheGatewayWhichAnswersUnpaid() {
        AddMoneyInWallet a = open(AddMoneyInWallet.class);
        awaitText(a, "100000");
        click(a, R.id.addAmt3);
        tap(a, R.id.addMoneyInWallet);
        MerchantActivity pay = next(a, MerchantActivity.class);
        awaitText(pay, "unpaid");
        assertEquals(new BigDecimal("5000.00"), State.balance(RETAILER));
        // The gateway hands on to the status screen, which asks the server about the same order
        RechargeStatusAtom status = next(pay, RechargeStatusAtom.class);
        assertEquals("pay_" + pay.getIntent().getStringExtra("transId"), status.getIntent().getStringExtra("PaymentID"));
        awaitText(status, ": Unpaid");
        click(status, R.id.walletStatus);
        assertEquals(MainActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        // The payment stayed unpaid and the balance stayed 5000.00, yet the reopened screen shows
        // 98000 where it first showed 100000.
        awaitText(open(AddMoneyInWallet.class), "98000");
    }
}
