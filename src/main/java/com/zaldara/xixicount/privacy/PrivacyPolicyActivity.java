/*
 * Shows the privacy policy string resource in a single text view with no title bar. The no-title
 * feature is requested before setContentView, because Android needs window features asked for
 * before content is set.
 */
package com.zaldara.xixicount.privacy;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldara.xixicount.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(this);
        text.setText(R.string.privacy_policy);
        setContentView(text);
    }
}
