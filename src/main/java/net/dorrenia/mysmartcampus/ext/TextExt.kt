/*
 * Switches an EditText between plain and masked text; true shows the text.
 */
package net.dorrenia.mysmartcampus.ext

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

/**
 * EditText是否密文
 */
fun EditText.checkPwdVisible(isChecked: Boolean){
    transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    // Swapping the transformation method can move the cursor, so it is put back after the last
    // character.
    setSelection(text.length)
}
