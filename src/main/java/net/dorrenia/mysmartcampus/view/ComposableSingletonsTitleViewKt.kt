/*
 * Holds two reusable composable contents for a button row: one draws the white back-arrow drawable
 * with no content description, and one draws nothing.
 */
package net.dorrenia.mysmartcampus.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dorrenia.libcommon.R

object ComposableSingletonsTitleViewKt {
    // Button content showing the white back arrow
    @JvmField
    var lambda_1: @Composable RowScope.() -> Unit = {
        Image(painterResource(R.drawable.ic_back_white), null)
    }

    // Empty button content
    @JvmField
    var lambda_2: @Composable RowScope.() -> Unit = {
    }

    /**
     * Both fields are mutable, so each getter returns whatever lambda the field holds at call
     * time.
     */
    internal fun getLambda_1(): @Composable RowScope.() -> Unit = lambda_1

    internal fun getLambda_2(): @Composable RowScope.() -> Unit = lambda_2
}
