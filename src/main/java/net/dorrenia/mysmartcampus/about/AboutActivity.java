/*
 * Shows the about page by placing an AboutFragment into the fragment_container of the
 * dorrenia_activity layout on first creation, and lets the fragment manager restore it after
 * recreation.
 */
package net.dorrenia.mysmartcampus.about;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseActivity;

/**
 * 我的app 关于app页面
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the fragment already added, so adding another here would stack a duplicate
        // AboutFragment.
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new AboutFragment();
        // R.id.fragment_container must exist in dorrenia_activity, or the transaction cannot attach
        // the fragment.
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
