package net.dorrenia.mysmartcampus.data

// 密码找回
data class ForgetPwdResponse(
    val type: String,
    val new_password: String,
    val userinfo: UserInfo
)
