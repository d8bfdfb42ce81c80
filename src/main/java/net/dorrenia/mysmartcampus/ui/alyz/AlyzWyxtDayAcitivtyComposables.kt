/*
 * Holds two reusable Compose icon lambdas, a back arrow and a forward arrow. Both are tinted with
 * the theme's primaryColor and have no content description, so accessibility services announce
 * nothing for them.
 */
package net.dorrenia.mysmartcampus.ui.alyz

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import net.dorrenia.mysmartcampus.ui.base.theme.primaryColor

val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = null,
        tint = primaryColor
    )

}

val forwardIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowForward,
        contentDescription = null,
        tint = primaryColor
    )

}
