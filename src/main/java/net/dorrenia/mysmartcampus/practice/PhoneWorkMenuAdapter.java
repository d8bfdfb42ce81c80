/*
 * Binds each menu entry's icon and name into a row, sizing rows differently on tablets and phones.
 * On tablets each item takes the width passed to setWidth, with an 80 dp icon and a 14 sp title.
 * On phones the items are spread across the screen by a left margin computed from the item count
 * and the screen width.
 */
package net.dorrenia.mysmartcampus.practice;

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

public class PhoneWorkMenuAdapter extends BaseAdapter<HomeBean.ModBean> {

    /**
     * Item width used only in the tablet branch; it stays 0 until setWidth is called.
     */
    private int width;

    public PhoneWorkMenuAdapter(Context context, List<HomeBean.ModBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.ModBean modBean, List<Object> payloads) {
        if (Utils.isPad(mContext)){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = width;
            holder.itemView.setLayoutParams(layoutParams);

            if (ObjectUtil.notNull(modBean.getIcon())){
                ImageView imgIcon = holder.getView(R.id.iv_live_menu_icon);
                ViewGroup.LayoutParams iconParams = imgIcon.getLayoutParams();
                // getDimension returns pixels as a float, and the cast truncates it.
                iconParams.width = (int) mContext.getResources().getDimension(R.dimen.dp80);
                iconParams.height = (int) mContext.getResources().getDimension(R.dimen.dp80);
                imgIcon.setLayoutParams(iconParams);

                holder.setImageUrl(R.id.iv_live_menu_icon,modBean.getIcon());
            }
            if (ObjectUtil.notNull(modBean.getName())){
                TextView tvTitle = holder.getView(R.id.tv_live_menu_title);
                // COMPLEX_UNIT_PX is needed because getDimension has already turned the sp size
                // into pixels.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp14));
                holder.setText(R.id.tv_live_menu_title,modBean.getName());
            }
        }else {
            //根据item总长度与屏幕宽度动态设置margin值
            int menuLength = getItemCount();//菜单个数
            // Each item counts as dp50 wide, plus one dp20 for the whole row. Example: 4 items
            // with dp50 = 150 px and dp20 = 60 px give 660 px; on a 1080 px screen the margin is
            // (1080 - 660) / 5 = 84 px, so the gaps before each item and after the last are equal.
            int menuWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp50) * menuLength +
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp20);//菜单总长度
            // The cast requires the adapter to be built with an Activity context.
            int screenWidth = Utils.getScreenWidth((Activity) mContext);
            // When the items are at least as wide as the screen, the icon keeps the margin from
            // its layout.
            if (menuWidth < screenWidth){
                ImageView imgIcon = holder.getView(R.id.iv_live_menu_icon);
                int margin = (screenWidth - menuWidth) / (menuLength + 1);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgIcon.getLayoutParams();
                layoutParams.leftMargin = margin;
                imgIcon.setLayoutParams(layoutParams);
            }

            if (ObjectUtil.notNull(modBean.getIcon())){
                // On phones the icon is loaded at the dp50 size.
                holder.setImageUrl(R.id.iv_live_menu_icon,modBean.getIcon(),
                        mContext.getResources().getDimensionPixelSize(R.dimen.dp50));
            }
            if (ObjectUtil.notNull(modBean.getName())){
                holder.setText(R.id.tv_live_menu_title,modBean.getName());
            }
        }
    }
}
