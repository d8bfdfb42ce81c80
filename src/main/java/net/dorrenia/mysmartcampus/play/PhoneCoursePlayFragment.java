/*
 * Shows a course detail screen: it asks the presenter for the course data by the id it was given,
 * fills six tab pages, and, when the course is live (status 1) or recorded (status 4), builds an
 * ExoPlayer for the high-definition URL. Live streams are read over RTMP and recordings over HTTP,
 * and the player view can switch to another URL from the same definition map. For recordings,
 * danmaku text is fetched in per-second batches into a shared map and shown as the player reports
 * its position, with the next batch requested once the last cached second is reached. Danmaku
 * arriving through the event bus are shown only while playback runs and danmaku are switched on.
 */
package net.dorrenia.mysmartcampus.play;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.LiveUrlBean;
import net.dorrenia.mysmartcampus.exoplayer.PlayerView;
import net.dorrenia.mysmartcampus.html.WebFragment;
import net.dorrenia.mysmartcampus.jim.ChatFragment;
import net.dorrenia.mysmartcampus.play.comment.PhoneCommentFragment;
import net.dorrenia.mysmartcampus.play.introduce.PhoneIntroduceFragment;
import net.dorrenia.mysmartcampus.play.note.PhoneNoteFragment;
import net.dorrenia.mysmartcampus.push.LivePushActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.widget.DanMuKuView;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for the course-play presenter and as an ExoPlayer analytics listener registered
 * on the player it creates.
 */
public class PhoneCoursePlayFragment extends BaseMvpFragment<CoursePlayContract.LivePlayView, CoursePlayContract.LivePlayPresenter> implements CoursePlayContract.LivePlayView, AnalyticsListener {

    @BindView(R.id.pv_player_view)
    PlayerView pvPlayView;

    @BindView(R.id.tl_live_play)
    TabLayout tlLive;

    @BindView(R.id.vp_live_play)
    NoScrollViewPager vpLive;

    @BindView(R.id.dmkv_danmu)
    DanMuKuView mDanMuKuView;

    /**
     * Tab titles read from resources, indexed by page position, so the array needs at least as
     * many entries as the six pages built in handleData.
     */
    private String[] mTitleArr;
    private PhoneCommentFragment mCommentFragment;

    // 弹幕
    private String mKeyType;
    /**
     * Together with mKeyType, identifies the course when danmaku batches are requested from the
     * presenter.
     */
    private String mKeyId;
    private SimpleExoPlayer mPlayer;

    /**
     * Live start time in seconds since the epoch, since getCurrentPlayTime subtracts it from the
     * current time in seconds.
     */
    private long mStartTime;
    private boolean isLive;

    private String mLiveId;
    /**
     * Largest second held in mDanMuDataMap; zero means there is no cached end and onPosition never
     * asks for more.
     */
    private int mLastTime;
    private String mUserId;
    /**
     * Initially the high-definition URL; it stays null for any status other than 1 or 4, so no
     * player is built.
     */
    private String mLiveUrl;
    /**
     * Maps a playback second to the danmaku texts shown at that second, merged across every loaded
     * batch.
     */
    private Map<Integer, List<String>> mDanMuDataMap = new ArrayMap<>();


    /**
     * The id stored here is read back in init, so the fragment must be created through this method
     * for getArguments to be non-null.
     */
    public static PhoneCoursePlayFragment newInstance(String id) {
        Bundle bundle = new Bundle();

        bundle.putString("id", id);
        PhoneCoursePlayFragment coursePlayFragment = new PhoneCoursePlayFragment();
        coursePlayFragment.setArguments(bundle);

        return coursePlayFragment;
    }

