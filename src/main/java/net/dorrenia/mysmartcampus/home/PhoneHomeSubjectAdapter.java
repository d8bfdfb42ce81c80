/*
 * Binds each CourseBean of the recommended-course list into a recycled item view through
 * BaseAdapter's convert callback. On a pad, the item takes the width given to setItemWidth, and
 * its height is scaled by the same ratio. On every device the background image gets a 16:9 height
 * worked out from the screen width. Text and image fields are filled only for values that
 * ObjectUtil.notNull accepts.
 */
package net.dorrenia.mysmartcampus.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * 推荐课程列表
 */

public class PhoneHomeSubjectAdapter extends BaseAdapter<CourseBean> {
    /**
     * Target pad item width in pixels. It stays 0 until setItemWidth is called, and with 0 a pad
     * item would get zero width and height.
     */
    private int mItemWidth;

    public void setItemWidth(int itemWidth) {
        this.mItemWidth = itemWidth;
    }

    public PhoneHomeSubjectAdapter(Context context, List<CourseBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseBean courseBean, List<Object> payloads) {

        if (Utils.isPad(mContext)) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Ratio of the target width to the layout width. For example, a width of 300 going to
            // 450 gives 1.5, so a height of 200 becomes 300. On a recycled view the width already
            // equals mItemWidth, so the ratio is 1 and the height stays as it is.
            float scaleX = 1.0f * mItemWidth / params.width;
            params.width = mItemWidth;
            params.height = (int) (params.height * scaleX);
            holder.itemView.setLayoutParams(params);
        }

        ImageView ivBg = holder.getView(R.id.iv_phone_subject_bg);
        // The cast needs the adapter's context to be an Activity.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Screen width less the dp40 margin, at 16:9. If dp40 resolves to 120 pixels, a 1080-pixel
        // screen gives 960 * 9 / 16 = 540. Multiplying before dividing keeps the integer result to
        // the pixel.
        int bgHeight = (point.x - mContext.getResources().getDimensionPixelSize(R.dimen.dp40))
                * 9 / 16;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        params.height = bgHeight;
        ivBg.setLayoutParams(params);

        // A value rejected by ObjectUtil.notNull leaves its view as the recycled item last showed
        // it.
        if (ObjectUtil.notNull(courseBean.getStatus_name())) {
            holder.setText(R.id.tv_phone_subject_status, courseBean.getStatus_name());
        }
        if (ObjectUtil.notNull(courseBean.getName())) {
            holder.setText(R.id.tv_phone_subject_title, courseBean.getName());
        }
        if (ObjectUtil.notNull(courseBean.getTag())) {
            holder.setText(R.id.tv_phone_subject_teacher, courseBean.getTag());
        }
        if (ObjectUtil.notNull(courseBean.getImg())) {
            holder.setImageUrl(R.id.iv_phone_subject_bg, courseBean.getImg());
        }
    }


}
