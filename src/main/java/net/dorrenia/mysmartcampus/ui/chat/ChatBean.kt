package net.dorrenia.mysmartcampus.ui.chat

/**
 * content 内容， type 1--是用户发的,2--是智能机器人返回的, status = 2 未播放
 */
data class ChatBean(
    var content:String,
    val type:Int,
    var status:Int = 2
)
