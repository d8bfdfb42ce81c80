/*
 * A two-layout chat list adapter that shows user messages with the cached user's avatar and bot
 * replies with play and stop icons. Each ChatBean's type picks the layout. mSelectedPosition marks
 * the one reply row playing now. setCurrent moves that mark and rebinds the affected rows, and the
 * receive binder reads the mark to choose the icons. The cached user info is fetched once and
 * shared by every send row.
 */
package net.dorrenia.mysmartcampus.ui.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import net.dorrenia.mysmartcampus.data.UserInfo
import net.dorrenia.mysmartcampus.databinding.ItemChatReceiveLayoutBinding
import net.dorrenia.mysmartcampus.databinding.ItemChatSendLayoutBinding
import net.dorrenia.mysmartcampus.utils.CacheUtil

class ChatAdapter : BaseMultiItemAdapter<ChatBean>() {
    companion object{
        const val TYPE_SEND = 1
        const val TYPE_RECEIVE = 2
    }

    /**
     * Loaded on first use and kept for the adapter's lifetime, so later changes to the cached user
     * are not picked up.
     */
    val mUserInfo: UserInfo? by lazy{
        CacheUtil.getUserInfo()
    }

    /**
     * -1 means no row is selected; at most one position is selected at a time.
     */
    var mSelectedPosition : Int
    init {
        addItemType(TYPE_SEND,object:OnMultiItemAdapterListener<ChatBean,SendVH>{
            override fun onBind(holder: SendVH, position: Int, item: ChatBean?) {
                holder.viewBinding.apply {
                    msgTv.text = item?.content

                    Glide.with(context)
                        .load(mUserInfo?.user_avatar?.middle)
                        .into(userHeadImg)

                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SendVH {
                val viewBinding = ItemChatSendLayoutBinding.inflate(LayoutInflater.from(context),parent,false)
                return SendVH(viewBinding)
            }

        })
        addItemType(TYPE_RECEIVE,object:OnMultiItemAdapterListener<ChatBean,ReceiveVH>{
            override fun onBind(holder: ReceiveVH, position: Int, item: ChatBean?) {
                holder.viewBinding.apply {
                    msgTv.text = item?.content
                    // play/stop buttons only for items with status 2; the selected one shows stop
                    if (item?.status == 2){
                        // Compares the adapter position, so the mark must be updated through
                        // setCurrent whenever rows are inserted or removed ahead of it.
                        if (position == mSelectedPosition){
                            playImg.visibility = View.GONE
                            stopImg.visibility = View.VISIBLE
                        }else{
                            playImg.visibility = View.VISIBLE
                            stopImg.visibility = View.GONE
                        }
                    }else{
                        playImg.visibility = View.GONE
                        stopImg.visibility = View.GONE
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ReceiveVH {
                val viewBinding = ItemChatReceiveLayoutBinding.inflate(LayoutInflater.from(context),parent,false)
                return ReceiveVH(viewBinding)
            }

        }).onItemViewType(OnItemViewTypeListener { position, list ->
            if (list[position].type == TYPE_SEND){
                TYPE_SEND
            }else{
                TYPE_RECEIVE
            }
        })
        // Assigned in init after the item types are registered, before any row can be bound.
        mSelectedPosition = -1
    }

    /**
     * Refreshes the new row and then the old one so the stop icon moves. Example: with row 3
     * selected, setCurrent(5) rebinds rows 5 and 3, and setCurrent(-1) rebinds only row 3.
     */
    fun setCurrent(index:Int){
        val lastSelected = mSelectedPosition
        mSelectedPosition = index
        if (index >= 0) notifyItemChanged(index)
        if (lastSelected >= 0) notifyItemChanged(lastSelected)
    }


    /**
     * The holders keep the generated binding so onBind can reach the child views without
     * findViewById.
     */
    class SendVH(val viewBinding:ItemChatSendLayoutBinding):RecyclerView.ViewHolder(viewBinding.root)
    class ReceiveVH(val viewBinding:ItemChatReceiveLayoutBinding):RecyclerView.ViewHolder(viewBinding.root)
}
