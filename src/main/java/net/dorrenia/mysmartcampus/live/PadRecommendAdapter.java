/*
 * Shows a recommended course list in a RecyclerView whose first row uses a header layout with the
 * list title and subtitle. Unlike the course adapter, no placeholder is inserted: position 0 is a
 * real course that also carries the header text. Every row, the header included, loads its course
 * image and name and forwards taps to the ActionListener with that row's CourseBean.
 */
package net.dorrenia.mysmartcampus.live;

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
import com.bumptech.glide.request.RequestOptions;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.CourseListWithTitleBean;

/**
 * 推荐课程列表使用的Adapter，第一项带标题和副标题
 */
public class PadRecommendAdapter extends RecyclerView.Adapter<PadRecommendAdapter.ViewHolder> {


    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    private static final int HEADER_TYPE = 1;
    private static final int CONTENT_TYPE = 2;
    CourseListWithTitleBean courseListWithTitleBean;
    private Context mContext;

    public ActionListener getmActionListener() {
        return mActionListener;
    }

    public void setmActionListener(ActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }

    /**
     * May stay null; taps are then ignored.
     */
    private ActionListener mActionListener;
    interface ActionListener {
        void onAction(CourseBean courseBean);
    }

    /**
     * The context is kept for Glide. The data list is read but never changed.
     */
    public PadRecommendAdapter(Context context, CourseListWithTitleBean courseListWithTitleBean) {
        mContext = context;
        this.courseListWithTitleBean = courseListWithTitleBean;
    }

    @NonNull
    @Override
    public PadRecommendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header rows inflate a separate layout that also holds the title and subtitle views.
        if (viewType == HEADER_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_recommend_course_item_header, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_recommend_course_item_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PadRecommendAdapter.ViewHolder holder, int position) {

        // Position n maps directly to data element n, so the header row shows the first course.
        CourseBean dataBean = courseListWithTitleBean.getData().get(position);

        // Title and subtitle are written only for the header; on content rows these optional
        // fields may be null.
        if (position == 0) {
            holder.title.setText(courseListWithTitleBean.getTitle());
            holder.subtitle.setText(courseListWithTitleBean.getSubtitle());
        }


        // Both caches are off and no corner transform is applied, unlike the course adapter.
        RequestOptions options =
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(mContext).load(dataBean.getImg())
                .apply(options)
                .into(holder.courseImage);
        holder.recommendMessage.setText(dataBean.getName());

        // The listener is attached on every row, including the header, because that row also
        // represents a course.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionListener != null) {
                    mActionListener.onAction(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty data list gives a count of 0, so neither a header nor any cards appear.
        return courseListWithTitleBean.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the header layout.
        if (position == 0) {
            return HEADER_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    /**
     * Image and message bindings are required, so both row layouts must contain course_image and
     * recommend_message.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.title)
        TextView title;
        @Nullable
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.course_image)
        ImageView courseImage;
        @BindView(R.id.recommend_message)
        TextView recommendMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
