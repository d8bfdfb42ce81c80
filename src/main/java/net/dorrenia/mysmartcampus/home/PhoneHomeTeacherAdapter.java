/*
 * Fills the teacher-ranking list, binding each LetterBean into a recycled item that holds an icon
 * and three text views. On a pad, the item width is set to the value passed to setItemWidth, and
 * the laid-out height is kept. getA is loaded into the icon through Glide as a circle crop. getB,
 * getC and getD fill the name, school and honor texts. Any value that fails ObjectUtil.notNull
 * leaves its view as the recycled item last showed it.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.LetterBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * 名师榜适配器
 */

public class PhoneHomeTeacherAdapter extends BaseAdapter<LetterBean> {

    private int itemHeight;
    /**
     * Pixel width applied to pad items. It is 0 until setItemWidth is called.
     */
    private int itemWidth;

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public PhoneHomeTeacherAdapter(Context context, List<LetterBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, LetterBean letterBean, List<Object> payloads) {
        ImageView ivIcon = holder.getView(R.id.iv_phone_teacher_icon);
        TextView tvName = holder.getView(R.id.tv_phone_teacher_name);
        TextView tvSchool = holder.getView(R.id.tv_phone_teacher_school);
        TextView tvHonor = holder.getView(R.id.tv_phone_teacher_honor);

        if (Utils.isPad(mContext)) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = itemWidth;
            holder.itemView.setLayoutParams(params);
        }

        if (ObjectUtil.notNull(letterBean.getA())) {
            // The icon is circle-cropped and decoded as RGB_565, which uses two bytes per pixel
            // and has no alpha. It is kept out of both the disk and memory caches, so every bind
            // fetches the image again.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)     //去除缓存
                    .skipMemoryCache(true)
                    .format(DecodeFormat.PREFER_RGB_565);
            Glide.with(mContext)
                    .load(letterBean.getA())
                    .apply(options)
                    .into(ivIcon);
        }
        if (ObjectUtil.notNull(letterBean.getB())) {
            tvName.setText(letterBean.getB());
        }
        if (ObjectUtil.notNull(letterBean.getC())) {
            tvSchool.setText(letterBean.getC());
        }
        if (ObjectUtil.notNull(letterBean.getD())) {
            tvHonor.setText(letterBean.getD());
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }
}
