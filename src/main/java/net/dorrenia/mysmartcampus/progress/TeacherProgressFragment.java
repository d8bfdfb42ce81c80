/*
 * Lists the teachers assigned to grade a trial in a three-column grid and opens
 * TeacherProgressActivity for the tapped teacher. The trial id is kept in the fragment arguments,
 * so it survives recreation. init reads the id, and initData asks the presenter for the trial's
 * teachers, which arrive through setTeacherData. Of the ProgressView callbacks, only the teacher,
 * loading and error ones do anything here.
 */
package net.dorrenia.mysmartcampus.progress;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.BarBean;
import net.dorrenia.mysmartcampus.entity.ProgressBean;
import net.dorrenia.mysmartcampus.entity.TeacherBean;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 教师进度
 */
public class TeacherProgressFragment extends BaseMvpFragment<ProgressContract.ProgressView
        , ProgressContract.ProgressPresenter> implements ProgressContract.ProgressView {


    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    //试卷id
    private String mTrialId;

    /**
     * Stores the id under "id" in the arguments, where init reads it back.
     */
    public TeacherProgressFragment(String trialId) {
        Bundle args = new Bundle();
        args.putString("id", trialId);
        setArguments(args);
    }

    /**
     * The system recreates the fragment with this after a rotation or a process restore; init
     * then reads the trial id from the arguments.
     */
    public TeacherProgressFragment() {
    }

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);
        mTrialId = getArguments().getString("id");
        // Three columns of teacher cells.
        rvTeacher.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    @Override
    protected void initData() {
        presenter.loadTrialTeacher(mTrialId);
    }

    @Override
    public ProgressContract.ProgressPresenter createPresenter() {
        // The presenter gets the host activity as its context.
        return new ProgressPresenterImpl(getActivity());
    }

    /**
     * 设置教师数据
     *
     * @param teacherList
     */
    @Override
    public void setTeacherData(List<TeacherBean> teacherList) {
        // When ObjectUtil.notNull rejects the list, the no-data panel shows a no-teacher picture
        // and message, and no adapter is set.
        if (!ObjectUtil.notNull(teacherList)) {
            llNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.bg_no_teacher);
            tvNoData.setText("未分配阅卷教师");
            return;
        }
        TeacherAdapter adapter = new TeacherAdapter(getActivity(), teacherList, R.layout.item_teacher);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // "id" and "teacher_id" are the keys TeacherProgressActivity.initData reads back.
                Map<String, String> param = new ArrayMap<>();
                param.put("id", mTrialId);
                // pos indexes teacherList directly, because this adapter has no header cell.
                param.put("teacher_id", teacherList.get(pos).getId());
                ActivityUtil.startActivity(getActivity(), TeacherProgressActivity.class, param);
            }
        });
        rvTeacher.setAdapter(adapter);
    }

    /**
     * Unused because this fragment only requests the teacher list. The same holds for
     * setStatisticsData below.
     */
    @Override
    public void setProgressData(ProgressBean progress) {

    }

    @Override
    public void setStatisticsData(Map<String, BarBean> map) {

    }

    @Override
    public void showLoading() {
        LoadDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        if (needLogout) {
            // An expired login logs the user out. Other errors are only toasted.
            LogoutUtil.logout(getActivity(), msg);
        } else {
            ToastUtil.show(getActivity(), msg);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_teacher_progress;
    }
}
