/*
 * Shows the about screen without a title bar. A single shared click listener opens either the
 * update log or the privacy policy screen, depending on which of the two bound text views was
 * tapped.
 */
package com.zaldara.xixicount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.xixicount.privacy.PrivacyPolicyActivity;
import com.zaldara.xixicount.util.UpdateLogActivity;

public class AboutXixicountActivity extends AppCompatActivity {

    @BindView(R.id.tv_user_agreement)
    public TextView tvUserAgreement;
    @BindView(R.id.tv_update_log)
    public TextView tvUpdatelog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before any content
        // is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_xixicount);
        // Binding fills both text view fields, so the listeners below can only be attached after
        // this call.
        ButterKnife.bind(this);

        NavigationClickListener navigationClickListener = new NavigationClickListener();
        tvUpdatelog.setOnClickListener(navigationClickListener);
        tvUserAgreement.setOnClickListener(navigationClickListener);
    }

    public class NavigationClickListener implements View.OnClickListener {
        /**
         * Kept on the listener and overwritten on each tap with the intent for the tapped view's
         * id.
         */
        public Intent intent =null;
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_update_log:
                  intent = new Intent(AboutXixicountActivity.this, UpdateLogActivity.class);
                    break;
                case R.id.tv_user_agreement:
                    intent = new Intent(AboutXixicountActivity.this, PrivacyPolicyActivity.class);
                    break;
                default:
            }
            startActivity(intent);
        }
    }
}
