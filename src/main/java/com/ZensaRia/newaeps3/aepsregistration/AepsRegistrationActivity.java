package com.ZensaRia.newaeps3.aepsregistration;

import com.ZensaRia.Activitys.AEPSOnBoardActivity;

/**
 * The AEPS registration screen the dashboard offers when the member is not onboarded: the same
 * onboarding form as AEPSOnBoardActivity.
 */
public class AepsRegistrationActivity extends AEPSOnBoardActivity {
}
