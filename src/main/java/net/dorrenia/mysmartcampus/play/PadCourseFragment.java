/*
 * Plays one course's video, either as a live RTMP stream or as a recorded file over HTTP, through
 * ExoPlayer. It overlays bullet comments (danmaku) and shows a tab pager of child fragments.
 * onCreate reads the course id and registers on the event bus, and onViewCreated asks the
 * presenter to load the course. setLivePlayData receives the result, stores key fields, calls
 * startPlay and builds the tabs. For finished courses, startPlay requests bullet comments;
 * setDanMuData merges them by playback second, and onPosition shows them or asks for more.
 * Lifecycle callbacks forward to PlayerView and DanMuKuView, and onDestroy releases the player and
 * unregisters.
 */
package net.dorrenia.mysmartcampus.play;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dorrenia.mysmartcampus.R;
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
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.widget.DanMuKuView;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用于pad直播和课程(录播)
 */
public class PadCourseFragment extends MvpFragment<CoursePlayContract.LivePlayView, CoursePlayContract.LivePlayPresenter> implements CoursePlayContract.LivePlayView, AnalyticsListener {
    /**
     * Filled by ButterKnife.bind in onCreateView, so these views are unset before onCreateView
     * runs.
     */
    @BindView(R.id.player)
    PlayerView pvPlayView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tl_live_play)
    TabLayout tlLivePlay;
    @BindView(R.id.vp_live_play)
    NoScrollViewPager vpLivePlay;
    @BindView(R.id.dmkv_danmu)
    DanMuKuView mDanMuKuView;

    /**
     * Tab titles by pager position; the index must match the order of fragmentList in
     * setLivePlayData.
     */
    private String[] mTitleArr;

    /**
     * Bullet comments keyed by playback second; later loads overwrite entries with the same key.
     */
    private Map<Integer, List<String>> mDanMuDataMap = new ArrayMap<>();
    private SimpleExoPlayer mPlayer;
    private String mLiveUrl;
    /**
     * Seconds value, since getCurrentPlayTime subtracts it from currentTimeMillis / 1000.
     */
    private long mStartTime;
    private String mKeyType;
    private String mKeyId;
    private String mUserId;
    /**
     * Highest second key loaded so far; 0 means nothing loaded or the last load was null, which
     * makes onPosition stop requesting more.
     */
    private int mLastTime;

    private String id;
    /**
     * True only for status 1; chooses the RTMP or HTTP data source and is passed to PlayerView and
     * to each added danmaku.
     */
    private boolean isLive;

    @Override
    public CoursePlayContract.LivePlayPresenter createPresenter() {
        return new CoursePlayPresenterImpl(getActivity());
    }

    /**
     * The id travels in the arguments bundle so onCreate can read it back after the fragment is
     * recreated.
     */
    public static PadCourseFragment newInstance(String id) {
        Bundle args = new Bundle();
        PadCourseFragment fragment = new PadCourseFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment being created through newInstance, which sets the "id" argument.
        id = getArguments().getString("id");
        // Registration lasts until onDestroy, so bus events still arrive while the fragment is
        // stopped.
        EventBusUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pad_course, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CoursePlayActivity)getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mTitleArr = new String[]{"评论", "笔记", "答疑", "作业", "资源"};
        // Loading is asynchronous; the course arrives later through setLivePlayData.
        presenter.loadLivePlayData(id);

        // Compared with the course master id to decide whether the start-live action appears.
        mUserId = SPUtil.getString(getActivity(), "user_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pvPlayView != null) {
            pvPlayView.onResume();
        }
        if (mDanMuKuView != null) {
            // Resumes only a prepared, paused view, mirroring onPause, which pauses only a
            // prepared one.
            if (mDanMuKuView.isPrepared() && mDanMuKuView.isPaused()) {
                mDanMuKuView.resume();
            }
        }
        // The root view needs focus to receive key events; the listener is set again on each
        // resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled. When isCanBack is true the press is consumed without
                // finishing the activity; ACTION_DOWN falls through with false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) { //监听返回键
                    if (!pvPlayView.isCanBack()) {
                        getActivity().finish();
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
        if(mDanMuKuView != null) {
            if(mDanMuKuView.isPrepared()) {
                mDanMuKuView.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (pvPlayView != null) {
            pvPlayView.onDestroy();
        }
        if(mDanMuKuView != null) {
            mDanMuKuView.release();
            // Clearing the field makes the null checks in onResume and onPause skip the released
            // view.
            mDanMuKuView = null;
        }
        EventBusUtil.unRegister(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(boolean needLogout, String msg) {
    }

    @Override
    public void setLivePlayData(LivePlayBean courseBean) {
        // A null course is ignored, so no playback or tabs are set up.
        if (courseBean == null) {
            return;
        }
        // These fields are set before startPlay because it uses mKeyType and mKeyId to request
        // bullet comments.
        mStartTime = courseBean.getStarttime();
        mKeyType = courseBean.getKey_type();
        mKeyId = courseBean.getId();
        startPlay(courseBean);
        toolbar.setTitle(courseBean.getTitle());
        //介绍
        Gson gson = new Gson();
        // The course is handed to child fragments as a JSON string.
        String courseStr = gson.toJson(courseBean);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        PhoneIntroduceFragment phoneIntroduceFragment = PhoneIntroduceFragment.newInstance(courseStr);
        // The introduction fragment sits in its own container, outside the pager.
        transaction.add(R.id.jieshao_layout, phoneIntroduceFragment);
        transaction.commit();
        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PhoneCommentFragment.newInstance(courseStr));
        fragmentList.add(PhoneNoteFragment.newInstance(courseStr));
        fragmentList.add(ChatFragment.newInstance(courseStr));
        fragmentList.add(WebFragment.newInstance(courseBean.getApp_zuoye_url(), "作业", false));
        fragmentList.add(WebFragment.newInstance(courseBean.getApp_ziyuan_url(), "资源", false));
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // Swiping is disabled, so tabs are the only way to change pages.
        vpLivePlay.setNoScroll(true);
        // A limit equal to the page count keeps all five pages alive at once.
        vpLivePlay.setOffscreenPageLimit(fragmentList.size());
        vpLivePlay.setAdapter(adapter);
        tlLivePlay.setupWithViewPager(vpLivePlay);
        tlLivePlay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                String title = tab.getText().toString();
                // Only reselecting the homework or resource tab posts an EventBean carrying that
                // tab's title.
                if (TextUtils.equals("作业", title) || TextUtils.equals("资源", title)) {
                    EventBusUtil.post(new EventBean(title));
                }
            }
        });
    }

    @Override
    public void setDanMuData(Map<Integer, List<String>> dataMap) {
        // Merges and tracks the maximum key. For example, keys {12, 30} with mLastTime 0 leave
        // mLastTime at 30. A null map resets mLastTime to 0 but keeps existing entries.
        if (ObjectUtil.notNull(dataMap)) {
            Set<Integer> integers = dataMap.keySet();
            for (int key : integers) {
                mDanMuDataMap.put(key, dataMap.get(key));
                if (key > mLastTime) {
                    mLastTime = key;
                }
            }
        } else {
            mLastTime = 0;
        }
    }

    private void startPlay(final LivePlayBean courseBean) {
        // With no live source or no student entry, no player is created and mLiveUrl and isLive
        // keep their earlier values.
        final LiveUrlBean liveBean = courseBean.getLive_src();
        if (liveBean == null) {
            return;
        }
        LiveUrlBean.StudentBean studentBean = liveBean.getStudent();
        if (studentBean == null) {
            return;
        }
        // LinkedHashMap keeps the high, medium, low insertion order for the definition choices
        // handed to PlayerView.
        Map<String, String> mAllVideoUrl = new LinkedHashMap<>();
        // Status 1 uses the desktop stream URLs and status 4 the mp4 files, both starting at high
        // definition. Any other status only shows the status message and cover image, leaving
        // mLiveUrl as it was (null on a first call).
        if (courseBean.getStatus() == 1) {//直播中
            mAllVideoUrl.put("高清", studentBean.getHigh().getDesktop());
            mAllVideoUrl.put("标清", studentBean.getMedium().getDesktop());
            mAllVideoUrl.put("清晰", studentBean.getLow().getDesktop());
            mLiveUrl = studentBean.getHigh().getDesktop();
            isLive = true;
        } else if (courseBean.getStatus() == 4) {//已结束
            mAllVideoUrl.put("高清", studentBean.getHigh().getMp4());
            mAllVideoUrl.put("标清", studentBean.getMedium().getMp4());
            mAllVideoUrl.put("清晰", studentBean.getLow().getMp4());
            mLiveUrl = studentBean.getHigh().getMp4();
            isLive = false;
            //获取弹幕
            presenter.loadDanMuData(mKeyType, mKeyId, 0);
        } else {
            pvPlayView.setCustomErrorMessage(courseBean.getStatus_msg());
            Glide.with(getActivity())
                    .load(courseBean.getImg())
                    .into(pvPlayView.getErrorThumb());
        }
        if (ObjectUtil.notNull(mLiveUrl)) {
            mPlayer = new SimpleExoPlayer.Builder(getActivity()).build();
            Uri uri = Uri.parse(mLiveUrl);
            MediaSource mediaSource;
            // Live streams need the RTMP extension's data source; recordings use the default
            // HTTP-capable factory.
            if (isLive) {
                mediaSource = new ProgressiveMediaSource.Factory(new RtmpDataSourceFactory())
                        .createMediaSource(uri);
            } else {
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "exo"));
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            }
            pvPlayView.bindDefinitionData(mAllVideoUrl);
            pvPlayView.setLive(isLive);
            pvPlayView.setToolBar(toolbar);
            pvPlayView.bindDanmu(mDanMuKuView);
            mPlayer.addListener(new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // An idle player that wants to play is treated as the teacher not streaming
                    // yet. Only the course master gets a start-live label, which opens
                    // LivePushActivity with the teacher's push URL when one exists.
                    if (playWhenReady && playbackState == Player.STATE_IDLE) {
                        //老师还没有开始推流
                        if (TextUtils.equals(mUserId, courseBean.getMaster_user_id())) {
                            tvRightTitle.setText("开始直播");
                            tvRightTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    LiveUrlBean.TeacherBean teacherBean = liveBean.getTeacher();
                                    if (ObjectUtil.notNull(teacherBean)) {
                                        String push_url = teacherBean.getDesktop();
                                        if(ObjectUtil.notNull(push_url)) {
                                            ActivityUtil.startActivity(getActivity(), LivePushActivity.class, "push_url", push_url);
                                        }
                                    }
                                }
                            });
                        }
                    } else if (playWhenReady && playbackState == Player.STATE_READY) {
                        //老师在推流
                        if (TextUtils.equals(mUserId, courseBean.getMaster_user_id())) {
                            // Once the stream is ready, the master's label is cleared.
                            tvRightTitle.setText("");
                        }
                    }
                }
            });
            pvPlayView.setOnEventListener(new PlayerView.OnEventListener() {
                @Override
                public void onDefinitionClick(String videoUrl) {
                    // Switching definition rebuilds the source with the same live or recorded
                    // choice.
                    Uri uri = Uri.parse(videoUrl);
                    MediaSource mediaSource;
                    if (isLive) {
                        mediaSource = new ProgressiveMediaSource.Factory(new RtmpDataSourceFactory())
                                .createMediaSource(uri);
                    } else {
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "exo"));
                        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(uri);
                    }
                    // Passing false for resetPosition and resetState keeps the current position
                    // across the switch.
                    mPlayer.prepare(mediaSource, false, false);
                    mPlayer.setPlayWhenReady(true);
                }

                @Override
                public void onPosition(long currentPosition) {
                    //回看才需要显示弹幕
                    int position = (int) (currentPosition / 1000);
                    // Reaching the last loaded second requests the next batch from there instead
                    // of showing comments. For example, with mLastTime 30, position 30 triggers a
                    // load, while position 12 shows the comments stored for second 12.
                    if (position >= mLastTime && mLastTime != 0) {
                        presenter.loadDanMuData(mKeyType, mKeyId, position);
                    } else {
                        List<String> danMuList = mDanMuDataMap.get(position);
                        if (ObjectUtil.notNull(danMuList)) {
                            for (int i = 0; i < danMuList.size(); i++) {
                                String text = danMuList.get(i);
                                // Comments are added only while playing with danmaku switched on;
                                // each gets its list index i.
                                if (mPlayer.isPlaying() && pvPlayView.isOpenDanmu()) {
                                    mDanMuKuView.addDanmaku(text, false, isLive, i);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onRefresh() {
                    // Retries the current source, for example after a playback error.
                    mPlayer.retry();
                }
            });
            mPlayer.addAnalyticsListener(this);
            pvPlayView.setPlayer(mPlayer);
            // The first prepare starts from the beginning, and playback begins once the player is
            // ready.
            mPlayer.prepare(mediaSource);
            mPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Returns seconds. Live: elapsed time since the start, clamped at 0 (now 1000 s, start 940 s
     * gives 60). Recorded: player position / 1000, or 0 if no player exists.
     */
    public long getCurrentPlayTime() {
        if (isLive) {
            long currentTime = (System.currentTimeMillis() / 1000) - mStartTime;
            if (currentTime > 0) {
                return currentTime;
            } else {
                return 0;
            }
        } else if (mPlayer == null) {
            return 0;
        } else {
            return mPlayer.getCurrentPosition() / 1000;
        }
    }

    /**
     * Sent comments are added with true and received ones with false; both are dropped unless the
     * player is playing with danmaku switched on.
     */
    @Subscribe
    public void onEvent(EventBean eventBean) {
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
}
