/*
 * Shows one sharer's name and phone plus a paged list of share records loaded by that phone
 * number. actionStart passes the ShareHistory in as an extra, and initView reads it and wires up
 * pull-to-refresh and the trailing load-more footer. onStart calls refreshData, which resets
 * mPageInfo and asks the view model for a page. createObserver handles the reply: it replaces or
 * appends list rows, sets the footer state and moves mPageInfo forward only on success.
 */
package net.dorrenia.mysmartcampus.ui.share.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.dorrenia.libcommon.adapter.PageInfo
import com.dorrenia.libcommon.base.BaseActivity
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ShareHistory
import net.dorrenia.mysmartcampus.databinding.ActivityShareHistoryDlsBinding
import net.dorrenia.mysmartcampus.ui.share.adapter.ShareHistoryAdapter
import net.dorrenia.mysmartcampus.utils.ApkUtils
import net.dorrenia.mysmartcampus.viewmodel.ShareViewModel

class ShareHistoryDLSActivity :
    BaseActivity<ShareViewModel, ActivityShareHistoryDlsBinding>() {

    companion object {
        /**
         * The extra key "shareHistory" must match the key initView reads back.
         */
        fun actionStart(context: Context, shareHistory: ShareHistory) {
            val intent = Intent(context, ShareHistoryDLSActivity::class.java)
            intent.putExtra("shareHistory", shareHistory)
            context.startActivity(intent)
        }
    }

    private var mShareHistory: ShareHistory? = null

    private val mAdapter: ShareHistoryAdapter by lazy { ShareHistoryAdapter() }

    var mAdapterHelper: QuickAdapterHelper? = null

    val mPageInfo = PageInfo()

    override fun initView(savedInstanceState: Bundle?) {
        // The cast is non-null, so opening the screen without this extra throws here.
        mShareHistory = intent.getSerializableExtra("shareHistory") as ShareHistory

        mViewBind.userNameTv.text = mShareHistory?.zs_name
        mViewBind.phoneBtn.text = mShareHistory?.zs_phone
        mViewBind.phoneBtn.clickNoRepeat {
            ApkUtils.call(mShareHistory?.zs_phone.toString())
        }

        mViewBind.recyclerView.itemAnimator = null
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    loadData()
                }

                override fun onFailRetry() {
                    loadData()
                }

                // Load-more is blocked while a pull-to-refresh is running, so a next-page request
                // cannot overlap a reload of the first page.
                override fun isAllowLoading(): Boolean {
                    return !mViewBind.refreshLayout.isRefreshing
                }
            }).build()
        mViewBind.recyclerView.adapter = mAdapterHelper?.adapter
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val item = mAdapter.getItem(i)
            ShareOrderActivity.actionStart(this, item!!)
        }
        mAdapter.addOnItemChildClickListener(R.id.phoneBtn) { adapter, view, i ->
            val item = mAdapter.getItem(i)
            ApkUtils.call(item?.zs_phone.toString())
        }
        //设置刷新颜色样式
        mViewBind.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(this, com.dorrenia.libcommon.R.color.colorAccent)
        )
        //设置刷新监听
        mViewBind.refreshLayout.setOnRefreshListener {
            refreshData()
        }

        mViewBind.recyclerView.itemAnimator = null
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible, so coming back to it reloads the list from
        // the start.
        refreshData()
    }

    private fun refreshData() {
        // Paging is reset and the footer is cleared before the request, so the reply is treated as
        // the first page.
        mPageInfo.reset()
        mAdapterHelper?.trailingLoadState = LoadState.None
        loadData()
    }

    fun loadData() {
        mViewModel.getShareHistoryDLSByPhone(
            mShareHistory?.zs_phone.toString(),
            mPageInfo.page
        )
    }

    override fun createObserver() {
        mViewModel.shareHistoryResponse.observe(this, Observer { resultState ->
            parseState(resultState, {
                //请求成功
                mViewBind.totalTv.text = it.total_rows
                mViewBind.refreshLayout.isRefreshing = false
                // This is checked before nextPage below, so it describes the page that was just
                // requested: that page replaces the list, and later pages are appended.
                if (mPageInfo.isFirstPage) {
                    //如果是第一页数据，则替换
                    mAdapter.submitList(it.page_data)
                } else {
                    mAdapter.addAll(it.page_data)
                }
                // For example, with total_page 3, page 3 sets NotLoading(true) and stops further
                // loads, while page 2 leaves loading open.
                if (mPageInfo.page >= it.total_page) {
                    //显示没有更多数据
                    mAdapterHelper?.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    mAdapterHelper?.trailingLoadState = LoadState.NotLoading(false)
                }
                //页数累加
                mPageInfo.nextPage()

            }, {
                //请求失败
                mViewBind.refreshLayout.isRefreshing = false
                // The error state lets the footer offer a retry, which calls loadData again.
                mAdapterHelper?.trailingLoadState = LoadState.Error(it)
            }
            )
        })
    }
}
