/*
 * Draws a 56dp title bar with a back button on the left, the title text in the middle and a menu
 * button on the right. Callers pass the title and can replace either click handler. By default,
 * back finishes the top activity and the right button does nothing. The preview renders the bar
 * with a sample title.
 */
package net.dorrenia.mysmartcampus.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ActivityUtils
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.base.theme.titleBgColor

@Composable
fun TitleView(
    title: String,
    onBackClick: () -> Unit = { ActivityUtils.getTopActivity().finish() },
    onRightClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(titleBgColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The container colour is transparent, so only the back icon shows over titleBgColor.
        Button(
            onClick = { onBackClick() },
            colors = ButtonDefaults.buttonColors(Color.Transparent)
        ) {
            Image(
                painter = painterResource(R.drawable.btn_back),
                contentDescription = null,
            )
        }

        // weight(1f) gives the text all the width left between the two buttons. The title is
        // therefore centred between the buttons rather than across the full bar.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )

        // With the default no-op handler, the menu button still shows and can be clicked but does
        // nothing.
        Button(
            onClick = { onRightClick() },
            colors = ButtonDefaults.buttonColors(Color.Transparent)
        ) {
            Image(
                painter = painterResource(R.drawable.titleview_menu),
                contentDescription = null,
            )
        }
    }
}


@Preview
@Composable
fun TitleViewPreview() {
    // Only the title is passed, so the preview uses both default handlers.
    TitleView("标题")
}
