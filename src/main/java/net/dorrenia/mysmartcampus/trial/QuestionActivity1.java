/*
 * Grading screen where a marker steps through a trial's questions one student at a time, views
 * each answer image and taps a score to submit it. setQuestionData takes the trial from the
 * presenter, flattens it into a horizontal summary list and opens the first sub-question.
 * initMainData then builds the student grid for a sub-question, and changeMainData shows one
 * student's answer together with the score grid. The three position fields plus mStudentList act
 * as a shared cursor, which the upload and commit callbacks use to find the student being graded.
 * After each successful commit the cursor moves to the next student, sub-question or question
 * type, and an answer can be annotated in DoodleActivity and uploaded so its URL goes out with the
 * next score.
 */
package net.dorrenia.mysmartcampus.trial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hzw.doodle.DoodleParams;

import com.bumptech.glide.Glide;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.SketchImageView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.entity.ExamBean;
import net.dorrenia.mysmartcampus.entity.OriginalBean;
import net.dorrenia.mysmartcampus.entity.QuestionBean;
import net.dorrenia.mysmartcampus.entity.QuestionNumBean;
import net.dorrenia.mysmartcampus.entity.QuestionTypeListBean;
import net.dorrenia.mysmartcampus.entity.RoomBean;
import net.dorrenia.mysmartcampus.entity.ScoreBean;
import net.dorrenia.mysmartcampus.entity.StudentBean;
import net.dorrenia.mysmartcampus.entity.TrialBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;
import net.dorrenia.mysmartcampus.whiteboard.DoodleActivity;

public class QuestionActivity1 extends BaseMvpActivity<QuestionContract.QuestionView, QuestionContract.QuestionPresenter> implements QuestionContract.QuestionView {

