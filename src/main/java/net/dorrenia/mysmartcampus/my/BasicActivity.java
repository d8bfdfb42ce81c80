/*
 * Shows and edits the signed-in user's basic profile: name, ID number, phone, and the user's
 * school, grade and class. init loads the profile through the presenter with the stored token, and
 * bindData fills the views and the three selection ids. The school, grade and class rows each
 * request a list and open a picker. Grade needs a chosen school, class needs both, and picking a
 * new school or grade clears the choices below it. The edit button switches the rows between
 * locked and editable, and saving uploads the three ids.
 */
package net.dorrenia.mysmartcampus.my;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.BasicBean;
import net.dorrenia.mysmartcampus.bean.ClassBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.SchoolBean;
import net.dorrenia.mysmartcampus.bean.StudentInfoBean;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class BasicActivity extends BaseMvpActivity<BasicView, BasicPresenter> implements BasicView {


    @BindView(R.id.tv_basic_edit)
    TextView tvEdit;
    @BindView(R.id.iv_basic_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_basic_area)
    TextView tvArea;
    @BindView(R.id.et_basic_name)
    EditText etName;
    @BindView(R.id.et_basic_identity)
    EditText etIdentity;
    @BindView(R.id.tv_basic_phone)
    TextView tvPhone;
    @BindView(R.id.tv_basic_school)
    TextView tvSchool;
    @BindView(R.id.tv_basic_grade)
    TextView tvGrade;
    @BindView(R.id.tv_basic_class)
    TextView tvClass;
    @BindView(R.id.cl_basic_school)
    ConstraintLayout clSchool;

    /**
     * Ids of the chosen school, grade and class. They are set from the loaded profile or a picker
     * and cleared downward when a higher level changes; handleEdit uploads these three.
     */
    private String mSmId;
    private String mGradeId;
    private String mCmId;
    private String mToken;
    /**
     * True when the last list request sent was for classes; setGradeData reads it to decide how to
     * read the shared reply.
     */
    private boolean mIsClassReq;

    @Override
    public int getContentView() {
        return R.layout.activity_basic;
    }

    @Override
    protected void init() {
        setBaseTitleVisible(false);

        String iconUrl = getIntent().getStringExtra("user_icon");
        if (NotNullUtil.notNull(iconUrl)) {
            // Circle-cropped, with the disk and memory caches both bypassed, so the icon is
            // fetched again on each visit.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            Glide.with(this)
                    .load(iconUrl)
                    .apply(options)
                    .into(ivIcon);
        }

        String roleId = getIntent().getStringExtra("role_id");
        // Only the role id "76" reveals the edit button and the school section; for any other role
        // both keep their layout visibility.
        if (TextUtils.equals("76", roleId)) {
            tvEdit.setVisibility(View.VISIBLE);
            clSchool.setVisibility(View.VISIBLE);
        }
        mToken = SPUtil.getString(this, "token");
        // The token is also kept in mToken because every later request from this screen carries
        // it.
        presenter.loadBasic(mToken);
    }


    @OnClick({R.id.iv_title_back, R.id.tv_basic_edit, R.id.tv_basic_school, R.id.tv_basic_grade, R.id.tv_basic_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
//                退出页面
                finish();
                break;
            case R.id.tv_basic_edit:
                handleEdit();
                break;
            case R.id.tv_basic_school:
//                请求学校信息
                RequestBean schoolReq = new RequestBean();
                schoolReq.setToken(mToken);
                schoolReq.setApi("json");
                schoolReq.setPage(1);
                // Asks for a single page with a limit of 1000 entries.
                schoolReq.setLimit(1000);
                presenter.loadSchool(schoolReq);
                break;
            case R.id.tv_basic_grade:
//                请求年级信息
                if (!NotNullUtil.notNull(mSmId)) {
                    ToastUtil.show(mContext, "请选择学校");
                    return;
                }

                RequestBean gradeReq = new RequestBean();
                gradeReq.setToken(mToken);
                gradeReq.setApi("json");
                gradeReq.setSm_id(mSmId);
                // Cleared before the call so the reply is read as a grade list.
                mIsClassReq = false;
                presenter.loadGrade(gradeReq);
                break;
            case R.id.tv_basic_class:
//                请求班级信息
                if (!NotNullUtil.notNull(mSmId)) {
                    ToastUtil.show(mContext, "请选择学校");
                    return;
                }

                if (!NotNullUtil.notNull(mGradeId)) {
                    ToastUtil.show(mContext, "请选择年级");
                    return;
                }

                // The class request also goes through loadGrade, with grade set; setGradeData
                // tells the two replies apart by which request was sent last.
                RequestBean classReq = new RequestBean();
                classReq.setToken(mToken);
                classReq.setApi("json");
                classReq.setSm_id(mSmId);
                classReq.setGrade(mGradeId);
                mIsClassReq = true;
                presenter.loadGrade(classReq);
                break;
            default:
                break;
        }
    }

    private void handleEdit() {
        // The button label holds the mode: "编辑" means the rows are locked and a click unlocks
        // them; any other label means they are editable and a click saves.
        boolean isEdit = TextUtils.equals(tvEdit.getText().toString(), "编辑");

        // When saving, each id must be set. Otherwise a toast names the missing one and the method
        // returns before the label changes, so the screen stays editable.
        if (!isEdit) {
            if (!NotNullUtil.notNull(mSmId)) {
                ToastUtil.show(mContext, "请选择学校");
                return;
            }

            if (!NotNullUtil.notNull(mGradeId)) {
                ToastUtil.show(mContext, "请选择年级");
                return;
            }

            if (!NotNullUtil.notNull(mCmId)) {
                ToastUtil.show(mContext, "请选择班级");
                return;
            }

            // Removing the arrows and disabling the rows locks the selection again before the
            // upload is sent.
            tvSchool.setCompoundDrawables(null, null, null, null);
            tvGrade.setCompoundDrawables(null, null, null, null);
            tvClass.setCompoundDrawables(null, null, null, null);

            tvSchool.setEnabled(false);
            tvGrade.setEnabled(false);
            tvClass.setEnabled(false);

//            执行上传数据
            RequestBean request = new RequestBean();
            request.setToken(mToken);
            request.setApi("json");

            StudentInfoBean infoBean = new StudentInfoBean();
            infoBean.setSm_id(mSmId);
            infoBean.setGrade(mGradeId);
            infoBean.setClassId(mCmId);
            request.setStudent_base_info(infoBean);

            // The label returns to "编辑" right after sending, whatever the upload's outcome;
            // uploadSuccess only shows the reply message.
            presenter.uploadBasic(request);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
            // setCompoundDrawables draws with the drawable's own bounds, so these are set first;
            // without them the arrow would have zero size. One drawable instance is shared by all
            // three rows.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSchool.setCompoundDrawables(null, null, drawable, null);
            tvGrade.setCompoundDrawables(null, null, drawable, null);
            tvClass.setCompoundDrawables(null, null, drawable, null);

            tvSchool.setEnabled(true);
            tvGrade.setEnabled(true);
            tvClass.setEnabled(true);
        }

        // Flips the label to the other mode; for example "编辑" becomes "保存" after unlocking.
        tvEdit.setText(isEdit ? "保存" : "编辑");
    }

    @Override
    @NonNull
    public BasicPresenter createPresenter() {
        return new BasicPresenterImpl();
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
    public void showError(boolean needLogout, String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void setBasicData(BasicBean bean) {
        bindData(bean);
    }

    @Override
    public void setUploadPicData(String pic, boolean isSuccess) {

    }

    @Override
    public void setSchoolData(final List<SchoolBean> schoolList) {
        // A list that NotNullUtil rejects opens no picker.
        if (!NotNullUtil.notNull(schoolList)) {
            return;
        }
        final List<String> schoolName = new ArrayList<>();
        // Preselects the current school. For example, with mSmId "s2" and ids ["s1","s2","s3"],
        // selectId becomes 1. With no match it stays 0, and with several matches the last one
        // wins.
        int selectId = 0;
        for (int i = 0; i < schoolList.size(); i++) {
            SchoolBean bean = schoolList.get(i);
            schoolName.add(bean.getSm_name());
            if (TextUtils.equals(mSmId, bean.getSm_id())) {
                selectId = i;
            }
        }

        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String smId = schoolList.get(options1).getSm_id();
//                如果新选择的学校与原来的不一致，那么清空年级，班级信息
                if (!TextUtils.equals(smId, mSmId)) {
                    tvGrade.setText("");
                    tvClass.setText("");
                    mGradeId = "";
                    mCmId = "";
                }
                tvSchool.setText(schoolName.get(options1));
                mSmId = smId;
            }
        }).setSelectOptions(selectId)
                .setOutSideCancelable(false)
                .build();
        pvCustomOptions.setPicker(schoolName);
        pvCustomOptions.show();
    }

    @Override
    public void setGradeData(final List<GradeBean> gradeList) {
        if (!NotNullUtil.notNull(gradeList)) {
            return;
        }

        final List<String> nameList = new ArrayList<>();
        int selectId = 0;
        // A reply to the grade request is read as a grade list; otherwise the classes of the
        // single entry are listed.
        final boolean isGradeReply = !mIsClassReq;
        // Each grade is matched to mGradeId by its grade id so the picker opens on the current
        // grade; the class branch does the same with class_num and mCmId.
        if (isGradeReply) { //年级
            for (int i = 0; i < gradeList.size(); i++) {
                GradeBean bean = gradeList.get(i);
                nameList.add(bean.getGrade_name());
                if (TextUtils.equals(mGradeId, bean.getGrade())) {
                    selectId = i;
                }
            }
        } else { //班级
            // The class reply is expected to carry the chosen grade as its first entry, and only
            // that entry's classes are listed.
            List<ClassBean> classList = gradeList.get(0).getClasses();
            for (int i = 0; i < classList.size(); i++) {
                nameList.add(classList.get(i).getClass_name());
                if (TextUtils.equals(mCmId, classList.get(i).getClass_num())) {
                    selectId = i;
                }
            }
        }

        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Uses the same test as when the names were built, so options1 indexes the
                // list the picker showed.
                if (isGradeReply) { //年级
                    String gradeId = gradeList.get(options1).getGrade();

//               如果新选择的年级与原来的不一致，那么清空班级信息
                    if (!TextUtils.equals(gradeId, mGradeId)) {
                        tvClass.setText("");
                        mCmId = "";
                    }

                    tvGrade.setText(nameList.get(options1));
                    mGradeId = gradeId;
                } else { //班级
                    tvClass.setText(nameList.get(options1));

                    // Reads the same first-entry class list that built nameList, so options1 maps
                    // to the class shown at that position.
                    List<ClassBean> list = gradeList.get(0).getClasses();
                    mCmId = list.get(options1).getClass_num();
                }
            }
        }).setSelectOptions(selectId)
                .setOutSideCancelable(false)
                .build();
        pvCustomOptions.setPicker(nameList);
        pvCustomOptions.show();
    }

    @Override
    public void uploadSuccess(String msg) {
        ToastUtil.show(this, msg);
    }


    /**
     * Fills only the fields whose values NotNullUtil accepts and leaves the others as laid out.
     * The three ids are copied whenever the student info exists, even if some are empty, so later
     * checks in onViewClicked and handleEdit follow the server's data.
     */
    private void bindData(BasicBean bean) {
        if (bean == null) {
            return;
        }

        if (NotNullUtil.notNull(bean.getUv_realname())) {
            etName.setText(bean.getUv_realname());
        }

        if (NotNullUtil.notNull(bean.getUv_idcardno())) {
            etIdentity.setText(bean.getUv_idcardno());
        }

        if (NotNullUtil.notNull(bean.getUv_phone())) {
            tvPhone.setText(bean.getUv_phone());
        }

        StudentInfoBean info = bean.getCm_id_info();
        if (NotNullUtil.notNull(info)) {
            if (NotNullUtil.notNull(info.getSm_id_name())) {
                tvSchool.setText(info.getSm_id_name());
            }

            if (NotNullUtil.notNull(info.getGrade_char())) {
                tvGrade.setText(info.getGrade_char());
            }

            if (NotNullUtil.notNull(info.getClass_char())) {
                tvClass.setText(info.getClass_char());
            }

            mSmId = info.getSm_id();
            mGradeId = info.getGrade();
            mCmId = info.getClassId();
        }

    }
}
