/*
 * Connects PhoneCourseFragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's field and attaches debouncing listeners that forward to the
 * fragment's onClick, and unbind reverses all of this. The three view fields keep the clicked
 * views so unbind can detach their listeners, and unbind may run only once per binding.
 */
package net.dorrenia.mysmartcampus.course;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

public class PhoneCourseFragment_ViewBinding extends BaseMvpFragment_ViewBinding {

    private PhoneCourseFragment target;

    private View view7f090478;
    private View view7f0904c6;
    private View view7f090269;

    public PhoneCourseFragment_ViewBinding(final PhoneCourseFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup fails when the id is absent or the view has another type; the
        // string names the field for that error message.
        target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_phone_course_menu, "field 'tlMenu'", TabLayout.class);
        target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_phone_course, "field 'vpCourse'", NoScrollViewPager.class);
        target.vNoClick = Utils.findRequiredView(source, R.id.v_course_no_click, "field 'vNoClick'");
        target.tvCategry = Utils.findRequiredViewAsType(source, R.id.tv_phone_course_categry, "field 'tvCategry'", TextView.class);
        View view;
        // This view is both a bound field and a click target, so it is found once and then cast
        // into the field.
        view = Utils.findRequiredView(source, R.id.tv_course_grade, "field 'tvGrade' and method 'onClick'");
        target.tvGrade = Utils.castView(view, R.id.tv_course_grade, "field 'tvGrade'", TextView.class);
        view7f090478 = view;
        // The debouncing listener drops clicks that follow a handled one in quick succession, so a
        // double tap does not open the page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_course_search, "method 'onClick'");
        view7f0904c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_course_menu, "method 'onClick'");
        view7f090269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneCourseFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlMenu = null;
        target.vpCourse = null;
        target.vNoClick = null;
        target.tvCategry = null;
        target.tvGrade = null;

        // The listeners are removed so these views no longer reach the fragment through them.
        view7f090478.setOnClickListener(null);
        view7f090478 = null;
        view7f0904c6.setOnClickListener(null);
        view7f0904c6 = null;
        view7f090269.setOnClickListener(null);
        view7f090269 = null;

        super.unbind();
    }
}
