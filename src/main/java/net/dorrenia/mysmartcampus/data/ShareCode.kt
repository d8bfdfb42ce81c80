/*
 * Holds the two nested share-code payloads together in one data class.
 */
package net.dorrenia.mysmartcampus.data

data class ShareCode(
        // 快乐学习点数据
        val khxxdj_img: KhxxdjImg,
        // 报考点数据
        val xxbbdj_img: XxbbdjImg
)
