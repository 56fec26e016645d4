/*
 * Shows the update log string resource in one plain text view without a title bar. The title is
 * dropped first, since window features must precede setContentView.
 */
package com.zaldara.xixicount.util;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldara.xixicount.R;

public class UpdateLogActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(this);
        text.setText(R.string.update_log);
        setContentView(text);
    }
}
