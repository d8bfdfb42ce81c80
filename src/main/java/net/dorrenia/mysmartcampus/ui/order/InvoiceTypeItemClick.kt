/*
 * Click handler bound to one list index: it stores that index as selected, then passes it to
 * onSelected.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.runtime.MutableState

/**
 * 点击列表项
 */
class InvoiceTypeItemClick(
    private val index : Int,
    private val onSelected : (index : Int) -> Unit,
    private val selectedIndex : MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedIndex.value = index
        onSelected(index)
    }
}
