/*
 * Shows a bottom popup where the user picks a single grade from grades listed under group headers.
 * For each group, onCreate appends a header adapter and then a grade adapter to one ConcatAdapter,
 * so headers and their grades alternate in group order. mChooseGrade holds the current choice. It
 * starts from the cached grade and changes with each click, which clears the highlight in every
 * grade adapter before marking the clicked one. The OK button hands the choice to the listener set
 * through setSelectedListener, or shows a toast if nothing is chosen.
 */
package net.dorrenia.mysmartcampus.ui.home

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.data.GradeGroup
import net.dorrenia.mysmartcampus.ui.home.adapter.ChooseGradeAdapter
import net.dorrenia.mysmartcampus.ui.home.adapter.GradeGroupAdapter
import net.dorrenia.mysmartcampus.utils.CacheUtil

class ChooseGradeDialog(
    context: Context,
    val gradeGroupList: List<GradeGroup>
) : BottomPopupView(context) {
    /**
     * Holds one header adapter and one grade adapter per group, in the same order as
     * gradeGroupList.
     */
    private val mConcatAdapter = ConcatAdapter()
    /**
     * The view is looked up lazily, so the lookup happens on first use in onCreate, after the
     * popup's layout exists.
     */
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    private val okBtn: MaterialButton by lazy { findViewById(R.id.okBtn) }
    var mChooseGrade: Grade? = null
    private var mListener: OnGradeSelectedListener? = null
    /**
     * Holds only the grade adapters, one per group, so a click can clear the selection in every
     * group.
     */
    private var mAdapterList = mutableListOf<ChooseGradeAdapter>()

    override fun getImplLayoutId() = R.layout.dialog_choose_grade

    override fun onCreate() {
        super.onCreate()
        recyclerView.run {
            itemAnimator = null
            adapter = mConcatAdapter
        }
        for (gradeGroup in gradeGroupList) {
            val groupAdapter = GradeGroupAdapter()
            // The header adapter gets a single item, the group itself, so it shows one title row.
            groupAdapter.submitList(listOf(gradeGroup))
            mConcatAdapter.addAdapter(groupAdapter)

            val chooseAdapter = ChooseGradeAdapter()
            mAdapterList.add(chooseAdapter)
            chooseAdapter.submitList(gradeGroup.grade)
            mConcatAdapter.addAdapter(chooseAdapter)

            // Preselect the grade stored in the cache
            CacheUtil.getGrade()?.let {
                // The cache is read once per group. mChooseGrade takes the cached grade even when
                // no group lists its grade_id, so OK can pass it without a click.
                mChooseGrade = it
                // Matching is by grade_id. If the id appears twice in a group, setCurrent runs for
                // each match and the last index is applied last.
                gradeGroup.grade.forEachIndexed { index, grade ->
                    if (grade.grade_id == it.grade_id) {
                        chooseAdapter.setCurrent(index)
                    }
                }
            }
        }

        // Listeners are attached only after every grade adapter is in mAdapterList, so each click
        // can reach all of them.
        for (chooseAdapter in mAdapterList) {
            chooseAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<Grade> {
                override fun onClick(
                    adapter: BaseQuickAdapter<Grade, *>,
                    view: View,
                    position: Int
                ) {
                    // Clearing all adapters before marking one keeps a single highlight across
                    // groups. For example, if index 0 in group A is marked and the user taps index
                    // 2 in group B, A gets -1 and B gets 2.
                    mAdapterList.forEach {
                        it.setCurrent(-1)
                    }
                    chooseAdapter.setCurrent(position)
                    mChooseGrade = chooseAdapter.getItem(position)
                }
            })
        }

        okBtn.clickNoRepeat {
            // The toast asks the user to choose a grade first, and the dialog stays open.
            if (mChooseGrade == null) {
                ToastUtils.showShort("请先选择年级哦")
                return@clickNoRepeat
            }
            // This handler does not dismiss the popup; the listener decides what follows.
            mListener?.onSelected(mChooseGrade!!)
        }
    }

    fun setSelectedListener(listener: OnGradeSelectedListener) {
        mListener = listener
    }

    override fun getMaxHeight(): Int {
        // The popup height is capped at 85% of the app height, so 2000 px gives 1700.
        return (XPopupUtils.getAppHeight(context) * 0.85f).toInt()
    }

    interface OnGradeSelectedListener {
        fun onSelected(grade: Grade)
    }
}
