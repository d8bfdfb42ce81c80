/*
 * Runs a live class screen: it loads the class by the intent's "id" through the presenter, then
 * setWhiteboard decides whether the current user is the master, mounts the video and chat
 * fragments, and joins the whiteboard room, whose promise hands the Room to setupRoom. The master
 * collects hand-up requests in a horizontal list and grants or ends connections. Students get
 * drawing rights only when a grant contains type "3". Coordination with the rest of the app goes
 * through EventBus events keyed by strings, such as "student_handup", "teacher_handup" and
 * "event_send_dan_mu". Shared state (room, isMaster, mStudentHandupList, mSelectPosition,
 * didLeave) ties these paths together. Leaving goes through finishRoomPage, which sets didLeave so
 * late callbacks stay silent.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.herewhite.sdk.AbstractRoomCallbacks;
import com.herewhite.sdk.Converter;
import com.herewhite.sdk.ConverterCallbacks;
import com.herewhite.sdk.Room;
import com.herewhite.sdk.RoomParams;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.herewhite.sdk.WhiteboardView;
import com.herewhite.sdk.domain.AnimationMode;
import com.herewhite.sdk.domain.ConversionInfo;
import com.herewhite.sdk.domain.ConvertException;
import com.herewhite.sdk.domain.ConvertedFiles;
import com.herewhite.sdk.domain.DeviceType;
import com.herewhite.sdk.domain.ImageInformationWithUrl;
import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RectangleConfig;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.SceneState;
import com.herewhite.sdk.domain.ViewMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;
import net.dorrenia.mysmartcampus.jim.ChatFragment;
import net.dorrenia.mysmartcampus.jim.IMBean;
import net.dorrenia.mysmartcampus.rtc.RtcFragment;
import net.dorrenia.mysmartcampus.rtc.VideoGridContainer;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.FileUtli;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;
import net.dorrenia.mysmartcampus.widget.DanMuKuView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the Mosby view for WhiteContract, so WhitePresenterImpl reports back through
 * setWhiteboard, setUploadData, showLoading, hideLoading and showError. It is also the drag
 * listener that moves the video container in onMove.
 */
public class WhiteboardActivity extends MvpActivity<WhiteContract.WhiteView, WhiteContract.WhitePresenter> implements WhiteContract.WhiteView, VideoGridContainer.OnMoveListener {

    /**
     * Request code passed by onClickPPT and matched in onActivityResult to pick up the chosen
     * file.
     */
    private static final int REQUEST_FILE = 1;

    @BindView(R.id.whiteboard)
    WhiteboardView whiteBroadView;
    @BindView(R.id.panBottomBar)
    View panBottomBar;
    @BindView(R.id.iv_hand_up)
    ImageView ivHandUp;
    @BindView(R.id.tv_end_handup)
    TextView tvEndHandup;
    @BindView(R.id.iv_danmu)
    ImageView ivDanmu;
    @BindView(R.id.layoutSlides)
    View layoutSlides;
    @BindView(R.id.btnUp)
    Button btnUp;
    @BindView(R.id.btnDown)
    Button btnDown;
    @BindView(R.id.btnPPT)
    Button btnPPT;
    @BindView(R.id.ll_danmu)
    LinearLayout llDanmu;
    @BindView(R.id.et_danmu)
    EditText etDanmu;
    @BindView(R.id.dkv_white)
    DanMuKuView danmakuView;
    @BindView(R.id.btnSlides)
    Button btnSlides;
    @BindView(R.id.icoLoading)
    ProgressBar icoLoading;
    @BindView(R.id.activity_main)
    DrawerLayout panMain;
    @BindView(R.id.rv_student)
    RecyclerView rvStudent;
    @BindView(R.id.fl_rtc_container)
    FrameLayout flRtcContainer;

    /**
     * Class id read from the starting intent in init and passed to presenter.loadWhiteboard.
     */
    private String mId;
    private StudentHandupAdapter mStudentHandupAdapter;

    private AppliancesTooBar appliancesTooBar;
    private SlidesTable slidesTable;

