/*
 * Binds each MnksAlyz record to a list row, showing its name, subject, creation time and accuracy.
 * The is_wc field switches the row between a finished layout and an unfinished one. The time taken
 * is converted from seconds into hours, minutes and seconds by formatSeconds before it is shown.
 * If that conversion fails, the text is cleared instead.
 */
package net.dorrenia.mysmartcampus.ui.alyz.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.button.MaterialButton

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.MnksAlyz

class MnksAlyzAdapter : BaseAdapter<MnksAlyz>(R.layout.item_mnks_alyz) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MnksAlyz?) {
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        val xuekeBtn = holder.getView<MaterialButton>(R.id.xuekeBtn)
        val timeTv = holder.getView<TextView>(R.id.timeTv)
        val takeTimeTv = holder.getView<TextView>(R.id.takeTimeTv)
        val zqlTv = holder.getView<TextView>(R.id.zqlTv)
        val zqlTips = holder.getView<TextView>(R.id.zqlTipsTv)
        val isFinishTv = holder.getView<TextView>(R.id.isFinishTv)
        val finishBtn = holder.getView<MaterialButton>(R.id.goFinishBtn)
        nameTv.text = item?.ms_name
        xuekeBtn.text = item?.ms_xueke_name
        timeTv.text = item?.create_dateline
        zqlTv.text = "${item?.zql}%"
        // Only an is_wc of exactly 1 counts as finished. A null item or any other value takes the
        // else branch, which shows the go-finish button and hides the accuracy views.
        if (item?.is_wc == 1) {
            isFinishTv.text = "已完成"
            isFinishTv.setTextColor(ContextCompat.getColor(context, R.color.textGrey))
            //隐藏按钮,
            finishBtn.visibility = View.GONE
            //显示提示
            zqlTv.visibility = View.VISIBLE
            zqlTips.visibility = View.VISIBLE
        } else {
            isFinishTv.text = "未完成"
            isFinishTv.setTextColor(Color.RED)
            finishBtn.visibility = View.VISIBLE
            zqlTv.visibility = View.GONE
            zqlTips.visibility = View.GONE
        }
        // A null hs_time fails the !!, and runCatching swallows the error; the time text is then
        // cleared so a recycled holder does not show its previous value.
        runCatching {
            takeTimeTv.text = "用时：" + formatSeconds(item?.hs_time?.toInt()!!)
        }.onFailure {
            takeTimeTv.text = ""
        }
    }

    /**
     * Splits the seconds with integer division and leaves out leading zero units. For example,
     * 3725 gives 1时2分5秒, 125 gives 2分5秒 and 45 gives 45秒.
     */
    private fun formatSeconds(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        // Once hours are present, a zero minutes unit is still printed, so 3605 becomes 1时0分5秒.
        return if (hours > 0) {
            String.format("%d时%d分%d秒", hours, minutes, remainingSeconds)
        } else if (minutes > 0) {
            String.format("%d分%d秒", minutes, remainingSeconds)
        } else {
            String.format("%d秒", remainingSeconds)
        }
    }
}
