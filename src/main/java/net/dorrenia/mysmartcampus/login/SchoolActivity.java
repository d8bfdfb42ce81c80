/*
 * Lets the user search for a school by keyword and return the chosen one to the activity that
 * started this screen. Each edit of the search field with two or more trimmed characters asks the
 * presenter to load matches, and the presenter answers through setSchoolData. setSchoolData
 * refills mSchoolList, the same list object the adapter reads, in place. Tapping a row sets a
 * RESULT_OK result with that school's name and id and then finishes. Leaving with an empty field
 * reports an empty name and id "0" instead.
 */
package net.dorrenia.mysmartcampus.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.entity.SchoolBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class SchoolActivity extends BaseMvpActivity<SchoolContract.SchoolView, SchoolContract.SchoolPresenter> implements SchoolContract.SchoolView {

    @BindView(R.id.et_school_search)
    EditText etSearch;

    @BindView(R.id.rv_school)
    RecyclerView rvSchool;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private SchoolAdapter mSchoolAdapter;

    /**
     * The single list instance handed to the adapter when it is created. It must be cleared and
     * refilled, never replaced, or the adapter would keep drawing the old list while item clicks
     * index the new one.
     */
    private List<SchoolBean> mSchoolList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_school;
    }

    @Override
    protected void init() {
        toolbar.setVisibility(View.GONE);
        // Pre-fills the field with the school name saved under "result_school" and puts the cursor
        // after its last character. schoolName.length() needs SPUtil.getString to return a
        // non-null string.
        rvSchool.setLayoutManager(new LinearLayoutManager(this));

        String schoolName = SPUtil.getString(this, "result_school");
        etSearch.setText(schoolName);
        etSearch.setSelection(schoolName.length());
    }

    @Override
    protected void initEvent() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means "  ab " searches for "ab", and input that is only spaces counts
                // as empty.
                String keyword = s.toString().trim();
                // Empty or single-character input clears the list instead of searching
                if (!ObjectUtil.notNull(keyword) || keyword.length() == 1) {
                    mSchoolList.clear();
                    // The adapter only exists after the first setSchoolData call, so before any
                    // result there is nothing to notify.
                    if (mSchoolAdapter != null) {
                        mSchoolAdapter.notifyDataSetChanged();
                    }
                    return;
                }

                // Each further edit starts another request, so typing "abc" sends "ab" and then
                // "abc", and each result arrives through setSchoolData.
                presenter.loadSchool(keyword);
            }
        });
    }

    @Override
    public SchoolContract.SchoolPresenter createPresenter() {
        return new SchoolPresenterImpl();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setSchoolData(List<SchoolBean> schoolList) {
        // Clearing and adding keeps the list object the adapter already holds.
        mSchoolList.clear();
        mSchoolList.addAll(schoolList);

        // An empty result shows the no-data panel with the no-school picture. The adapter is still
        // updated below, so rows from the previous search disappear as well.
        if (!ObjectUtil.notNull(mSchoolList)) {
            llNoData.setVisibility(View.VISIBLE);

            ivNoData.setImageResource(R.drawable.bg_no_school);
            tvNoData.setText("未搜索到结果");
        } else {
            llNoData.setVisibility(View.GONE);
        }

        // The adapter is created on the first result and reused for every later one.
        if (mSchoolAdapter == null) {
            mSchoolAdapter = new SchoolAdapter(this, mSchoolList, R.layout.item_school);
            mSchoolAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes mSchoolList, the same list the adapter renders, so it
                    // matches the tapped row.
                    SchoolBean schoolBean = mSchoolList.get(position);
                    Intent intent = new Intent();
                    // These two keys are the same ones handleSchool writes, so the caller reads
                    // one result shape from both paths.
                    intent.putExtra("result_school", schoolBean.getSm_name());
                    intent.putExtra("result_school_id", schoolBean.getSm_id());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            rvSchool.setAdapter(mSchoolAdapter);
        } else {
            mSchoolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        // needLogout is ignored here, and only the message is shown.
        ToastUtil.show(this, msg);
    }

    public void onBack(View view) {
        // Sets the empty-selection result, if one applies, before finish so the caller receives
        // it.
        handleSchool();
        finish();
    }

    public void onClearSchool(View view) {
        // Clearing the field fires afterTextChanged with an empty keyword, which empties the list
        // without a request.
        etSearch.setText("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final View v = getCurrentFocus();
        // Hiding the keyboard needs the focused view's window token, so the method stops when
        // there is no focused view or no input service.
        if (imm == null || v == null) return;
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // This must run before super.onBackPressed finishes the activity, or the result would be
        // set too late.
        handleSchool();
        super.onBackPressed();
    }

    // An empty search field reports "no school" back to the caller
    private void handleSchool() {
        // With a non-empty field the result is left untouched, so with no earlier setResult the
        // caller sees RESULT_CANCELED.
        if (!ObjectUtil.notNull(etSearch.getText().toString().trim())) {
            Intent intent = new Intent();
            intent.putExtra("result_school", "");
            intent.putExtra("result_school_id", "0");
            setResult(RESULT_OK, intent);
        }
    }
}