    @BindView(R.id.tb_trial)
    Toolbar tlBar;
    @BindView(R.id.tv_trial_count)
    TextView tvCount;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_zoom)
    SketchImageView ivZoom;
    @BindView(R.id.fl_zoom)
    FrameLayout flZoom;
    @BindView(R.id.dl_trial)
    DrawerLayout dlTrial;
    @BindView(R.id.rv_question_type)
    RecyclerView rvQuestion;
    @BindView(R.id.iv_trial_right)
    ImageView ivSlide;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.ll_original_question)
    LinearLayout llOriginalQuestion;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_look_question)
    TextView tvLookQuestion;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_stuent_no)
    TextView tvStudentNo;
    @BindView(R.id.tv_trial_title)
    TextView tvTitle;
    @BindView(R.id.siv_original)
    SketchImageView sivOriginal;
    @BindView(R.id.rv_student)
    RecyclerView rvStudent;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.rv_score)
    RecyclerView rvScore;
    @BindView(R.id.rv_student_room)
    RecyclerView rvRoom;
    @BindView(R.id.iv_trial_guide)
    SketchImageView ivGuide;
    @BindView(R.id.v_trial_guide)
    View vGuide;

    private AgentWeb mAgentWeb;
    private String mToken;
    private String mUserId;
    private String mOriginalHtml;
    /**
     * Tree of question types, each holding sub-questions (getSxbh_detail) that hold one
     * QuestionBean per student answer (getKc_student_info); mParentPosition, mChildPosition and
     * mStudentPosition index into it.
     */
    private List<QuestionTypeListBean> mQuestionList = new ArrayList<>();
    private QuestionListAdapter mQuestionAdapter;
    private List<ScoreBean> mAllScoreList = new ArrayList<>();
    private ScoreAdapter mScoreAdapter;
    /**
     * Students of mStudentList shown in the student grid after room filtering; it is cleared and
     * refilled in place rather than replaced, so mStudentAdapter keeps pointing at it.
     */
    private List<QuestionBean> mSelectStudentList = new ArrayList<>();
    private StudentAdapter mStudentAdapter;
    /**
     * Only changeMainData writes mParentPosition, mChildPosition and mStudentPosition;
     * setUploadData and setCommitScoreSuccess read them to find the current student.
     */
    private int mChildPosition;
    private int mParentPosition;
    private TrialBean mTrialBean;
    private String mStudentId;
    private String mQuestionId;
    /**
     * An empty value means no room filter; the first room entry always maps to empty.
     */
    private String mSelectRoomId;
    /**
     * When true, the next score cell tapped is sent with 0.5 added.
     */
    private boolean isSelectHalfScore;
    private List<StudentBean> mMainList = new ArrayList<>();
    private String mRoleId;
    /**
     * Unfiltered students of the current sub-question; callers set it before calling initMainData,
     * which reads it instead of its list parameter.
     */
    private List<QuestionBean> mStudentList;
    private int mStudentPosition;

    private String mTrialId;
    /**
     * URL of an annotated image uploaded for the current student, passed with the score commit;
     * initMainData resets it to null.
     */
    private String mTrialImageUrl;
    /**
     * Image shown in sivOriginal, and the source for the zoom view and for annotation.
     */
    private String mAnswerImageUrl;

    @Override
    protected void init() {
        // The base toolbar is hidden; tlBar in this layout supplies the back navigation.
        toolbar.setVisibility(View.GONE);
        mToken = SPUtil.getString(this, "token");
        mUserId = SPUtil.getString(this, "user_id");
        mRoleId = SPUtil.getString(this, "role_id");
        mTrialId = getIntent().getStringExtra("id");

        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        rvMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        rvStudent.setLayoutManager(new GridLayoutManager(this, 5));
        rvRoom.setLayoutManager(new GridLayoutManager(this, 5));
        rvScore.setLayoutManager(new GridLayoutManager(this, 7));

        // The drawer stays locked while the guide overlay is visible; tapping vGuide unlocks it.
        dlTrial.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ivGuide.setVisibility(View.VISIBLE);
        vGuide.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The result arrives in setQuestionData, or in setQuestionFail on failure.
        presenter.loadQuestion(mUserId, mTrialId);
    }

    @Override
    protected void initEvent() {
        tlBar.setNavigationOnClickListener(v -> finish());

        // Opens the question-type drawer from the end edge.
        ivSlide.setOnClickListener(v -> dlTrial.openDrawer(GravityCompat.END));

        tvLookQuestion.setOnClickListener(v -> {
            if (mIsOffline) {
                ToastUtil.show(this, getResources().getString(R.string.net_disconnect), R.drawable.icon_toast_warning);
                return;
            }
            if (!ObjectUtil.notNull(mOriginalHtml)) {
                ToastUtil.show(this, "暂无原题信息！");
                return;
            }
            // The next two lines read the visibility after the toggle, so the arrow and label
            // describe the new state: open gives -90 degrees and "收起详情", closed gives 90 and
            // "查看详情".
            llOriginalQuestion.setVisibility(llOriginalQuestion.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ivArrow.setRotation(llOriginalQuestion.getVisibility() == View.VISIBLE ? -90f : 90f);
            tvLookQuestion.setText(llOriginalQuestion.getVisibility() == View.VISIBLE ? "收起详情" : "查看详情");

            if (llOriginalQuestion.getVisibility() == View.VISIBLE) {
                // Each opening drops the previous web view and builds a fresh AgentWeb in the
                // panel, so it always renders the current mOriginalHtml; changeMainData collapses
                // the panel whenever the student changes.
                llOriginalQuestion.removeAllViews();
                mAgentWeb = AgentWeb.with(this)
                        .setAgentWebParent(llOriginalQuestion, new LinearLayout.LayoutParams(-1, -2))
                        .closeIndicator()
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                        .createAgentWeb()
                        .ready()
                        .get();
                // Caching is off, the page is fitted to the panel width, and every zoom path is
                // disabled.
                mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
                mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
                mAgentWeb.getAgentWebSettings().getWebSettings().setLoadsImagesAutomatically(true);
                mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
                mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(false);
                mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(false);
                // The HTML string is rendered directly rather than fetched from a URL.
                mAgentWeb.getUrlLoader().loadData(mOriginalHtml, "text/html;charset=UTF-8", null);
            }
        });

        sivOriginal.setOnClickListener(v -> {
            if (mIsOffline) {
                ToastUtil.show(this, getResources().getString(R.string.net_disconnect), R.drawable.icon_toast_warning);
                return;
            }
            // The full-screen zoom layer shows the current answer image; tapping either the image
            // or the layer hides it again.
            flZoom.setVisibility(View.VISIBLE);
            ivZoom.displayImage(mAnswerImageUrl);
            ivZoom.setZoomEnabled(true);
        });

        ivZoom.setOnClickListener(v -> flZoom.setVisibility(View.GONE));

        flZoom.setOnClickListener(v -> flZoom.setVisibility(View.GONE));

        tvScore.setOnClickListener(v -> {
            if (mIsOffline) {
                ToastUtil.show(this, getResources().getString(R.string.net_disconnect), R.drawable.icon_toast_warning);
                return;
            }
            // Glide's submit().get() blocks until the download finishes, so it runs on a new
            // thread; the local file path goes to DoodleActivity, which hands the edited image
            // back through onActivityResult.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File imageFile = Glide.with(QuestionActivity1.this).download(mAnswerImageUrl).submit().get();
                        DoodleParams doodleParams = new DoodleParams();
                        doodleParams.mIsFullScreen = true;
                        doodleParams.mImagePath = imageFile.getPath();

                        // Request code REQUEST_EDIT_PIC must match the check in onActivityResult.
                        DoodleActivity.startActivityForResult(QuestionActivity1.this, doodleParams, Const.REQUEST_EDIT_PIC);
                    } catch (Exception e) {
                        // A failed download only prints the stack trace, and the doodle screen is
                        // not opened.
                        e.printStackTrace();
                    }
                }
            }).start();
        });

        vGuide.setOnClickListener(v -> {
            // Closing the guide unlocks the drawer so ivSlide and edge swipes can open it.
            dlTrial.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            ivGuide.setVisibility(View.GONE);
            vGuide.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Phones in landscape are switched to portrait; devices that Utils.isPad accepts keep
        // their orientation.
        if (!Utils.isPad(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled doodle can return without an intent, in which case there is nothing to
        // apply.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == Const.REQUEST_EDIT_PIC) {
            String imagePath = data.getStringExtra("key_image_path");

            // The edited image is shown from its local path before the upload finishes; showError
            // later reloads mAnswerImageUrl into the same view.
            Glide.with(this).load(imagePath).into(sivOriginal);

            if (ObjectUtil.notNull(imagePath)) {
                // The uploaded file's URL is delivered to setUploadData.
                presenter.uploadPic(mToken, imagePath, true);
            }
        }
    }

    @Override
    public void setUploadData(UploadBean bean) {
        // One URL serves as both the commit attachment and the displayed image, so zooming or
        // annotating again starts from the annotated version.
        mTrialImageUrl = bean.getUrl();
        mAnswerImageUrl = mTrialImageUrl;

        // The URL is written into the student's bean through the cursor, so changeMainData shows
        // the annotation when this student is opened again.
        QuestionBean questionBean = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).getKc_student_info().get(mStudentPosition);
        questionBean.setYsdt_pizhu_img(mTrialImageUrl);
    }

    @Override
    public QuestionContract.QuestionPresenter createPresenter() {
        return new QuestionPresenterImpl(this);
    }

    @Override
    public void setQuestionData(TrialBean trialBean) {
        if (!ObjectUtil.notNull(trialBean)) {
            return;
        }
        mTrialBean = trialBean;

        ExamBean examBean = trialBean.getExam();
        if (ObjectUtil.notNull(examBean)) {
            tvCount.setText("总分：" + examBean.getShijuan_score() + "   题数：" + examBean.getShiti_number());
        }
        List<QuestionTypeListBean> hy_type_list = trialBean.getFp_info().getHy_type_list();

        mQuestionList.addAll(hy_type_list);
        // Flattens the type, sub-question and student tree into one StudentBean per answer for
        // rvMain, in tree order; each entry copies the question text and full score from
        // getZs_shiti_info, keyed by sub-question id.
        for (int i = 0; i < mQuestionList.size(); i++) {
            QuestionTypeListBean questionTypeListBean = mQuestionList.get(i);
            List<QuestionNumBean> sxbh_detail = mQuestionList.get(i).getSxbh_detail();

            for (int j = 0; j < sxbh_detail.size(); j++) {
                QuestionNumBean questionNumBean = sxbh_detail.get(j);
                List<QuestionBean> kc_student_info = questionNumBean.getKc_student_info();

                for (int k = 0; k < kc_student_info.size(); k++) {
                    QuestionBean questionBean = kc_student_info.get(k);

                    StudentBean studentBean = new StudentBean();
                    studentBean.setQuestionId(questionNumBean.getHq_id());
                    studentBean.setQuestionType(questionTypeListBean.getType_number_name() + "、" + questionTypeListBean.getHy_type_name());
                    studentBean.setStudentNum(questionBean.getXs_number());
                    studentBean.setOriginalImage(questionBean.getYsdt_dtdatp());
                    studentBean.setImage(questionBean.getYsdt_pizhu_img());
                    // This lookup is dereferenced directly, so every sub-question id is expected
                    // to have an entry; changeMainData checks the same lookup for null.
                    OriginalBean original = trialBean.getZs_shiti_info().get(questionNumBean.getHq_id());
                    studentBean.setOriginal(original.getHq_content());
                    studentBean.setTotalScore(original.getHq_score());

                    mMainList.add(studentBean);
                }
            }
        }
        rvMain.setAdapter(new MainAdapter(this, mMainList, R.layout.layout_trial_main));

        // Grading always starts at the first student of the first sub-question of the first type,
        // which needs at least one type holding one sub-question.
        List<QuestionBean> kc_student_info = mQuestionList.get(0).getSxbh_detail().get(0).getKc_student_info();
        String ysdt_stsxbh = mQuestionList.get(0).getSxbh_detail().get(0).getYsdt_stsxbh();
        mStudentList = kc_student_info;
        initMainData(0, 0, 0, ysdt_stsxbh, kc_student_info);

        // The adapter and its click handler are created on the first load only; later loads just
        // notify it.
        if (mQuestionAdapter == null) {
            mQuestionAdapter = new QuestionListAdapter(this, mQuestionList, R.layout.item_question_type);
            mQuestionAdapter.setOnQuestionClickListener((parentPosition, position, questionNumId, list) -> {
                mStudentList = list;

                // Clears the selection marks on the students of the previous sub-question before
                // the new one is built.
                for (int i = 0; i < mSelectStudentList.size(); i++) {
                    mSelectStudentList.get(i).setChecked(false);
                }
                mStudentAdapter.notifyDataSetChanged();

                initMainData(parentPosition, position, 0, questionNumId, list);

                // Every sub-question is unchecked, and any whose students all have getYsdt_sfpy()
                // other than 0 loses its next-student marker; for example, flags 1,1,0 keep the
                // marker and 1,1,1 clear it. This loop also unchecks the entry initMainData just
                // checked, which is why the clicked one is checked again afterwards.
                for (int i = 0; i < mQuestionList.size(); i++) {
                    for (int j = 0; j < mQuestionList.get(i).getSxbh_detail().size(); j++) {
                        mQuestionList.get(i).getSxbh_detail().get(j).setChecked(false);

                        List<QuestionBean> studentList = mQuestionList.get(i).getSxbh_detail().get(j).getKc_student_info();
                        boolean isPy = true;
                        for (int k = 0; k < studentList.size(); k++) {
                            QuestionBean questionBean = studentList.get(k);
                            if (questionBean.getYsdt_sfpy() == 0) {
                                isPy = false;
                                break;
                            }
                        }
                        if (isPy) {
                            mQuestionList.get(i).getSxbh_detail().get(j).setDpy_next_student("");
                        }
                    }
                }
                mQuestionList.get(parentPosition).getSxbh_detail().get(position).setChecked(true);
                mQuestionAdapter.notifyDataSetChanged();
            });

            rvQuestion.setAdapter(mQuestionAdapter);
        } else {
            mQuestionAdapter.notifyDataSetChanged();
        }

        // The first room starts selected with an empty id, meaning all students; with an empty
        // room list, mSelectRoomId keeps its old value.
        List<RoomBean> roomList = trialBean.getKc_info();
        for (int i = 0; i < roomList.size(); i++) {
            roomList.get(i).setChecked(i == 0);
            if (i == 0) {
                mSelectRoomId = "";
            }
        }
        if (ObjectUtil.notNull(roomList)) {
            RoomAdapter roomAdapter = new RoomAdapter(this, roomList, R.layout.item_question);
            roomAdapter.setOnViewClickListener(R.id.cb_question, (view, position) -> {
                // Order inside the loop matters. For position 0, index 0 sets the room's id and
                // then overwrites it with "". For a later position, index 0 sets "" first and that
                // position sets the real id afterwards, so the first entry always means all rooms.
                for (int i = 0; i < roomList.size(); i++) {
                    roomList.get(i).setChecked(i == position);

                    if (i == position) {
                        mSelectRoomId = roomList.get(i).getYkg_id();
                    }
                    if (i == 0) {
                        mSelectRoomId = "";
                    }
                }
                roomAdapter.notifyDataSetChanged();

                // Only the student grid is refiltered for the chosen room; the student shown in
                // the detail area does not change.
                mSelectStudentList.clear();

                if (!ObjectUtil.notNull(mSelectRoomId)) {
                    mSelectStudentList.addAll(mStudentList);
                } else {
                    for (int i = 0; i < mStudentList.size(); i++) {
                        QuestionBean questionBean = mStudentList.get(i);
                        if (TextUtils.equals(mSelectRoomId, questionBean.getYkg_id())) {
                            mSelectStudentList.add(questionBean);
                        }
                    }
                }
                mStudentAdapter.notifyDataSetChanged();
            });
            rvRoom.setAdapter(roomAdapter);
        }
    }

    /**
     * Marks the sub-question as checked, marks the student at studentPosition, rebuilds the
     * room-filtered list and a new StudentAdapter around it, then shows that student through
     * changeMainData using the unfiltered mStudentList.
     */
    private void initMainData(int parentPosition, int childPosition, int studentPosition, String questionId, List<QuestionBean> list) {
        // Reset so a score for a newly opened student does not carry an annotation uploaded for
        // someone else; setUploadData fills it again after a new upload.
        mTrialImageUrl = null;

        if (ObjectUtil.notNull(mQuestionList)) {
            mQuestionList.get(parentPosition).getSxbh_detail().get(childPosition).setChecked(true);

            for (int i = 0; i < mStudentList.size(); i++) {
                mStudentList.get(i).setChecked(i == studentPosition);
            }

            mSelectStudentList.clear();

            if (!ObjectUtil.notNull(mSelectRoomId)) {
                mSelectStudentList.addAll(mStudentList);
            } else {
                for (int i = 0; i < mStudentList.size(); i++) {
                    QuestionBean questionBean = mStudentList.get(i);
                    if (TextUtils.equals(mSelectRoomId, questionBean.getYkg_id())) {
                        mSelectStudentList.add(questionBean);
                    }
                }
            }
            mStudentAdapter = new StudentAdapter(this, mSelectStudentList, R.layout.item_question);
            // Here position indexes the filtered mSelectStudentList, and that list goes to
            // changeMainData, so the progress figures then count only the visible room's students.
            mStudentAdapter.setOnViewClickListener(R.id.cb_question, (view, position) -> {
                for (int j = 0; j < mSelectStudentList.size(); j++) {
                    mSelectStudentList.get(j).setChecked(j == position);
                }
                mStudentAdapter.notifyDataSetChanged();

                changeMainData(parentPosition, childPosition, position, questionId, mSelectStudentList);
            });
            rvStudent.setAdapter(mStudentAdapter);

            // The first display indexes the unfiltered mStudentList with studentPosition.
            changeMainData(parentPosition, childPosition, studentPosition, questionId, mStudentList);
        }
    }

    /**
     * 计算 partValue 占 wholeValue 的百分比，先保留两位小数再取整。
     */
    public static int getPercent(int partValue, int wholeValue) {
        int percent = 0;
        // Zero graded returns 0 before the modulo, so an empty sub-question (0 of 0) never divides
        // by zero.
        if (partValue == 0) {
            return 0;
        }
        // Exact multiples give 100, for example 4 of 4; otherwise 1 of 4 formats to "0.25", which
        // becomes 25.
        if (partValue % wholeValue == 0) {
            percent = 100;
        } else {
            double temp = Double.parseDouble(new DecimalFormat("0.00").format(partValue * 1.0 / wholeValue));
            percent = (int) (temp * 100);
        }
        return percent;
    }

    private void changeMainData(int parentPosition, int childPosition, int position, String questionId, List<QuestionBean> list) {
        // Each student starts with the half point off and the original question collapsed; an
        // existing score ending in ".5" turns the half point back on below.
        isSelectHalfScore = false;
        llOriginalQuestion.setVisibility(View.GONE);
        ivArrow.setRotation(90f);
        tvLookQuestion.setText("查看详情");

        // position indexes the list passed in, which is either mStudentList or the filtered
        // mSelectStudentList.
        mParentPosition = parentPosition;
        mChildPosition = childPosition;
        mStudentPosition = position;
        mQuestionId = questionId;

        int count = 0;
        // Counts students whose getYsdt_sfpy() is 1; for example, 3 graded out of 4 shows 75% on
        // both the label and the progress bar.
        for (QuestionBean questionBean : list) {
            if (questionBean.getYsdt_sfpy() == 1) {
                count++;
            }
        }
        tvComplete.setText("该题目已批阅学生：" + count);
        tvSumCount.setText("我批阅试题学生数：" + list.size());

        int percent = getPercent(count, list.size());
        tvPercent.setText("总进度：" + percent + "%");
        pbProgress.setProgress(percent);

        QuestionBean questionBean = list.get(position);
        mStudentId = questionBean.getUser_id();

        if (ObjectUtil.notNull(mQuestionList.get(parentPosition).getType_number_name(), mQuestionList.get(parentPosition).getHy_type_name())) {
            tvTypeName.setText(mQuestionList.get(parentPosition).getType_number_name() + "、" + mQuestionList.get(parentPosition).getHy_type_name());
        }

        // If the sub-question has no entry, the method stops here: the type name and progress are
        // updated, but the student number, image and score grid still show the previous student.
        OriginalBean originalBean = mTrialBean.getZs_shiti_info().get(mQuestionList.get(parentPosition).getSxbh_detail().get(childPosition).getHq_id());
        if (originalBean == null) {
            return;
        }
        mOriginalHtml = originalBean.getHq_content();

        tvStudentNo.setText("编号" + questionBean.getXs_number() + "同学答案");

        boolean isPy = false;
        if (questionBean.getYsdt_sfpy() == 1) {
            isPy = true;

            // A stored score such as "3.5" sets the flag, so tapping 3 again resends 3.5.
            if (questionBean.getYsdt_pydf().endsWith(".5")) {
                isSelectHalfScore = true;
            } else {
                isSelectHalfScore = false;
            }
        }
        // The annotated image takes priority over the raw answer image.
        if (ObjectUtil.notNull(questionBean.getYsdt_pizhu_img())) {
            mAnswerImageUrl = questionBean.getYsdt_pizhu_img();
        } else {
            mAnswerImageUrl = questionBean.getYsdt_dtdatp();
        }
        sivOriginal.displayImage(mAnswerImageUrl);

        int hq_score = originalBean.getHq_score();
        // The grid has full score plus two cells; a full score of 5 gives scoreNum 6 and the list
        // "+0.5","0","1","2","3","4","5", with the toggle placed at index 0.
        int scoreNum = hq_score + 1;

        mAllScoreList.clear();

        // 分值 0..满分，外加放在首位的 "+0.5" 选项
        for (int i = 0; i <= scoreNum; i++) {
            ScoreBean scoreBean = new ScoreBean();
            // Every cell carries the same string, the student's stored score, or empty if the
            // student has not been graded.
            scoreBean.setSelectScore(isPy ? questionBean.getYsdt_pydf() : "");
            if (i == scoreNum) {
                scoreBean.setScore("+0.5");
                mAllScoreList.add(0, scoreBean);
            } else {
                scoreBean.setScore("" + i);
                mAllScoreList.add(scoreBean);
            }
        }

        // The click handler reads mStudentId, mQuestionId and mTrialImageUrl from fields at click
        // time, so it follows later students without being recreated; later calls only notify the
        // adapter after mAllScoreList is refilled.
        if (mScoreAdapter == null) {
            mScoreAdapter = new ScoreAdapter(this, mAllScoreList, R.layout.item_question);
            mScoreAdapter.setOnViewClickListener(R.id.cb_question, (view, pos) -> {
                if (mIsOffline) {
                    ToastUtil.show(this, getResources().getString(R.string.net_disconnect), R.drawable.icon_toast_warning);
                    return;
                }
                // When the role id is "72", taps are ignored and no score is sent.
                if (TextUtils.equals("72", mRoleId)) {
                    return;
                }
                // Cell 0 only flips the half-point flag and restyles its checkbox; nothing is
                // submitted.
                if (pos == 0) {
                    CheckBox cb = (CheckBox) view;
                    isSelectHalfScore = !isSelectHalfScore;
                    cb.setBackgroundResource(!isSelectHalfScore ? R.drawable.bg_trial_nomal : R.drawable.bg_trial_score_select);
                    cb.setTextColor(isSelectHalfScore ? Color.BLUE : Color.BLACK);
                    return;
                }
                view.setBackgroundResource(R.drawable.bg_trial_score_select);

                // For example, tapping the cell "2" with the half point on gives 2 + 0.5, which is
                // sent as "2.5".
                String score = mAllScoreList.get(pos).getScore();
                if (isSelectHalfScore) {
                    score = "" + (Float.parseFloat(score) + 0.5);
                }

                // The outcome arrives in setCommitScoreSuccess or setCommitScoreFail.
                String ze_id = mTrialBean.getExam().getZe_id();
                presenter.commitScore(ze_id, mStudentId, mQuestionId, score, mTrialImageUrl);
            });
            rvScore.setAdapter(mScoreAdapter);
        } else {
            mScoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCommitScoreSuccess(String msg, String score) {
        ToastUtil.show(this, msg, R.drawable.icon_toast_success);

        // The bean at the cursor is updated locally so the progress counts and completion checks
        // see the new score.
        QuestionBean questionBean = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).getKc_student_info().get(mStudentPosition);
        questionBean.setYsdt_pydf(score);
        questionBean.setYsdt_sfpy(1);

        // For example, with 3 students and mStudentPosition 2, position is 3, so this branch
        // treats the sub-question as finished.
        int position = mStudentPosition + 1;

        if (mStudentList.size() <= position) { //小题的最后一位学生评阅完毕
            List<QuestionBean> list = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).getKc_student_info();
            boolean isPy = true;
            for (int i = 0; i < list.size(); i++) {
                QuestionBean questionBean1 = list.get(i);
                if (questionBean1.getYsdt_sfpy() == 0) {
                    isPy = false;
                    break;
                }
            }
            if (isPy) { //当前小题所有学生均评阅完毕，清空待评阅的下一位学生
                mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).setDpy_next_student("");
            }

            // Moves to the first student of the next sub-question in the same type.
            List<QuestionNumBean> sxbh_detail = mQuestionList.get(mParentPosition).getSxbh_detail();
            int childPosition = mChildPosition + 1;

            if (sxbh_detail.size() > childPosition) { //当前大题的下一条小题数据是否存在
                sxbh_detail.get(mChildPosition).setChecked(false);

                sxbh_detail.get(childPosition).setChecked(true);

                mStudentList = sxbh_detail.get(childPosition).getKc_student_info();
                String ysdt_stsxbh = sxbh_detail.get(childPosition).getYsdt_stsxbh();
                List<QuestionBean> kc_student_info = sxbh_detail.get(childPosition).getKc_student_info();
                initMainData(mParentPosition, childPosition, 0, ysdt_stsxbh, kc_student_info);

            } else {
                // Otherwise moves to the first sub-question of the next type, whose sub-question
                // list must not be empty.
                int parentPosition = mParentPosition + 1;

                if (mQuestionList.size() > parentPosition) { //是否存在下一条大题
                    mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).setChecked(false);

                    QuestionNumBean questionNumBean = mQuestionList.get(parentPosition).getSxbh_detail().get(0);
                    questionNumBean.setChecked(true);
                    mStudentList = questionNumBean.getKc_student_info();
                    initMainData(parentPosition, 0, 0, questionNumBean.getYsdt_stsxbh(), questionNumBean.getKc_student_info());

                } else { //已是最后一题
                    // After the last student of the last sub-question, the same student is shown
                    // again with the updated score, and an alert reports that the end is reached.
                    List<QuestionBean> list1 = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).getKc_student_info();

                    boolean isPy1 = true;
                    for (int i = 0; i < list1.size(); i++) {
                        QuestionBean questionBean1 = list1.get(i);
                        if (questionBean1.getYsdt_sfpy() == 0) {
                            isPy1 = false;
                            break;
                        }
                    }
                    if (isPy1) { //当前小题所有学生均评阅完毕，清空待评阅的下一位学生
                        mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).setDpy_next_student("");
                    }
                    mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).setChecked(true);

                    QuestionNumBean questionNumBean = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition);
                    mStudentList = questionNumBean.getKc_student_info();
                    initMainData(mParentPosition, mChildPosition, mStudentPosition, questionNumBean.getYsdt_stsxbh(), questionNumBean.getKc_student_info());

                    new AlertUtil.Builder(this)
                            .setText(R.id.tv_alert_base_content, "已经是最后一题了！")
                            .setVisible(R.id.tv_alert_base_no, false)
                            .setOnClick(R.id.tv_alert_base_yes, (view, contentView, dialog) -> dialog.dismiss()).show();
                }
            }
        } else {
            // Otherwise the next student of the same sub-question is shown, indexed in the
            // unfiltered mStudentList.
            initMainData(mParentPosition, mChildPosition, position, mQuestionId, mStudentList);
        }
        // Refreshes the drawer so the moved checked state and any cleared next-student markers
        // become visible.
        mQuestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCommitScoreFail(boolean is, String msg) {
        // A true flag means the session must end, so the user is logged out instead of shown a
        // toast.
        if (is) {
            LogoutUtil.logout(this, msg);
            return;
        }
        ToastUtil.show(this, msg, R.drawable.icon_toast_fail);
    }

    @Override
    public void setLockQuestionData(String msg) {

    }

    @Override
    public void setQuestionFail(boolean is, String msg) {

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
        if (needLogout) {
            LogoutUtil.logout(this, msg);
            return;
        }
        // Reloads mAnswerImageUrl, so a locally edited picture that onActivityResult displayed
        // gives way to the last image with a known URL.
        Glide.with(this).load(mAnswerImageUrl).into(sivOriginal);
        ToastUtil.show(this, msg);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_question;
    }
}
