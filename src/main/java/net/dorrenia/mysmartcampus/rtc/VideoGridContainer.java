/*
 * Lays out per-user SurfaceViews as one full-screen video plus smaller tiles stacked down the left
 * edge, and lets tiles be dragged or tapped to swap into full screen. mUidList holds the display
 * order, with index 0 full screen, and mSurfaceViewMap holds each uid's surface. Every add, remove
 * or swap rebuilds all children through requestStackLayout. Optional VideoBean sizes from
 * setLayoutWH reshape tiles to a source aspect ratio. Touch state is shared across surfaces so
 * that a drag is not also taken as a tap, and drags on the full-screen video go to the
 * OnMoveListener instead.
 */
package net.dorrenia.mysmartcampus.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;

public class VideoGridContainer extends RelativeLayout {
    public interface OnMoveListener{
        /**
         * Deltas are raw pixel differences between consecutive move events.
         */
        void onMove(int moveX, int moveY);
    }

    /**
     * Also the divisor for tile size: a default tile is one quarter of the container's width and
     * height.
     */
    private  static final int  MAX_USER = 4;

    /**
     * The local user's uid, recorded when a surface is added with isOnLine true.
     */
    private int mUid;

    private SparseArray<ViewGroup> mUserViewList = new SparseArray<>(MAX_USER);

    private List<Integer> mUidList = new ArrayList<>(MAX_USER);

    private SparseArray<SurfaceView> mSurfaceViewMap = new SparseArray<>();

    /**
     * Null until setLayoutWH is called, and then holds the map passed in, not a copy of it.
     */
    private SparseArray<VideoBean> mVideoMap;

    /**
     * Container size captured at the last rebuild, used to size tiles and clamp drags.
     */
    private int width, height;
    private int lastX, lastY;
    private int downX, downY;
    private boolean isMove;
    private OnMoveListener listener;
    public int localWidth = 360;
    public int localHeight = 640;

