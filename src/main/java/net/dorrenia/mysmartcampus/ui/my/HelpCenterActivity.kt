/*
 * Shows help questions in tabs by category, opens a tapped question's detail screen, and offers
 * search and phone-dial entry points. A tab change asks the view model for that category's
 * questions. The questionsResponse LiveData, observed in createObserver, then feeds page_data into
 * the same lazily created adapter that initView attaches to the list.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivityHelpCenterBinding
import net.dorrenia.mysmartcampus.ui.my.adapter.HelpQuestionAdapter
import net.dorrenia.mysmartcampus.viewmodel.HelpCenterViewModel

class HelpCenterActivity : BaseActivity<HelpCenterViewModel, ActivityHelpCenterBinding>() {
    override fun initView(savedInstanceState: Bundle?) = mViewBind.run {
        // Only tab indices 0 to 2 start a load; any other index does nothing and leaves the
        // previous list on screen.
        dslTabLayout.observeIndexChange { _, toIndex, _, _ ->
            when (toIndex) {
                0 -> mViewModel.getQuestion(cate = "账号相关")
                1 -> mViewModel.getQuestion(cate = "课程相关")
                2 -> mViewModel.getQuestion(cate = "功能相关")
            }
        }
        recyclerView.adapter = mAdapter
        recyclerView.itemAnimator = null
        mAdapter.setOnItemClickListener { _,_,position ->
            HelpCenterQuestionActivity.actionStart(this@HelpCenterActivity,mAdapter.getItem(position)!!)
        }
        smartCustomerBtn.clickNoRepeat {
            ActivityUtils.startActivity(HelpCenterSearchActivity::class.java)
        }
        searchLayout.clickNoRepeat {
            ActivityUtils.startActivity(HelpCenterSearchActivity::class.java)
        }
        phoneBtn.clickNoRepeat {
            call()
        }
    }

    private fun call(){
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        val data: Uri = Uri.parse("tel:4000000000")
        intent.data = data
        startActivity(intent)
    }

    override fun createObserver() {
        mViewModel.questionsResponse.observe(this) {
            // Only the success branch is handled here; submitList replaces the whole list with the
            // new page's data.
            parseState(it, {
                mAdapter.submitList(it.page_data)
            })
        }
    }

    /**
     * Lazy, so the list, the click handler and the observer all share one adapter instance.
     */
    private val mAdapter by lazy { HelpQuestionAdapter() }

}