    @Override
    protected void init() {
        setTitle("详情");
        // Registered here and unregistered in onDestroy, so onEvent receives danmaku only during
        // this span.
        EventBusUtil.register(this);
        mTitleArr = getResources().getStringArray(R.array.tab_live_play_title);
        mLiveId = getArguments().getString("id");
        mUserId = SPUtil.getString(getActivity(), "user_id");
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
        // The boolean passed to addDanmaku is true only for text this user sent, letting the view
        // tell own danmaku from received ones.
        switch (eventBean.getKey()) {
            case "event_send_dan_mu":
                if (mPlayer != null && mPlayer.isPlaying() && pvPlayView.isOpenDanmu()) {
                    mDanMuKuView.addDanmaku((String) eventBean.getValue(), true, isLive, 0);
                }
                break;

            case "event_receive_dan_mu":
                if (mPlayer != null && mPlayer.isPlaying() && pvPlayView.isOpenDanmu()) {
                    mDanMuKuView.addDanmaku((String) eventBean.getValue(), false, isLive, 0);
                }
                break;

        }
    }

    /**
     * 定义获取当前播放器时间的方法
     * @return 当前播放时间
     */
    public long getCurrentPlayTime(){
        // For live play the time comes from the wall clock: a start of 1000 and a current time of
        // 1090 gives 90, and a time before the start gives 0.
        if (isLive) {
            long l = System.currentTimeMillis() / 1000 - mStartTime;
            if (l > 0) {
                return l;
            } else {
                return 0;
            }
        } else {
            if (mPlayer == null) {
                return 0;
            } else {
                // Recordings use the player position, so 65400 ms gives 65 seconds.
                return mPlayer.getCurrentPosition() / 1000;
            }
        }

    }

    @Override
    protected void initData() {
        // 加载数据
        presenter.loadLivePlayData(mLiveId);
    }

    @Override
    public CoursePlayPresenterImpl createPresenter() {
        return new CoursePlayPresenterImpl(getActivity());
    }

    @Override
    public void setLivePlayData(final LivePlayBean data) {
        if (data == null) {
            return;
        }
        // 展示数据
        handleData(data);
    }

