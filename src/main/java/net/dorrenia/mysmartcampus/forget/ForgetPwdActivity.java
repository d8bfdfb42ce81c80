/*
 * Sets up the password-recovery screen. It inflates a layout holding a fragment container and, on
 * the first creation only, adds PhoneForgetPwdFragment, which does all the recovery work.
 */
package net.dorrenia.mysmartcampus.forget;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * 找回密码
 */
public class ForgetPwdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Full-screen is applied only when Utils.isPad reports false, so on a pad the status bar
        // stays visible.
        if (!Utils.isPad(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // the pad has no form of its own: it shows the phone's
        if (savedInstanceState == null) {
            // Runs only on a fresh start: after recreation the fragment manager restores the
            // fragment it already added, and adding it again would stack a second copy on the
            // container.
            Fragment phoneForgetPwdFragment = new PhoneForgetPwdFragment();
            transaction.add(R.id.fragment_container, phoneForgetPwdFragment);
            transaction.commit();
        }
    }
}
