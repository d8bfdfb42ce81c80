// Stand-in for DslTabLayout's ViewPager2Delegate: keeps a ViewPager2 and a DslTabLayout on the same index, both ways.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import kotlin.math.abs

/**
 * Only page selection is relayed; unlike the library's delegate, scrolling between pages does not
 * move the tab indicator.
 */
class ViewPager2Delegate private constructor(viewPager: ViewPager2, dslTabLayout: DslTabLayout?) {
    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (dslTabLayout?.currentItemIndex != position) dslTabLayout?.setCurrentItem(position)
            }
        })
        dslTabLayout?.observeIndexChange { fromIndex, toIndex, _, _ ->
            if (viewPager.currentItem != toIndex) viewPager.setCurrentItem(toIndex, abs(toIndex - fromIndex) <= 1)
        }
    }

    companion object {
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?) = ViewPager2Delegate(viewPager, dslTabLayout)
    }
}
