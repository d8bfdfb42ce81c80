/*
 * Feeds a list of CourseBean items into a RecyclerView, one card per course showing a rounded
 * cover image, name, class-hour count, view count and an optional subtitle. Each holder is created
 * from the same item layout, and ButterKnife fills its views through the matching ViewHolder
 * binding class. onBindViewHolder reads the bean at the given position. Taps on the whole card go
 * to the ActionListener, if one has been set, with that bean.
 */
package net.dorrenia.mysmartcampus.course.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PadSpecialCourseAdapter extends RecyclerView.Adapter<PadSpecialCourseAdapter.ViewHolder> {

    public final static int TYPE_BEST_COURSE = 1;
    public final static int TYPE_LIVING_COURSE = 2;
    private static final int HEADER_TYPE = 0x00000001;
    private static final int CONTENT_TYPE = 0x00000002;

    private Context mContext;
    private List<CourseBean> dataBeans = new ArrayList<>();

    private ActionListener actionListener;

    private int mCurrentType;


    public int getmCurrentType() {
        return mCurrentType;
    }

    public void setmCurrentType(int mCurrentType) {
        this.mCurrentType = mCurrentType;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public PadSpecialCourseAdapter(Context mContext, List<CourseBean> dataBeans) {
        this.mContext = mContext;
        // Keeps the caller's list itself, not a copy, replacing the empty default list;
        // getItemCount and onBindViewHolder read it directly.
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses the same layout. Passing parent with
        // attachToRoot false gives the item layout params from the parent without adding it, which
        // RecyclerView does itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.living_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final CourseBean dataBean = dataBeans.get(position);

        // The corner radius is the dp10 dimension in pixels, truncated to int: on a screen with
        // density 2, a 10dp value gives 20 px. Both Glide caches are turned off, so each bind
        // loads the image again from its source.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp10)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(mContext).load(dataBean.getImg()).apply(options).into(holder.courseImage);
        holder.courseTitle.setText(dataBean.getName());
        // For example class_hour 12 shows as 12节课时, and lll 35 below shows as 浏览:35.
        holder.courseTime.setText(dataBean.getClass_hour() + "节课时");
        holder.courseCount.setText("浏览:" + dataBean.getLll());
        // The subtitle view comes from an optional lookup, so a layout without course_subtitle
        // leaves it null and this step is skipped.
        if (holder.coureSubtitle != null)
            holder.coureSubtitle.setText(dataBean.getKcjj());
        // The listener captures this position's bean. When the holder is rebound for another row,
        // a new listener replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (actionListener != null) {
                    actionListener.onAction(dataBean);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    interface ActionListener {
        void onAction(CourseBean courseBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_image)
        ImageView courseImage;
        @BindView(R.id.course_title)
        TextView courseTitle;
        @BindView(R.id.course_time)
        TextView courseTime;
        @BindView(R.id.course_count)
        TextView courseCount;
        @Nullable
        @BindView(R.id.coure_open)
        TextView coureOpen;
        @BindView(R.id.course_subtitle)
        TextView coureSubtitle;


        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
