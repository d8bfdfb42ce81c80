/*
 * Runs the grading screen for one marking session: it loads the session's questions through the
 * presenter, shows the questions in a list and each question's students in a grid, and shows one
 * student's answer image with a grid of score buttons. `setQuestionData` must arrive before
 * anything else works, because it fills `mQuestionList` and `mTrialBean`, which every later step
 * indexes. `initMainData` rebuilds the student grid for a question and then calls
 * `changeMainData`, which records the current type, question and student indexes and rebuilds the
 * score buttons. Tapping a score commits it through the presenter; on success `nextStudent` moves
 * the indexes forward and starts the cycle again. An annotated answer image is drawn in the doodle
 * editor, uploaded, and its URL is sent with the next score commit.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.entity.ExamBean;
import net.dorrenia.mysmartcampus.entity.OriginalBean;
import net.dorrenia.mysmartcampus.entity.QuestionBean;
import net.dorrenia.mysmartcampus.entity.QuestionNumBean;
import net.dorrenia.mysmartcampus.entity.QuestionTypeListBean;
import net.dorrenia.mysmartcampus.entity.RoomBean;
import net.dorrenia.mysmartcampus.entity.ScoreBean;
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

/**
 * Takes its data from `QuestionContract.QuestionPresenter` callbacks (`setQuestionData`,
 * `setUploadData`, `setCommitScoreSuccess` and others) and sends user actions back through
 * `presenter`. All grading state lives in the fields below and is shared between those callbacks
 * and the click listeners.
 */
public class QuestionActivity extends BaseMvpActivity<QuestionContract.QuestionView, QuestionContract.QuestionPresenter> implements QuestionContract.QuestionView {

