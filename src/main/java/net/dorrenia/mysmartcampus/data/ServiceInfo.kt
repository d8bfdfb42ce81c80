package net.dorrenia.mysmartcampus.data

import java.io.Serializable

/**
 * 维修费信息数据模型
 * @property mss_endtime String 到期时间
 * @property mss_starttime String 开始时间
 * @property msp_name String 费用
 * @property msp_id String 编号
 * @property msp_group_name_v String 名称
 * @property msp_group_name_k String 名称Key
 */
data class ServiceInfo (
        val msp_group_name_k: String,
        val msp_group_name_v: String,
        val msp_id: String,
        val msp_name: String,
        val mss_endtime: String,
        val mss_starttime: String
): Serializable
