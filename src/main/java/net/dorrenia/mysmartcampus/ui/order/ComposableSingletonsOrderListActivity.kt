/*
 * Holds one shared composable that emits nothing, for blank content slots.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$OrderListActivityKt` {
    // Empty content slot
    val `lambda-1`: @Composable () -> Unit = { }
}
