/*
 * Checks, under Robolectric's application context, that saving user details leaves the session
 * closed until setIsLogined(true), and that clearSession closes it and blanks the MPIN while the
 * stored user id and password stay.
 */
package com.ZensaRia.Utils;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {

    @Test
    public void sessionIsOpenedOnlyBySetIsLoginedAndClearSessionKeepsCredentials() {
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        assertNull(pref.getMpin());
        pref.createUserDetails("Asha", "9000000001", "1", "M1", "a@b.c", "Rao", "Pune", "U1", "pw", "", "", "", "2", "");
        assertFalse(pref.isLoggedIn());
        pref.setIsLogined(true);
        pref.createMpin("1234");
        assertTrue(pref.isLoggedIn());

        pref.clearSession();
        assertFalse(pref.isLoggedIn());
        // After clearSession the MPIN reads as an empty string, not the null that getMpin gave
        // before createMpin.
        assertEquals("", pref.getMpin());
        assertEquals("U1", pref.getUserDetails().get("userId"));
        assertEquals("pw", pref.getUserDetails().get("password"));
    }
}
