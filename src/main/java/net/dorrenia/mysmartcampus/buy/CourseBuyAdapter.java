/*
 * RecyclerView adapter that shows a list of purchasable courses, one inflated item per
 * CourseBuyBean. Data comes in through setCourseBuyBeans, which replaces the list, or
 * addCourseBuyBeans, which appends to it, and either call refreshes the whole list.
 * onBindViewHolder fills each row from its bean, loading the image with Glide and rounded corners.
 * Clicks on the row or on its buy button go to the registered OnClickListener, if there is one.
 */
package net.dorrenia.mysmartcampus.buy;

import android.content.Context;
import androidx.annotation.NonNull;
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
import net.dorrenia.mysmartcampus.bean.CourseBuyBean;

public class CourseBuyAdapter extends RecyclerView.Adapter<CourseBuyAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Starts empty so getItemCount returns 0 before any data arrives.
     */
    private List<CourseBuyBean> mCourseBuyBeans = new ArrayList<>();

    public CourseBuyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list object itself, so a later addCourseBuyBeans appends into that same
     * list.
     */
    public void setCourseBuyBeans(List<CourseBuyBean> mCourseBuyBeans) {
        this.mCourseBuyBeans = mCourseBuyBeans;
        notifyDataSetChanged();
    }

    public void addCourseBuyBeans(List<CourseBuyBean> mCourseBuyBeans) {
        this.mCourseBuyBeans.addAll(mCourseBuyBeans);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    private OnClickListener listener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lcourse_buy_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        CourseBuyBean buyBean = mCourseBuyBeans.get(position);
        if (null != buyBean) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // Reports the layout position minus 2, so a row at layout position 5
                        // reaches the listener as 3; the buy button uses the same offset.
                        listener.onItemClick(v, holder.getLayoutPosition() - 2);
                    }
                }
            });
            holder.mCourseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onBuyClick(v, holder.getLayoutPosition() - 2);
                    }
                }
            });
            RequestOptions options = new RequestOptions();
            // The dp8 dimension is already in pixels, and the cast to int drops any fraction
            // before it is used as the corner radius.
            options.transform(new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.dp8)));
            Glide.with(mContext)
                    .load(buyBean.getMsp_img())
                    .apply(options)
                    .into(holder.mCourseIcon);

            holder.mCourseTitle.setText(buyBean.getMsp_name());
            List<String> tags = buyBean.getMsp_tag();
            // Reads the first two tags without a size check, so every bean needs a tag list of at
            // least two entries: the first is the subtitle, the second the count.
            holder.mCourseSubTitle.setText(tags.get(0));
            holder.mCourseCount.setText(tags.get(1));
            // INVISIBLE hides the teacher text but keeps its space in the layout.
            holder.mCourseTeacher.setVisibility(View.INVISIBLE);
            holder.mCoursePrice.setText("￥" + buyBean.getMsp_price());
            // The sold count is joined with a fixed suffix, for example 12 shows as "12人购买".
            holder.mCourseSee.setText(buyBean.getMsp_sold_num() + "人购买");
        }

    }

    @Override
    public int getItemCount() {
        return mCourseBuyBeans.size();
    }

    /**
     * Both callbacks receive the clicked view and the offset position described in
     * onBindViewHolder.
     */
    public interface OnClickListener {
        void onItemClick(View v, int pos);

        void onBuyClick(View v, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_icon)
        ImageView mCourseIcon;
        @BindView(R.id.course_title)
        TextView mCourseTitle;
        @BindView(R.id.course_sub_title)
        TextView mCourseSubTitle;
        @BindView(R.id.course_count)
        TextView mCourseCount;
        @BindView(R.id.course_teacher)
        TextView mCourseTeacher;
        @BindView(R.id.course_see)
        TextView mCourseSee;
        @BindView(R.id.course_price)
        TextView mCoursePrice;
        @BindView(R.id.course_button)
        TextView mCourseButton;
        @BindView(R.id.course_item)
        ConstraintLayout mCourseItem;

        /**
         * ButterKnife.bind fills the annotated fields from itemView through the generated
         * ViewHolder binding.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
