package com.ZensaRia;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite): starts the stand-in backend and the app
 * from its launcher activity, as a phone would, and prints the texts of the first screen it opens.
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity launcher = launch();
        waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent first = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(first.getComponent().getClassName()).asSubclass(Activity.class), first).setup().get();
        System.out.println("\n=== " + screen.getClass().getSimpleName() + " ===\n" + texts(screen));
    }
}
