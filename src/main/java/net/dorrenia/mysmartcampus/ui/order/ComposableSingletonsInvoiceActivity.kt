/*
 * Holds shared composable lambdas for an invoice form: four gray 12 sp placeholder texts with no
 * receiver, and one white 14 sp submit label that needs a RowScope receiver.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$InvoiceActivityKt` {
    // Input field placeholders
    val `lambda-1`: @Composable () -> Unit = { Text("请输入公司名称", color = Color.Gray, fontSize = 12.sp) }

    /**
     * Same gray 12 sp style as lambda-1, so only the prompt text differs among the placeholders.
     */
    val `lambda-2`: @Composable () -> Unit = { Text("请输入公司税号", color = Color.Gray, fontSize = 12.sp) }

    val `lambda-3`: @Composable () -> Unit = { Text("请输入发票抬头", color = Color.Gray, fontSize = 12.sp) }

    val `lambda-4`: @Composable () -> Unit = { Text("请输入邮箱地址", color = Color.Gray, fontSize = 12.sp) }

    // Submit button label
    val `lambda-5`: @Composable RowScope.() -> Unit = { Text("提交", color = Color.White, fontSize = 14.sp) }
}
