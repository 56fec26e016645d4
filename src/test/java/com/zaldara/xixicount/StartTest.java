/*
 * Covers the first screen the app icon opens: a privacy consent dialog, the two stored preferences
 * that record the answer, and the delayed move to MainActivity. launch resolves the launcher
 * activity through the package manager, so the tests follow whatever activity the manifest marks
 * as launcher. Consent counts only when sp_privacy is true and sp_version_code matches the 1 the
 * app stores; otherwise the dialog shows again. Delays are driven by advancing the main looper's
 * clock, which pins the start of MainActivity to after 2900 ms and by 3000 ms.
 */
package com.zaldara.xixicount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zaldara.xixicount.privacy.PrivacyPolicyActivity;

import common.util.prefs.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start and consent, the privacy policy screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The application context is used to write preferences before launching and to read the
     * expected strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity, as a user's tap on the app icon does. */
    private ActivityController<Activity> launch() throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launcherShowsPrivacyDialogAndEnterOpensMain() throws Exception {
        Activity welcome = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        // Prints the first screen's class and the dialog's texts to the test output; nothing is
        // asserted here.
        System.out.println("First screen: " + welcome.getClass().getSimpleName() + ", dialog: " + tips.getText()
                + " [" + ((TextView) dialog.findViewById(R.id.btn_exit)).getText() + "] ["
                + ((TextView) dialog.findViewById(R.id.btn_enter)).getText() + "]");
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.privacy_tips), tips.getText().toString());

        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(context.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());
        // The defaults passed to get are the opposite of the expected values, so a passing check
        // proves the value was written and not merely absent.
        assertEquals(true, PreferenceUtils.get(welcome, "sp_privacy", false));
        assertEquals(1L, PreferenceUtils.get(welcome, "sp_version_code", 0L));
        // After 2900 ms nothing has started, and 100 ms later MainActivity has, so the delay ends
        // between 2900 and 3000 ms.
        idleFor(2900);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        idleFor(100);
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void exitStoresRefusalAndCloses() throws Exception {
        Activity welcome = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        // The default of true again ensures the stored false was really written, and the version
        // code is stored even when the user refuses.
        assertEquals(false, PreferenceUtils.get(welcome, "sp_privacy", true));
        assertEquals(1L, PreferenceUtils.get(welcome, "sp_version_code", 0L));
        assertTrue(welcome.isFinishing());
        // Waiting the full 3000 ms shows that refusing leaves no delayed start behind.
        idleFor(3000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void consentForThisVersionSkipsDialogUnlessLeftEarly() throws Exception {
        PreferenceUtils.put(context, "sp_privacy", true);
        PreferenceUtils.put(context, "sp_version_code", 1L);
        Activity welcome = launch().get();
        // With consent stored for version 1, no dialog is created, and the main screen starts
        // after the delay alone.
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(3000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        ActivityController<Activity> left = launch();
        // Destroying the screen before the delay ends must cancel the pending start, so nothing
        // opens 3000 ms later.
        left.pause().stop().destroy();
        idleFor(3000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void consentForAnotherVersionAsksAgain() throws Exception {
        PreferenceUtils.put(context, "sp_privacy", true);
        // A stored code of 7 differs from the 1 the app writes, so the earlier consent no longer
        // counts.
        PreferenceUtils.put(context, "sp_version_code", 7L);
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void keyPhraseLinkOpensPolicyScreen() throws Exception {
        Activity welcome = launch().get();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        String key = context.getString(R.string.privacy_tips_key2);
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one span is clickable, and it covers the privacy_tips_key2 phrase; the rest of
        // the tips text is plain.
        assertEquals(1, links.length);
        assertEquals(key, text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Invoking the span's onClick acts as a tap on the phrase and must open the policy screen.
        links[0].onClick(tips);

        Intent opened = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), opened.getComponent().getClassName());
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened).setup().get();
        // As with the update log, the policy screen's first content child is a TextView holding
        // the whole privacy_policy string.
        TextView shown = (TextView) ((android.view.ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getString(R.string.privacy_policy), shown.getText().toString());
    }
}
