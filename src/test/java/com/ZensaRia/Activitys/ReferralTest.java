/*
 * Covers the share, redeem, referral history and distributor screens. Points and referrals are
 * read from State, and the share and mail text from the chooser intents the screens start. The
 * logged-in member starts with 500 points, so each test can trace how a redeem or a referral
 * changes them.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;

import com.ZensaRia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refer and earn, redeem points, referral history, become a distributor. */
public class ReferralTest extends WalletTestBase {

    @Test
    public void referralCodeIsSharedAndPointsAreRedeemedWithinLimits() {
        ShareEarn share = open(ShareEarn.class);
        awaitText(share, "Earnings Points: 500");
        assertTrue(texts(share).contains("ZR1001"));
        tap(share, R.id.shareBtn);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The share button starts a chooser, and the text to send sits in the intent wrapped
        // inside it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("ZR1001"));

        RedeemPointRequest redeem = open(RedeemPointRequest.class);
        awaitText(redeem, "Earnings Points: 500");
        type(redeem, R.id.input_redeem_point, "50");
        tap(redeem, R.id.redeemPoints);
        // 50 is under the minimum of 100, so the toast refuses it; 200 is then accepted and leaves
        // 500 - 200 = 300.
        assertEquals("Minimum Redeem Point 100 Your Earning Points 500", ShadowToast.getTextOfLatestToast());
        type(redeem, R.id.input_redeem_point, "200");
        tap(redeem, R.id.redeemPoints);
        waitUntil(redeem::isFinishing);
        awaitText(open(ShareEarn.class), "Earnings Points: 300");
    }

    @Test
    public void referralHistoryListsTheMemberWhoSignedUpWithTheCode() {
        State.Member friend = new State.Member();
        friend.mobile = "9876500077";
        friend.email = "friend@example.com";
        friend.memberId = "ZR1077";
        friend.referral = "ZR1001";
        // A new member whose referral field holds ZR1001 appears in that member's referral history
        // and raises its points from 500 to 550.
        State.add(friend, "0");
        RefferalHistory list = open(RefferalHistory.class);
        awaitText(list, "9876500077");
        assertTrue(texts(list).contains("friend@example.com"));
        awaitText(open(ShareEarn.class), "Earnings Points: 550");
    }

    @Test
    public void distributorRequestGoesByMailWithTheMembersDetails() {
        BecomADirstributorActivity a = open(BecomADirstributorActivity.class);
        tap(a, R.id.txtEmail);
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Name - Ravi") && text.contains("Mobile No. - " + RETAILER));
        assertTrue(a.isFinishing());
    }
}
