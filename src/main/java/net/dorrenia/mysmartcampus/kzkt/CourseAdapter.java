/*
 * Shows a list of CourseBean items in a RecyclerView. The item type is fixed for the whole adapter
 * when it is constructed. Data arrives through setCourseBeans or addCourseBeans. onBindViewHolder
 * fills each row's image, title, time, teacher and view count. For TYPE_LIVE_AND_DEMAND it also
 * styles the button by the course status. A click on a row passes that row's CourseBean to the
 * listener. The listener field is read at click time, so a listener set after binding still
 * receives clicks.
 */
package net.dorrenia.mysmartcampus.kzkt;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.bean.CourseBean;
import net.dorrenia.mysmartcampus.util.NotNullUtil;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    /**
     * 直播和点播类型
     */
    public final static int TYPE_LIVE_AND_DEMAND = 1;
    /**
     * 智慧教室类型
     */
    public final static int TYPE_SMART_CLASS = 2;

    /**
     * Used for inflating layouts, loading images through Glide and reading the corner-radius
     * dimension.
     */
    private Context mContext;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    // 加载数据的类别
    private int mType = TYPE_LIVE_AND_DEMAND;
    // 课程数据集合
    private List<CourseBean> mCourseBeans = new ArrayList<>();

    /**
     * type should be TYPE_LIVE_AND_DEMAND or TYPE_SMART_CLASS. It decides button visibility and
     * button styling for every row.
     */
    public CourseAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the same bean object that was bound to the clicked row.
         */
        void onItemClick(CourseBean courseBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置课程数据
     *
     * @param courseBeans
     */
    public void setCourseBeans(List<CourseBean> courseBeans) {
        // Keeps the given list itself, not a copy, and does not call notifyDataSetChanged. Rows
        // therefore change only at the next notify, and later addCourseBeans calls append into
        // this same list.
        mCourseBeans = courseBeans;
    }

    /**
     * 添加课程数据
     *
     * @param courseBeans
     */
    public void addCourseBeans(List<CourseBean> courseBeans) {
        // Appends to the current list and redraws every row; an empty argument still triggers a
        // full redraw.
        mCourseBeans.addAll(courseBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // viewType comes from getItemViewType: value 1 inflates live_course_item, and any other
        // value inflates live_smart_class_course_item.
        if (viewType == TYPE_LIVE_AND_DEMAND) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_course_item, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_smart_class_course_item, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Null entries are skipped, so a recycled row keeps showing whatever it displayed last.
        final CourseBean courseBean = mCourseBeans.get(position);
        if (courseBean != null) {

            RequestOptions options = new RequestOptions();
            // Rounds the image corners by the dp8 dimension; getDimension returns pixels for the
            // current density, and the cast truncates to whole pixels.
            options.transform(new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp8)));
            Glide.with(mContext).load(courseBean.getImg()).apply(options).into(holder.mCourseIcon);
            holder.mCourseTitle.setText(courseBean.getTitle());
            // course_time is optional in the binding, so it is null when the inflated layout has
            // no such view.
            if (holder.mCourseTime != null)
                holder.mCourseTime.setText(courseBean.getStart_date() + " " + courseBean.getStart_time());
            holder.mCourseTeacher.setText(courseBean.getTeacher());
            holder.mCourseSee.setText(courseBean.getView_num());
            // The button is hidden for TYPE_SMART_CLASS and shown for any other type.
            if (holder.mCourseButton != null)
                holder.mCourseButton.setVisibility(mType == TYPE_SMART_CLASS ? View.GONE : View.VISIBLE);
            // 直播和点播类型的解读按钮，设置不同的背景颜色
            if (mType == TYPE_LIVE_AND_DEMAND) {
                // Only when NotNullUtil.notNull accepts click_str is the text replaced; otherwise
                // the row keeps its layout text or a recycled row's earlier text.
                if (NotNullUtil.notNull(courseBean.getClick_str()))
                    holder.mCourseButton.setText(courseBean.getClick_str());
                // 如果是未开播的，设置等待的按钮
                if (courseBean.getStatus_code().equals("0")) {
                    // Both branches set a background, so a recycled row never keeps the other
                    // status's drawable.
                    holder.mCourseButton.setBackgroundResource(R.drawable.waiting_background);
                } else {
                    holder.mCourseButton.setBackgroundResource(R.drawable.enter_background);
                }
            }

            if (holder.itemView != null) {
                // A new listener is set on every bind, so a click always reports the bean now
                // bound to this row, not one from an earlier position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(courseBean);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null entries count too, since they stay in the list.
        return mCourseBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mType == TYPE_LIVE_AND_DEMAND || mType == TYPE_SMART_CLASS ? TYPE_LIVE_AND_DEMAND : TYPE_SMART_CLASS;
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills them through
     * CourseAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_item)
        ConstraintLayout mItemLayout;
        @BindView(R.id.course_icon)
        ImageView mCourseIcon;
        @BindView(R.id.course_title)
        TextView mCourseTitle;
        @Nullable
        @BindView(R.id.course_time)
        TextView mCourseTime;
        @BindView(R.id.course_teacher)
        TextView mCourseTeacher;
        @BindView(R.id.course_see)
        TextView mCourseSee;
        @Nullable
        @BindView(R.id.course_button)
        TextView mCourseButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
