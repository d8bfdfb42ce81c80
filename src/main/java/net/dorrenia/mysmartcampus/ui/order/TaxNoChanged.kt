/*
 * Stores each new tax number string and clears its error flag on every edit.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.runtime.MutableState

/**
 * 税号已改变
 * */
class TaxNoChanged(
    private val taxNo : MutableState<String>,
    private val isTaxNoError : MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        taxNo.value = it
        isTaxNoError.value = false
    }
}
