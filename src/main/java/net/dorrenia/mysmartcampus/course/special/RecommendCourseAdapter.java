/*
 * Shows recommended courses as fixed-width cards with a rounded cover image, name, a fixed
 * lecturer label, teacher name, view count and optional subtitle. The caller sets the width and
 * the list before attaching the adapter, because neither setter triggers a refresh. Tapping a card
 * hands that card's CourseBean to the ActionListener when one is set.
 */
package net.dorrenia.mysmartcampus.course.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.CourseBean;

public class RecommendCourseAdapter extends RecyclerView.Adapter<RecommendCourseAdapter.ViewHolder> {


    private Context mContext;
    private List<CourseBean> mCourseBeans = new ArrayList<>();

    /**
     * Pixel width forced onto every item view at bind time. The fragment sets it to a quarter of
     * the card container's width.
     */
    private int width;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private ActionListener actionListener;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public RecommendCourseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<CourseBean> getCourseBeans() {
        return mCourseBeans;
    }

    /**
     * Replaces the list reference without notifying RecyclerView, so the change only shows in rows
     * bound afterwards, or in all rows if it is called before the adapter is attached.
     */
    public void setCourseBeans(List<CourseBean> courseBeans) {
        mCourseBeans = courseBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.special__recommend_course_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The item was inflated with the RecyclerView as parent, so it already carries layout
        // params that can be resized here. With width 300, every card becomes 300 px wide whatever
        // width its layout declares.
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        layoutParams.width = getWidth();
        viewHolder.itemView.setLayoutParams(layoutParams);
        final CourseBean dataBean = mCourseBeans.get(i);
        // The radius is dp10 converted to pixels. Both Glide caches are skipped, so the image is
        // fetched again on each bind.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp10)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(mContext).load(dataBean.getImg()).apply(options).into(viewHolder.courseImage);
        viewHolder.courseTitle.setText(dataBean.getName());
        // courseTime holds the constant label 主讲, while the teacher's name goes into
        // courseTeacher.
        viewHolder.courseTime.setText("主讲");
        viewHolder.courseCount.setText("浏览:" + dataBean.getLll());
        // courseSubtitle comes from an optional lookup and may be null. courseTeacher below is a
        // required lookup, so it needs no check.
        if(viewHolder.courseSubtitle != null)
            viewHolder.courseSubtitle.setText(dataBean.getKcjj());
        viewHolder.courseTeacher.setText(dataBean.getTeacher_name());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(actionListener != null){
                    actionListener.onAction(dataBean);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mCourseBeans.size();
    }


    interface ActionListener {
        void onAction(CourseBean courseBean);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_image)
        ImageView courseImage;
        @BindView(R.id.course_title)
        TextView courseTitle;
        @BindView(R.id.course_subtitle)
        TextView courseSubtitle;
        @BindView(R.id.course_time)
        TextView courseTime;
        @BindView(R.id.course_teacher)
        TextView courseTeacher;
        @BindView(R.id.course_count)
        TextView courseCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