    /**
     * Builds the pages first, so tabs appear even when the data carries no stream sources and the
     * method returns early.
     */
    private void handleData(final LivePlayBean data) {
        if (data == null) {
            return;
        }

        mStartTime = data.getStarttime();
        mKeyType = data.getKey_type();
        mKeyId = data.getId();

        Gson gson = new Gson();
        // Every content page gets the whole course as the same JSON string; the two web pages take
        // only their URLs.
        final String json = gson.toJson(data);
        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PhoneIntroduceFragment.newInstance(json));
        fragmentList.add(mCommentFragment = PhoneCommentFragment.newInstance(json));
        fragmentList.add(PhoneNoteFragment.newInstance(json));
        fragmentList.add(ChatFragment.newInstance(json));
        fragmentList.add(WebFragment.newInstance(data.getApp_zuoye_url(), "作业", false));
        fragmentList.add(WebFragment.newInstance(data.getApp_ziyuan_url(), "资源", false));

        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleArr[position];
            }
        };

        vpLive.setNoScroll(true);
        // A limit equal to the page count keeps all six pages alive instead of recreating them on
        // each tab change.
        vpLive.setOffscreenPageLimit(fragmentList.size());
        vpLive.setAdapter(fragmentAdapter);
        tlLive.setupWithViewPager(vpLive);

        LiveUrlBean liveBean = data.getLive_src();
        if (liveBean == null) {
            return;
        }
        LiveUrlBean.StudentBean student = liveBean.getStudent();
        if (student == null) {
            return;
        }

        // 清晰度跟切换的链接关系
        LinkedHashMap<String, String> definitionMap = new LinkedHashMap<>();
        // Status 1 uses the desktop stream URLs and marks the course live; status 4 uses the MP4
        // URLs and starts loading danmaku from second 0.
        if (data.getStatus() == 1) {
            definitionMap.put("高清", student.getHigh().getDesktop());
            definitionMap.put("标清", student.getMedium().getDesktop());
            definitionMap.put("清晰", student.getLow().getDesktop());
            mLiveUrl = student.getHigh().getDesktop();
            isLive = true;
        } else if (data.getStatus() == 4) {
            definitionMap.put("高清", student.getHigh().getMp4());
            definitionMap.put("标清", student.getMedium().getMp4());
            definitionMap.put("清晰", student.getLow().getMp4());
            mLiveUrl = student.getHigh().getMp4();
            isLive = false;
            presenter.loadDanMuData(mKeyType, mKeyId, 0);
        } else {
            // Any other status shows the server message and the course image in the player's error
            // area.
            pvPlayView.setCustomErrorMessage(data.getStatus_msg());
            Glide.with(getActivity())
                    .load(data.getImg())
                    .into(pvPlayView.getErrorThumb());
        }

        if (ObjectUtil.notNull(mLiveUrl)) {
            /**
             * 播放器部分
             */
            mPlayer = new SimpleExoPlayer.Builder(getActivity()).build();
            Uri uri = Uri.parse(mLiveUrl);
            ProgressiveMediaSource mediaSource;
            // The same source choice is repeated in onDefinitionClick, so both must stay in step.
            if (isLive) {
                mediaSource = new ProgressiveMediaSource
                        .Factory(new RtmpDataSourceFactory())
                        .createMediaSource(uri);
            } else {
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "exo"));
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            }

            pvPlayView.bindDefinitionData(definitionMap);
            pvPlayView.setLive(isLive);
            pvPlayView.setToolBar(toolbar);
            pvPlayView.bindDanmu(mDanMuKuView);
            mPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    LogUtil.e("playWhenReady=" + playWhenReady + "playbackState=" + playbackState);
                    // When playback is wanted but the player sits idle and the user is the course
                    // master, a button appears that opens the push screen with the teacher's
                    // desktop URL; reaching READY removes it.
                    if (playWhenReady && playbackState == Player.STATE_IDLE) {
                        if (TextUtils.equals(mUserId, data.getMaster_user_id())) {
                            setRightTitle("开始直播", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LiveUrlBean.TeacherBean teacher = liveBean.getTeacher();
                                    if (ObjectUtil.notNull(teacher)) {
                                        String desktop = teacher.getDesktop();
                                        if (ObjectUtil.notNull(desktop)) {
                                            ActivityUtil.startActivity(getActivity(), LivePushActivity.class, "push_url", desktop);
                                        }
                                    }
                                }
                            });
                        }
                    } else if (playWhenReady && playbackState == Player.STATE_READY) {
                        if (TextUtils.equals(mUserId, data.getMaster_user_id())) {
                            setRightTitle("", null);
                        }
                    }
                }
            });
            pvPlayView.setOnEventListener(new PlayerView.OnEventListener() {
                @Override
                public void onDefinitionClick(String playUrl) {
                    Uri uri = Uri.parse(playUrl);
                    ProgressiveMediaSource mediaSource;
                    if (isLive) {
                        mediaSource = new ProgressiveMediaSource
                                .Factory(new RtmpDataSourceFactory())
                                .createMediaSource(uri);
                    } else {
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "exo"));
                        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                    }
                    // Passing false for both reset flags keeps the current position when switching
                    // definition.
                    mPlayer.prepare(mediaSource, false, false);
                    mPlayer.setPlayWhenReady(true);
                }

                @Override
                public void onPosition(long position) {
                    // Position arrives in milliseconds; 12800 ms becomes second 12, which is also
                    // the key used in mDanMuDataMap.
                    int second = (int) (position / 1000);
                    // With cached keys 3, 7 and 12, second 12 triggers a request starting at 12
                    // and returns without showing that second's texts.
                    if (second >= mLastTime && mLastTime != 0) {
                        // 已到达缓存弹幕的最后一秒，继续请求后续弹幕
                        presenter.loadDanMuData(mKeyType, mKeyId, second);
                        return;
                    }

                    List<String> danMuList = mDanMuDataMap.get(second);
                    if (ObjectUtil.notNull(danMuList)) {
                        for (int i = 0; i < danMuList.size(); i++) {
                            String text = danMuList.get(i);
                            if (mPlayer.isPlaying() && pvPlayView.isOpenDanmu()) {
                                // The index is passed along for each text, so several danmaku in
                                // the same second are told apart by the view.
                                mDanMuKuView.addDanmaku(text, false, isLive, i);
                            }
                        }
                    }

                }

                @Override
                public void onRefresh() {
                    mPlayer.retry();
                }
            });

            mPlayer.addAnalyticsListener(this);
            pvPlayView.setPlayer(mPlayer);
            mPlayer.prepare(mediaSource);
            mPlayer.setPlayWhenReady(true);
        } else {
            // Without a playable URL, any status other than 4 still gives the course master the
            // button to start pushing a stream.
            if (data.getStatus() != 4) {
                if (TextUtils.equals(mUserId, data.getMaster_user_id())) {
                    setRightTitle("开始直播", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LiveUrlBean.TeacherBean teacher = liveBean.getTeacher();
                            if (ObjectUtil.notNull(teacher)) {
                                String desktop = teacher.getDesktop();
                                if (ObjectUtil.notNull(desktop)) {
                                    ActivityUtil.startActivity(getActivity(), LivePushActivity.class, "push_url", desktop);
                                }
                            }
                        }
                    });
                }
            }
        }

        tlLive.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the homework or resources tab posts an event whose key is the tab
                // text.
                String tabText = tab.getText().toString();
                if (TextUtils.equals("作业", tabText) || TextUtils.equals("资源", tabText)) {
                    EventBusUtil.post(new EventBean(tabText));
                }
            }
        });
    }

    /**
     * 设置弹幕数据
     * @param map 弹幕数据：每秒对应的弹幕文字，可以是多条
     */
    @Override
    public void setDanMuData(Map<Integer, List<String>> map) {
        // Keys already present are overwritten, and mLastTime only grows, so with batches ending
        // at 12 and 30 it becomes 30.
        if (ObjectUtil.notNull(map)) {
            for (Integer key : map.keySet()) {
                mDanMuDataMap.put(key, map.get(key));
                if (key > mLastTime) {
                    mLastTime = key;
                }
            }
        } else {
            // A null batch resets mLastTime to 0, which stops onPosition from requesting further
            // batches.
            mLastTime = 0;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (pvPlayView != null) {
            pvPlayView.onResume();
        }

        if (mDanMuKuView != null && mDanMuKuView.isPrepared() && mDanMuKuView.isPaused()) {
            mDanMuKuView.resume();
        }

        // The root view has to take focus to receive key events, so the back-key listener is set
        // up again on each resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key-up only; the fragment finishes when the player view
                // reports it cannot go back, and the event is consumed either way.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!pvPlayView.isCanBack()) {
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        pvPlayView.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (pvPlayView != null) {
            pvPlayView.onPause();
        }

        // Danmaku are paused only once prepared, matching the resume check in onResume.
        if (mDanMuKuView != null && mDanMuKuView.isPrepared()) {
            mDanMuKuView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only if handleData found a playable URL, so it is checked for null
        // before release.
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (pvPlayView != null) {
            pvPlayView.onDestroy();
        }
        if (mDanMuKuView != null) {
            mDanMuKuView.release();
            // Cleared so later lifecycle callbacks skip the danmaku view after its release.
            mDanMuKuView = null;
        }
        EventBusUtil.unRegister(this);
    }


    @Override
    public void showError(boolean isLoginExpired, String msg) {
        // An expired login logs the user out with the message; other errors are only shown as a
        // toast.
        if (isLoginExpired) {
            LogoutUtil.logout(getActivity(), msg);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.phone_fragment_live_play;
    }

}
