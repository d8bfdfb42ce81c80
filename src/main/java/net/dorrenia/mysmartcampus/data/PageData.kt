package net.dorrenia.mysmartcampus.data

/**
 * 分页返回数据模型
 * @property page_data List<T> 该页数据
 * @property total_rows String 总记录数
 * @property total_page Int 总页数
 * @property page_now Int 当前页码
 */
data class PageData<out T>(
        val page_now: Int,
        val total_page: Int,
        val total_rows: String,
        val page_data: List<T>
)
