/*
 * Collects a child's name, an 18-character ID number, a school, a grade and a class, then submits
 * them through the presenter to bind the child. Taps on the school, grade and class fields send
 * list requests. The presenter hands each reply to setSchoolData or setGradeData, which opens a
 * picker; the choice writes the display name into the field and the id into mSmId, mGradeId or
 * mCmId. Grades and classes share the one loadGrade call, so mLoadingClass must be set just before
 * each request to tell setGradeData how to read the reply. Choosing a different school clears
 * grade and class, and choosing a different grade clears class, so the three ids stay consistent.
 */
package net.dorrenia.mysmartcampus.child;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.ClassBean;
import net.dorrenia.mysmartcampus.bean.EventBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.SchoolBean;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 创建家长身份、绑定孩子
 */

public class CreatedChildActivity extends BaseMvpActivity<CreatedView, CreatedPresenter> implements CreatedView {

    @BindView(R.id.et_created_name)
    EditText etName;
    @BindView(R.id.et_created_identity)
    EditText etIdentity;
    @BindView(R.id.tv_created_school)
    TextView tvSchool;
    @BindView(R.id.tv_created_grade)
    TextView tvGrade;
    @BindView(R.id.tv_created_class)
    TextView tvClass;

    /**
     * Ids of the chosen school, grade and class. They start null, only the picker callbacks set
     * them, and they are what the bind request carries, while checkNull validates the visible
     * field text instead.
     */
    private String mToken, mSmId, mGradeId, mCmId;

    /** True while the last loadGrade request was sent for the class list. */
    private boolean mLoadingClass;

    @Override
    protected void init() {
        setTitle("用户绑定");
        // The token is read once here and reused for every request this screen sends, so a token
        // changed later in preferences is not picked up until the activity is recreated.
        mToken = SPUtil.getString(this, "token");
    }

    @NonNull
    @Override
    public CreatedPresenter createPresenter() {
        return new CreatedPresenterImpl();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_created_child;
    }

    /**
     * One handler serves all four clickable views, dispatched by view id. The grade and class
     * cases return early with a toast when the ids they depend on fail NotNullUtil.notNull, so no
     * list request goes out without a school and, for classes, a grade.
     */
    @OnClick({R.id.tv_created_school, R.id.tv_created_grade, R.id.tv_created_class, R.id.btn_created})
    public void onViewClicked(View view) {
        RequestBean req;
        switch (view.getId()) {
            case R.id.tv_created_school:

                req = new RequestBean();
                req.setToken(mToken);
                req.setApi("json");
                req.setPage(1);
                // Asks for the first page with a limit of 1000, so the picker shows up to that
                // many schools in one list with no paging.
                req.setLimit(1000);

                presenter.loadSchool(req);
                break;
            case R.id.tv_created_grade:
                if (!NotNullUtil.notNull(mSmId)) {
                    ToastUtil.show(mContext, "请选择学校");
                    return;
                }

                req = new RequestBean();
                req.setToken(mToken);
                req.setApi("json");
                req.setSm_id(mSmId);

                // Cleared before the request because the reply arrives later on the main thread
                // and setGradeData reads the flag then; with it false, any non-empty reply is
                // shown as grade choices.
                mLoadingClass = false;
                presenter.loadGrade(req);
                break;
            case R.id.tv_created_class:
                if (!NotNullUtil.notNull(mSmId)) {
                    ToastUtil.show(mContext, "请选择学校");
                    return;
                }

                if (!NotNullUtil.notNull(mGradeId)) {
                    ToastUtil.show(mContext, "请选择年级");
                    return;
                }

                req = new RequestBean();
                req.setToken(mToken);
                req.setApi("json");
                req.setSm_id(mSmId);
                // Apart from the flag below, the chosen grade id is the only difference from the
                // grade request, and setGradeData expects this reply to hold one grade whose
                // classes are listed.
                req.setGrade(mGradeId);

                // Set so that a one-entry reply is shown as classes; a reply with more than one
                // entry is still treated as grades.
                mLoadingClass = true;
                presenter.loadGrade(req);
                break;
            case R.id.btn_created:
                checkNull();
                break;
        }
    }

    /**
     * Validates name, ID number, school, grade and class in that order and stops at the first
     * failure with a toast; the bind request is built only when all pass. The school, grade and
     * class checks read field text, not ids, which works because the pickers always set and clear
     * text and id together.
     */
    private void checkNull() {
        String name = etName.getText().toString().trim();
        String identity = etIdentity.getText().toString().trim();
        String school = tvSchool.getText().toString();
        String grade = tvGrade.getText().toString();
        String cls = tvClass.getText().toString();

        if (!NotNullUtil.notNull(name)) {
            ToastUtil.show(mContext, "请填写姓名");
            return;
        }

        if (!NotNullUtil.notNull(identity)) {
            ToastUtil.show(mContext, "请填写身份证号");
            return;
        }

        // Only the length is checked: a 17-character entry is rejected, while any 18 characters
        // pass, letters included.
        if (identity.length() != 18) {
            ToastUtil.show(mContext, "填写的身份证号格式错误");
            return;
        }

        if (!NotNullUtil.notNull(school)) {
            ToastUtil.show(mContext, "请选择学校");
            return;
        }

        if (!NotNullUtil.notNull(grade)) {
            ToastUtil.show(mContext, "请选择年级");
            return;
        }

        if (!NotNullUtil.notNull(cls)) {
            ToastUtil.show(mContext, "请选择班级");
            return;
        }

        RequestBean req = new RequestBean();
        req.setToken(mToken);
        req.setRealname(name);
        req.setIdcard(identity);
        req.setSm_id(mSmId);
        req.setGrade(mGradeId);
        req.setClass_id(mCmId);

        // The presenter reports back through setCreatedData on success or showError on failure.
        presenter.created(req);
    }

