/*
 * Shows a titled course list in a RecyclerView where position 0 is a header row carrying the list
 * title and every later position is a course card. The constructor inserts a blank CourseBean at
 * index 0 of the list it gets from getData(), so course cards start at position 1. mCurrentType
 * picks between two card layouts and must be set with setmCurrentType before rows are created,
 * because onCreateViewHolder reads it. Taps on card rows go to the ActionListener with that row's
 * CourseBean.
 */
package net.dorrenia.mysmartcampus.live;

import android.content.Context;
import android.graphics.Color;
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
import net.dorrenia.mysmartcampus.entity.CourseListWithTitleBean;

/**
 * 课程列表使用的Adapter，第一项为标题
 */
public class PadCourseAdapter extends RecyclerView.Adapter<PadCourseAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    private static final int HEADER_TYPE = 1;
    private static final int CONTENT_TYPE = 2;

    private Context mContext;
    CourseListWithTitleBean courseListWithTitleBean;
    private List<CourseBean> dataBeans = new ArrayList<>();

    /**
     * Values for mCurrentType, a separate setting from the view types above even though both use 1
     * and 2.
     */
    public static final int TYPE_BEST_COURSE = 1;
    public static final int TYPE_LIVING_COURSE = 2;
    
    /**
     * Defaults to 0, which matches neither constant, so onCreateViewHolder falls through to the
     * living layout; onBindViewHolder blacks out the header title only for TYPE_LIVING_COURSE.
     */
    private int mCurrentType;

    public int getmCurrentType() {
        return mCurrentType;
    }

    public void setmCurrentType(int mCurrentType) {
        this.mCurrentType = mCurrentType;
    }




    /**
     * The context is needed later for Glide and for dimension lookups. The bean and its data list
     * must be non-null, and the list must accept add, because a placeholder is inserted at index
     * 0.
     */
    public PadCourseAdapter(Context context, CourseListWithTitleBean courseListWithTitleBean) {
        mContext = context;
       this.courseListWithTitleBean = courseListWithTitleBean;
       dataBeans = this.courseListWithTitleBean.getData();
       // 占位项，用作标题
       dataBeans.add(0, new CourseBean());
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * May stay null; taps are then ignored.
     */
    private ActionListener actionListener;


    interface  ActionListener {
        void onAction(CourseBean courseBean);
    }

    @NonNull
    @Override
    public PadCourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header rows use the same layout whatever mCurrentType is.
        if (viewType == HEADER_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_best_course_item_header, parent, false);
            return new PadCourseAdapter.ViewHolder(view);
        }
        View view = null;
        // Example: with mCurrentType 1 cards use live_best_course_item; with 2 or the default 0
        // they use living_course_item.
        if (mCurrentType == TYPE_BEST_COURSE) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_best_course_item, parent, false);

        } else {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.living_course_item, parent, false);
        }
        return new PadCourseAdapter.ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull PadCourseAdapter.ViewHolder holder, int position) {
        // At position 0 this is the placeholder bean, and it is never read, because header rows
        // show the list title and get no click listener.
        CourseBean dataBean = dataBeans.get(position);

        // Only the living variant forces the header title to black; the best-course header keeps
        // the colour set in its layout.
        if (position == 0 && mCurrentType == TYPE_LIVING_COURSE) {
            holder.courseTitle.setTextColor(Color.BLACK);
        }

        if (position != 0) {
            // Corner radius comes from dp10, and getDimension returns pixels as a float that is
            // truncated. Both caches are off, so the image is loaded again on every bind.
            RequestOptions options =
                    RequestOptions.bitmapTransform(new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp10)))
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            Glide.with(mContext).load(dataBean.getImg())
                    .apply(options)
                    .into(holder.courseImage);
            holder.courseTitle.setText(dataBean.getName());
            holder.courseTime.setText(dataBean.getKss());
            // Example: a view count of 120 is shown as "浏览:120".
            holder.courseCount.setText("浏览:" + dataBean.getLll());
            // The subtitle binding is optional and stays null when the inflated card layout has no
            // course_subtitle view.
            if (holder.coureSubtitle != null) {
                holder.coureSubtitle.setText(dataBean.getKcjj());

            }

        } else {
            holder.courseTitle.setText(courseListWithTitleBean.getTitle());
        }

        // The listener is set on each bind, so a recycled holder reports the bean it now shows.
        if (getItemViewType(position) == CONTENT_TYPE) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onAction(dataBean);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count comes from getData(), while onBindViewHolder indexes dataBeans, so the two
        // must be the same list for positions to stay in range.
        return courseListWithTitleBean.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; every other position is a card.
        if (position == 0) {
            return HEADER_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    /**
     * Every field is an optional binding, so any of them is null when the inflated layout lacks
     * that id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.course_image)
        ImageView courseImage;
        @Nullable
        @BindView(R.id.course_title)
        TextView courseTitle;
        @Nullable
        @BindView(R.id.course_time)
        TextView courseTime;
        @Nullable
        @BindView(R.id.course_count)
        TextView courseCount;
        @Nullable
        @BindView(R.id.coure_open)
        TextView coureOpen;

        @Nullable
        @BindView(R.id.course_subtitle)
        TextView coureSubtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
