package net.dorrenia.mysmartcampus.parent.register;

import android.os.Bundle;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseActivity;

/**
 * The parent's self-registration (from the phone login): hosts PhoneRegisterFragment in the shared
 * single-container layout.
 */
public class RegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);
        if (savedInstanceState != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new PhoneRegisterFragment())
                .commit();
    }
}
