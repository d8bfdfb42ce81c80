/*
 * Runs the chat panel of a live class: it joins a JMessage chat room, lists the room's text and
 * image messages, and turns custom messages into sign-in, rating and quiz popups and into
 * hand-raise and danmu events. init parses the live-play JSON from the arguments and calls
 * joinRoom. Only after a successful join does joinRoomSuccess attach the adapter and check mutes,
 * and only then can the send button use mConv. Outgoing actions go to the presenter through
 * imEvent, while EventBus and JMessage events arrive through onEvent and the onEventMainThread
 * overloads. onDestroy leaves the room and undoes each registration made in init and initEvent.
 */
package net.dorrenia.mysmartcampus.jim;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.ChatRoomNotificationEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.SilenceInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.panpf.sketch.SketchImageView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.IMExamBean;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.SelectBean;
import net.dorrenia.mysmartcampus.receive.NetStatusReceiver;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.BitmapUtil;
import net.dorrenia.mysmartcampus.util.DateUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.GlideEngine;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view of the chat MVP pair: the presenter calls back into setExamData, setWatchTime,
 * imEventSuccess and showError.
 */
public class ChatFragment extends BaseMvpFragment<ChatContract.ChatView, ChatContract.ChatPresenter> implements ChatContract.ChatView {

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.iv_select_pic)
    ImageView ivOption;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.cl_photo)
    ConstraintLayout clPhoto;

    /**
     * Chat room id taken from the live-play JSON; it is used to join, query, mute-check and filter
     * incoming messages, which are compared as strings against it.
     */
    private long mRoomId;

    /**
     * The same list instance is handed to MessageAdapter, so rows appear through add() plus
     * notifyDataSetChanged and never by replacing the list.
     */
    private List<Message> mMessageList = new ArrayList<>();

    private MessageAdapter mMessageAdapter;
    /**
     * Stays null until a join succeeds; the send button and the image sender both need it.
     */
    private Conversation mConv;

    /**
     * Holds only the most recently started countdown so that onDestroy can cancel it; each popup
     * also keeps its own timer in its time TextView's tag.
     */
    private CountDownTimer mTimer;

    private PopupWindow mSignPopup, mVotePopup, mExamPopup, mPicZoomPopup;

    /**
     * Star rating chosen in the vote popup; 0 means nothing chosen yet and blocks submission.
     */
    private int mRatingCount;

    /**
     * Options of the current quiz, reused across exam popups and cleared each time a new quiz
     * arrives.
     */
    private List<SelectBean> mExamSelectList = new ArrayList<>();

    private String mUserId, mUserName, mMasterUserId, mKeyType, mKeyId;

    /**
     * Interval in seconds of the running watch-time poll; setWatchTime uses it to skip restarting
     * the same interval.
     */
    private int mDuration;

    private Disposable mDisposable;

    private ExamAdapter mExamAdapter;

    private String mStartTime;

    private NetStatusReceiver mNetStatusReceiver;
    /**
     * Written by the connectivity receiver and checked before each text send.
     */
    private boolean mIsOffline;

    /**
     * Stores the live-play JSON under "data_json", the key init reads it back from.
     */
    public static ChatFragment newInstance(String dataJson) {

        Bundle args = new Bundle();
        args.putString("data_json", dataJson);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both registrations here are paired with unregister calls in onDestroy; without them the
     * fragment keeps receiving events after it is gone.
     */
    @Override
    protected void init() {

        toolbar.setVisibility(View.GONE);

        EventBusUtil.register(this);
        JMessageClient.registerEventReceiver(this);
        mUserId = SPUtil.getString(getActivity(), "user_id");
        mUserName = SPUtil.getString(getActivity(), "user_name");

        rvComment.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The JSON must parse into a LivePlayBean; its room id, owner id, key type and key id
        // drive every later room call.
        LivePlayBean livePlayBean = new Gson().fromJson(getArguments().getString("data_json"), LivePlayBean.class);
        mMasterUserId = livePlayBean.getMaster_user_id();
        mKeyType = livePlayBean.getKey_type();
        mKeyId = livePlayBean.getId();
        mRoomId = livePlayBean.getJgim_roomid();
        LogUtil.e(mRoomId);

        // Formatted once here because the vote popup shows the class start time in this pattern.
        mStartTime = DateUtil.long2Date(livePlayBean.getStarttime(), "yyyy年MM月dd日 HH:mm");
        joinRoom();
    }

    @Override
    protected void initData() {

        getMemberCount();
    }

    /**
     * Asks JMessage for the room's info and reports its total member count to the presenter as a
     * string, for example 37 becomes "37". It returns quietly on a non-zero status or an empty
     * result, so a failed query just skips one report.
     */
    private void getMemberCount() {

        ChatRoomManager.getChatRoomInfos(Collections.singleton(mRoomId), new RequestCallback<List<ChatRoomInfo>>() {
            @Override
            public void gotResult(int status, String descStr, List<ChatRoomInfo> chatRoomInfos) {

                if (status != 0 || chatRoomInfos == null || chatRoomInfos.isEmpty()) {
                    return;
                }
                int totalMemberCount = chatRoomInfos.get(0).getTotalMemberCount();
                String watchTime = String.valueOf(totalMemberCount);
                LogUtil.e(watchTime);
                presenter.watchTime(mKeyId, mKeyType, watchTime);
            }
        });
    }

    /**
     * Enters the room and, on status 0, uses the returned conversation or creates a chat room
     * conversation when none is returned. Status 851003 leads to leaving the room and entering
     * again; any other failure locks the input with a message in the text field.
     */
    private void joinRoom() {

        ChatRoomManager.enterChatRoom(mRoomId, new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int status, String descStr, Conversation conversation) {

                if (status == 0) {
                    if (conversation == null) {
                        mConv = Conversation.createChatRoomConversation(mRoomId);
                    } else {
                        mConv = conversation;
                    }
                    joinRoomSuccess();
                }
                // leave the room and enter it again
                else if (status == 851003) {
                    // On a successful leave the room is entered again with the same handling as
                    // the first attempt. On 852004 a conversation is created directly and the join
                    // is treated as done. Any other status locks the input.
                    ChatRoomManager.leaveChatRoom(mRoomId, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String descStr) {

                            if (status == 0) {

                                ChatRoomManager.enterChatRoom(mRoomId, new RequestCallback<Conversation>() {
                                    @Override
                                    public void gotResult(int status, String descStr, Conversation conversation) {

                                        if (status == 0) {
                                            if (conversation == null) {
                                                mConv = Conversation.createChatRoomConversation(mRoomId);
                                            } else {
                                                mConv = conversation;
                                            }
                                            joinRoomSuccess();
                                        }
                                    }
                                });
                            } else if (status == 852004) {
                                mConv = Conversation.createChatRoomConversation(mRoomId);
                                joinRoomSuccess();

                            } else {
                                etContent.setText("加入聊天失败，请重新登录");
                                etContent.setEnabled(false);
                                ivOption.setEnabled(false);
                                btnSend.setEnabled(false);
                            }

                        }
                    });

                } else if (status == 871300) {
                    // Status 871300 gets its own message; the three controls are disabled so that
                    // nothing can be sent without a conversation.
                    etContent.setText("已在其它设备登录，请重新登录");
                    etContent.setEnabled(false);
                    ivOption.setEnabled(false);
                    btnSend.setEnabled(false);
                } else {
                    etContent.setText("加入聊天失败，请重新登录");
                    etContent.setEnabled(false);
                    ivOption.setEnabled(false);
                    btnSend.setEnabled(false);
                }
            }
        });


    }

    /**
     * Handles EventBus events by building an IMBean op for this room and passing it to
     * presenter.imEvent with false. The event value must be a String for danmu and an IMBean for
     * the teacher reply, or the casts fail.
     */
    @Subscribe
    public void onEvent(EventBean eventBean) {

        switch (eventBean.getKey()) {
            case "event_send_dan_mu":

                IMBean imBean = new IMBean();
                imBean.setOp("send_call_biubiu");
                imBean.setRoomid(String.valueOf(mRoomId));
                imBean.setBiubiu_text((String) eventBean.getValue());
                presenter.imEvent(false, imBean);
                break;

            case "event_hand_up":

                IMBean imHandUp = new IMBean();
                imHandUp.setOp("send_call_handsup");
                imHandUp.setRoomid(String.valueOf(mRoomId));
                presenter.imEvent(false, imHandUp);

                break;

            case "teacher_handup":

                // The payload is forwarded as built by the poster; no op or room id is set here.
                IMBean imTeacherAllowReport = (IMBean) eventBean.getValue();

                presenter.imEvent(false, imTeacherAllowReport);

                break;
        }

    }

    /**
     * Runs only after a join: it attaches the adapter to the shared message list, then checks
     * whether the user or the whole room is already muted.
     */
    private void joinRoomSuccess() {

        mMessageAdapter = new MessageAdapter(getActivity(), mMessageList, R.layout.item_message);
        rvComment.setAdapter(mMessageAdapter);

        checkSilence(false, mUserName);
        // The name SILENCE_CHATROOM is queried as if it were a member; a mute on it is shown as
        // the whole-room mute.
        checkSilence(true, "SILENCE_CHATROOM");

    }

    /**
     * Looks up the mute record for one member name and disables input only when the record's user
     * name equals the queried name, so a record for anyone else changes nothing. isAllSilence only
     * chooses the hint text.
     */
    private void checkSilence(boolean isAllSilence, String userName) {

        ChatRoomManager.getChatRoomMemberSilence(mRoomId, userName, null, new RequestCallback<SilenceInfo>() {
            @Override
            public void gotResult(int status, String descStr, SilenceInfo silenceInfo) {
                if (status == 0) {
                    UserInfo userInfo = silenceInfo.getUserInfo();
                    if (!ObjectUtil.notNull(userInfo)) {
                        return;
                    }
                    if (TextUtils.equals(userName, userInfo.getUserName())) {
                        setSilenceStatus(true, isAllSilence ? "全员禁言中" : "禁言中");
                    }

                }
            }
        });

    }

    /**
     * Registers the connectivity receiver that keeps mIsOffline current, and wires the send
     * button.
     */
    @Override
    protected void initEvent() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetStatusReceiver = new NetStatusReceiver();
        mNetStatusReceiver.setOnNetStatusListener(new NetStatusReceiver.OnNetStatusListener() {
            @Override
            public void onNetStatus(boolean isOffline) {

                mIsOffline = isOffline;
            }
        });
        getActivity().registerReceiver(mNetStatusReceiver, filter);


        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before any check, so it closes even when the send is
                // rejected.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘

                if (mIsOffline) {
                    ToastUtil.show(getActivity(), "网络已断开，请检查网络！");
                    return;
                }

                String content = etContent.getText().toString();

                if (!ObjectUtil.notNull(content)) {
                    ToastUtil.show(getActivity(), "请输入聊天内容！");
                    return;
                }

                // A click before the join finishes does nothing.
                if (mConv == null) {
                    return;
                }

                Message message = mConv.createSendTextMessage(content);
                // A null message is treated the same as the other-device login state: the input is
                // locked with that message.
                if (message == null) {
                    etContent.setText("已在其它设备登录，请重新登录");
                    etContent.setEnabled(false);
                    ivOption.setEnabled(false);
                    btnSend.setEnabled(false);
                    return;
                }

                // The message is added to the list only after the send succeeds, and the text is
                // cleared only then, so a failed send leaves the text in place to retry.
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int status, String descStr) {

                        if (status == 0) {
                            etContent.setText("");
                            mMessageList.add(message);
                            mMessageAdapter.notifyDataSetChanged();
                            rvComment.smoothScrollToPosition(mMessageList.size() - 1);
                        } else {
                            ToastUtil.show(getActivity(), "消息发送失败，请重新发送！");
                        }
                    }
                });
                JMessageClient.sendMessage(message);

            }
        });

    }


    /**
     * Reacts to mute changes in the room; only the first target user of each event is checked,
     * matched either against this user's name or against SILENCE_CHATROOM.
     */
    public void onEventMainThread(ChatRoomNotificationEvent event) {

        ChatRoomNotificationEvent.Type type = event.getType();
        if (type == ChatRoomNotificationEvent.Type.add_chatroom_silence) {

            event.getTargetUserInfoList(new GetUserInfoListCallback() {
                @Override
                public void gotResult(int status, String descStr, List<UserInfo> userInfos) {

                    if (status == 0) {
                        String userName = userInfos.get(0).getUserName();
                        if (TextUtils.equals(mUserName, userName)) {
                            setSilenceStatus(true, "禁言中");
                        } else if (TextUtils.equals("SILENCE_CHATROOM", userName)) {
                            setSilenceStatus(true, "全员禁言中");
                        }
                    }
                }
            });

        } else if (type == ChatRoomNotificationEvent.Type.del_chatroom_silence) {

            // When one mute is lifted the input is enabled but the other mute is checked again.
            // For example, if the user's own mute ends while the whole room is still muted,
            // checkSilence(true, ...) disables the input again.
            event.getTargetUserInfoList(new GetUserInfoListCallback() {
                @Override
                public void gotResult(int status, String descStr, List<UserInfo> userInfos) {

                    if (status == 0) {
                        String userName = userInfos.get(0).getUserName();
                        if (TextUtils.equals(mUserName, userName)) {
                            setSilenceStatus(false, "");
                            checkSilence(true, "SILENCE_CHATROOM");
                        } else if (TextUtils.equals("SILENCE_CHATROOM", userName)) {
                            setSilenceStatus(false, "");
                            checkSilence(false, mUserName);
                        }
                    }
                }
            });

        }

    }

    /**
     * Shows the hint centered while disabled and start-aligned when enabled; it toggles the text
     * field and picture button but does not change the send button.
     */
    private void setSilenceStatus(boolean disable, String hintStr) {

        etContent.setHint(hintStr);
        etContent.setGravity(disable ? Gravity.CENTER : Gravity.START);
        etContent.setEnabled(!disable);
        ivOption.setEnabled(!disable);

    }


    /***
     * 接收在线消息
     * @param event
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {

        // Only messages whose target id matches this room are used. A single message may be a
        // custom command, while a batch contributes only its non-custom messages.
        List<Message> messages = event.getMessages();

        if (!ObjectUtil.notNull(messages)) {
            return;
        }

        if (messages.size() == 1) {

            Message message = messages.get(0);
            ContentType contentType = message.getContentType();

            String roomId = message.getTargetID();

            if (!TextUtils.equals(String.valueOf(mRoomId), roomId)) {
                return;
            }

            // Custom messages carry JSON that is parsed into an IMBean; alert_type chooses the
            // action and no row is added for them.
            if (contentType == ContentType.custom) {  //自定义消息

                CustomContent content = (CustomContent) message.getContent();
                String result = content.toJson();
                IMBean imBean = new Gson().fromJson(result, IMBean.class);
                switch (imBean.getAlert_type()) {

                    case "sign":

                        showSignPopup(imBean);
                        break;

                    case "vote":

                        //课评弹窗
                        showVotePopup(imBean);
                        break;

                    case "exam":
                        // A quiz alert only asks the presenter for the quiz with imEvent(true,
                        // ...); the popup opens later when the presenter calls setExamData.
                        imBean.setOp("get_call_exam");
                        presenter.imEvent(true, imBean);
                        break;

                    case "handsup_agree":

                        studentHandleHandUp(imBean);
                        break;

                    case "handsup":

                        // Hand-raise requests are handled only when this user is the room owner;
                        // anyone else returns early, which also skips the list refresh below.
                        if (!TextUtils.equals(mUserId, mMasterUserId)) {
                            return;
                        }

                        teacherHandleHandUp(imBean);

                        break;

                    case "biubiu":

                        // The user's own danmu is ignored; others with non-empty text are reposted
                        // on EventBus as received danmu.
                        if (TextUtils.equals(imBean.getUser_id(), mUserId)) {
                            return;
                        }

                        if (ObjectUtil.notNull(imBean.getBiubiu_text())) {
                            EventBusUtil.post(new EventBean("event_receive_dan_mu", imBean.getBiubiu_text()));
                        }

                        break;

                    case "kickout":

                        // Only the named user sees the alert; confirming sets RESULT_OK on the
                        // host activity and calls finish().
                        if (TextUtils.equals(imBean.getUser_name(), mUserName)) {
                            new AlertUtil.Builder(getActivity())
                                    .setText(R.id.tv_alert_base_content, "你已被管理员踢出房间！")
                                    .setVisible(R.id.tv_alert_base_no, false)
                                    .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                                        @Override
                                        public void onClick(View v, View view, AlertDialog alertDialog) {

                                            alertDialog.dismiss();
                                            getActivity().setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    }).show();
                        }
                        break;
                }

            } else {                            // 普通消息

                mMessageList.add(message);

            }

        } else {

            // In a batch, custom messages are dropped rather than dispatched, so commands only
            // take effect when they arrive one at a time.
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                ContentType contentType = message.getContentType();
                String roomId = message.getTargetID();
                if (contentType != ContentType.custom && TextUtils.equals(String.valueOf(mRoomId), roomId)) {
                    mMessageList.add(message);
                }
            }

        }

        mMessageAdapter.notifyDataSetChanged();
        // A custom message adds no row: with no rows yet there is nowhere to scroll to.
        if (!mMessageList.isEmpty()) rvComment.smoothScrollToPosition(mMessageList.size() - 1);

    }

    /**
     * Forwards the student's hand-raise on EventBus for the teacher side to handle.
     */
    private void teacherHandleHandUp(IMBean imBean) {

        EventBusUtil.post(new EventBean("student_handup", imBean));
    }

    /**
     * Builds the quiz popup: title, text, optional image, option grid and a countdown. The
     * previous quiz popup is dismissed first, and its dismiss listener cancels its own timer.
     */
    private void showExamPopup(IMExamBean imExamBean, IMBean imBean) {

        // Landscape counts as either landscape or reverse landscape requested orientation, which
        // widens the image cap, the grid and the popup.
        boolean isLand = (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

        if (mExamPopup != null && mExamPopup.isShowing()) {
            mExamPopup.dismiss();
        }

        View inflate = View.inflate(getActivity(), R.layout.popup_im_exam, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_exam_title);
        TextView tvContent = inflate.findViewById(R.id.tv_exam_content);
        RecyclerView rvExam = inflate.findViewById(R.id.rv_exam);
        TextView tvTime = inflate.findViewById(R.id.tv_exam_time);
        SketchImageView imageView = inflate.findViewById(R.id.siv_exam_image);
        imageView.setZoomEnabled(true);

        IMExamBean.FileOptionBean fileOptionBean = imExamBean.getExam_file_size();
        boolean isWidthOver = false;
        int picWidthMax = mContext.getResources().getDimensionPixelSize(R.dimen.dp300);
        if (isLand) {
            picWidthMax = mContext.getResources().getDimensionPixelSize(R.dimen.dp400);
        }
        // The image keeps its layout width only when the file reports a non-zero width below the
        // cap; otherwise the view width is forced to the cap. For example, a 250 px image under a
        // 300 dp cap is left alone, while an 800 px image or a reported width of 0 gets the cap.
        if (fileOptionBean.getWidth() != 0 && fileOptionBean.getWidth() < picWidthMax) {
            picWidthMax = fileOptionBean.getWidth();
            isWidthOver = false;
        } else {
            isWidthOver = true;
        }

        if (isWidthOver) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            params.width = picWidthMax;
            imageView.setLayoutParams(params);
        }

        if (ObjectUtil.notNull(imExamBean.getExam_type_title())) {
            tvTitle.setText(imExamBean.getExam_type_title());
        }

        if (ObjectUtil.notNull(imExamBean.getExam_content())) {
            tvContent.setText(imExamBean.getExam_content());
        }

        if (ObjectUtil.notNull(imExamBean.getExam_file())) {
            imageView.displayImage(imExamBean.getExam_file());
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPicZoomPopup(imExamBean.getExam_file());
            }
        });

        List<String> examOptionList = imExamBean.getExam_option();
        if (ObjectUtil.notNull(examOptionList)) {

            mExamSelectList.clear();
            for (String s : examOptionList) {
                mExamSelectList.add(new SelectBean(s, false));
            }
            // Portrait lays the options out in 4 columns scrolling vertically; landscape uses 8
            // rows scrolling horizontally.
            rvExam.setLayoutManager(new GridLayoutManager(mContext, !isLand ? 4 : 8,
                    !isLand ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
            mExamAdapter = new ExamAdapter(mContext, mExamSelectList, R.layout.item_exam);
            mExamAdapter.setOnViewClickListener(R.id.cb_exam, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View v, int position) {

                    // Exam type 2 toggles options independently as a multiple choice; any other
                    // type keeps exactly the tapped option selected.
                    if (imExamBean.getExam_type() == 2) {
                        SelectBean selectBean = mExamSelectList.get(position);
                        mExamSelectList.get(position).setSelect(!selectBean.isSelect());
                    } else {
                        for (int i = 0; i < mExamSelectList.size(); i++) {
                            SelectBean selectBean = mExamSelectList.get(i);
                            if (i == position) {
                                selectBean.setSelect(true);
                            } else {
                                selectBean.setSelect(false);
                            }
                            mExamSelectList.set(i, selectBean);
                        }
                    }
                    mExamAdapter.notifyDataSetChanged();
                }
            });
            rvExam.setAdapter(mExamAdapter);
        }

        inflate.findViewById(R.id.iv_exam_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mExamPopup.dismiss();
            }
        });

        inflate.findViewById(R.id.btn_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The answer is the titles of the selected options joined in list order with no
                // separator, for example A and C selected gives "AC"; an empty result shows a
                // toast and sends nothing.
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < mExamSelectList.size(); i++) {

                    SelectBean selectBean = mExamSelectList.get(i);
                    if (selectBean.isSelect()) {
                        builder.append(selectBean.getTitle());
                    }

                }
                String answer = builder.toString();

                if (!ObjectUtil.notNull(answer)) {
                    ToastUtil.show(mContext, "请选择您的答案！");
                    return;
                }

                // The same IMBean that arrived with the quiz is sent back with op set_call_exam
                // and the answer as data_value.
                imBean.setOp("set_call_exam");
                imBean.setData_value(answer);
                presenter.imEvent(false, imBean);
                mExamPopup.dismiss();
            }
        });

        int width = getResources().getDimensionPixelSize(R.dimen.dp300);
        int widthLand = getResources().getDimensionPixelSize(R.dimen.dp520);
        // Outside touches do not dismiss it; only the cancel icon, the submit button or the
        // countdown end do.
        mExamPopup = new PopupWindow(inflate, !isLand ? width : widthLand, WRAP_CONTENT);
        mExamPopup.setContentView(inflate);
        mExamPopup.setOutsideTouchable(false);
        mExamPopup.showAtLocation(etContent, Gravity.CENTER, 0, 0);
        Utils.showPopupShadow(getActivity(), 0.6f);

        // Started after the popup is shown so that onFinish can dismiss a popup that exists.
        countDown(imBean.getDuration(), mExamPopup, tvTime);

        mExamPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                Utils.showPopupShadow(getActivity(), 1.0f);
                // The tag is set only when a countdown was started, so for a zero duration there
                // is nothing to cancel.
                if (tvTime.getTag() instanceof CountDownTimer) {
                    ((CountDownTimer) tvTime.getTag()).cancel();
                }
            }
        });
    }

    /**
     * Shows the quiz image full screen with zoom; tapping the image or touching outside closes it,
     * and dismissing restores the dimmed background.
     */
    private void showPicZoomPopup(String examFile) {

        View inflate = View.inflate(getActivity(), R.layout.popup_work, null);
        SketchImageView sivWork = inflate.findViewById(R.id.siv_work);
        sivWork.setZoomEnabled(true);
        sivWork.displayImage(examFile);
        sivWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPicZoomPopup != null && mPicZoomPopup.isShowing()) {
                    mPicZoomPopup.dismiss();
                }

            }
        });

        mPicZoomPopup = new PopupWindow(inflate, MATCH_PARENT, MATCH_PARENT);
        mPicZoomPopup.setContentView(inflate);
        mPicZoomPopup.setOutsideTouchable(true);
        mPicZoomPopup.showAtLocation(rvComment, Gravity.CENTER, 0, 0);
        Utils.showPopupShadow(getActivity(), 0.6f);
        mPicZoomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                Utils.showPopupShadow(getActivity(), 1.0f);
            }
        });

    }

    /**
     * 课评弹窗
     *
     * @param imBean
     */
    private void showVotePopup(IMBean imBean) {

        if (mVotePopup != null && mVotePopup.isShowing()) {
            mVotePopup.dismiss();
        }

        mRatingCount = 0;
        View inflate = View.inflate(getActivity(), R.layout.popup_im_vote, null);
        TextView tvRating = inflate.findViewById(R.id.tv_vote_rating);

        TextView tvTime = inflate.findViewById(R.id.tv_vote_time);
        tvTime.setText("上课课程 " + mStartTime);

        ScaleRatingBar ratingBar = inflate.findViewById(R.id.rb_vote);
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {

                // The float rating is truncated, so 3.5 stars counts as 3; values outside 1 to 5
                // leave the label empty.
                mRatingCount = (int) rating;

                String ratingText = "";
                switch ((int) rating) {
                    case 1:
                        ratingText = "较差";
                        break;
                    case 2:
                        ratingText = "一般";
                        break;
                    case 3:
                        ratingText = "良好";
                        break;
                    case 4:
                        ratingText = "优秀";
                        break;
                    case 5:
                        ratingText = "完美";
                        break;
                }
                tvRating.setText(ratingText);

            }
        });

        inflate.findViewById(R.id.iv_vote_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mVotePopup.dismiss();
            }
        });

        inflate.findViewById(R.id.btn_vote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mRatingCount == 0) {
                    ToastUtil.show(mContext, "您还未做出评价！");
                    return;
                }
                // Sends the rating as a string in data_value with op set_call_vote. This popup has
                // no countdown and stays until it is submitted or cancelled.
                imBean.setOp("set_call_vote");
                imBean.setData_value(String.valueOf(mRatingCount));
                presenter.imEvent(false, imBean);
                mVotePopup.dismiss();
            }
        });

        mVotePopup = new PopupWindow(inflate, WRAP_CONTENT, WRAP_CONTENT);
        mVotePopup.setContentView(inflate);
        mVotePopup.setOutsideTouchable(false);
        mVotePopup.showAtLocation(etContent, Gravity.CENTER, 0, 0);
        Utils.showPopupShadow(getActivity(), 0.6f);

        mVotePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                Utils.showPopupShadow(getActivity(), 1.0f);
            }
        });
    }

    /**
     * agree == 1 posts a connect event carrying the user id and type; any other value posts a
     * disconnect for that user id.
     */
    private void studentHandleHandUp(IMBean imBean) {

        if (!ObjectUtil.notNull(imBean)) {
            return;
        }

        if (imBean.getAgree() == 1) {
            EventBusUtil.post(new EventBean("event_connect_teacher", imBean.getUser_id(), imBean.getType()));
        } else {
            EventBusUtil.post(new EventBean("event_disconnect_teacher", imBean.getUser_id()));
        }

    }

    /**
     * 课堂签到弹窗
     *
     * @param imBean
     */
    private void showSignPopup(IMBean imBean) {

        if (mSignPopup != null && mSignPopup.isShowing()) {
            mSignPopup.dismiss();
        }

        View inflate = View.inflate(getActivity(), R.layout.popup_im_sign, null);
        ImageView ivSign = inflate.findViewById(R.id.iv_sign);

        int width = getActivity().getResources().getDimensionPixelSize(R.dimen.dp300);
        // Height follows the width at a 427:553 ratio with integer division; a width of 553 px
        // would give a height of 427 px.
        int height = width * 427 / 553;
        ViewGroup.LayoutParams layoutParams = ivSign.getLayoutParams();
        layoutParams.height = height;
        ivSign.setLayoutParams(layoutParams);

        TextView tvTime = inflate.findViewById(R.id.tv_sign_time);

        inflate.findViewById(R.id.iv_sign_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSignPopup.dismiss();
            }
        });

        inflate.findViewById(R.id.v_im_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imBean.setOp("set_call_sign");
                presenter.imEvent(false, imBean);
                mSignPopup.dismiss();
            }
        });

        mSignPopup = new PopupWindow(inflate, WRAP_CONTENT, WRAP_CONTENT);
        mSignPopup.setContentView(inflate);
        mSignPopup.setOutsideTouchable(false);
        mSignPopup.showAtLocation(etContent, Gravity.CENTER, 0, 0);

        countDown(imBean.getDuration(), mSignPopup, tvTime);

        Utils.showPopupShadow(getActivity(), 0.6f);
        mSignPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                Utils.showPopupShadow(getActivity(), 1.0f);
                if (tvTime.getTag() instanceof CountDownTimer) {
                    ((CountDownTimer) tvTime.getTag()).cancel();
                }
            }
        });

    }

    /**
     * Counts down in whole seconds on tvTime and dismisses the popup at the end; a zero duration
     * starts nothing and leaves the popup open. The extra 500 ms makes the first tick show the
     * full count after integer division, for example 30 seconds gives 30500 ms, which displays
     * "30s" first.
     */
    private void countDown(int duration, PopupWindow popup, TextView tvTime) {
        if (duration == 0) {
            return;
        }
        mTimer = new CountDownTimer(duration * 1000 + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                long times = millisUntilFinished / 1000;
                tvTime.setText("倒计时：" + times + "s");

            }

            @Override
            public void onFinish() {
                popup.dismiss();
            }
        };
        mTimer.start();
        // The tag ties this timer to its popup so that the popup's dismiss listener cancels the
        // right one, even after mTimer has been replaced.
        tvTime.setTag(mTimer);
    }

    /**
     * Opens the EasyPhotos album with the camera enabled; the request code is matched in
     * onActivityResult.
     */
    @OnClick({R.id.iv_select_pic})
    public void onClick() {

        EasyPhotos.createAlbum(this,
                true,
                GlideEngine.getInstance())
                .setFileProviderAuthority("net.dorrenia.mysmartcampus")
                .start(Const.REQUEST_CAMERA_ALBUM);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album result is handled; the first picked photo is used.
        if (Activity.RESULT_OK == resultCode && requestCode == Const.REQUEST_CAMERA_ALBUM) {
            List<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            String oriPicPath = resultPhotos.get(0).path;
            if (!ObjectUtil.notNull(oriPicPath)) {
                return;
            }
            // Each pick compresses into the same cache file, passing 20 to BitmapUtil.compress, so
            // the previous compressed photo is overwritten.
            String newPicPath = getActivity().getExternalCacheDir().getAbsolutePath() + "/compressPhoto.jpg";
            BitmapUtil.compress(oriPicPath, newPicPath, 20);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // Unlike text, the image message is added to the list right after
                        // sendMessage without waiting for a send result; any exception is only
                        // printed.
                        Message message = mConv.createSendImageMessage(new File(newPicPath));
                        JMessageClient.sendMessage(message);
                        mMessageList.add(message);
                        mMessageAdapter.notifyDataSetChanged();
                        rvComment.smoothScrollToPosition(mMessageList.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }

    }

    @Override
    public ChatContract.ChatPresenter createPresenter() {
        return new ChatPresenterImpl();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_chat;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * needLogout hands the message to LogoutUtil.logout; otherwise it is only shown as a toast.
     */
    @Override
    public void showError(boolean needLogout, String msg) {

        if (needLogout) {
            LogoutUtil.logout(getActivity(), msg);
        } else {
            ToastUtil.show(mContext, msg);
        }

    }

    @Override
    public void imEventSuccess(String msg) {
        ToastUtil.show(mContext, msg);
    }

    /**
     * Called with the fetched quiz; a null result opens nothing, and the original IMBean is kept
     * so the answer can be sent back on it.
     */
    @Override
    public void setExamData(IMExamBean data, IMBean imBean) {
        if (data == null) {
            return;
        }
        showExamPopup(data, imBean);
    }

    /**
     * Restarts polling only when the interval changes: the old subscription is disposed and a new
     * one calls initData every duration seconds, which re-reads the member count. mDuration is set
     * on the first tick, so a repeat call with the same value before then restarts the interval.
     * Observable.interval emits on RxJava's computation scheduler by default.
     */
    @Override
    public void setWatchTime(int duration) {
        if (mDuration == duration) {
            return;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        LogUtil.e(duration);
        mDisposable = Observable.interval(duration, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {

                        mDuration = duration;
                        LogUtil.e();
                        initData();
                    }
                });
    }

    /**
     * Leaves the room and undoes the JMessage, EventBus and broadcast registrations, and stops the
     * latest countdown and the watch-time poll so that no callback touches the fragment after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        ChatRoomManager.leaveChatRoom(mRoomId, null);

        JMessageClient.unRegisterEventReceiver(this);

        EventBusUtil.unRegister(this);

        if (ObjectUtil.notNull(mTimer)) {
            mTimer.cancel();
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        getActivity().unregisterReceiver(mNetStatusReceiver);

    }

}
