/*
 * A banner that gives the base class a LinearLayoutManager and a NormalRecyclerAdapter through its
 * factory methods. Its scroll callbacks keep currentIndex on the item that is mostly in view, and
 * call refreshIndicator only when that index changes. While scrolling, the choice rests on how far
 * the first visible item's right edge sits across the view. When scrolling settles, the one item
 * shown alone is used.
 */
package net.dorrenia.mysmartcampus.widget.banner;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class RecyclerViewBannerNormal extends RecyclerViewBannerBase<LinearLayoutManager,NormalRecyclerAdapter>{
    public RecyclerViewBannerNormal(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected LinearLayoutManager getLayoutManager(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }

    @Override
    protected NormalRecyclerAdapter getAdapter(Context context, List<String> urlList, OnBannerItemClickListener onBannerItemClickListener) {
        return new NormalRecyclerAdapter(context,urlList,onBannerItemClickListener);
    }

    @Override
    protected void onBannerScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With fewer than two banners there is no index to track.
        if (bannerSize < 2){
            return;
        }

        int lastVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        View view = mLayoutManager.findViewByPosition(lastVisiblePosition);
        float screenWidth = getWidth();
        if (screenWidth == 0 || view == null) {
            return;
        }

        // This ratio is the fraction of the view still covered by the first visible item. With a
        // width of 1000, a right edge at 850 gives 0.85, so that item stays current. A right edge
        // at 150 gives 0.15, so the next item becomes current. Between 0.2 and 0.8 the index is
        // left as is.
        double rate =  view.getRight() / screenWidth;
        if (rate > 0.8) {
            if (currentIndex != lastVisiblePosition) {
                currentIndex = lastVisiblePosition;
                refreshIndicator();
            }

        } else if (rate < 0.2) {
            int position = lastVisiblePosition + 1;
            if (currentIndex != position) {
                currentIndex = position;
                refreshIndicator();
            }

        }
    }


    @Override
    protected void onBannerScrollStateChanged(RecyclerView recyclerView, int newState) {
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
        // The index is corrected only when the first and last visible positions match, meaning a
        // single item fills the view.
        if (currentIndex != firstVisiblePosition && firstVisiblePosition == lastVisiblePosition) {
            currentIndex = firstVisiblePosition;
            refreshIndicator();
        }
    }

}
