/*
 * Hosts the full reply list for one comment and hands the "data_json" extra to
 * PhoneMoreReplyFragment. The fragment is added only on a first creation, because the fragment
 * manager restores it after recreation. It is also added only when the device is not a pad.
 */
package net.dorrenia.mysmartcampus.play.comment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.util.Utils;

public class MoreReplyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState == null && !Utils.isPad(this)) {
            ft.add(R.id.fragment_container, PhoneMoreReplyFragment
                    .newInstance(getIntent().getStringExtra("data_json")));
            ft.commit();
        }
    }

}
