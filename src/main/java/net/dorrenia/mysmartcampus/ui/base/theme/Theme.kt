package net.dorrenia.mysmartcampus.ui.base.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's colours for the Compose screens; they match res/values/colors.xml. */
val primaryColor = Color(0xFF2F80ED)
val titleBgColor = Color(0xFF2F80ED)
val backgroundColor = Color(0xFFF5F5F5)
val dividerColor = Color(0xFFEEEEEE)
val textColorGrey = Color(0xFF999999)

private val colorScheme = lightColorScheme(
    primary = primaryColor,
    secondary = Color(0xFFFF8A00),
    background = backgroundColor,
    surface = Color.White
)

@Composable
fun MyApplicationTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme, content = content)
}

/** Text field colours with no container fill or indicator line, for fields laid on a white row. */
@Composable
fun textFieldTransparentColor(): TextFieldColors = TextFieldDefaults.colors(
    focusedContainerColor = Color.Transparent,
    unfocusedContainerColor = Color.Transparent,
    disabledContainerColor = Color.Transparent,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent
)