    private WhiteSdk whiteSdk;
    /**
     * Null until the join promise resolves and setupRoom stores it, so event handlers check it
     * before use.
     */
    private Room room;
    /**
     * Set in setWhiteboard and reused later as the credential for file conversion in
     * setUploadData.
     */
    private String roomToken;
    private String uuid;
    /**
     * Becomes true only in finishRoomPage. After that, setupRoom disconnects a room that arrives
     * late, and showToast and setButtonsEnable do nothing.
     */
    private boolean didLeave = false;
    /**
     * Stays false until setWhiteboard matches mUserId to the master id, so hand-up events that
     * arrive earlier are ignored.
     */
    private boolean isMaster;
    private String mUserId;
    /**
     * Static handler, used only to delay the grant event in showConnectType by 1000 ms.
     */
    private static Handler mHandler = new Handler();
    /**
     * Pending and connected hand-up requests, newest at index 0, with at most one entry per user
     * id.
     */
    private List<IMBean> mStudentHandupList = new ArrayList<>();
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * Index in mStudentHandupList of the student last granted a connection, or -1 when none is
     * selected. It must move along with the list when entries are inserted at the front.
     */
    private int mSelectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏手机状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The window flags are added before super.onCreate and setContentView. ButterKnife.bind
        // must run before init, because init reads the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whiteboard);
        ButterKnife.bind(this);
        // init runs first so the adapter and EventBus registration exist before the presenter
        // result arrives from initData.
        init();
        initData();
        initEvent();
    }

    private void init() {
        mId = getIntent().getStringExtra("id");
        mScreenWidth = Utils.getScreenWidth(this);
        mScreenHeight = Utils.getScreenHeight(this);
        EventBusUtil.register(this);
        // The keys are appliance names mapped to their toolbar buttons. The double-brace form
        // builds an anonymous HashMap subclass filled in its initializer.
        appliancesTooBar = new AppliancesTooBar(new HashMap<String, Button>() {
            {
                put("selector", findViewById(R.id.btnSelector));
                put("pencil", findViewById(R.id.btnPencil));
                put("eraser", findViewById(R.id.btnEraser));
                put("text", findViewById(R.id.btnText));
                put("ellipse", findViewById(R.id.btnEllipse));
                put("rectangle", findViewById(R.id.btnRectangle));
            }
        });
        icoLoading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorGrayBorder), PorterDuff.Mode.SRC_IN);
        // Start in the disabled state (bars pushed down, spinner shown) until the room reports
        // connected.
        setButtonsEnable(false);
        // Logged-in user id from shared preferences. It is compared with the master id and with
        // the target of connect events.
        mUserId = SPUtil.getString(this, "user_id");
        rvStudent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mStudentHandupAdapter = new StudentHandupAdapter(this, mStudentHandupList, R.layout.item_student_handup);
        // Three cases: with no selection, open the connect dialog. Tapping the selected student
        // hangs them up if connected, and otherwise reopens the dialog. Tapping another student
        // opens the dialog with isClickOtherStudent true, so confirming first hangs up the
        // previous one.
        mStudentHandupAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int position) {
                if (room != null) {
                    // Every tap puts the whiteboard back into Broadcaster view mode before any
                    // dialog opens.
                    room.setViewMode(ViewMode.Broadcaster);
                }
                if (mSelectPosition == -1) {
                    showConnectType(position, false);
                } else {
                    if (mSelectPosition == position) {
                        IMBean imBean = mStudentHandupList.get(position);
                        if (imBean.isConnect()) {
                            // Hang-up: the connect flag is flipped to false, and op
                            // "set_call_handsup" with agree 0 is sent through postEvent.
                            imBean.setConnect(!imBean.isConnect());
                            imBean.setOp("set_call_handsup");
                            imBean.setAgree(0);
                            postEvent(imBean, position);
                        } else {
                            showConnectType(position, false);
                        }
                    } else {
                        showConnectType(position, true);
                    }
                }
            }
        });
        rvStudent.setAdapter(mStudentHandupAdapter);
        // Locked closed so the drawer can't be swiped open. onClickSlides opens it in code.
        panMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Posts a "teacher_handup" event carrying the bean. A position of -1 skips the row refresh;
     * the callers that pass -1 either clear the list afterwards or are finishing the screen.
     * Otherwise it redraws the row at mSelectPosition, as it stands when this runs, and the row at
     * position.
     */
    private void postEvent(IMBean imBean, int position) {
        EventBusUtil.post(new EventBean("teacher_handup", imBean));
        if (position != -1) {
            mStudentHandupAdapter.notifyItemChanged(mSelectPosition);
            mStudentHandupAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Shows the grant dialog. On confirm, a previously selected connected student is hung up first
     * when isClickOtherStudent is set. The chosen permissions become a type string, and the grant
     * is posted. Cancel only dismisses.
     */
    private void showConnectType(int position, boolean isClickOtherStudent) {
        new AlertUtil.Builder(this).setView(R.layout.alert_white_type).setOnClick(R.id.btn_type_cancel, new AlertUtil.OnClickListener() {
            @Override
            public void onClick(View view, View alertView, AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        }).setOnClick(R.id.btn_type_connect, new AlertUtil.OnClickListener() {
            @Override
            public void onClick(View view, View alertView, AlertDialog alertDialog) {
                if (isClickOtherStudent) {
                    //将上一位同学设置成挂断
                    IMBean imBean = mStudentHandupList.get(mSelectPosition);
                    if (imBean.isConnect()) {
                        imBean.setConnect(!imBean.isConnect());
                        imBean.setOp("set_call_handsup");
                        imBean.setAgree(0);
                        postEvent(imBean, mSelectPosition);
                    }
                }
                //获取点选类型
                String type = "";
                CheckBox cbTypeVideo = view.findViewById(R.id.cb_type_video);
                CheckBox cbTypeAudio = view.findViewById(R.id.cb_type_audio);
                CheckBox cbTypeWhite = view.findViewById(R.id.cb_type_white);
                // Each checked box appends its digit in a fixed order, video then audio then
                // whiteboard. Video plus whiteboard gives "13", and all three give "123".
                if (cbTypeVideo.isChecked()) {
                    type += "1";
                }
                if (cbTypeAudio.isChecked()) {
                    type += "2";
                }
                if (cbTypeWhite.isChecked()) {
                    type += "3";
                }
                // When ObjectUtil.notNull rejects the type, a toast asks for at least one
                // permission and the method returns without dismissing, so the dialog stays open.
                if (!ObjectUtil.notNull(type)) {
                    ToastUtil.show(WhiteboardActivity.this, "请至少选择一项操作权限！");
                    return;
                }
                final IMBean imBean = mStudentHandupList.get(position);
                // The flag is toggled rather than set, so the grant relies on the bean being
                // unconnected at this point. agree 1 marks a grant, and type carries the
                // permission digits.
                imBean.setConnect(!imBean.isConnect());
                imBean.setOp("set_call_handsup");
                imBean.setAgree(1);
                imBean.setType(type);
                // The event goes out 1000 ms later, but mSelectPosition and the dismissal are
                // updated at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postEvent(imBean, position);
                    }
                }, 1000);
                mSelectPosition = position;
                alertDialog.dismiss();
            }
        }).show();
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. The view updates here
     * need events posted from the main thread.
     */
    @Subscribe
    public void onEvent(final EventBean eventBean) {
        switch (eventBean.getKey()) {
            case "student_handup":
                // Only the master collects hand-up requests.
                if (!isMaster) return;
                final IMBean imBean = (IMBean) eventBean.getValue();
                boolean first = true;
                // Requests are deduplicated by user id, so a repeated request leaves the list
                // unchanged.
                for (IMBean bean : mStudentHandupList) {
                    if (TextUtils.equals(bean.getUser_id(), imBean.getUser_id())) {
                        first = false;
                        break;
                    }
                }
                if (first) {
                    mStudentHandupList.add(0, imBean);
                    // The insert at index 0 shifts every row down by one, so the selection moves
                    // too. For example, a selected index of 2 becomes 3 and still points at the
                    // same student.
                    if (mSelectPosition != -1) {
                        mSelectPosition++;
                    }
                    mStudentHandupAdapter.notifyDataSetChanged();
                }
                // The end-hand-up button is shown even when the request was a duplicate.
                tvEndHandup.setVisibility(View.VISIBLE);
                break;
            case "event_connect_teacher":
                // The value is the user id the grant is for, and the extra is the permission type
                // string built in showConnectType.
                String master_user_id = (String) eventBean.getValue();
                String type = (String) eventBean.getExtra();
                // Only a non-master whose own id matches acts on the grant.
                if (isMaster || !TextUtils.equals(master_user_id, mUserId)) return;
                // Hand-up is greyed out and disabled while connected.
                ivHandUp.setBackgroundResource(R.drawable.shape_gray_round_button);
                ivHandUp.setEnabled(false);
                // Only a type containing "3" (for example "3", "13" or "123") unlocks the tool bar
                // and page buttons and enables drawing operations.
                if (type.contains("3")) {
                    panBottomBar.setVisibility(View.VISIBLE);
                    btnDown.setVisibility(View.VISIBLE);
                    btnUp.setVisibility(View.VISIBLE);
                    if (room != null) {
                        room.disableOperations(false);
                    }
                }
                break;
            // Resets the student side without checking the role or a user id: hand-up is restored,
            // tools are hidden and drawing is disabled again.
            case "event_disconnect_teacher":
                ivHandUp.setBackgroundResource(R.drawable.ic_primary_round_button);
                ivHandUp.setEnabled(true);
                panBottomBar.setVisibility(View.GONE);
                btnDown.setVisibility(View.INVISIBLE);
                btnUp.setVisibility(View.INVISIBLE);
                if (room != null) {
                    room.disableOperations(true);
                }
                break;
            // Master only. The first entry matching the student id has its connect flag toggled
            // and its row redrawn.
            case "event_student_disconnect_teacher":
                if (!isMaster) return;
                String studentId = (String) eventBean.getValue();
                for (int i = 0; i < mStudentHandupList.size(); i++) {
                    IMBean bean = mStudentHandupList.get(i);
                    if (TextUtils.equals(bean.getUser_id(), studentId)) {
                        bean.setConnect(!bean.isConnect());
                        mStudentHandupAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case "event_receive_dan_mu":
                // A selected danmaku button means danmaku is switched off, so incoming messages
                // are dropped.
                if (!ivDanmu.isSelected()) {
                    danmakuView.addDanmaku((String) eventBean.getValue(), false, true, 0);
                }
                break;
        }
    }

    private void initData() {
        // The presenter answers through setWhiteboard, or through showError.
        presenter.loadWhiteboard(mId);
    }

    private void initEvent() {
        // slidesTable refreshes only while the slides drawer is open. slidesTable is created in
        // setWhiteboard, and btnSlides stays disabled until the room connects, which happens after
        // that.
        panMain.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                if (drawerView == layoutSlides) {
                    slidesTable.setShouldRefresh(true);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (drawerView == layoutSlides) {
                    slidesTable.setShouldRefresh(false);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        etDanmu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the IME send action, the text is shown locally (second argument true), posted
                // as "event_send_dan_mu" for the other participants, and the field is cleared.
                // Returning false leaves the default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {//actionId 不同键盘不一样，参照EditorInfo
                    String danmu = v.getText().toString();
                    danmakuView.addDanmaku(danmu, true, true, 0);
                    EventBusUtil.post(new EventBean("event_send_dan_mu", danmu));
                    etDanmu.setText("");
                }
                return false;
            }
        });
    }

    /**
     * ButterKnife routes clicks from all eight listed ids to this one switch.
     */
    @OnClick({R.id.btnDown, R.id.btnGoBack, R.id.btnPPT, R.id.btnSlides, R.id.btnUp, R.id.tv_end_handup, R.id.iv_hand_up, R.id.iv_danmu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_danmu:
                ivDanmu.setSelected(!ivDanmu.isSelected());
                // The selected state means danmaku is off, so the input field is hidden with it.
                etDanmu.setVisibility(ivDanmu.isSelected() ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnDown:
                onClickDownPage();
                break;
            case R.id.btnGoBack:
                onClickGoBack();
                break;
            case R.id.btnPPT:
                // The file pick goes through WhiteboardActivityPermissionsDispatcher rather than
                // calling onClickPPT directly.
                WhiteboardActivityPermissionsDispatcher.onClickPPTWithPermissionCheck(this);
                break;
            case R.id.btnSlides:
                onClickSlides();
                break;
            case R.id.btnUp:
                onClickUpPage();
                break;
            case R.id.iv_hand_up://举手
                // A confirmation dialog, then an "event_hand_up" event with no payload.
                new AlertUtil.Builder(this).setText(R.id.tv_alert_base_content, "确定发送举手请求？")
                        .setOnClick(R.id.tv_alert_base_no, new AlertUtil.OnClickListener() {
                            @Override
                            public void onClick(View view, View alertView, AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        }).setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View alertView, AlertDialog alertDialog) {
                        EventBusUtil.post(new EventBean("event_hand_up"));
                        alertDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_end_handup://结束举手
                tvEndHandup.setVisibility(View.GONE);
                // Only the first connected student is sent a hang-up, because of the break. Then
                // the list and the selection are reset, so postEvent gets -1 to skip refreshing
                // rows that are about to vanish.
                for (IMBean imBean : mStudentHandupList) {
                    if (!imBean.isConnect()) continue;
                    imBean.setOp("set_call_handsup");
                    imBean.setAgree(0);
                    postEvent(imBean, -1);
                    if (room != null) {
                        room.setViewMode(ViewMode.Broadcaster);
                    }
                    break;
                }
                mSelectPosition = -1;
                mStudentHandupList.clear();
                mStudentHandupAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public WhiteContract.WhitePresenter createPresenter() {
        return new WhitePresenterImpl(this);
    }

    /**
     * Runs on the UI thread from the join promise. The room is stored and shared with the toolbar
     * and slides first. If the user already left, the room is disconnected at once; otherwise the
     * camera, current appliance and scene state are loaded from it.
     */
    private void setupRoom(final Room room) {
        this.room = room;
        appliancesTooBar.setRoom(room);
        slidesTable.setRoom(room);
        if (didLeave) {
            room.disconnect();
        } else {
            setupCamera(room);
            MemberState memberState = room.getMemberState();
            String currentApplianceName = memberState.getCurrentApplianceName();
            int[] sdkColor = memberState.getStrokeColor();
            appliancesTooBar.setState(currentApplianceName, sdkColor);
            slidesTable.setSceneState(room.getSceneState());
        }
        // Non-masters start read-only, and the master broadcasts its view.
        room.disableOperations(!isMaster);
        if (isMaster) {
            room.setViewMode(ViewMode.Broadcaster);
        }
    }

    private void setupCamera(Room room) {
        // A rectangle centred on the origin, spanning x from -480 to 480 and y from -270 to 270,
        // so 960 by 540. It is applied immediately with no animation.
        RectangleConfig config = new RectangleConfig(-480d, -270d, 960d, 540d);
        config.setAnimationMode(AnimationMode.Immediately);
        room.moveCameraToContainer(config);
    }

    /**
     * Does nothing once the user has left. When disabling, the bottom bar and danmaku bar slide
     * down 180 dp, converted to pixels (540 px at density 3.0), and the spinner shows. When
     * enabling, both bars return to translation 0.
     */
    private void setButtonsEnable(boolean shouldEnable) {
        if (didLeave) {
            return;
        }
        if (shouldEnable) {
            panBottomBar.setTranslationY(0);
            llDanmu.setTranslationY(0);
            icoLoading.setVisibility(View.INVISIBLE);
        } else {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
            panBottomBar.setTranslationY(px);
            llDanmu.setTranslationY(px);

            icoLoading.setVisibility(View.VISIBLE);
        }
        appliancesTooBar.setButtonsEnable(shouldEnable);
        btnSlides.setEnabled(shouldEnable);
        btnUp.setEnabled(shouldEnable);
        btnDown.setEnabled(shouldEnable);
        btnPPT.setEnabled(shouldEnable);
    }

    private void onClickGoBack() {
        finishRoomPage(null);
    }

    /**
     * The master sends a hang-up for each connected student before leaving. didLeave is set before
     * finish so onDestroy doesn't run this again. A null data sets no result, and both callers
     * here pass null.
     */
    private void finishRoomPage(Intent data) {
        if (isMaster) {
            for (IMBean imBean : mStudentHandupList) {
                if (!imBean.isConnect()) continue;
                imBean.setOp("set_call_handsup");
                imBean.setAgree(0);
                postEvent(imBean, -1);
            }
        }
        if (room != null) {
            room.disconnect();
        }
        didLeave = true;
        if (data != null) {
            setResult(RESULT_OK, data);
        }

        finish();
    }

    private void onClickSlides() {
        // The refresh flag is set before opening, since the drawer listener only sets it once the
        // drawer is fully open.
        slidesTable.setShouldRefresh(true);
        panMain.openDrawer(Gravity.END);
    }

    /**
     * Public so the permission dispatcher can call it. The chooser accepts any MIME type but only
     * openable content.
     */
    public void onClickPPT() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("*/*");
        startActivityForResult(Intent.createChooser(getContentIntent, "文件选择"), REQUEST_FILE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission result is forwarded so the dispatcher can run or skip onClickPPT.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        WhiteboardActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file request with returned data is handled; resultCode is not checked.
        if (requestCode == REQUEST_FILE && data != null) {
            String path = FileUtli.getPPTPathByUri(this, data.getData());
            if (ObjectUtil.notNull(path)) {
                // The lower-cased copy is used only for the extension check; the original path is
                // uploaded. For example, "Clip.MP4" is rejected as video.
                String pptPath = path.toLowerCase();
                if (pptPath.endsWith(".mp4") || pptPath.endsWith(".mp3")) {
                    ToastUtil.show(this, "您所选的文件暂不支持，请重新选择！");
                } else {
                    // The upload uses the stored login token, and the presenter reports back
                    // through setUploadData.
                    presenter.uploadPic(SPUtil.getString(this, "token"), path, true);
                }
            } else {
                ToastUtil.show(this, "文件选择错误，请重新选择！");
            }
        }
    }

    private void onClickUpPage() {
        slidesTable.goToPreviousPage();
    }

    private void onClickDownPage() {
        slidesTable.goToNextPage();
    }

    /**
     * Called on the UI thread. A connected phase enables the controls, while disconnected and
     * reconnecting disable them. Any other phase changes nothing.
     */
    private void onRoomPhaseChange(RoomPhase phase) {
        if (phase == RoomPhase.connected) {
            showToast("连接成功");
            setButtonsEnable(true);
        } else if (phase == RoomPhase.disconnected) {
            showToast("断开连接");
            setButtonsEnable(false);
        } else if (phase == RoomPhase.reconnecting) {
            showToast("重新建立连接");
            setButtonsEnable(false);
        }
    }

    /**
     * Silent after leaving, so callbacks that arrive during shutdown don't toast. The message is
     * the argument's toString.
     */
    private void showToast(Object o) {
        if (didLeave) {
            return;
        }
        Toast.makeText(this, o.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty or null ext is ignored. Images are inserted at 0,0 with a size of 100 by 200.
     * Office and PDF files are converted: pptx dynamically, all others statically. The results are
     * placed under "/static" and the view jumps to "/static/1". Progress is not shown; a
     * failed conversion shows a toast.
     */
    @Override
    public void setUploadData(UploadBean bean) {
        String ext = bean.getExt();
        if (!ObjectUtil.notNull(ext)) {
            return;
        }
        String url = bean.getUrl();
        if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpeg")) {
            // Images go straight onto the board from the uploaded URL, with no conversion step.
            room.insertImage(new ImageInformationWithUrl(0d, 0d, 100d, 200d, url));
        } else if (ext.equalsIgnoreCase("pptx") || ext.equalsIgnoreCase("ppt") ||
                ext.equalsIgnoreCase("docx") || ext.equalsIgnoreCase("doc") ||
                ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("xls") ||
                ext.equalsIgnoreCase("pdf")) {
            // Static is the default, so "ppt", "doc", "pdf" and the others are converted
            // statically; only "pptx" in any letter case switches to Dynamic.
            Converter.ConvertType type = Converter.ConvertType.Static;
            if (ext.equalsIgnoreCase("pptx")) {
                type = Converter.ConvertType.Dynamic;
            }
            // The conversion is authorized with the roomToken saved when the room was joined.
            Converter mConverter = new Converter(roomToken);
            mConverter.startConvertTask(url, type, new ConverterCallbacks() {
                @Override
                public void onFinish(ConvertedFiles result, ConversionInfo reference) {
                    room.putScenes("/static", result.getScenes(), 0);
                    room.setScenePath("/static/1");
                }
                @Override
                public void onProgress(Double progress, ConversionInfo convertInfo) {
                }
                @Override
                public void onFailure(ConvertException e) {
                    // The failure callback is moved to the UI thread before showing the toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("文件转换失败，请重新选择！");
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setWhiteboard(LivePlayBean livePlayBean) {
        if (livePlayBean == null) return;
        // The role is decided here. The master loses the hand-up button. A student loses the tool
        // bar and page buttons until a grant with "3" arrives.
        if (TextUtils.equals(mUserId, livePlayBean.getMaster_user_id())) {
            ivHandUp.setVisibility(View.GONE);
            isMaster = true;
        } else {
            isMaster = false;
            panBottomBar.setVisibility(View.GONE);
            btnDown.setVisibility(View.INVISIBLE);
            btnUp.setVisibility(View.INVISIBLE);
        }
        // The whole bean is passed as JSON to both fragments. RtcFragment also gets this activity
        // as its move listener, which feeds onMove.
        String data = new Gson().toJson(livePlayBean);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_rtc_container, RtcFragment.newInstance(data, this)).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_container, ChatFragment.newInstance(data)).commit();

        WhiteSdkConfiguration configuration = new WhiteSdkConfiguration(DeviceType.touch, 10, 0.1);
        uuid = livePlayBean.getUuid();
        roomToken = livePlayBean.getRoomToken();
        RoomParams params = new RoomParams(uuid, roomToken);
        // slidesTable must exist before joinRoom, because the room-state callback and setupRoom
        // both use it.
        slidesTable = new SlidesTable(this);
        whiteSdk = new WhiteSdk(whiteBroadView, this, configuration);
        // SDK callbacks are forwarded to the UI thread with runOnUiThread before they touch views
        // or the toolbar.
        whiteSdk.joinRoom(params, new AbstractRoomCallbacks() {
            
            @Override
            public void onPhaseChanged(final RoomPhase phase) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRoomPhaseChange(phase);
                    }
                });
            }

            @Override
            public void onRoomStateChanged(RoomState modifyState) {
                
                // A state change may carry only one of these parts; a null part is skipped. The
                // values are read before posting to the UI thread.
                MemberState memberState = modifyState.getMemberState();
                SceneState sceneState = modifyState.getSceneState();
                
                if (memberState != null) {
                    final String applianceName = memberState.getCurrentApplianceName();
                    final int[] sdkColor = memberState.getStrokeColor();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appliancesTooBar.setState(applianceName, sdkColor);
                        }
                    });
                }

                if (sceneState != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            slidesTable.setSceneState(sceneState);
                        }
                    });
                }
            }
        }, new Promise<Room>() {
            @Override
            public void then(final Room room) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupRoom(room);
                    }
                });
            }

            @Override
            public void catchEx(final SDKError t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(t.getMessage());
                    }
                });
            }
        });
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
     * needLogout true means the session is invalid, so the user is logged out with the message.
     */
    @Override
    public void showError(boolean needLogout, String msg) {
        if (needLogout) {
            LogoutUtil.logout(this, msg);
        } else {
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public void onBackPressed() {
        onClickGoBack();
    }

    @Override
    protected void onDestroy() {
        // When the screen is destroyed without leaving first, the same leave path runs, including
        // hang-ups for connected students.
        if (!didLeave) {
            finishRoomPage(null);
        }
        super.onDestroy();
        // Unregistering stops EventBus from delivering more events to this destroyed screen.
        EventBusUtil.unRegister(this);
        if (danmakuView != null) {
            // dont forget release!
            danmakuView.release();
            // Nulled after release so onPause and onResume skip the view.
            danmakuView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause only a prepared view; resume only one that is prepared and paused.
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    /**
     * Moves the video container by the drag delta through its right and top margins. For example,
     * with a 1920 px wide screen, a right edge at 1800 and dx 50, the right margin is 1920-1800-50
     * = 70. A top of 100 with dy -150 gives -50, which is clamped to 0.
     */
    @Override
    public void onMove(int dx, int dy) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flRtcContainer.getLayoutParams();
        int right = mScreenWidth - flRtcContainer.getRight() - dx;
        int top = flRtcContainer.getTop() + dy;
        // Clamping keeps the container on screen: the right margin stays between 0 and screen
        // width minus its width, and the top between 0 and screen height minus its height.
        if (right < 0) {
            right = 0;
        } else if (right > mScreenWidth - layoutParams.width) {
            right = mScreenWidth - layoutParams.width;
        }
        Log.e("ddddddddd", "onTouch: flRtcContainer.getLeft()=" + flRtcContainer.getLeft() + ",layoutParams.width=" + layoutParams.width + ",right=" + right + "dx=" + dx + ",dy=" + dy);
        if (top < 0) {
            top = 0;
        } else if (top > mScreenHeight - layoutParams.height) {
            top = mScreenHeight - layoutParams.height;
        }
        layoutParams.rightMargin = right;
        layoutParams.topMargin = top;
        flRtcContainer.setLayoutParams(layoutParams);
    }
}
