/*
 * Lets the user search help questions by keyword and open one. A search key press sends the
 * field's text to HelpCenterViewModel, the observed response fills the list, and tapping an item
 * opens HelpCenterQuestionActivity with that question.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.databinding.ActivityHelpCenterSearchBinding
import net.dorrenia.mysmartcampus.ui.my.adapter.HelpQuestionAdapter
import net.dorrenia.mysmartcampus.viewmodel.HelpCenterViewModel

class HelpCenterSearchActivity : BaseActivity<HelpCenterViewModel, ActivityHelpCenterSearchBinding>() {
    private val mAdapter by lazy {
        HelpQuestionAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.apply {

            searchEt.requestFocus()
            // Runs on every editor action. Only the search action triggers loadData, but the soft
            // keyboard is hidden in all cases, and returning false leaves the event unconsumed.
            searchEt.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData()
                }
                KeyboardUtils.hideSoftInput(searchEt)
                return@setOnEditorActionListener false
            }

            recyclerView.apply {
                itemAnimator = null
                adapter = mAdapter
            }

            mAdapter.setOnItemClickListener { _, view, position ->
                val item = mAdapter.getItem(position)!!
                HelpCenterQuestionActivity.actionStart(this@HelpCenterSearchActivity, item)
            }
        }
    }

    fun loadData() {
        val key = mViewBind.searchEt.text.toString()
        // Only a truly empty field is rejected, so a key made only of spaces is still sent.
        if (key.isEmpty()) {
            ToastUtils.showShort("请输入你要搜索的内容")
            return
        }
        mViewModel.getQuestion(key)
    }

    override fun createObserver() {
        mViewModel.run {
            questionsResponse.observe(this@HelpCenterSearchActivity) {
                // Only the success callback is given, so a successful response replaces the list
                // with its page_data.
                parseState(it, {
                    mAdapter.submitList(it.page_data)
                })
            }
        }
    }
}
