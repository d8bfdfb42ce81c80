/*
 * Shows a list of entries in a RecyclerView, using data from a view model shared with the host
 * activity. initView attaches the adapter, turns off item animations and starts the fetch.
 * createObserver watches the shared result, and parseState hands a successful response's alyz list
 * to the adapter.
 */
package net.dorrenia.mysmartcampus.ui.alyz.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.dorrenia.libcommon.base.BaseFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.databinding.FragmentZnlxSituationBinding
import net.dorrenia.mysmartcampus.ui.alyz.adapter.ZnlxAlyzAdapter
import net.dorrenia.mysmartcampus.viewmodel.StudyAlyzViewModel

class ZnlxSituationFragment:BaseFragment<BaseViewModel, FragmentZnlxSituationBinding>() {

    /**
     * Scoped to the activity, so every fragment in that activity gets this same instance and the
     * same znlxAlyzResponse.
     */
    private val mStudyAlyzViewModel by activityViewModels<StudyAlyzViewModel>()

    val mAdapter by lazy { ZnlxAlyzAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.znlxRecyclerView.adapter = mAdapter
        // Clearing the item animator means that when a new list is submitted, rows change without
        // change animations.
        mViewBind.znlxRecyclerView.itemAnimator = null
        mViewBind.znlxRecyclerView.setAnimation(null)

        mStudyAlyzViewModel.getZnlxAlyz()

    }

    override fun createObserver() {

        // The fragment is passed as the lifecycle owner, so updates arrive only while it is active
        // and the observer is removed when it is destroyed.
        mStudyAlyzViewModel.znlxAlyzResponse.observe(this){resultState->
            parseState(resultState, { znlxAlyzResponse ->
                mAdapter.submitList(znlxAlyzResponse.alyz)
            })
        }
    }
}