    public VideoGridContainer(Context context) {
        super(context);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.live_room_bg);
    }


    public void addUserVideoSurface(int uid, SurfaceView surface,boolean isOnLine) {
        // A null surface is ignored without changing any state.
        if (surface == null) {
            return;
        }
        if (isOnLine) {
            mUid = uid;

        }
        if (!mUidList.contains(uid)) {
            mUidList.add(uid);
        }
        mSurfaceViewMap.append(uid, surface);
        // Once there are two or more surfaces and the local uid is full screen, it becomes the
        // first tile: [L, A] becomes [A, L], and [L, A, B] becomes [A, L, B].
        if (mSurfaceViewMap.size() > 1 && mUidList.indexOf(mUid) == 0){
            mUidList.remove(0);
            mUidList.add(1, mUid);
        }
        requestStackLayout();
    }

    public void addUserVideoSurface(boolean isMaster, int uid, SurfaceView surface, boolean isOnLine) {
        if (surface == null) {
            return;
        }
        if (isOnLine) {
            mUid = uid;
        }
        if (!mUidList.contains(uid)) {
            mUidList.add(uid);
        }
        mSurfaceViewMap.append(uid, surface);
        // From the third surface on, the surface is stored but nothing is laid out until a later
        // call rebuilds the grid.
        if (mSurfaceViewMap.size() > 2){
            return;
        }
        // Moves the local uid (mUid), not necessarily the uid just added, to full screen: [A, L]
        // becomes [L, A].
        if (mSurfaceViewMap.size() > 1 && isMaster){
            int index = mUidList.indexOf(mUid);
            if (index != 0 && index != -1){
                mUidList.remove(index);
                mUidList.add(0, mUid);
            }
        }
        requestStackLayout();
    }

    public void setLayoutWH(SparseArray<VideoBean> videoMap) {
        // removeUserVideo deletes entries from this same map.
        this.mVideoMap = videoMap;
        requestStackLayout();
    }

    public void requestStackLayout() {
        // The grid is rebuilt from scratch, and every surface gets fresh listeners.
        this.removeAllViews();
        if (mUidList.size() == 0) {
            return;
        }
        // Before the first measure pass these are 0, so tiles built then are 0×0.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        for (int i = 0; i < mUidList.size(); i++) {
            final int uid = mUidList.get(i);
            final SurfaceView surfaceView = mSurfaceViewMap.get(uid);
            RelativeLayout.LayoutParams lp;
            if (i == 0) {
                lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Index 0 fills the container and is drawn beneath the tiles, which set z-order on
                // top below.
                surfaceView.setZOrderOnTop(false);
                surfaceView.setZOrderMediaOverlay(false);
            } else {
                if (uid == mUid){
                    // The local tile, and any tile without size data, is width/4 by height/4; for
                    // a 1080×1920 container that is 270×480.
                    lp = new RelativeLayout.LayoutParams(width/MAX_USER, height/MAX_USER);
                }else {
                    if (mVideoMap != null){
                        if(mVideoMap.indexOfKey(uid) == -1){
                            lp = new RelativeLayout.LayoutParams(width/MAX_USER, height/MAX_USER);
                        }else {
                            VideoBean videoBean = mVideoMap.get(uid);
                            if (videoBean != null){
                                // Tile height is fixed at height/4 for sized videos. For height
                                // 1920 that is 480, so a 640×360 source gives 480 × 480·360/640 =
                                // 270, and a 360×640 source gives 270 × 480.
                                if (videoBean.getWidth() > videoBean.getHeight()){
                                    lp = new RelativeLayout.LayoutParams(height/MAX_USER, height/MAX_USER * videoBean.getHeight() / videoBean.getWidth());
                                }else {
                                    lp = new RelativeLayout.LayoutParams(height/MAX_USER * videoBean.getWidth() / videoBean.getHeight(), height/MAX_USER);
                                }
                            }else {
                                lp = new RelativeLayout.LayoutParams(width/MAX_USER, height/MAX_USER);
                            }
                        }
                    }else {
                        lp = new RelativeLayout.LayoutParams(width/MAX_USER, height/MAX_USER);
                    }
                }
                lp.leftMargin = 0;
                // The first tile sits at the top, and each later tile goes below the previous one
                // plus a dp10 gap. The previous surface's params were already set earlier in this
                // same loop.
                if (i == 1){
                    lp.topMargin  = 0;
                }else {
                    RelativeLayout.LayoutParams lastLp = (RelativeLayout.LayoutParams) mSurfaceViewMap.get(mUidList.get(i - 1)).getLayoutParams();
                    lp.topMargin = lastLp.height + lastLp.topMargin + getResources().getDimensionPixelOffset(R.dimen.dp10);
                }

                surfaceView.setZOrderOnTop(true);
                surfaceView.setZOrderMediaOverlay(true);
            }
            surfaceView.setLayoutParams(lp);
            surfaceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isMove is set on ACTION_UP, which comes before the click, so a drag does not
                    // also swap views.
                    if (!isMove){
                        changeBigView(uid);
                    }
                }
            });
            surfaceView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    moveView(uid, surfaceView, event);
                    // Returning false lets the view's own handling go on, so clicks still fire.
                    return false;
                }
            });
            addView(surfaceView);
        }
    }

    private void moveView(int uid, SurfaceView surfaceView, MotionEvent event) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) surfaceView.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous event, not from the down position.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                int left = surfaceView.getLeft() + dx;
                int top = surfaceView.getTop() + dy;

                // the full-screen view is not dragged; the move is passed on instead
                if (mUidList.indexOf(uid) == 0){
                    if (listener != null){
                        listener.onMove(dx, dy);
                    }
                    break;
                }
                // Keeps the tile inside the container: with width 1080 and a 270-wide tile, left
                // is clamped to 0..810.
                if (left < 0) {
                    left = 0;
                } else if (left > width - layoutParams.width) {
                    left = width - layoutParams.width;
                }
                if (top < 0) {
                    top = 0;
                } else if (top > height - layoutParams.height) {
                    top = height - layoutParams.height;
                }
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                surfaceView.setLayoutParams(layoutParams);
                isMove = true;
                break;

            case MotionEvent.ACTION_UP:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();

                boolean xFlag = false;
                boolean yFlag = false;
                // A gesture counts as a drag when the finger ends more than 10 px from the down
                // point on either axis.
                if (Math.abs(moveX - downX) > 10){
                    xFlag = true;
                }
                if (Math.abs(moveY - downY) > 10){
                    yFlag = true;
                }
                isMove = xFlag || yFlag;
                break;
        }
    }

    public void removeUserVideo(int uid, boolean isOnLine) {
        // Removes the uid's size entry and its surface; the grid is rebuilt only if the uid was
        // listed.
        if (mVideoMap != null){
            if (mVideoMap.indexOfKey(uid) != -1){
                mVideoMap.remove(uid);
            }
        }

        if (mUidList.indexOf(uid) != -1) {
            mUidList.remove(mUidList.indexOf(uid));
            mSurfaceViewMap.remove(uid);
            requestStackLayout();
        }
    }

    public void changeBigView(int uid){
        // The uid moves to index 0, and the former full-screen uid shifts to index 1, becoming the
        // first tile.
        if (mUidList.contains(uid) && mUidList.indexOf(uid) != 0){
            int index = mUidList.indexOf(uid);
            mUidList.remove(index);
            mUidList.add(0, uid);
            requestStackLayout();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears all bookkeeping, so surfaces must be added again after the view is reattached.
        clearAllVideo();
    }

    private void clearAllVideo() {
        removeAllViews();
        mUserViewList.clear();
        mUidList.clear();
        mSurfaceViewMap.clear();
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.listener = listener;
    }
}