    /**
     * Builds a one-column picker of school names and returns without one when the list fails
     * NotNullUtil.notNull. The first highlight is the entry whose id matches mSmId, so reopening
     * shows the current school; on the first open mSmId is null, so no entry matches unless its id
     * is also null, and index 0 is used.
     */
    @Override
    public void setSchoolData(List<SchoolBean> schoolList) {
        if (!NotNullUtil.notNull(schoolList))
            return;
        List<String> schoolName = new ArrayList<>();
        int ptn = 0;    //获取默认选中的学校
        for(int i = 0; i < schoolList.size(); i++) {
            SchoolBean schoolBean = schoolList.get(i);
            schoolName.add(schoolBean.getSm_name());

            //如果id一致，则为默认选中的学校
            if (TextUtils.equals(mSmId, schoolBean.getSm_id()))
                ptn = i;
        }

        OptionsPickerView gradeOV = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //如果选择的学校和之前一样，则不重复清空年级、班级选择
                String id = schoolList.get(options1).getSm_id();
                if (!TextUtils.equals(id, mSmId)) {
                    tvGrade.setText("");
                    tvClass.setText("");
                    mGradeId = "";
                    mCmId = "";
                }
                // Name and id are written together so the field text and mSmId never disagree.
                tvSchool.setText(schoolName.get(options1));
                mSmId = id;
            }
        }).setSelectOptions(ptn).setOutSideCancelable(false).build();

        gradeOV.setPicker(schoolName);
        gradeOV.show();
    }

    /**
     * Shows either a school's grades or one grade's classes in the same picker. Example: after a
     * class tap (flag true), a one-entry reply lists that grade's classes, while a three-entry
     * reply lists three grade names; after a grade tap, any non-empty reply lists grades, even a
     * single one.
     */
    @Override
    public void setGradeData(List<GradeBean> gradeList) {
        if (!NotNullUtil.notNull(gradeList))
            return;
        // pt1 becomes the index of the grade matching mGradeId and pt2 the index of the class
        // matching mCmId. Each stays 0 when nothing matches, and only the one for the branch taken
        // is used.
        int pt1 = 0, pt2 = 0;   //获取默认选中的年级和班级
        final List<String> nameList = new ArrayList<>();
        // A reply to the grade request, or one with more than one entry, is read as a grade list.
        // A single entry for the class request is read as one grade, and its classes are shown.
        final boolean isGradeList = gradeList.size() > 1 || !mLoadingClass;
        if (isGradeList) {
            for (int i = 0; i < gradeList.size(); i++) {
                GradeBean gradeBean = gradeList.get(i);
                nameList.add(gradeBean.getGrade_name());

                //如果id一致，则为默认选中的年级
                if (TextUtils.equals(mGradeId, gradeBean.getGrade()))
                    pt1 = i;
            }
        } else {
            // Only the first entry's classes are read, and this branch runs only when the list has
            // exactly one entry.
            List<ClassBean> classes = gradeList.get(0).getClasses();
            for (int i = 0; i < classes.size(); i++) {
                nameList.add(classes.get(i).getClass_name());
                //如果id一致，则为默认选中的班级
                if (TextUtils.equals(mCmId, classes.get(i).getClass_num()))
                    pt2 = i;
            }
        }

        // The listener reads the captured isGradeList, so a choice is handled the way this reply
        // was read even if mLoadingClass changes before the user picks.
        OptionsPickerView gradeOV = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (isGradeList) {//多个年级，则设置年级数据
                    String gradeId = gradeList.get(options1).getGrade();
                    //如果选择的年级和上一次不同，则清空班级选择
                    if (!TextUtils.equals(gradeId, mGradeId)) {
                        tvClass.setText("");
                        mCmId = "";
                    }
                    tvGrade.setText(nameList.get(options1));
                    mGradeId = gradeId;
                } else {//一个年级的，直接设置班级数据
                    tvClass.setText(nameList.get(options1));

                    // Re-reads the same class list that filled nameList, so options1 indexes both
                    // the same way.
                    List<ClassBean> classes = gradeList.get(0).getClasses();
                    mCmId = classes.get(options1).getClass_num();
                }
            }
        }).setSelectOptions(isGradeList ? pt1 : pt2).setOutSideCancelable(false).build();

        gradeOV.setPicker(nameList);
        gradeOV.show();
    }

    @Override
    public void setCreatedData(String msg) {
        //发送刷新数据事件
        EventBusUtil.post(new EventBean("refresh_child"));
        ToastUtil.show(mContext, msg);
        // Closing comes after the event and the toast, so the form does not stay open after a
        // successful bind.
        finish();
    }

    /**
     * The presenter calls this before every request and hides the dialog again in each reply and
     * error path.
     */
    @Override
    public void showLoading() {
        LoadDialog.show(mContext);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(mContext);
    }

    /**
     * needLogout is not read here. Every error is shown only as a toast, and the form keeps its
     * input so the user can retry.
     */
    @Override
    public void showError(boolean needLogout, String msg) {
        ToastUtil.show(mContext, msg);
    }
}
