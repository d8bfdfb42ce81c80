/*
 * Maps a selected list index to an invoice type code in shared state.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.runtime.MutableState

/**
 * 发票类型已选择
 */
class InvoiceTypeSelected(
    private val invoiceType : MutableState<String>
) : (Int) -> Unit{
    override fun invoke(index: Int) {
        // Index 0 gives "1" and index 1 gives "2"; any other index leaves the value unchanged.
        when(index) {
            0 -> {
                invoiceType.value = "1"
            }
            1 -> {
                invoiceType.value = "2"
            }
        }
    }
}
