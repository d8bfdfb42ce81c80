/*
 * Binds menu entries, each an icon and a name, into list items, with one layout for tablets and
 * another for phones. On a tablet each item gets a background, the width passed to setWidth, an
 * 80dp icon and a 14sp title. On a phone icons load at 60dp and, when every item fits across the
 * screen, their left margins are set to spread them evenly. Icon and title are only set when the
 * entry has them.
 */
package net.dorrenia.mysmartcampus.live;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class PhoneLiveMenuAdapter extends BaseAdapter<HomeBean.ModBean> {

    /**
     * Item width in pixels, used only on tablets; it stays 0 until setWidth is called and is
     * applied as is.
     */
    private int width;

    public PhoneLiveMenuAdapter(Context context, List<HomeBean.ModBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.ModBean item, List<Object> payloads) {
        if (Utils.isPad(mContext)) {
            ConstraintLayout clMenu = holder.getView(R.id.cl_menu);
            clMenu.setBackground(mContext.getResources().getDrawable(R.drawable.recycler_background));

            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = width;
            holder.itemView.setLayoutParams(params);

            if (ObjectUtil.notNull(item.getIcon())) {
                ImageView imageView = holder.getView(R.id.iv_live_menu_icon);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // getDimension returns pixels; the cast truncates any fraction.
                layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.dp80);
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp80);
                imageView.setLayoutParams(layoutParams);
                holder.setImageUrl(R.id.iv_live_menu_icon, item.getIcon());
            }

            if (ObjectUtil.notNull(item.getName())) {
                TextView textView = holder.getView(R.id.tv_live_menu_title);
                // The size is given in pixels because getDimension has already converted the sp
                // value, so passing it as sp would scale it twice.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp14));
                holder.setText(R.id.tv_live_menu_title, item.getName());
            }
        } else {
            int itemCount = getItemCount();
            // Width all icons need: 60dp per item plus 20dp. With 4 items, dp60 at 180px and dp20
            // at 60px, this is 780px.
            int itemWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp60) * itemCount + mContext.getResources().getDimensionPixelSize(R.dimen.dp20);
            // mContext must be an Activity, or this cast throws.
            int screenWidth = Utils.getScreenWidth((Activity) mContext);
            // Spread the icons evenly across the screen when they all fit
            if (itemWidth < screenWidth) {
                ImageView imageView = holder.getView(R.id.iv_live_menu_icon);
                // The spare width is split into 2 × itemCount parts; the first item gets one part
                // as its margin and every other item two. On a 1080px screen with 780px needed:
                // 300 / 8 = 37, so margins are 37px, then 74px.
                int length = (screenWidth - itemWidth) / (itemCount * 2);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                if (holder.getLayoutPosition() == 0) {
                    layoutParams.leftMargin = length;
                } else {
                    layoutParams.leftMargin = length * 2;
                }
                imageView.setLayoutParams(layoutParams);
            }

            if (ObjectUtil.notNull(item.getIcon())) {
                // The icon is loaded at the 60dp size converted to pixels.
                holder.setImageUrl(R.id.iv_live_menu_icon, item.getIcon(), mContext.getResources().getDimensionPixelSize(R.dimen.dp60));
            }
            if (ObjectUtil.notNull(item.getName())) {
                holder.setText(R.id.tv_live_menu_title, item.getName());
            }
        }
    }
}
