/*
 * Hosts UserInfoFragment in fragment_container. The fragment is added only on a fresh start. After
 * a recreation the fragment manager restores the fragment that already exists, so adding it again
 * would stack a second copy.
 */
package net.dorrenia.mysmartcampus.my;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseActivity;

/**
 * Shell screen that shows UserInfoFragment inside fragment_container of the dorrenia_activity
 * layout.
 */
public class UserInfoActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dorrenia_activity);
    if (savedInstanceState != null) {
      return;
    }

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction trans = fm.beginTransaction();
    trans.add(R.id.fragment_container, new UserInfoFragment());
    trans.commit();
  }

}
