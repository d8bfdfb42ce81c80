/*
 * Binds each recommended course to a grid cell, showing its image or a placeholder, and its name.
 * Every cell's image view is then sized to half the screen width, minus a margin, at a 16:9 ratio.
 */
package net.dorrenia.mysmartcampus.play.introduce;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class PhoneIntroduceAdapter extends BaseAdapter<CourseBean> {

    public PhoneIntroduceAdapter(Context context, List<CourseBean> data, int layoutID) {
        super(context, data, layoutID);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseBean item, List<Object> payloads) {
        ImageView ivHead = holder.getView(R.id.iv_introduce_icon);
        if (ObjectUtil.notNull(item.getImg())) {
            holder.setImageUrl(R.id.iv_introduce_icon, item.getImg(), mContext.getResources().getDimensionPixelSize(R.dimen.dp160), mContext.getResources().getDimensionPixelSize(R.dimen.dp90));
        } else {
            // Cancels a load still running for the course this cell showed before, and puts back
            // the layout's placeholder.
            Glide.with(mContext).clear(ivHead);
            ivHead.setImageResource(R.drawable.ic_image_placeholder);
        }
        if (ObjectUtil.notNull(item.getName())) {
            holder.setText(R.id.tv_introduce_title, item.getName());
        } else {
            // Writing an empty title keeps a reused cell from showing the previous course's name.
            holder.setText(R.id.tv_introduce_title, "");
        }

        // Two columns with a 16:9 image each
        int imageWidth = (Utils.getScreenWidth((Activity) mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.dp30)) / 2;
        // Integer division, e.g. a 1080 px screen and a 90 px margin give (1080 - 90) / 2 = 495
        // wide and 495 * 9 / 16 = 278 high.
        int iamgeHeight = imageWidth * 9 / 16;
        // The cast needs the image view's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivHead.getLayoutParams();
        lp.width = imageWidth;
        lp.height = iamgeHeight;
        ivHead.setLayoutParams(lp);
    }
}
