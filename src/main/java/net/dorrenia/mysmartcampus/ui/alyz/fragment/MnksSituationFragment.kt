/*
 * Shows the mock exams page by page through the StudyAlyzViewModel shared with the host activity.
 * initView wires the adapter helper with a trailing load-more footer, the button click and
 * pull-to-refresh, then calls refreshData. Every load goes through loadData with mPageInfo's
 * current page. The observer in createObserver is the only place that advances that page, so a
 * refresh resets it and the next success replaces the list.
 */
package net.dorrenia.mysmartcampus.ui.alyz.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.dorrenia.libcommon.adapter.PageInfo
import com.dorrenia.libcommon.base.BaseFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.databinding.FragmentMnksSituationBinding
import net.dorrenia.mysmartcampus.ui.alyz.adapter.MnksAlyzAdapter
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import net.dorrenia.mysmartcampus.utils.checkCameraPermission
import net.dorrenia.mysmartcampus.viewmodel.StudyAlyzViewModel

/**
 * 模拟考试: the mock exams taken, page by page, with pull-to-refresh; an unfinished exam's button opens the exam
 * page. The host activity shows the total from the same response.
 */
class MnksSituationFragment : BaseFragment<BaseViewModel, FragmentMnksSituationBinding>() {

    // 与宿主 Activity 共享的 ViewModel
    private val mStudyAlyzViewModel: StudyAlyzViewModel by activityViewModels()

    private val mAdapter by lazy { MnksAlyzAdapter() }

    private var mAdapterHelper: QuickAdapterHelper? = null

    private val mPageInfo = PageInfo()

    override fun initView(savedInstanceState: Bundle?) {
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() = loadData()

                override fun onFailRetry() = loadData()

                // The footer does not start a load-more while pull-to-refresh is running, so two
                // pages are not asked for at once.
                override fun isAllowLoading(): Boolean = !mViewBind.refreshLayout.isRefreshing
            }).build()
        mViewBind.recyclerView.apply {
            adapter = mAdapterHelper?.adapter
            itemAnimator = null
        }
        // The clicked item is ignored: every row's button opens the same mock exam page, and only
        // once the camera permission check passes.
        mAdapter.addOnItemChildClickListener(R.id.goFinishBtn) { _, _, _ ->
            checkCameraPermission(requireActivity()) {
                WebActivity.actionStart(requireContext(), Config.MNKS_URL(), false)
            }
        }
        mViewBind.refreshLayout.setOnRefreshListener { refreshData() }
        refreshData()
    }

    private fun refreshData() {
        mPageInfo.reset()
        // Resetting the footer hides an earlier "no more" or error footer while the first page
        // reloads.
        mAdapterHelper?.trailingLoadState = LoadState.None
        loadData()
    }

    private fun loadData() {
        mStudyAlyzViewModel.getMnksAlyz(mPageInfo.page)
    }

    override fun createObserver() {
        mStudyAlyzViewModel.mnksAlyzResponse.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                mViewBind.refreshLayout.isRefreshing = false
                // Right after a reset the page is the first, so submitList replaces the rows;
                // later pages are appended.
                if (mPageInfo.isFirstPage) mAdapter.submitList(it.page_data) else mAdapter.addAll(it.page_data)
                // The footer marks the end once the page just loaded reaches total_page. For
                // example, with total_page 3, a response for page 2 keeps load-more on and page 3
                // ends it.
                mAdapterHelper?.trailingLoadState = LoadState.NotLoading(mPageInfo.page >= it.total_page)
                // The page advances only on success.
                mPageInfo.nextPage()
            }, {
                mViewBind.refreshLayout.isRefreshing = false
                // The page number is unchanged on failure, so onFailRetry asks for the same page
                // again.
                mAdapterHelper?.trailingLoadState = LoadState.Error(it)
            })
        }
    }
}
