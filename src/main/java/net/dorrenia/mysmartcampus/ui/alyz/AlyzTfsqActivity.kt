/*
 * Shows a four-tab summary screen: a ViewPager2 of four fragments is linked to a DslTabLayout, and
 * a strip of count and accuracy layouts above it follows the selected tab. Changing the tab moves
 * the pager, hides all six summary layouts, then shows only those for the new index. For indices 1
 * and 2 it also asks the view model to load data. createObserver binds the view model's four
 * response streams to their text views, writing values only when parseState reports success.
 */
package net.dorrenia.mysmartcampus.ui.alyz

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.BarUtils
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.databinding.ActivityStudySituationBinding
import net.dorrenia.mysmartcampus.ui.alyz.fragment.ErrorBookAlyzFragment
import net.dorrenia.mysmartcampus.ui.alyz.fragment.GglxSituationFragment
import net.dorrenia.mysmartcampus.ui.alyz.fragment.MnksSituationFragment
import net.dorrenia.mysmartcampus.ui.alyz.fragment.ZnlxSituationFragment
import net.dorrenia.mysmartcampus.viewmodel.StudyAlyzViewModel

/**
 * @Description 学习情况界面
 *
 */
class AlyzTfsqActivity : BaseActivity<StudyAlyzViewModel, ActivityStudySituationBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        initViewPager()
        // Hiding every layout before showing the selected ones means only the current tab's
        // layouts stay visible. Indices 1 and 2 request data again on each selection, while 0 and
        // 3 only change visibility.
        mViewBind.dslTabLayout.observeIndexChange { _, index, _, _ ->
            mViewBind.viewPager.currentItem = index
            mViewBind.mnksNumLayout.isVisible = false
            mViewBind.znlxNumLayout.isVisible = false
            mViewBind.znlxAccuracyLayout.isVisible = false
            mViewBind.gglxNumLayout.isVisible = false
            mViewBind.gglxAccuracyLayout.isVisible = false
            mViewBind.ctNumLayout.isVisible = false
            if (index == 0) {
                mViewBind.mnksNumLayout.isVisible = true
            } else if (index == 1) {
                mViewBind.znlxNumLayout.isVisible = true
                mViewBind.znlxAccuracyLayout.isVisible = true
                mViewModel.getZnlxAlyz()
            } else if (index == 2) {
                mViewBind.gglxNumLayout.isVisible = true
                mViewBind.gglxAccuracyLayout.isVisible = true
                mViewModel.getGglxSituation()
            } else if (index == 3) {
                mViewBind.ctNumLayout.isVisible = true
            }
        }
    }

    private fun initViewPager() {
        // createFragment hands back these same instances, so list order must match the tab order 0
        // to 3 used in the index callback.
        val list = mutableListOf(
            MnksSituationFragment(),
            ZnlxSituationFragment(),
            GglxSituationFragment(),
            ErrorBookAlyzFragment()
        )
        mViewBind.viewPager.isUserInputEnabled = true
        // With four pages, a limit of 3 lets every page stay attached next to the current one.
        mViewBind.viewPager.offscreenPageLimit = 3
        mViewBind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = list.size
            override fun createFragment(position: Int) = list[position]
        }
        // Links the pager and the tab layout so that changing one updates the other.
        ViewPager2Delegate.install(mViewBind.viewPager, mViewBind.dslTabLayout)
    }

    override fun createObserver() {
        mViewModel.mnksAlyzResponse.observe(this) {
            // Only the success callback is given, so text views keep their old text when a request
            // fails.
            parseState(it, { pageData ->
                mViewBind.mnksNumTv.text = pageData.total_rows
            })
        }
        mViewModel.znlxAlyzResponse.observe(this) {
            parseState(it, {
                // The percent sign is added here, so a zql of "85" is shown as "85%".
                mViewBind.znlxAccuracyTv.text = "${it.calc.zql}%"
                mViewBind.znlxNumTv.text = it.calc.num
            })
        }
        mViewModel.gglxAlyzResponse.observe(this) {
            parseState(it, {
                mViewBind.gglxAccuracyTv.text = "${it.calc.zql}%"
                mViewBind.gglxNumTv.text = it.calc.num
            })
        }
        mViewModel.errorBookAlyzResponse.observe(this) {
            parseState(it, {
                mViewBind.ctNumTv.text = it.calc.num
            })
        }
    }


}
