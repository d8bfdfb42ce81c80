package net.dorrenia.mysmartcampus.data

/**
 * 服务用户信息数据模型
 * @property user_name String 用户名
 * @property user_realname String 用户真实姓名
 * @property user_id String 用户Id
 * @property user_avatar String 头像
 * @property user_inservice Int 当前是否有维修费/维护费
 */
data class ServiceUserInfo (
        val user_avatar: String,
        val user_id: String,
        val user_inservice: Int,
        val user_name: String,
        val user_realname: String
)
