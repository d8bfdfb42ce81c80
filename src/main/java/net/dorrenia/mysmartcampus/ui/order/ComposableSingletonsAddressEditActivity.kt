/*
 * Holds one shared row-scoped composable lambda that draws a white save label, for a button-style
 * content slot that takes a RowScope receiver.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object `ComposableSingletons$AddressEditActivityKt` {
    // Save button label
    val `lambda-1`: @Composable RowScope.() -> Unit = { Text("保存", color = Color.White) }
}
