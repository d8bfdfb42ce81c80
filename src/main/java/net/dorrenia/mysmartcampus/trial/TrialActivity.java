/*
 * Lists marking tasks in one of two modes, chosen by the "type" intent extra: handling tasks or
 * viewing progress. The mode decides the title and whether a right-hand button opens this same
 * activity in progress mode. It also decides when the list loads, the empty-state text and where a
 * row tap leads. The presenter delivers rows through setTrialData, which refills mTrialList in
 * place so the adapter created on the first delivery keeps seeing the same list.
 */
package net.dorrenia.mysmartcampus.trial;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.entity.TrialBean;
import net.dorrenia.mysmartcampus.progress.ProgressActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 考试阅卷
 */

public class TrialActivity extends BaseMvpActivity<TrialContract.TrialView, TrialContract.TrialPresenter> implements TrialContract.TrialView {

    /**
     * Values of the "type" extra; mType is also passed to the presenter and to TrialAdapter.
     */
    public static final String TYPE_PROGRESS_TRIAL = "type_progress_trial";
    public static final String TYPE_HANDLE_TRIAL = "type_handle_trial";

    @BindView(R.id.srl_trial)
    SmartRefreshLayout srlTrial;
    @BindView(R.id.rv_trial)
    RecyclerView rvTrial;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private TrialAdapter mTrialAdapter;
    /**
     * Shared by reference with mTrialAdapter, so it is refilled with clear and addAll and never
     * reassigned.
     */
    private List<TrialBean> mTrialList = new ArrayList<>();
    private String mUserId;
    /**
     * If the extra is absent, mType is null. The title and button then follow handling mode, but
     * neither initData nor onResume loads the list.
     */
    private String mType;

    @Override
    protected void init() {
        mType = getIntent().getStringExtra("type");
        setTitle(TextUtils.equals(TYPE_PROGRESS_TRIAL, mType) ? "考试阅卷进度" : "考试阅卷");
        mUserId = SPUtil.getString(this, "user_id");

        rvTrial.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both off; in handling mode the only reload is
        // onResume.
        srlTrial.setEnableRefresh(false);
        srlTrial.setEnableLoadMore(false);
    }

    @Override
    protected void initEvent() {
        // Progress mode has no right-hand button.
        if (TextUtils.equals(TYPE_PROGRESS_TRIAL, mType)) return;
        setRightTitle("查看进度", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startActivity(TrialActivity.this, TrialActivity.class, "type", TYPE_PROGRESS_TRIAL);
            }
        });
    }

    @Override
    protected void initData() {
        // Progress mode loads once here. Handling mode loads in onResume instead, so its list is
        // fetched again each time the activity resumes.
        if (TextUtils.equals(TYPE_PROGRESS_TRIAL, mType)) {
            presenter.loadTrial(mType, mUserId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.equals(TYPE_HANDLE_TRIAL, mType)) {
            presenter.loadTrial(mType, mUserId);
        }
    }

    @Override
    public TrialContract.TrialPresenter createPresenter() {
        return new TrialPresenterImpl(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_trial;
    }

    @Override
    public void setTrialData(List<TrialBean> list) {
        mTrialList.clear();
        mTrialList.addAll(list);

        // When ObjectUtil.notNull rejects the list, the empty panel appears with mode-specific
        // text.
        if (ObjectUtil.notNull(mTrialList)) {
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.bg_no_question);
            tvNoData.setText(TextUtils.equals(TYPE_PROGRESS_TRIAL, mType) ? "暂无考试阅卷" : "暂无阅卷任务");
        }

        // The adapter and click listener are set up only on the first delivery; later deliveries
        // just notify, relying on the shared mTrialList.
        if (mTrialAdapter == null) {
            mTrialAdapter = new TrialAdapter(this, mTrialList, R.layout.item_trial,mType);
            mTrialAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Handling mode opens QuestionActivity with the task's ze_name as "title" and
                    // ze_id as "id". Progress mode opens ProgressActivity with only the id.
                    if (TextUtils.equals(TYPE_HANDLE_TRIAL, mType)) {
                        Map<String, String> map = new ArrayMap<>();
                        map.put("title", mTrialList.get(position).getZe_name());
                        map.put("id", mTrialList.get(position).getZe_id());
                        ActivityUtil.startActivity(TrialActivity.this, QuestionActivity.class, map);
                    } else {
                        ActivityUtil.startActivity(TrialActivity.this, ProgressActivity.class, "id", mTrialList.get(position).getZe_id());
                    }
                }
            });
            rvTrial.setAdapter(mTrialAdapter);
        } else {
            mTrialAdapter.notifyDataSetChanged();
        }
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
    public void showError(boolean isTokenInvalid, String error) {
        // True logs the user out through LogoutUtil with the message; otherwise the message is
        // shown as a toast.
        if (isTokenInvalid) {
            LogoutUtil.logout(this, error);
        } else {
            ToastUtil.show(this, error);
        }
    }
}
