/*
 * Shows grading progress for one trial, whose id arrives in the launching intent. init reads that
 * id, and initData then asks the presenter for the progress data. The presenter answers through
 * setProgressData, which fills the header texts and progress bar and then builds two tabs:
 * per-question progress and per-teacher progress. Only loadProgress is called on the presenter
 * here, so the teacher and statistics callbacks stay empty.
 */
package net.dorrenia.mysmartcampus.progress;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.entity.BarBean;
import net.dorrenia.mysmartcampus.entity.ProgressBean;
import net.dorrenia.mysmartcampus.entity.TeacherBean;
import net.dorrenia.mysmartcampus.entity.TotalBean;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class ProgressActivity extends BaseMvpActivity<ProgressContract.ProgressView, ProgressContract.ProgressPresenter> implements ProgressContract.ProgressView {
    @BindView(R.id.vp_progress)
    ViewPager2 vpProgress;
    @BindView(R.id.tl_progress)
    TabLayout tlProgress;
    @BindView(R.id.tv_progress_complete)
    TextView tvComplete;
    @BindView(R.id.tv_progress_percent)
    TextView tvPercent;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress_title)
    TextView tvTitle;
    /**
     * Trial id from the intent extra "id", or null if the extra is absent; sent to the presenter
     * and handed to the teacher tab.
     */
    private String mTrialId;

    @Override
    public int getContentView() {
        return R.layout.activity_progress;
    }

    @Override
    protected void init() {
        setTitle("批阅进度");
        Intent intent = getIntent();
        mTrialId = intent.getStringExtra("id");
    }

    @Override
    protected void initData() {
        // Uses the id that init stored, and passes null as src.
        presenter.loadProgress(mTrialId, null);
    }

    @Override
    public void showLoading() {
        LoadDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(boolean isLogout, String msg) {
        // isLogout is true when the server answered with code "10000"; that logs the user out, and
        // any other failure only shows the message as a toast.
        if (isLogout) {
            LogoutUtil.logout(this, msg);
        } else {
            ToastUtil.show(this, msg);
        }
    }

    @NonNull
    @Override
    public ProgressContract.ProgressPresenter createPresenter() {
        return new ProgressPresenterImpl(this);
    }

    @Override
    public void setProgressData(ProgressBean data) {
        // A null bean leaves every view as the layout drew it.
        if (data == null)
            return;
        TotalBean count = data.getCount();
        tvTitle.setText(count.getZe_name());
        // For a rate of 62.5 the texts read "62.5%", while the cast below truncates the bar to 62.
        tvProgress.setText(count.getTm_wc_pre() + "%");
        tvPercent.setText("批阅完成度：" + count.getTm_wc_pre() + "%");
        tvComplete.setText("已批阅完成数：" + count.getTm_py_num() + "/" + count.getTm_count_num());
        pbProgress.setProgress((int) count.getTm_wc_pre());

        // The average and the per-question lists feed the first tab; the second tab gets only the
        // trial id.
        initFragment(count.getPj_value(), data.getTm_list());
    }

    /**
     * Runs on every setProgressData call and replaces the pager's adapter each time. Each adapter
     * position returns the instance prebuilt in fragments instead of a new one.
     */
    private void initFragment(float pj_value, Map<String, List<String>> mTm_list) {
        String[] tabTitles = {"题目进度", "教师进度"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new QuestionProgressFragment(pj_value, mTm_list));
        fragments.add(new TeacherProgressFragment(mTrialId));
        vpProgress.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // The item count comes from tabTitles, so fragments must hold the same two entries
                // or createFragment will index past its end.
                return tabTitles.length;
            }
        });
        TabLayoutMediator mediator = new TabLayoutMediator(tlProgress, vpProgress, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        });
        // attach must follow setAdapter, because TabLayoutMediator throws when the pager has no
        // adapter yet.
        mediator.attach();
    }

    /**
     * Left empty: this activity never triggers the teacher or statistics loads.
     */
    @Override
    public void setTeacherData(List<TeacherBean> data) {

    }

    @Override
    public void setStatisticsData(Map<String, BarBean> data) {

    }
}
