/*
 * Base screen for Mosby MVP activities. It puts the subclass layout inside a shared frame that
 * carries a toolbar, binds the toolbar views, and then runs a fixed series of setup hooks. It also
 * listens for connectivity broadcasts and keeps the last reported offline state in a flag. While
 * that flag is set, it shows a warning toast on each resume. Subclasses supply the layout id and
 * init(), and they can use the title and right-side helpers.
 */
package net.dorrenia.mysmartcampus.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.receive.NetStatusReceiver;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * Activity基类
 * Mosby3+MVP
 */

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {

    /**
     * Set to this activity in onCreate before any hook runs, so subclasses can pass it where a
     * Context or Activity is needed.
     */
    public Activity mContext;
    /**
     * These four fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     * Each id must exist in fragment_base or in the inflated content layout.
     */
    @BindView(R.id.iv_toolbar_right)
    ImageView ivRight;
    @BindView(R.id.tv_toolbar_right_title)
    TextView tvRightTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    /**
     * Registered in initNet and unregistered in onDestroy. The null check there covers an onCreate
     * that stopped before initNet ran.
     */
    private NetStatusReceiver mNetStatusReceiver;
    /**
     * Starts false and is rewritten on every connectivity broadcast; onResume is its only reader
     * here.
     */
    public boolean mIsOffline;

    /**
     * Runs after the views are bound and the toolbar listeners are set, and before initData and
     * initEvent.
     */
    protected abstract void init();

    /**
     * Layout resource id that is inflated into fl_container; its views are bound in the same pass
     * as the toolbar's.
     */
    public abstract int getContentView();

    protected void initEvent() {
    }

    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The shared frame must be set first so the content has a container to go into. The -1, -1
        // means MATCH_PARENT in both directions, with weight 1.
        setContentView(R.layout.fragment_base);
        FrameLayout mFlContainer = findViewById(R.id.fl_container);
        mFlContainer.addView(View.inflate(this, getContentView(), null),
                new LinearLayout.LayoutParams(-1, -1, 1));

        // Binding must come after the inflation above, because it searches the whole decor view.
        // It must also come before initBase, which uses toolbar and tvRightTitle.
        ButterKnife.bind(this);
        initBase();
        init();
        initData();
        initEvent();
        // The receiver is registered last, so mIsOffline is still false while every hook runs.
        initNet();
    }


    private void initNet() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetStatusReceiver = new NetStatusReceiver();
        mNetStatusReceiver.setOnNetStatusListener(new NetStatusReceiver.OnNetStatusListener() {
            @Override
            public void onNetStatus(boolean isOffline) {
                mIsOffline = isOffline;
            }
        });
        registerReceiver(mNetStatusReceiver, filter);
    }

    private void initBase() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvLeftClick(v);
            }
        });
        // A method reference is used here, so a subclass that overrides onTvRightClick changes
        // this handler. A later setRightTitle with a listener replaces it.
        tvRightTitle.setOnClickListener(this::onTvRightClick);
    }

    protected void setTitle(String title) {
        // When Utils.isPad says the device is a pad, the centered text view is hidden and the
        // Toolbar's own title shows the text. Otherwise only tvTitle receives it.
        if (Utils.isPad(BaseMvpActivity.this)) {
            tvTitle.setVisibility(View.GONE);
            if (toolbar != null) {
                toolbar.setTitle(title);
            }
        } else {
            tvTitle.setText(title);
        }
    }

    /**
     * Shows or hides the toolbar, for screens that draw their own title bar.
     */
    protected void setBaseTitleVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The title bar's back button: closes the screen.
     */
    public void onIvLeftClick(View view) {
        finish();
    }

    /**
     * The title bar's right text, unless setRightTitle gave it a listener of its own.
     */
    public void onTvRightClick(View view) {
    }

    /**
     * Hides the system navigation bar (immersive; a swipe brings it back for a while).
     */
    protected void hideNavi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    protected void setRightTitle(String title) {
        tvRightTitle.setText(title);
    }

    protected void setRightTitle(String title, View.OnClickListener listener) {
        tvRightTitle.setText(title);
        // A null listener keeps the current one, which is onTvRightClick unless it was replaced
        // earlier.
        if (listener != null) {
            tvRightTitle.setOnClickListener(listener);
        }
    }

    protected void setRightImage(int res, View.OnClickListener listener) {
        ivRight.setImageResource(res);
        // ivRight gets no listener in initBase, so a null here leaves it with no handler, or with
        // one set by an earlier call.
        if (listener != null) {
            ivRight.setOnClickListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs only when the screen resumes, not at the moment the connection drops.
        if (mIsOffline) {
            ToastUtil.show(mContext, getResources().getString(R.string.net_disconnect), R.drawable.icon_toast_warning);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetStatusReceiver != null) {
            unregisterReceiver(mNetStatusReceiver);
        }
    }
}
