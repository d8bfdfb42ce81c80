/*
 * Holds a Compose row-content lambda that draws a small label with horizontal padding, for use in
 * any RowScope slot such as a button's content.
 */
package net.dorrenia.mysmartcampus.ui.alyz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val viewDetailButtonContent: @Composable RowScope.() -> Unit = {

    Text(
        text ="查看详情",
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp),
        fontSize = 12.sp
    )
}
