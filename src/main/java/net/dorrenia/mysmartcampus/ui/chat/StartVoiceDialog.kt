/*
 * A bottom popup with a press-to-talk card. A touch going down on the card shows a recording
 * message and calls the listener's onStart. Lifting the finger, or a cancelled gesture, restores
 * the prompt and calls onStop.
 */
package net.dorrenia.mysmartcampus.ui.chat

import android.content.Context
import android.view.MotionEvent
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lxj.xpopup.core.BottomPopupView
import net.dorrenia.mysmartcampus.R

class StartVoiceDialog(context: Context) : BottomPopupView(context) {


    private var mListener:OnMyListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_start_voice
    }

    override fun onCreate() {
        val startVoiceLayout = findViewById<CardView>(R.id.startVoiceLayout)
        val tipsTv = findViewById<TextView>(R.id.tipsTv)

        startVoiceLayout.setOnTouchListener { v, event ->
           when(event.action){
               MotionEvent.ACTION_DOWN->{
                   tipsTv.text = "正在录音。。。"
                   mListener?.onStart()
               }
               MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL->{
                   tipsTv.text = "按住说话"
                   mListener?.onStop()
               }
           }
            // Consuming every event keeps the card receiving the UP or CANCEL that follows its
            // DOWN.
            true
        }
    }

    /**
     * Until this is called, touches change only the tip text and notify no one.
     */
    fun setListener(listener:OnMyListener){
        this.mListener = listener
    }

    interface OnMyListener{
        fun onStart()
        fun onStop()
    }
}
