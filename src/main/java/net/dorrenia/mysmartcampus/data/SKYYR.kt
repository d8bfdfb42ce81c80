package net.dorrenia.mysmartcampus.data

/**
 * 随访预约人数据模型
 * @property sk_sscsjxstd String 学生
 * @property sk_yyr_xm String 预约人      可以空
 * @property sk_yyr_phone String 预约人 电话  可以空
 */
data class SKYYR(
        val sk_yyr_phone: String,
        val sk_yyr_xm: String,
        val sk_sscsjxstd: String
)
