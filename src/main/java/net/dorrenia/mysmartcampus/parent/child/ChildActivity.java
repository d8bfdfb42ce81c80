/*
 * Shows PhoneChildFragment in the shared dorrenia_activity container and adds it only when the
 * activity starts fresh.
 */
package net.dorrenia.mysmartcampus.parent.child;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseActivity;

public class ChildActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);
        // On a restore the fragment manager brings back the fragment added earlier, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        PhoneChildFragment childFragment = new PhoneChildFragment();

        transaction.add(R.id.fragment_container, childFragment);
        transaction.commit();
    }
}
