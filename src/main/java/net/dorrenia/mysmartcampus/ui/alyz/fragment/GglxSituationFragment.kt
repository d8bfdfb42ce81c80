/*
 * Shows the gglx situation as a list fed by the activity-scoped StudyAlyzViewModel, which other
 * fragments of the same host share. initView attaches a ZnlxAlyzAdapter and requests data once.
 * createObserver passes the alyz list from each successful gglxAlyzResponse to the adapter. No
 * refresh listener is set, so this fragment asks for data only from initView.
 */
package net.dorrenia.mysmartcampus.ui.alyz.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.dorrenia.libcommon.base.BaseFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.databinding.FragmentGglxSituationBinding
import net.dorrenia.mysmartcampus.ui.alyz.adapter.ZnlxAlyzAdapter
import net.dorrenia.mysmartcampus.viewmodel.StudyAlyzViewModel

class GglxSituationFragment :
    BaseFragment<BaseViewModel, FragmentGglxSituationBinding>() {

    // 与宿主 Activity 共享的 ViewModel
    private val mStudyAlyzViewModel: StudyAlyzViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.gglxRecyclerView.apply {
            adapter = mAdapter
            itemAnimator = null
            setAnimation(null)
        }

        // Requested after the adapter is attached, so the first result lands in a list that can
        // show it.
        mStudyAlyzViewModel.getGglxSituation()
    }

    override fun createObserver() {
        mStudyAlyzViewModel.gglxAlyzResponse.observe(this) {
            parseState(
                it,
                { info ->
                    mAdapter.submitList(info.alyz)
                }
            )
        }
    }

    // 列表使用的 [ZnlxAlyzAdapter]
    private val mAdapter by lazy {
        ZnlxAlyzAdapter()
    }
}
