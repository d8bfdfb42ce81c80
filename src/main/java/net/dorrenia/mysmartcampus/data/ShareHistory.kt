package net.dorrenia.mysmartcampus.data

import java.io.Serializable

/**
 * 分享历史数据模型
 * @property zs_name String 被招生人名称
 * @property zs_area String 被招生地区
 * @property zs_phone String 被招生人电话
 * @property zs_buy String 可以空   是否购买
 * @property create_user_id String 招生发展人id
 * @property zs_datetime String 招生时间
 */
data class ShareHistory (
        val zs_area: String,
        val zs_buy: String,
        val zs_datetime: String,
        val zs_name: String,
        val zs_phone: String,
        val create_user_id: String
): Serializable
