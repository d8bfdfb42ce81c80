/*
 * Pairs a user role with vcode and desc; only user_role_id is reassignable.
 */
package net.dorrenia.mysmartcampus.data

data class SmsForgetPwdBean(
    var user_role_id: String,
    val user_role_name: String,
    val vcode: String,
    val desc: String
)
