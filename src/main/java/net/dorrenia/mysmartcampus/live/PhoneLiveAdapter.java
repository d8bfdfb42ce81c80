/*
 * Fills each row of the phone live-course list through BaseAdapter's convert hook. Each of the
 * five fields is written only when ObjectUtil.notNull accepts its value, so a course with missing
 * data leaves that view unwritten. The image is requested at the pixel sizes of dp150 by dp85.
 */
package net.dorrenia.mysmartcampus.live;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * 直播课程列表使用的Adapter
 */
public class PhoneLiveAdapter extends BaseAdapter<CourseBean> {

    public PhoneLiveAdapter(Context context, List<CourseBean> dataList, int requestType) {
        // The context, the list and requestType are all handed to BaseAdapter, which supplies
        // mContext and calls convert.
        super(context, dataList, requestType);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseBean item, List<Object> payloads) {
        // The target size is converted to pixels with getDimensionPixelSize, which rounds to whole
        // pixels.
        if (ObjectUtil.notNull(item.getImg()))
            holder.setImageUrl(R.id.iv_item_live_img, item.getImg(),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp150),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp85));
        if (ObjectUtil.notNull(item.getName()))
            holder.setText(R.id.tv_item_live_title, item.getName());
        if (ObjectUtil.notNull(item.getKcjj()))
            holder.setText(R.id.tv_item_live_desc, item.getKcjj());
        if (ObjectUtil.notNull(item.getKss()))
            holder.setText(R.id.tv_item_live_hour, item.getKss());
        // Example: a view count of 85 is shown as "浏览 85", with a space instead of the colon used
        // on the pad list.
        if (ObjectUtil.notNull(item.getLll()))
            holder.setText(R.id.tv_item_live_view, "浏览 " + item.getLll());
    }

}
