/*
 * Holds one shared composable lambda that draws a white 16 sp label; its RowScope receiver means
 * it can fill only a row-scoped slot such as button content.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$AddressManageActivityKt` {
    // "New shipping address" button label
    val `lambda-1`: @Composable RowScope.() -> Unit = { Text("新建收货地址", color = Color.White, fontSize = 16.sp) }
}