    @BindView(R.id.tb_trial)
    Toolbar tlBar;
    @BindView(R.id.rv_question_type)
    RecyclerView rvQuestion;
    @BindView(R.id.iv_trial_guide_know)
    View vGuideKnow;
    @BindView(R.id.tv_trial_title)
    TextView tvTitle;
    @BindView(R.id.tv_trial_count)
    TextView tvCount;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.rv_student)
    RecyclerView rvStudent;
    @BindView(R.id.tv_stuent_no)
    TextView tvStudentNo;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_look_question)
    TextView tvLookQuestion;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_original_question)
    LinearLayout llOriginalQuestion;
    @BindView(R.id.siv_original)
    SketchImageView sivOriginal;
    @BindView(R.id.fl_zoom)
    FrameLayout flZoom;
    @BindView(R.id.iv_zoom)
    SketchImageView ivZoom;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rv_score)
    RecyclerView rvScore;
    @BindView(R.id.dl_trial)
    DrawerLayout dlTrial;
    @BindView(R.id.iv_trial_right)
    ImageView ivSlide;
    @BindView(R.id.rv_student_room)
    RecyclerView rvRoom;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.cl_trial_main)
    ConstraintLayout clTrialMain;
    @BindView(R.id.cl_guide_question)
    ConstraintLayout clGuide;



    /**
     * Created again each time the question details are expanded, because the details container is
     * emptied first.
     */
    private AgentWeb mAgentWeb;
    /**
     * Holds three levels: question types, each with a `getSxbh_detail()` list of questions, each
     * with a `getKc_student_info()` list of students. `mParentPosition` and `mChildPosition` index
     * the first two levels.
     */
    private List<QuestionTypeListBean> mQuestionList = new ArrayList<>();
    /**
     * Backs `mScoreAdapter`. It is cleared and refilled for every student shown, so the single
     * adapter created in `changeMainData` always reads the current buttons.
     */
    private List<ScoreBean> mAllScoreList = new ArrayList<>();
    //走班学生，用来筛选
    private List<QuestionBean> mStudentList;
    /**
     * Backs the `StudentAdapter` built in `initMainData`. It holds either every entry of
     * `mStudentList` or only those whose `getYkg_id()` equals `mSelectRoomId`.
     */
    private List<QuestionBean> mSelectStudentList = new ArrayList<>();

    private QuestionListAdapter mQuestionAdapter;
    private ScoreAdapter mScoreAdapter;
    private StudentAdapter mStudentAdapter;
    /**
     * `mParentPosition`, `mChildPosition` and `mStudentPosition` are set together in
     * `changeMainData`. `setUploadData` and `nextStudent` use them to find the student being
     * graded.
     */
    private int mParentPosition;
    private int mChildPosition;
    private int mStudentPosition;
    /**
     * The "+0.5" toggle. When true, the numeric score tapped next is committed with half a point
     * added.
     */
    private boolean isSelectHalfScore;
    private TrialBean mTrialBean;
    /**
     * HTML of the current question, loaded into the details web view. It is replaced only when
     * `changeMainData` finds the question's original entry.
     */
    private String mOriginalHtml;
    private String mUserId;
    private String mTrialId;
    private String mStudentId;
    private String mQuestionId;
    private String mToken;
    /**
     * URL of the uploaded annotated image, sent with the score commit. `initMainData` resets it to
     * null, so a commit carries only an upload made since the current question view was built.
     */
    private String mTrialImageUrl;
    /**
     * Image shown for the current answer: the annotated image when one exists, else the student's
     * answer image. The zoom view and the doodle editor both start from it.
     */
    private String mAnswerImageUrl;
    /**
     * Static, so one handler is shared by every instance of this activity. `onDestroy` removes
     * every pending callback from it.
     */
    private static Handler mHandler = new Handler();
    private String mRoleId;
    /**
     * An empty value means "all rooms" and is the state chosen by the first room entry.
     */
    private String mSelectRoomId;

    @Override
    public int getContentView() {
        return R.layout.activity_question;
    }

    @Override
    protected void init() {
        // Hides the inherited toolbar; this layout supplies its own toolbar, `tlBar`.
        toolbar.setVisibility(View.GONE);

        mToken = SPUtil.getString(this, "token");
        mUserId = SPUtil.getString(this, "user_id");
        mRoleId = SPUtil.getString(this, "role_id");
        mTrialId = getIntent().getStringExtra("id");
        String trialName = getIntent().getStringExtra("title");
        tvTitle.setText(trialName);

        rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        rvStudent.setLayoutManager(new GridLayoutManager(this, 5));
        rvRoom.setLayoutManager(new GridLayoutManager(this, 5));
        rvScore.setLayoutManager(new GridLayoutManager(this, 7));

        // The side drawer stays locked and its button disabled until `setQuestionData` receives
        // data, because the drawer lists depend on that data.
        dlTrial.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The guide overlay shows on every start until its "know" view is tapped.
        clGuide.setVisibility(View.VISIBLE);
        ivSlide.setEnabled(false);
    }

    @Override
    protected void initData() {
        // The answer arrives in `setQuestionData`, or in `setQuestionFail` when loading fails.
        presenter.loadQuestion(mUserId, mTrialId);
    }

    /**
     * Asks before leaving while grading is in progress. A user with role id "72", or a screen with
     * no questions, leaves at once without a dialog.
     */
    private void goBack() {
        if (TextUtils.equals("72", mRoleId) || !ObjectUtil.notNull(mQuestionList)) {
            finish();
        } else {
            // A question counts as still pending while its `getDpy_next_student()` is non-empty.
            // The screen clears that value once all of a question's students are graded, so
            // `isEnd` stays true only when no question is pending.
            boolean isEnd = true;
            for (int i = 0; i < mQuestionList.size(); i++) {
                List<QuestionNumBean> sxbh_detail = mQuestionList.get(i).getSxbh_detail();
                for (int j = 0; j < sxbh_detail.size(); j++) {
                    String dpy_next_student = sxbh_detail.get(j).getDpy_next_student();
                    if (ObjectUtil.notNull(dpy_next_student)) {
                        isEnd = false;
                        break;
                    }
                }
                if (!isEnd) {
                    break;
                }
            }
            AlertUtil.Builder builder = new AlertUtil.Builder(this);
            // Copied into a final local because the anonymous listeners below can capture only
            // effectively final variables.
            boolean finalIsEnd = isEnd;
            builder.setText(R.id.tv_alert_base_content, isEnd ? "试题已批阅完成，是否结束批阅！" : "试题未批阅结束，是否确认退出！")
                    .setOnClick(R.id.tv_alert_base_no, new AlertUtil.OnClickListener() {
                        // With everything graded, "no" closes the screen without locking. With
                        // grading unfinished, "no" only dismisses the dialog and stays on the
                        // screen.
                        @Override
                        public void onClick(View view, View alertView, AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            if (finalIsEnd) {
                                finish();
                            }
                        }
                    })
                    .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                        // With everything graded, "yes" asks the presenter to lock the exam, and
                        // `setLockQuestionData` then closes the screen. Otherwise "yes" simply
                        // leaves.
                        @Override
                        public void onClick(View view, View alertView, AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            if (finalIsEnd) {
                                // `mTrialBean` is set here because `mQuestionList` is non-empty
                                // only after `setQuestionData` has stored it.
                                String ze_id = mTrialBean.getExam().getZe_id();
                                presenter.lockQuestion(ze_id);
                            } else {
                                finish();
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void initEvent() {
        tlBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        ivSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlTrial.openDrawer(GravityCompat.END);
            }
        });

        tvLookQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each network action below checks `mIsOffline` first and shows a disconnect toast
                // instead of going on.
                if (mIsOffline) {
                    ToastUtil.show(QuestionActivity.this, getResources().getString(R.string.net_disconnect), R.drawable.icon_toast_warning);
                    return;
                }

                if (!ObjectUtil.notNull(mOriginalHtml)) {
                    ToastUtil.showWarn(QuestionActivity.this,"暂无原题信息！");
                    return;
                }

                // The same visibility value drives the panel, the arrow rotation and the label
                // text, so the three always agree.
                llOriginalQuestion.setVisibility(llOriginalQuestion.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ivArrow.setRotation(llOriginalQuestion.getVisibility() == View.VISIBLE ? -90 : 90);
                tvLookQuestion.setText(llOriginalQuestion.getVisibility() == View.VISIBLE ? "收起详情" : "查看详情");

                // Collapsing stops here, so a web view is built only when the panel opens.
                if (llOriginalQuestion.getVisibility() != View.VISIBLE) {
                    return;
                }

                // Removes the previous web view, so every expansion starts with a fresh `AgentWeb`
                // showing the current `mOriginalHtml`.
                llOriginalQuestion.removeAllViews();
                mAgentWeb = AgentWeb.with(QuestionActivity.this)
                        .setAgentWebParent(llOriginalQuestion, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                        .closeIndicator()
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                        .createAgentWeb()
                        .ready()
                        .get();
                mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
                mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
                mAgentWeb.getAgentWebSettings().getWebSettings().setLoadsImagesAutomatically(true); //自动加载图片
                mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);  //设置缩放按钮
                mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(false);
                mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(false);
                // Loads the HTML string directly as UTF-8 page content, with no base URL.
                mAgentWeb.getUrlLoader().loadData(mOriginalHtml, "text/html;charset=UTF-8", null);
            }
        });


        // Opens the full-screen zoom overlay on the current answer image. Tapping either the
        // zoomed image or the overlay closes it again.
        sivOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsOffline) {
                    ToastUtil.show(QuestionActivity.this, getResources().getString(R.string.net_disconnect), R.drawable.icon_toast_warning);
                    return;
                }

                flZoom.setVisibility(View.VISIBLE);
                ivZoom.displayImage(mAnswerImageUrl);
                ivZoom.setZoomEnabled(true);
            }
        });

        ivZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flZoom.setVisibility(View.GONE);
            }
        });

        flZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flZoom.setVisibility(View.GONE);
            }
        });

        // Opens the doodle editor on a downloaded copy of the current answer image. The edited
        // result comes back through `onActivityResult`.
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsOffline) {
                    ToastUtil.show(QuestionActivity.this, getResources().getString(R.string.net_disconnect), R.drawable.icon_toast_warning);
                    return;
                }

                // Glide's submit().get() blocks until the file is downloaded, so this runs off the
                // main thread. The request code REQUEST_EDIT_PIC must match the one checked in
                // onActivityResult.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File file = Glide.with(QuestionActivity.this).download(mAnswerImageUrl).submit().get();
                            DoodleParams params = new DoodleParams();
                            // The editor receives the local path of the downloaded file, not the
                            // URL.
                            params.mIsFullScreen = true;
                            params.mImagePath = file.getPath();
                            DoodleActivity.startActivityForResult(QuestionActivity.this, params, Const.REQUEST_EDIT_PIC);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        vGuideKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clGuide.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Phones are forced back to portrait whenever they resume in landscape. Devices that
     * `Utils.isPad` accepts keep any orientation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!Utils.isPad(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor can return no Intent; in that case there is nothing to read.
        if (data == null) {
            return;
        }

        String imagePath;
        // 填写启动的request码，修改涂鸦后通过此处理结果
        if (resultCode == RESULT_OK && requestCode == Const.REQUEST_EDIT_PIC) {
            imagePath = data.getStringExtra("key_image_path");
            // Shows the edited local file at once, before the upload finishes. If the upload
            // fails, `showError` puts `mAnswerImageUrl` back into the same view.
            Glide.with(this).load(imagePath).into(sivOriginal);
            if (ObjectUtil.notNull(imagePath)) {
                // The upload result arrives in `setUploadData`.
                presenter.uploadPic(mToken, imagePath, true);
            }
        }
    }

    @Override
    public void setUploadData(UploadBean uploadBean) {
        // Both fields take the uploaded URL: `mTrialImageUrl` goes with the next score commit, and
        // `mAnswerImageUrl` is what the zoom view and a later edit start from.
        mAnswerImageUrl = mTrialImageUrl = uploadBean.getUrl();

        // Stores the URL on the student being graded, so `changeMainData` shows the annotated
        // image if this student is opened again.
        QuestionBean questionBean = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition)
                .getKc_student_info().get(mStudentPosition);

        questionBean.setYsdt_pizhu_img(mTrialImageUrl);
    }

    /**
     * Reached only after the lock requested from `goBack`; the lock ends the session, so the
     * screen closes.
     */
    @Override
    public void setLockQuestionData(String message) {
        ToastUtil.showSuccess(this, message);
        finish();
    }

    @Override
    public QuestionContract.QuestionPresenter createPresenter() {
        return new QuestionPresenterImpl(this);
    }

    /**
     * Fills the screen from the loaded session. It selects the first student of the first question
     * of the first type, wires the question list, and builds the room filter.
     */
    @Override
    public void setQuestionData(TrialBean trialBean) {
        // With no data the drawer stays locked and nothing else changes.
        if (!ObjectUtil.notNull(trialBean)) {
            return;
        }

        dlTrial.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        ivSlide.setEnabled(true);

        mTrialBean = trialBean;
        ExamBean exam = mTrialBean.getExam();
        if (ObjectUtil.notNull(exam)) {
            tvCount.setText("总分：" + exam.getShijuan_score() + "   题数：" + exam.getShiti_number());
        }

        List<QuestionTypeListBean> hy_type_list = mTrialBean.getFp_info().getHy_type_list();
        // Appends rather than replaces, so the list grows if this runs more than once.
        mQuestionList.addAll(hy_type_list);

        // Requires at least one type with at least one question. The first question's students
        // become the current list, and student 0 is shown.
        List<QuestionBean> kc_student_info = mQuestionList.get(0).getSxbh_detail().get(0).getKc_student_info();
        String questionId = mQuestionList.get(0).getSxbh_detail().get(0).getYsdt_stsxbh();
        mStudentList = kc_student_info;
        initMainData(0, 0, 0, questionId, kc_student_info);

        // The question adapter is created once; later calls only refresh it, because it reads
        // `mQuestionList` directly.
        if (mQuestionAdapter == null) {
            mQuestionAdapter = new QuestionListAdapter(this, mQuestionList, R.layout.item_question_type);
            mQuestionAdapter.setOnQuestionClickListener(new QuestionListAdapter.OnQuestionClickListener() {
                @Override
                public void onClickListener(int parentPosition, int childPosition, String questionId, List<QuestionBean> lists) {
                    mStudentList = lists;
                    // Clears the check marks of the old question's filtered students before the
                    // grid is rebuilt for the new question.
                    for (int i = 0; i < mSelectStudentList.size(); i++) {
                        mSelectStudentList.get(i).setChecked(false);
                    }
                    mStudentAdapter.notifyDataSetChanged();
                    initMainData(parentPosition, childPosition, 0, questionId, lists);
                    for (int i = 0; i < mQuestionList.size(); i++) {
                        for (int j = 0; j < mQuestionList.get(i).getSxbh_detail().size(); j++) {
                            mQuestionList.get(i).getSxbh_detail().get(j).setChecked(false);
                            List<QuestionBean> kc_student_info = mQuestionList.get(i).getSxbh_detail().get(j).getKc_student_info();
                            boolean isCheck = true;
                            for (int m = 0; m < kc_student_info.size(); m++) {
                                // A single student with `getYsdt_sfpy()` equal to 0 keeps the
                                // question pending.
                                if (kc_student_info.get(m).getYsdt_sfpy() == 0) {
                                    isCheck = false;
                                    break;
                                }
                            }
                            if (isCheck) {
                                mQuestionList.get(i).getSxbh_detail().get(j).setDpy_next_student("");
                            }
                        }
                    }
                    // Must run after the loop, because the loop unchecks every question, including
                    // the one `initMainData` just checked.
                    mQuestionList.get(parentPosition).getSxbh_detail().get(childPosition).setChecked(true);
                    mQuestionAdapter.notifyDataSetChanged();
                }
            });
            rvQuestion.setAdapter(mQuestionAdapter);
        } else {
            mQuestionAdapter.notifyDataSetChanged();
        }


        List<RoomBean> roomList = mTrialBean.getKc_info();
        // The first room starts selected, and its id is forced to empty so that every student
        // shows.
        for (int i = 0; i < roomList.size(); i++) {
            roomList.get(i).setChecked(i == 0);
            if (i == 0) {
                mSelectRoomId = "";
            }
        }
        if (ObjectUtil.notNull(roomList)) {
            RoomAdapter roomAdapter = new RoomAdapter(this, roomList, R.layout.item_question);
            // Selects the tapped room and filters the current question's students by that room.
            // Example: tapping entry 2 sets the id to "" at i = 0 and then to entry 2's
            // `getYkg_id()` at i = 2. Tapping entry 0 sets the id to its room id, which the i == 0
            // branch then resets to "".
            roomAdapter.setOnViewClickListener(R.id.cb_question, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View view, int variableId) {
                    for (int i = 0; i < roomList.size(); i++) {
                        roomList.get(i).setChecked(i == variableId);
                        if (i == variableId) {
                            mSelectRoomId = roomList.get(i).getYkg_id();
                        }
                        if (i == 0) {
                            mSelectRoomId = "";
                        }
                    }
                    roomAdapter.notifyDataSetChanged();

                    // The filter always starts from `mStudentList`, the full student list of the
                    // current question, not from the previous filtered result.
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
                }
            });
            rvRoom.setAdapter(roomAdapter);
        }
    }

    /**
     * A token failure logs the user out. Any other failure replaces the main layout with the "no
     * questions assigned" empty state and keeps the drawer button disabled.
     */
    @Override
    public void setQuestionFail(boolean isToken, String message) {
        if (isToken) {
            LogoutUtil.logout(this, message);
        } else {
            ivSlide.setEnabled(false);
            clTrialMain.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.bg_no_question);
            tvNoData.setText("暂未分配题目");
        }
    }

    /**
     * Rebuilds the student grid for one question and then shows the student at `studentPosition`.
     * It is called on first load, on a question tap and from `nextStudent`.
     */
    private void initMainData(int parentPosition, int childPosition, int studentPosition, String qustionId, List<QuestionBean> kc_student_info) {
        // Any annotated-image URL from an earlier view is dropped, so a commit cannot send it for
        // a different answer.
        mTrialImageUrl = null;
        if (!ObjectUtil.notNull(mQuestionList)) {
            return;
        }
        mQuestionList.get(parentPosition).getSxbh_detail().get(childPosition).setChecked(true);

        // `studentPosition` indexes the full `mStudentList`, not the room-filtered list.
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
        // A new adapter is made on every call, bound to the freshly filtered `mSelectStudentList`.
        mStudentAdapter = new StudentAdapter(this, mSelectStudentList, R.layout.item_question);
        mStudentAdapter.setOnViewClickListener(R.id.cb_question, new BaseAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int variableId) {
                // A tap passes an index into the filtered list, so `changeMainData` receives
                // `mSelectStudentList` as the list and `variableId` as the position.
                for (int i = 0; i < mSelectStudentList.size(); i++) {
                    mSelectStudentList.get(i).setChecked(i == variableId);
                }
                mStudentAdapter.notifyDataSetChanged();

                changeMainData(parentPosition, childPosition, variableId, qustionId, mSelectStudentList);
            }
        });

        rvStudent.setAdapter(mStudentAdapter);
        // The first display uses the full list with the given position, matching the check mark
        // set above.
        changeMainData(parentPosition, childPosition, studentPosition, qustionId, mStudentList);
    }

    /**
     * Returns `x` as a whole percentage of `total`. Zero graded gives 0 before any division, and
     * an exact multiple gives 100. Otherwise the fraction is rounded to two decimals and then
     * scaled and truncated; for example, 1 of 3 formats as "0.33" and returns 33.
     */
    public static int getPercent(int x, int total) {
        int result = 0;
        if (x == 0) {
            return result;
        }
        if (x % total == 0) {//如果传入分数能够整除总批阅数
            result = 100;
        } else {
            double db = Double.parseDouble(new DecimalFormat("0.00").format(x * 1.0 / total));
            result = (int) (db * 100);
        }
        return result;
    }

    /**
     * Shows one student's answer: progress counts, heading, image, lock label and a rebuilt score
     * grid. It stores the indexes and question id that scoring and `nextStudent` rely on.
     */
    private void changeMainData(int parentPosition, int childPosition, int studentPosition, String qustionId, List<QuestionBean> kc_student_info) {
        // The half-point toggle and the details panel are reset for every student. Grading state
        // is then restored below from the saved score.
        isSelectHalfScore = false;
        llOriginalQuestion.setVisibility(View.GONE);
        ivArrow.setRotation(90);
        tvLookQuestion.setText("查看详情");
        mParentPosition = parentPosition;
        mChildPosition = childPosition;
        mStudentPosition = studentPosition;
        mQuestionId = qustionId;

        // Progress counts students with `getYsdt_sfpy()` equal to 1 in the list passed in.
        // Example: 4 graded of 10 gives "4", "10" and 40%.
        int complete = 0;
        for (QuestionBean questionBean : kc_student_info) {
            if (questionBean.getYsdt_sfpy() == 1) {
                complete++;
            }
        }
        tvComplete.setText("该题目已批阅学生：" + complete);
        tvSumCount.setText("我批阅试题学生数：" + kc_student_info.size());
        int percent = getPercent(complete, kc_student_info.size());
        tvPercent.setText("总进度：" + percent + "%");
        pbProgress.setProgress(percent);

        QuestionBean questionBean = kc_student_info.get(studentPosition);
        mStudentId = questionBean.getUser_id();
        // The type heading changes only when both the number and the name are present; otherwise
        // the previous heading stays.
        if (ObjectUtil.notNull(mQuestionList.get(mParentPosition).getType_number_name(), mQuestionList.get(mParentPosition).getHy_type_name())) {
            tvTypeName.setText(mQuestionList.get(mParentPosition).getType_number_name() + "、" + mQuestionList.get(mParentPosition).getHy_type_name());
        }

        // The question's content and full score come from the session's `getZs_shiti_info()` map,
        // keyed by the question's `getHq_id()`. Without an entry, the student number, image and
        // score grid keep showing the previous student.
        OriginalBean originalBean = mTrialBean.getZs_shiti_info().get(mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).getHq_id());
        if (originalBean == null) {
            return;
        }
        mOriginalHtml = originalBean.getHq_content();

        tvStudentNo.setText("编号" + questionBean.getXs_number() + "同学答案");

        // A saved score ending in ".5" turns the half toggle back on for an already graded answer.
        if (questionBean.getYsdt_sfpy() == 1) {
            if (questionBean.getYsdt_pydf().endsWith(".5")) {
                isSelectHalfScore = true;
            } else {
                isSelectHalfScore = false;
            }
        }


        // Locked answers show the lock label, except for role id "72".
        if (questionBean.getYsdt_lock() == 1 && !TextUtils.equals("72", mRoleId)) {
            tvLock.setVisibility(View.VISIBLE);
        }

        // A saved annotated image is shown in place of the student's original answer image.
        if (ObjectUtil.notNull(questionBean.getYsdt_pizhu_img())) {
            mAnswerImageUrl = questionBean.getYsdt_pizhu_img();
        } else {
            mAnswerImageUrl = questionBean.getYsdt_dtdatp();
        }
        sivOriginal.displayImage(mAnswerImageUrl);

        int hq_type = originalBean.getHq_type();
        mAllScoreList.clear();
        int startScore = 0;
        int score = originalBean.getHq_score();
        // Types below 4 get correct/wrong buttons around the number range. Example: full score 5
        // gives startScore 8; i = 0..5 append "0".."5", i = 6 puts "+0.5" first, i = 7 puts "错"
        // before it, and i = 8 appends "对". The result is 错, +0.5, 0, 1, 2, 3, 4, 5, 对.
        if (hq_type < 4) {
            startScore = score + 3;
            for (int i = 0; i <= startScore; i++) {
                ScoreBean scoreBean = new ScoreBean();
                // Every button carries the answer's lock state and its saved score, so the adapter
                // can mark the saved choice and block locked answers.
                scoreBean.setLock(questionBean.getYsdt_lock() == 1);
                scoreBean.setSelectScore(questionBean.getYsdt_sfpy() == 1 ? questionBean.getYsdt_pydf() : "");
                if (i == startScore - 2) {
                    scoreBean.setScore("+0.5");
                    mAllScoreList.add(0, scoreBean);
                } else if (i == startScore - 1) {
                    scoreBean.setScore("错");
                    mAllScoreList.add(0, scoreBean);
                } else if (i == startScore) {
                    scoreBean.setScore("对");
                    scoreBean.setSumScore(score + "");
                    mAllScoreList.add(scoreBean);
                } else {
                    scoreBean.setScore(i + "");
                    mAllScoreList.add(scoreBean);
                    scoreBean.setSumScore(score + "");
                }
            }
        } else {
            // Other types get only numbers and the half-point button. Example: full score 3 gives
            // +0.5, 0, 1, 2, 3.
            startScore = score + 1;
            for (int i = 0; i <= startScore; i++) {
                ScoreBean scoreBean = new ScoreBean();
                scoreBean.setLock(questionBean.getYsdt_lock() == 1);
                scoreBean.setSelectScore(questionBean.getYsdt_sfpy() == 1 ? questionBean.getYsdt_pydf() : "");
                if (i == startScore) {
                    scoreBean.setScore("+0.5");
                    mAllScoreList.add(0, scoreBean);
                } else {
                    scoreBean.setScore(i + "");
                    mAllScoreList.add(scoreBean);
                }
            }
        }

        if (mScoreAdapter == null) {
            mScoreAdapter = new ScoreAdapter(QuestionActivity.this, mAllScoreList, R.layout.item_question);
            // The listener reads `mAllScoreList`, `mStudentId`, `mQuestionId` and `mTrialImageUrl`
            // when the tap happens, so one listener serves every student shown.
            mScoreAdapter.setOnViewClickListener(R.id.cb_question, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View view, int variableId) {
                    if (mIsOffline) {
                        ToastUtil.show(QuestionActivity.this, getResources().getString(R.string.net_disconnect), R.drawable.icon_toast_warning);
                        return;
                    }

                    boolean lock = mAllScoreList.get(variableId).isLock();
                    // Role id "72" and locked answers can view the buttons but cannot score.
                    if (TextUtils.equals("72", mRoleId) || lock) {
                        return;
                    }
                    CheckBox cb = (CheckBox) view;
                    String scoreStr = cb.getText().toString();
                    // "+0.5" commits nothing. It only flips the toggle and restyles this checkbox
                    // directly, without refreshing the adapter.
                    if (TextUtils.equals("+0.5", scoreStr)) {
                        isSelectHalfScore = !isSelectHalfScore;
                        cb.setBackgroundResource(isSelectHalfScore ? R.drawable.bg_trial_score_select : R.drawable.bg_trial_nomal);
                        cb.setTextColor(isSelectHalfScore ? Color.BLUE : Color.BLACK);
                    } else {
                        String commitScore;
                        // "错" commits 0, "对" commits the full score stored in `getSumScore()`, and
                        // a number commits itself.
                        if (TextUtils.equals("错", scoreStr)) {
                            commitScore = "0";
                        } else {
                            if (TextUtils.equals("对", scoreStr)) {
                                ScoreBean scoreBean = mAllScoreList.get(variableId);
                                commitScore = scoreBean.getSumScore();
                            } else {
                                ScoreBean scoreBean = mAllScoreList.get(variableId);
                                commitScore = scoreBean.getScore();
                                // With the half toggle on, half a point is added but the result
                                // never goes above the full score. Example: full score 5, tapping
                                // "3" sends "3.5", while tapping "5" gives 5.5, which is capped to
                                // "5".
                                if (isSelectHalfScore) {
                                    String sumScore = scoreBean.getSumScore();
                                    float sumScoreEnd = Float.parseFloat(sumScore);
                                    float scoreIncludeHalf = Float.parseFloat(commitScore) + 0.5f;
                                    commitScore = scoreIncludeHalf > sumScoreEnd ? (int)sumScoreEnd + "" : scoreIncludeHalf + "";
                                }
                            }
                        }
                        view.setBackgroundResource(R.drawable.bg_trial_score_select);
                        String ze_id = mTrialBean.getExam().getZe_id();
                        // Sends the annotated-image URL with the score; it is null when nothing
                        // was uploaded for this view. The result arrives in
                        // `setCommitScoreSuccess` or `setCommitScoreFail`.
                        presenter.commitScore(ze_id, mStudentId, mQuestionId, commitScore, mTrialImageUrl);
                    }
                }
            });
            rvScore.setAdapter(mScoreAdapter);
        } else {
            mScoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCommitScoreSuccess(String message, String score) {
        ToastUtil.show(this, message, R.drawable.icon_toast_success);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextStudent(score);
            }
        }, 2500);
    }

    /**
     * Records the committed score on the current student and then moves on: to the next student,
     * to the next question of the same type, to the first question of the next type, or, on the
     * very last question, back to the same student with a notice.
     */
    private void nextStudent(String score) {
        // This uses the same three indexes that `changeMainData` stored when the student was
        // shown.
        QuestionBean questionBean = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).getKc_student_info().get(mStudentPosition);
        questionBean.setYsdt_pydf(score);
        questionBean.setYsdt_sfpy(1);

        // True when the current student is the last one in `mStudentList`.
        if (mStudentList.size() <= mStudentPosition + 1) {
            List<QuestionBean> kc_student_info = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).getKc_student_info();
            boolean isCheck = true;
            for (int i = 0; i < kc_student_info.size(); i++) {
                if (kc_student_info.get(i).getYsdt_sfpy() == 0) {
                    isCheck = false;
                    break;
                }
            }
            // With every student graded, the question's pending marker is cleared, so `goBack`
            // stops counting it.
            if (isCheck) {
                mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).setDpy_next_student("");
            }

            List<QuestionNumBean> sxbh_detail = mQuestionList.get(mParentPosition).getSxbh_detail();
            // Example: with 3 questions in the type and `mChildPosition` 1, 3 > 2, so the screen
            // moves to question 2. At question 2, 3 > 3 is false, so it falls through to the next
            // type.
            if (sxbh_detail.size() > mChildPosition + 1) {
                sxbh_detail.get(mChildPosition).setChecked(false);
                sxbh_detail.get(mChildPosition + 1).setChecked(true);
                mStudentList = sxbh_detail.get(mChildPosition + 1).getKc_student_info();
                initMainData(mParentPosition, mChildPosition + 1, 0, sxbh_detail.get(mChildPosition + 1).getYsdt_stsxbh(), sxbh_detail.get(mChildPosition + 1).getKc_student_info());
            } else if (mQuestionList.size() > mParentPosition + 1) {
                mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).setChecked(false);
                mQuestionList.get(mParentPosition + 1).getSxbh_detail().get(0).setChecked(true);
                mStudentList = mQuestionList.get(mParentPosition + 1).getSxbh_detail().get(0).getKc_student_info();
                initMainData(mParentPosition + 1, 0, 0, mQuestionList.get(mParentPosition + 1).getSxbh_detail().get(0).getYsdt_stsxbh(), mQuestionList.get(mParentPosition + 1).getSxbh_detail().get(0).getKc_student_info());
            } else {
                // The last question of the last type: it repeats the all-graded check on the
                // current question.
                List<QuestionBean> kc_student_info1 = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).getKc_student_info();
                boolean isCheck1 = true;
                for (int i = 0; i < kc_student_info1.size(); i++) {
                    if (kc_student_info1.get(i).getYsdt_sfpy() == 0) {
                        isCheck1 = false;
                        break;
                    }
                }
                if (isCheck1) {
                    mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).setDpy_next_student("");
                }

                mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition).setChecked(true);
                QuestionNumBean questionNumBean = mQuestionList.get(mParentPosition).getSxbh_detail().get(mChildPosition);
                mStudentList = questionNumBean.getKc_student_info();
                // Shows the same student again, so the just-saved score appears as selected.
                initMainData(mParentPosition, mChildPosition, mStudentPosition, questionNumBean.getYsdt_stsxbh(), questionNumBean.getKc_student_info());
                new AlertUtil.Builder(this).setText(R.id.tv_alert_base_content, "已经是最后一题了！")
                        .setVisible(R.id.tv_alert_base_no, false)
                        .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                            @Override
                            public void onClick(View view, View alertView, AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        } else {
            // Moves to the next student of the same question. The room filter is rebuilt from
            // `mSelectRoomId`.
            initMainData(mParentPosition, mChildPosition, mStudentPosition + 1, mQuestionId, mStudentList);
        }
        // Refreshes the question list so the check-mark and pending-marker changes above become
        // visible.
        mQuestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCommitScoreFail(boolean isToken, String message) {
        // A token failure logs the user out; any other failure shows the message, and the student
        // stays on screen for another try.
        if (isToken) {
            LogoutUtil.logout(this, message);
        } else {
            ToastUtil.showError(this, message);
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

    /**
     * Besides the logout or toast, it puts `mAnswerImageUrl` back into the answer view. This
     * replaces any locally edited image shown before an upload that failed.
     */
    @Override
    public void showError(boolean isToken, String message) {
        if (isToken) {
            LogoutUtil.logout(this, message);
        } else {
            Glide.with(this).load(mAnswerImageUrl).into(sivOriginal);
            ToastUtil.show(this, message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is static and shared, so every pending callback is removed, including a
        // delayed `nextStudent`, and none runs after this screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
