/*
 * Shows a paged list of share records for one of two tabs, filtered by the phone and name typed
 * into a side drawer. Starting the screen, pull-to-refresh, a tab change and the drawer's confirm
 * button all go through refreshData, which resets paging and then calls loadData. Scrolling to the
 * end calls loadData directly through the trailing load adapter. The observer in createObserver
 * fills or extends the adapter, sets the end-of-list state and advances the page. mLoading and
 * mRefreshPending let a refresh that arrives during a request be replayed once that request
 * returns, so two pagings never mix.
 */
package net.dorrenia.mysmartcampus.ui.share.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.dorrenia.libcommon.adapter.PageInfo
import com.dorrenia.libcommon.base.BaseActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ShareHistory
import net.dorrenia.mysmartcampus.databinding.ActivityShareHistoryBinding
import net.dorrenia.mysmartcampus.ui.share.adapter.ShareHistoryAdapter
import net.dorrenia.mysmartcampus.utils.ApkUtils
import net.dorrenia.mysmartcampus.viewmodel.ShareViewModel

/**
 * 类介绍：分享记录
 */
class ShareHistoryActivity : BaseActivity<ShareViewModel, ActivityShareHistoryBinding>() {

    private val mAdapter by lazy {
        ShareHistoryAdapter()
    }

    private var mAdapterHelper: QuickAdapterHelper? = null
    private val mPageInfo = PageInfo()
    /**
     * True from the moment loadData sends a request until the observer gets its success or error;
     * refreshData reads it to decide whether to defer.
     */
    private var mLoading = false
    /**
     * Set when a refresh was asked for while mLoading was true; the observer then drops the
     * returning result and asks for page one again.
     */
    private var mRefreshPending = false

    override fun initView(savedInstanceState: Bundle?) {
        with(mViewBind) {
            // Reload only on a real tab change, not on reselection
            dslTabLayout.observeIndexChange { _, _, reselect, fromUser ->
                if (fromUser && !reselect) {
                    refreshData()
                }
            }
            with(recyclerView) {
                itemAnimator = null
                mAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
                    .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                        override fun onLoad() {
                            loadData()
                        }

                        override fun onFailRetry() {
                            loadData()
                        }

                        // Blocks end-of-list loading while pull-to-refresh is running, so
                        // scrolling cannot add a page request during the refresh.
                        override fun isAllowLoading(): Boolean {
                            return !refreshLayout.isRefreshing
                        }
                    })
                    .build()
                adapter = mAdapterHelper?.adapter
            }
            mAdapter.addOnItemChildClickListener(R.id.phoneBtn, object : BaseQuickAdapter.OnItemChildClickListener<ShareHistory> {
                override fun onItemClick(adapter: BaseQuickAdapter<ShareHistory, *>, view: View, position: Int) {
                    val item = mAdapter.getItem(position)
                    item?.zs_phone.toString().run {
                        ApkUtils.call(this)
                    }
                }
            })
            mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<ShareHistory> {
                override fun onClick(adapter: BaseQuickAdapter<ShareHistory, *>, view: View, position: Int) {
                    // Tab 0 opens ShareOrderActivity and tab 1 opens ShareHistoryDLSActivity with
                    // the tapped record; any other index ignores the tap.
                    when (dslTabLayout.currentItemIndex) {
                        0 -> {
                            val item = mAdapter.getItem(position)!!
                            ShareOrderActivity.actionStart(this@ShareHistoryActivity, item)
                        }
                        1 -> {
                            val item = mAdapter.getItem(position)!!
                            ShareHistoryDLSActivity.actionStart(this@ShareHistoryActivity, item)
                        }
                    }
                }
            })
            with(refreshLayout) {
                setColorSchemeColors(ContextCompat.getColor(this@ShareHistoryActivity, com.dorrenia.libcommon.R.color.colorAccent))
                setOnRefreshListener {
                    refreshData()
                }
            }
            titleView.setRightTitleClickListener {
                drawerLayout.openDrawer(Gravity.RIGHT)
            }
            resetBtn.clickNoRepeat {
                phoneEt.setText("")
                nameEt.setText("")
            }
            // Filters take effect only here: closing the drawer some other way keeps the old list,
            // and reset clears the fields without reloading.
            confirmBtn.clickNoRepeat {
                drawerLayout.closeDrawer(Gravity.RIGHT)
                refreshData()
            }
            recyclerView.itemAnimator = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible again, so the list restarts from page one on
        // every return.
        refreshData()
    }

    private fun refreshData() {
        // Paging goes back to the start and the trailing state to None before any request, so the
        // next result counts as a first page and replaces the list.
        mPageInfo.reset()
        mAdapterHelper?.trailingLoadState = LoadState.None
        // A request still in flight belongs to the old paging; page one is requested once it returns.
        if (mLoading) {
            mRefreshPending = true
            return
        }
        loadData()
    }

    /**
     * Reads the filter fields and the tab at call time, so a deferred reload uses whatever is
     * entered when the earlier request finishes. Any tab index other than 1 sends the tab-0
     * request.
     */
    fun loadData() {
        mLoading = true
        mViewBind.apply {
            val phone = phoneEt.text.toString().trim()
            val name = nameEt.text.toString().trim()
            when (dslTabLayout.currentItemIndex) {
                0 -> mViewModel.getShareHistoryKH(phone, name, mPageInfo.page)
                1 -> mViewModel.getShareHistoryDLS(phone, name, mPageInfo.page)
                else -> mViewModel.getShareHistoryKH(phone, name, mPageInfo.page)
            }
        }
    }

    override fun createObserver() {
        mViewModel.shareHistoryResponse.observe(this, { resultState ->
            parseState(resultState, {
                mLoading = false
                // A refresh made during this request has already reset mPageInfo, so this result
                // is dropped and page one is fetched instead; the spinner keeps running until that
                // reply.
                if (mRefreshPending) {
                    mRefreshPending = false
                    loadData()
                    return@parseState
                }
                mViewBind.refreshLayout.isRefreshing = false
                // mPageInfo.page still names the page just loaded, because nextPage runs only at
                // the end of this block.
                if (mPageInfo.isFirstPage) {
                    mAdapter.submitList(it.page_data)
                } else {
                    mAdapter.addAll(it.page_data)
                }
                // If total_page is 3 and the page just loaded is 3, the list is marked complete;
                // after page 2 it stays loadable.
                if (mPageInfo.page >= it.total_page) {
                    mAdapterHelper?.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    mAdapterHelper?.trailingLoadState = LoadState.NotLoading(false)
                }
                mPageInfo.nextPage()
            }, {
                mLoading = false
                // On failure too, the error is not shown when a newer refresh is waiting.
                if (mRefreshPending) {
                    mRefreshPending = false
                    loadData()
                    return@parseState
                }
                mViewBind.refreshLayout.isRefreshing = false
                // nextPage is skipped, so a retry from the trailing adapter asks for the same page
                // again.
                mAdapterHelper?.trailingLoadState = LoadState.Error(it)
            })
        })
    }
}
