/*
 * Wraps Compose's BasicTextField into a full-width, padded input that shows a half-transparent
 * hint while the text is empty. The caller owns the text: it passes the current value in and
 * stores each edit from onValueChange, as the preview does with a remembered string.
 */
package net.dorrenia.mysmartcampus.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * When maxLines is not given, it follows singleLine: true gives 1, false gives Int.MAX_VALUE.
 */
@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String = "请输入内容",
    modifier: Modifier = Modifier,//修饰
    hintFontSize: TextUnit = 12.sp,//hint的字体大小
    singleLine: Boolean = false,//是否是单行文本
    maxLines: Int =
        if (singleLine) 1 else Int.MAX_VALUE,//文本的最大行数
    minLines: Int = 1,//文本的最小行数
    enabled: Boolean = true//输入框是否可用
) {
    // fillMaxWidth is added after the caller's modifier, so the field takes the whole width that
    // modifier leaves.
    BasicTextField(
        value, { onValueChange(it) }, modifier.fillMaxWidth(),
        enabled = enabled,//是否可用
        readOnly = false,
        singleLine = singleLine,//是否单行显示
        maxLines = maxLines,//最大行数
        minLines = minLines,//最小行数
        decorationBox = { innerTextField ->//定制内容区域的视图
            Box(
                modifier = Modifier.padding(
                    horizontal = 10.dp,
                    vertical = 3.dp
                ),//内边距
                contentAlignment = Alignment.TopStart
            ) {
                // The check uses the caller's value, so the hint hides only once the caller writes
                // the edit back.
                if (value.isEmpty()) {//如果内容为空
                    Text(
                        text = hint,//占位文本
                        style = TextStyle(
                            color = Color(0, 0, 0, 128),//字体颜色
                            fontSize = hintFontSize,//字体大小
                        )
                    )
                }
                // Both children align TopStart, so the cursor starts where the hint text begins.
                innerTextField()
            }
        }
    )
}


@Preview
@Composable
fun CustomTextFieldPreview() {
    // remember keeps the typed string across recompositions.
    var str by remember {
        mutableStateOf("")
    }
    CustomTextField(
        value = str,
        onValueChange = { str = it })
}
