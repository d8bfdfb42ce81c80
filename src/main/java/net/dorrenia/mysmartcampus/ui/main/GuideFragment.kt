/*
 * Shows one page of a guide: an image resource loaded with Glide, a skip button shown only on the
 * first page, and taps passed to a listener. newInstance stores the index and image id in the
 * arguments bundle. onCreate reads them back into mIndex and mImage, which initView then uses. The
 * host supplies the listener separately through onClickListener.
 */
package net.dorrenia.mysmartcampus.ui.main

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.dorrenia.libcommon.base.BaseFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.FragmentGuideBinding

class GuideFragment : BaseFragment<BaseViewModel, FragmentGuideBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(index: Int, image: Int) =
            GuideFragment().apply {
                // Keeping the values in arguments lets them survive when the system recreates the
                // fragment, which the plain fields alone would not.
                arguments = Bundle().apply {
                    putInt(ARG_INDEX, index)
                    putInt(ARG_IMAGE, image)
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.run {
            Glide.with(this@GuideFragment)
                .load(mImage).into(image)

            // Only index 0 turns the skip button visible; other pages keep whatever visibility the
            // layout gives it.
            if (mIndex == 0){
                skipBtn.visibility = View.VISIBLE
            }

            image.clickNoRepeat {
                // With no listener set, both taps do nothing.
                mListener?.onImageClick()
            }
            skipBtn.clickNoRepeat {
                mListener?.onSkip()
            }
        }
    }

    private var mIndex: Int = 0
    private var mImage: Int = 0

    fun onClickListener(listener: GuideListener){
        mListener = listener
    }

    /**
     * The listener is not saved in arguments, so a recreated fragment has none until
     * onClickListener is called again.
     */
    var mListener: GuideListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, both values stay 0.
        arguments?.let {
            mIndex = it.getInt(ARG_INDEX)
            mImage = it.getInt(ARG_IMAGE)
        }
    }

    interface GuideListener{
        fun onImageClick()
        fun onSkip()
    }
}

private const val ARG_INDEX = "index"
private const val ARG_IMAGE = "image"
