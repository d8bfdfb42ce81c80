/*
 * Shows a list of question types, each row a header plus a five-column grid of question cells
 * backed by its own QuestionAdapter. A tap in any grid is forwarded to the single
 * OnQuestionClickListener with the row's current position, the cell index, the question number and
 * that question's student list.
 */
package net.dorrenia.mysmartcampus.trial;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.QuestionBean;
import net.dorrenia.mysmartcampus.entity.QuestionNumBean;
import net.dorrenia.mysmartcampus.entity.QuestionTypeListBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class QuestionListAdapter extends BaseAdapter<QuestionTypeListBean> {

    /**
     * Optional; while it is unset, grid taps do nothing.
     */
    private OnQuestionClickListener listener;

    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    public QuestionListAdapter(Context context, List<QuestionTypeListBean> datas, int itemLayoutRes) {
        super(context, datas, itemLayoutRes);
    }

    public interface OnQuestionClickListener{
        /**
         * parentPosition is the type row. childPosition is the index within that row's question grid.
         */
        void onClickListener(int parentPosition, int childPosition, String questionNum, List<QuestionBean> list);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionTypeListBean item, List<Object> payloads) {
        // The header is written only if both parts pass the null check, joined by an ideographic
        // comma; for example, number 2 and type name X give "2、X".
        if(ObjectUtil.notNull(item.getType_number_name(),item.getHy_type_name())) {
            holder.setText(R.id.tv_type_name, item.getType_number_name()+ "、" + item.getHy_type_name());
        }
        RecyclerView rvQuestion = holder.getView(R.id.rv_question);
        List<QuestionNumBean> questionList = item.getSxbh_detail();
        if(ObjectUtil.notNull(questionList)) {
            // A fresh layout manager and adapter are built on every bind so the grid shows this
            // row's list; 12 questions lay out as rows of 5, 5 and 2.
            rvQuestion.setLayoutManager(new GridLayoutManager(mContext, 5));
            QuestionAdapter questionLAdapter = new QuestionAdapter(mContext, questionList, R.layout.item_question);
            questionLAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View itemView, int position) {
                    QuestionNumBean bean = questionList.get(position);
                    if(listener != null) {
                        // getLayoutPosition is read at tap time, not at bind time, so the reported
                        // row stays correct after rows move.
                        listener.onClickListener(holder.getLayoutPosition(), position, bean.getYsdt_stsxbh(), bean.getKc_student_info());
                    }
                }
            });
            rvQuestion.setAdapter(questionLAdapter);
        }
    }
}
