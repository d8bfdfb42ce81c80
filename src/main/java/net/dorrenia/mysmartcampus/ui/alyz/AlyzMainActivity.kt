/*
 * Builds a screen with a title bar and two full-width image cards stacked below it; tapping a card
 * starts another activity through ActivityUtils. The screen holds no state of its own, so each tap
 * only launches the target activity.
 */
package net.dorrenia.mysmartcampus.ui.alyz

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.ActivityUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.view.TitleView

/**
 * The generic BaseViewModel is passed only to satisfy the base class; this screen keeps no state.
 */
class AlyzMainActivity : BaseComposeActivity<BaseViewModel>() {
    @Composable
    override fun InitView() {
        // Fills the whole screen and stacks its children from the top, centred horizontally.
        Column(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TitleView(title = "学习情况")
            // Padding comes before clickable, so the 37dp margins do not respond to taps.
            // FillWidth scales the image to the padded width and lets its height follow the aspect
            // ratio.
            Image(painter = painterResource(id = R.mipmap.alyz_wyxt), contentDescription ="五育学堂" , modifier =Modifier
                .padding(start = 37.dp, top = 30.dp, end = 37.dp)
                .fillMaxWidth()
                .clickable { ActivityUtils.startActivity(AlyzWyxtActivity::class.java) }
                ,contentScale = ContentScale.FillWidth)
            // Uses the same modifiers as the first card, so both cards line up with equal spacing.
            Image(painter = painterResource(id = R.mipmap.alyz_tfsq), contentDescription ="提分神器" , modifier =Modifier
                .padding(start = 37.dp, top = 30.dp, end = 37.dp)
                .fillMaxWidth()
                .clickable { ActivityUtils.startActivity(AlyzTfsqActivity::class.java) }
                ,contentScale = ContentScale.FillWidth)
        }
    }
}
