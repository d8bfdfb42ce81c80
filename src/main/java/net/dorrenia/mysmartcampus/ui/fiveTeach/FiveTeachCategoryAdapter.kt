/*
 * Binds the category tabs. The row at mSelectedPosition gets primary-coloured text, a visible
 * indicator and a wrapped width. Every other row gets black text, a hidden indicator and a fixed
 * width.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrenia.libcommon.base.BaseAdapter
import com.dorrenia.libcommon.util.ConvertUtil
import com.chad.library.adapter4.viewholder.QuickViewHolder
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FiveTeachCategory

class FiveTeachCategoryAdapter : BaseAdapter<FiveTeachCategory>(R.layout.item_five_teach_group) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FiveTeachCategory?) {
        val labelTv = holder.getView<TextView>(R.id.labelTv)
        val indicatorView = holder.getView<View>(R.id.indicatorView)
        val layoutParams = labelTv.layoutParams as LinearLayout.LayoutParams
        // Each branch sets colour, indicator and width, so a recycled row never keeps the styling
        // of its previous position.
        if (mSelectedPosition == holder.absoluteAdapterPosition) {
            labelTv.setTextColor(ContextCompat.getColor(context, com.dorrenia.libcommon.R.color.colorPrimary))
            indicatorView.visibility = View.VISIBLE
            layoutParams.width = WRAP_CONTENT
            labelTv.layoutParams = layoutParams
        } else {
            labelTv.setTextColor(ContextCompat.getColor(context, com.dorrenia.libcommon.R.color.black))
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift when selection changes.
            indicatorView.visibility = View.INVISIBLE
            // Unselected labels get a fixed 90dp width, converted to pixels; assigning
            // layoutParams again makes the view re-measure.
            layoutParams.width = with(ConvertUtil) { 90.dp2px() }
            labelTv.layoutParams = layoutParams
        }
        labelTv.text = item?.label
        holder.absoluteAdapterPosition
    }
}
