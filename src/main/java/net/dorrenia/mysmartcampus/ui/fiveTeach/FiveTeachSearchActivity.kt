/*
 * Runs a keyword search screen whose results load page by page into a list through the view model.
 * A search starts from the keyboard's search action, the search icon, pull-to-refresh or a tapped
 * history entry. refreshData resets paging and starts a first-page load. loadData hides the
 * history panel and requests the current page. createObserver then replaces or appends the items
 * and advances the page. Search history is read from and written to CacheUtil, and it is shown
 * newest first.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorrenia.libcommon.adapter.PageInfo
import com.dorrenia.libcommon.base.BaseActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import net.dorrenia.mysmartcampus.databinding.ActivityFiveTeachSearchBinding
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.viewmodel.FiveTeachViewModel

/**
 * FiveTeach 搜索页面
 */
class FiveTeachSearchActivity :BaseActivity<FiveTeachViewModel,ActivityFiveTeachSearchBinding>() {

    val mAdapter: FiveTeachAdapter by lazy { FiveTeachAdapter() }

    /**
     * Shared paging cursor: refreshData resets it, loadData and the observer read it, and it moves
     * forward only after a successful response.
     */
    val pageInfo = PageInfo()

    var mAdapterHelper: QuickAdapterHelper? = null

    private val mSearchHistoryAdapter: SearchHistoryAdapter by lazy { SearchHistoryAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        with(mViewBind){
            searchEt.requestFocus()
            searchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // 通过 actionId 来获取按键的具体行为是搜索
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        val keyWords = searchEt.text.toString()
                        // An empty keyword returns here before the keyboard is hidden, so the
                        // keyboard stays open; this check uses the untrimmed text, while loadData
                        // searches with the trimmed text.
                        if (keyWords.isEmpty()) {
                            ToastUtils.showShort("请输入你要搜索的内容")
                            return false
                        }
                        refreshData()
                        // Only searches from the keyboard are recorded; the icon, refresh and
                        // history taps do not add entries, and the stored keyword is untrimmed.
                        addSearchKey(keyWords)
                    }
                    // 隐藏软件盘
                    KeyboardUtils.hideSoftInput(searchEt)
                    return false
                }
            })
            // Any edit shows the history panel again, even after loadData has hidden it to show
            // results.
            searchEt.afterTextChange {
                if (it.isNotEmpty()){
                    clearImg.visibility = View.VISIBLE
                }else{
                    clearImg.visibility = View.INVISIBLE
                }
                showSearchLayout()
            }
            searchHistoryRecyclerview.adapter = mSearchHistoryAdapter
            mSearchHistoryAdapter.setOnItemClickListener{_,_,position ->
                val keyWord = "${mSearchHistoryAdapter.getItem(position)}"
                // setText fires afterTextChange, which shows the history panel; refreshData runs
                // afterwards, so loadData reads the new text and hides the panel again.
                searchEt.setText(keyWord)
                searchEt.setSelection(keyWord.length)
                refreshData()
            }
            showSearchLayout()

            searchImg.clickNoRepeat {
                refreshData()
            }
            clearImg.clickNoRepeat{
                searchEt.setText("")
            }
            clearHistoryImg.clickNoRepeat{
                // The panel's visibility is left unchanged here until the next text change calls
                // showSearchLayout.
                CacheUtil.setSearchHistory(null)
                mSearchHistoryAdapter.submitList(null)
            }
            recyclerView.itemAnimator = null
            mAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
                .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener{
                    override fun onFailRetry() {
                        loadData()
                    }

                    override fun onLoad() {
                        loadData()
                    }

                    override fun isAllowLoading(): Boolean {
                       // Page appends are blocked during a pull-to-refresh, so an append cannot
                       // overlap a first-page reload that shares pageInfo.
                       return !refreshLayout.isRefreshing
                    }
                }).build()
            recyclerView.adapter = mAdapterHelper?.adapter
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val item = mAdapter.getItem(position)
                // getItem can return null, and only non-null items open the detail screen.
                if (item != null){
                    FiveTeachDetailActivity.actionStart(this@FiveTeachSearchActivity,item)
                }
            }
            backImg.clickNoRepeat {
                finish()
            }
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(this@FiveTeachSearchActivity,com.dorrenia.libcommon.R.color.colorAccent))
            refreshLayout.setOnRefreshListener {
                refreshData()
            }
        }
    }

    private fun refreshData(){
        // Setting isRefreshing before loading makes isAllowLoading block trailing loads, and
        // setting the state to None clears any end or error footer left by the previous query.
        mViewBind.refreshLayout.isRefreshing = true
        pageInfo.reset()
        mAdapterHelper?.trailingLoadState = LoadState.None
        loadData()
    }

    /**
     * 请求数据
     */
    fun loadData(){
        //请求数据时把搜索显示隐藏
        mViewBind.searchLayout.visibility = View.GONE
        val keyWords = mViewBind.searchEt.text.toString().trim()
        mViewModel.searchFiveTeachList(pageInfo.page, keyword = keyWords)
    }

    override fun createObserver() {
        mViewModel.listResponse.observe(this){
            parseState(it,{
                mViewBind.refreshLayout.isRefreshing = false
                // This is checked before nextPage below, so the reset page replaces the list and
                // later pages append to it.
                if (pageInfo.isFirstPage){
                    mAdapter.submitList(it.page_data)
                }else{
                    mAdapter.addAll(it.page_data)
                }
                // For example, page 3 with total_page 3 marks the end and stops further trailing
                // loads.
                if (pageInfo.page >= it.total_page){
                    mAdapterHelper?.trailingLoadState = LoadState.NotLoading(endOfPaginationReached = true)
                }else{
                    mAdapterHelper?.trailingLoadState = LoadState.NotLoading(endOfPaginationReached = false)
                }
                pageInfo.nextPage()
            },{
                mViewBind.refreshLayout.isRefreshing = false
                // The page is not advanced on failure, so onFailRetry asks for the same page
                // again.
                mAdapterHelper?.trailingLoadState = LoadState.Error(it)
            })
        }
    }

    //添加搜索关键字
    fun addSearchKey(keyWords: String) {
        val list = mutableListOf<String>()
        CacheUtil.getSearchHistory()?.let { list.addAll(it) }
        // An existing keyword is neither moved nor rewritten. A new one is appended at the end,
        // and when the list grows to 16 the oldest entry at index 0 is dropped, keeping 15.
        if (!list.contains(keyWords)) {
            list.add(keyWords)
            if (list.size > 15) {
                list.removeAt(0)
            }
            CacheUtil.setSearchHistory(list)
        }
    }

    /**
     * 显示搜索的历史记录
     */
    private fun showSearchLayout(){
        with(mViewBind){
            val searchHistory = CacheUtil.getSearchHistory()
            if (searchHistory.isNullOrEmpty()){
                // INVISIBLE keeps the panel's space, unlike the GONE that loadData sets.
                searchLayout.visibility = View.INVISIBLE
            }else{
                searchLayout.visibility = View.VISIBLE
            }
            // The list is reversed because addSearchKey appends new keywords at the end, so the
            // latest one shows first.
            mSearchHistoryAdapter.submitList(searchHistory?.reversed())
        }
    }
}
