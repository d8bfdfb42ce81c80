/*
 * Opens the course screen by placing one TbktFragment, which holds all of the screen's loading and
 * input handling, into the activity's layout.
 */
package net.dorrenia.mysmartcampus.tbkt;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;

/**
 * Hosts a single TbktFragment in fragment_container, added when the activity is first created.
 */
public class TbktActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            TbktFragment practiceFragment = new TbktFragment();
            ft.add(R.id.fragment_container, practiceFragment);
            ft.commit();
        }
    }
}
