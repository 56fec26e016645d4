/*
 * A clickable text span for the welcome screen that opens PrivacyPolicyActivity when tapped.
 */
package app.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zaldara.xixicount.WelcomeToXixiCount;
import com.zaldara.xixicount.privacy.PrivacyPolicyActivity;

public class PrivacyLinkSpan extends ClickableSpan {
    public final WelcomeToXixiCount activity;

    public void onClick(View view) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        activity.startActivity(intent);
    }

    public void updateDrawState(TextPaint ds) {
        // The parent method is not called, so ClickableSpan's default link colour is not applied;
        // only the underline is turned off.
        ds.setUnderlineText(false);
    }

    public PrivacyLinkSpan(WelcomeToXixiCount activity) {
        super();
        this.activity = activity;
    }
}
