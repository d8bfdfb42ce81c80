/*
 * Shows the error-book analysis as a pull-to-refresh list fed by a StudyAlyzViewModel scoped to
 * the host activity, so other fragments of that activity share the same instance. initView
 * attaches the adapter and asks for data, and each later pull asks again. createObserver hands the
 * alyz list from each successful response to the adapter.
 */
package net.dorrenia.mysmartcampus.ui.alyz.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.dorrenia.libcommon.base.BaseFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.databinding.FragmentCtbSituationBinding
import net.dorrenia.mysmartcampus.ui.alyz.adapter.ErrorBookAlyzAdapter
import net.dorrenia.mysmartcampus.viewmodel.StudyAlyzViewModel

/**
 * 错题本
 */
class ErrorBookAlyzFragment :
    BaseFragment<BaseViewModel, FragmentCtbSituationBinding>(){

    // 与宿主 Activity 共享的 ViewModel
    private val mStudyAlyzViewModel: StudyAlyzViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
      mViewBind.recyclerView.apply {
          adapter = mAdapter
          // With no item animator, submitList updates redraw rows without change animations.
          itemAnimator = null
          setAnimation(null)
      }

        mViewBind.refreshLayout.apply {
            setOnRefreshListener {
                mStudyAlyzViewModel.getErrorBookAlyz()
            }
        }
        mStudyAlyzViewModel.getErrorBookAlyz()
    }

    override fun createObserver() {
        mStudyAlyzViewModel.errorBookAlyzResponse.observe(this) {
            // The spinner is stopped on every emission, success or failure, before parseState
            // looks at the state.
            mViewBind.refreshLayout.isRefreshing = false
            parseState(
                it,
                { response ->
                    mAdapter.submitList(response.alyz)
                }
            )
        }
    }

    /**
     * Built on first access in initView, so later submitList calls reach the adapter the list
     * already shows.
     */
    private val mAdapter by lazy {
        ErrorBookAlyzAdapter()
    }
}
