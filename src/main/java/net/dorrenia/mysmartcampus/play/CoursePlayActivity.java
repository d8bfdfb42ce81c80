/*
 * Hosts a course-play screen for the course whose id arrives in the "id" intent extra, choosing a
 * tablet or phone fragment according to Utils.isPad.
 */
package net.dorrenia.mysmartcampus.play;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseActivity;
import net.dorrenia.mysmartcampus.util.Utils;

public class CoursePlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        boolean isPad = Utils.isPad(this);
        // A fragment is added only when savedInstanceState is null; after a rotation the
        // FragmentManager restores the existing one, so adding again would stack a duplicate in
        // fragment_container.
        if (savedInstanceState == null && isPad) {
            ft.add(R.id.fragment_container, PadCourseFragment.newInstance(id));
        } else if (savedInstanceState == null) {
            ft.add(R.id.fragment_container, PhoneCoursePlayFragment.newInstance(id));
        }
        ft.commit();

    }
}
