/*
 * Base for the video detail screens. A subclass supplies the player and its option builder; this
 * class applies the options, handles full screen and rotation, and forwards pause, resume, back
 * and destroy to the player. initVideoBuilderMode has to run before playback so the callbacks and
 * the full-screen button are wired. isPlay turns true in onPrepared and gates both release and
 * rotation handling.
 */
package net.dorrenia.mysmartcampus.ui.video

import android.content.res.Configuration
import androidx.viewbinding.ViewBinding
import com.dorrenia.libcommon.base.BaseActivity
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 视频详情页基类：把子类给的播放选项装进播放器，管理全屏、转屏与播放器的生命周期。
 */
abstract class BaseVideoActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {

    protected var isPlay = false
    protected var isPause = false
    protected var orientationUtils: OrientationUtils? = null

    abstract fun getGSYVideoPlayer(): MyVideo

    abstract fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder

    /** 点击全屏后调用 */
    open fun clickForFullScreen() {}

    /** 开始播放后是否随设备转动自动转屏 */
    open fun getDetailOrientationRotateAuto() = true

    /** 用 getGSYVideoOptionBuilder() 设置播放器；换视频时再调用 */
    fun initVideoBuilderMode() {
        val player = getGSYVideoPlayer()
        // Created only once and kept across later calls. It starts disabled, so the screen does
        // not rotate before a video is prepared.
        if (orientationUtils == null) orientationUtils = OrientationUtils(this, player).apply { isEnable = false }
        getGSYVideoOptionBuilder().setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                // The screen follows device rotation only after preparation, and only if the
                // subclass allows it.
                orientationUtils?.isEnable = getDetailOrientationRotateAuto()
                isPlay = true
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                // Leaving full screen returns the orientation to portrait through
                // OrientationUtils.
                orientationUtils?.backToProtVideo()
            }
        }).build(player)
        player.fullscreenButton?.setOnClickListener { showFull() }
    }

    private fun showFull() {
        if (orientationUtils?.isLand != 1) orientationUtils?.resolveByClick()
        getGSYVideoPlayer().startWindowFullscreen(this, true, true)
        clickForFullScreen()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val player = getGSYVideoPlayer()
        // Back leaves full screen first; it closes the activity only from the normal view.
        if (player.isIfCurrentIsFullscreen) player.exitWindowFullscreen() else super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        getGSYVideoPlayer().onVideoPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        getGSYVideoPlayer().onVideoResume()
        isPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only if a video was prepared at least once.
        if (isPlay) getGSYVideoPlayer().release()
        orientationUtils?.releaseListener()
    }

    /** 播放中转到横屏进全屏，转回竖屏退出全屏（需 manifest 声明 configChanges） */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Before playback or while paused, a rotation leaves full screen as it is.
        if (!isPlay || isPause) return
        val player = getGSYVideoPlayer()
        val land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (land && !player.isIfCurrentIsFullscreen) player.startWindowFullscreen(this, true, true)
        else if (!land && player.isIfCurrentIsFullscreen) player.exitWindowFullscreen()
    }
}
