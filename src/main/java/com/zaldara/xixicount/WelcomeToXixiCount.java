/*
 * Splash screen that either moves on after a delay or first asks for privacy consent. onCreate
 * reads the installed version code, plus the saved version code and consent flag from preferences.
 * With consent given and equal versions, it posts a DelayedMainLauncher to run after 3000 ms.
 * Otherwise it shows a ConfirmDialog whose tip text carries a blue, enlarged, tappable key phrase,
 * with exit and enter buttons. onDestroy removes the pending runnable so it cannot fire after the
 * screen is gone.
 */
package com.zaldara.xixicount;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ConfirmStartListener;
import app.ui.DelayedMainLauncher;
import app.ui.ExitDialogCancelListener;
import app.ui.PrivacyLinkSpan;
import app.ui.dialog.ConfirmDialog;
import app.count.core.util.AppConstants;

import common.util.prefs.PreferenceUtils;

/**
 *
 * @purpose   :   显示欢迎界面，并且3S之后跳转到主界面
 *
 */
public class WelcomeToXixiCount extends AppCompatActivity {
    /**
     * Only created on the delayed-launch branch; it stays null when the consent dialog is shown.
     */
    public Handler handler;
    public Runnable dismissRunnable;

    /**
     * Preference keys for the consent flag and for the version code that consent was given under.
     */
    public String privacyKey = "sp_privacy";
    public String versionKey = "sp_version_code";

    public long currentVersionCode;
    public long savedVersionCode;

    public boolean privacyAccepted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
        setContentView(R.layout.activity_welcome_to_xixi_count);

        //检查隐私协议，如果没有接受就直接弹出对应的协议
        //如果已接受，并且保存的版本号和当前版本号相同，3秒后进入主菜单。
        long versionCode;
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // getLongVersionCode exists from API 28 on; older versions only have the int
            // versionCode field, which is widened to long here.
            versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode()
                    : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(AppConstants.TAG, "[getAppVersionCode]-error：" + e.getMessage());
            // An unreadable version becomes 0 and is then compared like any other.
            versionCode = 0L;
        }
        currentVersionCode = versionCode;
        // The defaults are 0 and false, so on a first run nothing is stored yet and the dialog
        // branch is taken.
        savedVersionCode = (Long) PreferenceUtils.get(this, versionKey, (long)0);
        privacyAccepted = (boolean) PreferenceUtils.get(this, privacyKey, false);
        
        // A stored version that differs from the installed one, such as after an update, asks for
        // consent again even if it was accepted before.
        if (privacyAccepted && (savedVersionCode == currentVersionCode)) {
            handler = new Handler();
            dismissRunnable = new DelayedMainLauncher(this);
            handler.postDelayed(dismissRunnable, 3000);
        } else {
            //没有接受进入页面，已经接受，但是版本号发生改变
           final ConfirmDialog dialog = new ConfirmDialog(this);
           TextView tv_tip = (TextView) dialog.findViewById(R.id.tv_privacy_tips);
           TextView btn_exit = (TextView) dialog.findViewById(R.id.btn_exit);
           TextView btn_enter = (TextView) dialog.findViewById(R.id.btn_enter);
           dialog.show();
            
           String terms2 = getResources().getString(R.string.privacy_tips);
           String termKey = getResources().getString(R.string.privacy_tips_key2);
           // start is where the key phrase begins, and all three spans cover start to start plus
           // its length; for example, a 4-character phrase at 10 spans 10 to 14.
           int start = terms2.indexOf(termKey);
           SpannableString tips = new SpannableString(terms2);
           tips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.csn_blue))
                            , start, start + termKey.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
           // The true argument makes 18 a dip size rather than pixels.
           tips.setSpan(new AbsoluteSizeSpan(18, true), start, start + termKey.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
           tips.setSpan(new PrivacyLinkSpan(this) , start, start + termKey.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
           tv_tip.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
           // LinkMovementMethod passes taps on to clickable spans in the text; without it the span
           // would not respond to touch.
           tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
           tv_tip.setText(tips);
            
           Display display = getWindowManager().getDefaultDisplay();
           WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
           // The dialog is sized to 80% of the display width, for example 864 px on a 1080 px wide
           // screen.
           params.width = (int) (display.getWidth() * 0.8);
           dialog.getWindow().setAttributes(params);
           btn_exit.setOnClickListener(new ExitDialogCancelListener(this, dialog));
           btn_enter.setOnClickListener(new ConfirmStartListener(this, dialog));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 只有在延时跳转的分支里才创建了handler
        if (handler != null) {
            handler.removeCallbacks(dismissRunnable); //删除回调的消息
        }
        Log.i("WelcomeActivity", "移除runable");
    }
}
