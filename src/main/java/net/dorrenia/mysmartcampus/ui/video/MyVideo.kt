/*
 * A GSY player with extra controls from my_video_layout: skip intro, a trial limit, and speed and
 * ratio labels. Progress callbacks drive both the skip button and the trial check. checkTry pauses
 * and shows the purchase layout while trialOver holds, and onVideoResume refuses to resume past
 * the limit. setTryViewTime and setVipCheck re-run the check at the current position, so a change
 * takes effect at once.
 */
package net.dorrenia.mysmartcampus.ui.video

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.databinding.MyVideoLayoutBinding

/**
 * 课程视频播放器：跳过片头、试看时长（到时暂停并提示开通）、倍速与画面比例切换。
 */
class MyVideo : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val vb = MyVideoLayoutBinding.bind(getChildAt(0))

    /** 片头时长(ms)：播放中未过片头时显示"跳过片头" */
    var skipHeadTime = 0L

    /** 试看时长(ms)，0 不限 */
    private var tryViewTime = 0L

    /** 会员状态 0..3（VipUtils.checkVipStatus），3 可完整观看 */
    private var vipCheck = 0
    private var goBuyListener: (() -> Unit)? = null
    private val speeds = floatArrayOf(1f, 1.25f, 1.5f, 2f, 0.75f)
    private var speedIndex = 0
    private val sizes = arrayOf("比例", "16:9", "4:3", "全屏")
    private var sizeIndex = 0

    init {
        vb.goBuy.setOnClickListener { goBuyListener?.invoke() }
        vb.skipHeadBtn.setOnClickListener { seekTo(skipHeadTime) }
        vb.switchSpeedTv.setOnClickListener {
            // The index wraps: after 0.75 at index 4, the next tap returns to 1× at index 0.
            speedIndex = (speedIndex + 1) % speeds.size
            speed = speeds[speedIndex]
            // Normal speed shows the 倍速 label; other speeds show as, for example, "1.5X".
            vb.switchSpeedTv.text = if (speed == 1f) "倍速" else "${speed}X"
        }
        // 画面比例只换标签：这里没有渲染画面可缩放
        vb.switchSizeTv.setOnClickListener {
            sizeIndex = (sizeIndex + 1) % sizes.size
            vb.switchSizeTv.text = sizes[sizeIndex]
        }
    }

    override fun getLayoutId() = R.layout.my_video_layout

    fun setTryViewTime(ms: Long) {
        tryViewTime = ms
        checkTry(gsyVideoManager.currentPosition)
    }

    fun setVipCheck(status: Int) {
        vipCheck = status
        checkTry(gsyVideoManager.currentPosition)
    }

    fun setGoBuyClickListener(l: () -> Unit) {
        goBuyListener = l
    }

    /**
     * With tryViewTime 60000 and vipCheck 1, any position from 60000 ms counts as over. vipCheck 3
     * or a time of 0 never ends the trial.
     */
    private fun trialOver(position: Long) = tryViewTime > 0 && vipCheck != 3 && position >= tryViewTime

    /** 试看到时暂停，并显示开通提示 */
    private fun checkTry(position: Long) {
        val over = trialOver(position)
        if (over) onVideoPause()
        vb.vipCheckLayout.isVisible = over
    }

    override fun onProgress(position: Long, duration: Long) {
        super.onProgress(position, duration)
        // Shown only while playing and before skipHeadTime, so with the default 0 it never
        // appears.
        vb.skipHeadBtn.isVisible = currentState == CURRENT_STATE_PLAYING && position < skipHeadTime
        checkTry(position)
    }

    override fun onVideoResume() {
        // Past the limit, resume is refused, and checkTry pauses again and keeps the prompt
        // visible.
        if (trialOver(gsyVideoManager.currentPosition)) return checkTry(gsyVideoManager.currentPosition)
        super.onVideoResume()
    }
}
