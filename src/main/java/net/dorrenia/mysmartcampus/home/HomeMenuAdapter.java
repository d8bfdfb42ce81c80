/*
 * Binds each MenuBean to a menu item by putting its name in the text view and loading its image
 * URL into the icon.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.bean.MenuBean;
import net.dorrenia.mysmartcampus.util.NotNullUtil;

public class HomeMenuAdapter extends BaseAdapter<MenuBean> {

    public HomeMenuAdapter(Context mContext, List<MenuBean> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean menuBean, List<Object> payloads) {
        // Each field is set only when it passes notNull, so a missing name or image leaves that
        // view untouched.
        if (NotNullUtil.notNull(menuBean.getMsp_name())) {
            holder.setText(R.id.tv_menu_name, menuBean.getMsp_name());
        }
        if (NotNullUtil.notNull(menuBean.getMsp_img())) {
            holder.setImageUrl(R.id.iv_menu_icon, menuBean.getMsp_img());
        }
    }
}
