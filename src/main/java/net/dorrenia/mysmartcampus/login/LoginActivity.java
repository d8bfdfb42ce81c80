/*
 * Hosts the login flow: each creation clears the stored token through the permission dispatcher
 * and resets the privacy flag, and a fresh start adds the pad or phone login fragment into
 * fragment_container. On pads onResume forces landscape. A "forget_pwd" extra opens the
 * password-reset screen on top, and a new intent carrying cmd 0 closes this screen.
 */
package net.dorrenia.mysmartcampus.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.forget.ForgetPwdActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * Login host screen. Every creation resets the stored token and the privacy flag; the first one
 * also adds either the pad or the phone login fragment (a recreated screen keeps the restored one).
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);
        //清除本地token
        LoginActivityPermissionsDispatcher.clearTokenWithPermissionCheck(this);
        // The transaction is begun on every creation but committed only when savedInstanceState is
        // null, because after recreation the fragment manager restores the earlier fragment and a
        // second add would put two in the container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (Utils.isPad(LoginActivity.this)) {
            //平板
            if (savedInstanceState == null) {
                transaction.add(R.id.fragment_container, new PadLoginFragment());
                transaction.commit();
            }
        } else {
            //手机
            LoginActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (savedInstanceState == null) {
                transaction.add(R.id.fragment_container, new PhoneLoginFragment());
                transaction.commit();
            }
        }
        if (getIntent().getBooleanExtra("forget_pwd", false)) {
            ActivityUtil.startActivity(LoginActivity.this, ForgetPwdActivity.class);
        }
        //每次进入登录页面都需要用户重新判断隐私政策
        SPUtil.putBoolean(this, "privacy", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // A missing extra reads as -1, so only an explicit cmd 0 finishes the screen; any other
        // value does nothing.
        int cmd = intent.getIntExtra("cmd", -1);
        if (cmd == 0) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.isPad(LoginActivity.this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The orientation change can recreate the activity, and the savedInstanceState checks
            // in onCreate then keep a single fragment.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The activity only receives touches its views did not consume, so pressing down on empty
        // space hides the keyboard of whichever view has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏软键盘
            if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    public void clearToken() {
        SPUtil.putString(this, "token", "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets the answer, grant or denial, clear the token.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
