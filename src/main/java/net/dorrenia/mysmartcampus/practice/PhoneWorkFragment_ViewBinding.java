/*
 * Connects PhoneWorkFragment's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up each view by id and writes it into the fragment, then attaches
 * click listeners to the subject-more and search views, both forwarding to the fragment's onClick.
 * unbind reverses this: it clears the fragment's fields and listeners, then lets the base class
 * clear its own. The constructor must run before the fragment touches any bound field, and unbind
 * may run only once per binding.
 */
package net.dorrenia.mysmartcampus.practice;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class PhoneWorkFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
    /**
     * Held so that unbind clears the same fragment; it becomes null after unbind, which marks the
     * binding as spent.
     */
    private PhoneWorkFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131297548;
    private View view2131297546;

    public PhoneWorkFragment_ViewBinding(final PhoneWorkFragment target, View source) {
        // The base binding is set up first.
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from the layout or the view
        // has another type, so a layout change fails here rather than as a later null.
        target.workBanner = Utils.findRequiredViewAsType(source, R.id.banner_work, "field 'workBanner'", Banner.class);
        target.guideBanner = Utils.findRequiredViewAsType(source, R.id.banner_work_guide, "field 'guideBanner'", Banner.class);
        target.rvWork = Utils.findRequiredViewAsType(source, R.id.rv_phone_work, "field 'rvWork'", RecyclerView.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_phone_work_menu, "field 'rvMenu'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_all_answer_count, "field 'tvCount'", TextView.class);
        target.tvAllAnswer = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_all_answer, "field 'tvAllAnswer'", TextView.class);
        target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_correct, "field 'tvCorrect'", TextView.class);
        target.tvCorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_correct_count, "field 'tvCorrectCount'", TextView.class);
        target.tvTestCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_test_count, "field 'tvTestCount'", TextView.class);
        target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_test, "field 'tvTest'", TextView.class);
        target.tvAllTest = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_all_test, "field 'tvAllTest'", TextView.class);
        target.tvAllTestCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_all_test_count, "field 'tvAllTestCount'", TextView.class);
        target.tvStudyCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_study_count, "field 'tvStudyCount'", TextView.class);
        target.tvStudy = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_study, "field 'tvStudy'", TextView.class);
        target.tvAllStudy = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_all_study, "field 'tvAllStudy'", TextView.class);
        target.tvAllStudyCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_home_all_study_count, "field 'tvAllStudyCount'", TextView.class);
        target.srlWork = Utils.findRequiredViewAsType(source, R.id.srl_phone_work, "field 'srlWork'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_work_no_data, "field 'tvNoData'", TextView.class);
        target.clCount = Utils.findRequiredViewAsType(source, R.id.cl_phone_work_count, "field 'clCount'", ConstraintLayout.class);
        // vCountLine only needs to be a View, so no type check is done.
        target.vCountLine = Utils.findRequiredView(source, R.id.v_count_line, "field 'vCountLine'");

        View view;
        view = Utils.findRequiredView(source, R.id.tv_phone_work_subject_more, "method 'onClick'");
        view2131297548 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_work_search, "method 'onClick'");
        view2131297546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneWorkFragment target = this.target;
        // A second unbind throws instead of repeating silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.workBanner = null;
        target.guideBanner = null;
        target.rvWork = null;
        target.rvMenu = null;
        target.tvCount = null;
        target.tvAllAnswer = null;
        target.tvCorrect = null;
        target.tvCorrectCount = null;
        target.tvTestCount = null;
        target.tvTest = null;
        target.tvAllTest = null;
        target.tvAllTestCount = null;
        target.tvStudyCount = null;
        target.tvStudy = null;
        target.tvAllStudy = null;
        target.tvAllStudyCount = null;
        target.srlWork = null;
        target.tvNoData = null;
        target.clCount = null;
        target.vCountLine = null;

        // Listeners are removed so the views no longer hold the fragment.
        view2131297548.setOnClickListener(null);
        view2131297548 = null;
        view2131297546.setOnClickListener(null);
        view2131297546 = null;

        // The base class's fields are cleared last.
        super.unbind();
    }
}
