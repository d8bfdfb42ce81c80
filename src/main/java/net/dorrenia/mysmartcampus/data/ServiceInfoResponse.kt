package net.dorrenia.mysmartcampus.data

/**
 * 维修费信息模型
 * @property service_info List<ServiceInfo>服务信息列表
 * @property user_info ServiceUserInfo服务用户信息
 */
data class ServiceInfoResponse (
        val service_info: List<ServiceInfo>,
        val user_info: ServiceUserInfo
)
