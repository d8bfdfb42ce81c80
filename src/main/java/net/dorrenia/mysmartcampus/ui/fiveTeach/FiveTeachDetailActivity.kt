/*
 * Shows one course video with its sibling lessons and a few recommended courses. The item arrives
 * as an intent extra. FiveTeachViewModel fetches its detail, the sibling list and the
 * recommendations, and the observers in createObserver push each result into the views. Each
 * detail response replaces mFiveTeach and calls initVideo again, so the player, header and like
 * state always follow the current item. onResume requests a service check for mspId, and its
 * result sets mShopStatus, which the buy button reads when tapped. Watched progress is logged when
 * switching lessons and again in onDestroy.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FiveTeach
import net.dorrenia.mysmartcampus.databinding.ActivityVideoPlayBinding
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.order.VipActivity
import net.dorrenia.mysmartcampus.ui.video.BaseVideoActivity
import net.dorrenia.mysmartcampus.ui.video.MyVideo
import net.dorrenia.mysmartcampus.ui.xxdj.KHXXDJActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.VipUtils
import net.dorrenia.mysmartcampus.viewmodel.FiveTeachViewModel
import net.dorrenia.mysmartcampus.viewmodel.GlobalViewModel

/**
 *  课程视频详情页。
 */
class FiveTeachDetailActivity : BaseVideoActivity<FiveTeachViewModel, ActivityVideoPlayBinding>() {
    /**
     * The current item, read by nearly every method here; it stays null if the launching intent
     * had no extra.
     */
    private var mFiveTeach: FiveTeach? = null

    /**
     * Built straight from an AndroidViewModelFactory on the App instance, not through this
     * activity's own provider; it is used only for view logs.
     */
    private val mGlobalViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory(App.instance)
            .create(GlobalViewModel::class.java)
    }

    private val mNameAdapter by lazy { FiveTeachOnlyNameAdapter() }
    private val mRecommendAdapter by lazy { FiveTeachRecommendAdapter() }

    //是否vip鉴定
    private var mVipCheck = true
    /**
     * Filled in initView from the entry in Config.fiveTeachList whose kzz_id equals kzz_id_1; it
     * stays "" when nothing matches.
     */
    private var mspId = ""
    /**
     * The buy handler only acts on 0, 1 and 2, so the starting value of 3 makes the button do
     * nothing until a check result arrives.
     */
    private var mShopStatus = 3

    companion object {
        /**
         * The item travels as a Serializable extra under the key "fiveTeach", which initView reads
         * back.
         */
        fun actionStart(context: Context, fiveTeach: FiveTeach) {
            val intent = Intent(context, FiveTeachDetailActivity::class.java)
            intent.putExtra("fiveTeach", fiveTeach)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent.getSerializableExtra("fiveTeach")?.let {
            mFiveTeach = it as FiveTeach
        }
        // There is no break, so if several entries match, the last one sets mspId.
        for (item in Config.fiveTeachList) {
            if (item.kzz_id == mFiveTeach?.kzz_id_1) {
                mspId = item.msp_id
            }
        }
        mViewBind.recyclerView.apply {
            this.adapter = mNameAdapter.also { adapter ->
                adapter.setOnItemClickListener { _, _, position ->
                    addViewLog()
                    mNameAdapter.setCurrent(position)
                    mFiveTeach = mNameAdapter.getItem(position)
                    // Only requests the detail; the player is rebuilt when detailResponse delivers
                    // it.
                    mViewModel.getFiveTeachDetail(mFiveTeach?.kzy_id.toString())
                }
            }
            itemAnimator = null
        }

        //推荐课程列表
        mViewBind.recommendRecyclerView.apply {
            this.adapter = mRecommendAdapter.also { adapter ->
                adapter.setOnItemClickListener { _, _, position ->
                    val recommend: FiveTeach? = mRecommendAdapter.getItem(position)
                    recommend?.run {
                        // Starts a new detail screen on top of this one, so Back returns to the
                        // current lesson.
                        actionStart(this@FiveTeachDetailActivity, this)
                    }
                }
            }
            itemAnimator = null
        }
        mViewBind.zanLayout.clickNoRepeat {
            zan()
        }

        initData()

        initVideo()
    }

    /**
     * Sends three independent requests; their results are handled only in the observers set up in
     * createObserver.
     */
    private fun initData() {
        mFiveTeach?.kzy_id?.run {
            mViewModel.getFiveTeachDetail(this)
        }
        mFiveTeach?.kzz_id?.run {
            // The large limit is meant to fetch the whole group in one page for the lesson list.
            mViewModel.getFiveTeachList(this, limit = 1000)
        }

        //获取推荐列表
        mViewModel.getRecommendList(limit = 3)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the purchase screen refreshes mShopStatus.
        mViewModel.checkInService(mspId)
    }

    /**
     * Toggles the like locally before the request is sent. For example, is_zan "1" with kzy_zan
     * "5" becomes "0" and shows 4 in grey. If kzy_zan is not numeric, toInt throws inside
     * runCatching before anything is changed or sent.
     */
    private fun zan() {
        kotlin.runCatching {
            val isZan = mFiveTeach?.is_zan.toString()
            val count = mFiveTeach?.kzy_zan?.toInt()
            var result = 0
            if (isZan == "1") {
                mFiveTeach?.is_zan = "0"
                result = count!! - 1
                mViewBind.zanImg.imageTintList =
                    ColorStateList.valueOf(Color.parseColor("#FFA6A6A6"))
                mViewBind.zanTv.setTextColor(Color.parseColor("#FFA6A6A6"))
            } else {
                mFiveTeach?.is_zan = "1"
                result = count!! + 1
                mViewBind.zanImg.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, com.dorrenia.libcommon.R.color.colorAccent))
                mViewBind.zanTv.setTextColor(ContextCompat.getColor(this, com.dorrenia.libcommon.R.color.colorAccent))
            }
            mViewBind.zanTv.text = "$result"
            mFiveTeach?.kzy_zan = "$result"
            mViewModel.zan(mFiveTeach?.kzy_id.toString())
        }
    }

    //播放起点：
    // 1：kzvl_view_time大于0且不等于总时长时，从kzvl_view_time处开始播放
    // 2：否则若有kzy_pt_time，则跳过该时长
    private fun initVideo() {
        initVideoBuilderMode()
        runCatching {
            val pt_time = mFiveTeach?.kzy_pt_time?.toLong()
            val kzvl_view_time = mFiveTeach?.kzvl_view_time?.toLong()
            val totalTime = mFiveTeach?.kzy_total_time?.toLong()
            // Times are in seconds and are converted to milliseconds. With view time 30, total 600
            // and pt 5, playback starts at 30000 ms. With view time 600, it is treated as
            // finished, and the 5000 ms intro is skipped instead.
            when {
                // 已观看时长等于总时长视为已看完，不做记忆
                kzvl_view_time != null && kzvl_view_time > 0 && kzvl_view_time != totalTime -> {
                    mViewBind.detailPlayer.seekOnStart = kzvl_view_time * 1000
                }
                (pt_time != null && pt_time > 0) -> {
                    //跳过片头
                    mViewBind.detailPlayer.skipHeadTime = pt_time * 1000
                }
            }
            // The handler reads mShopStatus when it is clicked, not when it is set, so it uses the
            // latest check result.
            mViewBind.detailPlayer.setGoBuyClickListener {
                    //未登录跳转登录页，否则按购买状态跳转
                    if (CacheUtil.isGuest()) {
                        // Clears the whole back stack so the login screen is the only one left.
                        ActivityUtils.finishAllActivities()
                        ActivityUtils.startActivity(LoginActivity::class.java)
                    } else {
                        when (mShopStatus) {
                            0, 1 -> {
                                Config.MY_BUY()
                                //若不能播放跳转订单页
                                VipActivity.actionStart(
                                    this@FiveTeachDetailActivity,
                                    mspId
                                )
                            }
                            2 -> {
                                ActivityUtils.startActivity(KHXXDJActivity::class.java)
                            }
                        }

                    }
            }
            // A zero or negative trial time leaves the trial limit unset. A non-numeric time
            // string anywhere in this block aborts the rest of runCatching, but the view text
            // below still updates.
            mFiveTeach?.kzy_sk_time?.toLong()?.let { time ->
                //试看时长
                if (time > 0) mViewBind.detailPlayer.setTryViewTime(1000 * time)
            }
        }
        mViewBind.titleView.setTitleText(mFiveTeach?.kzz_zyfzmc.orEmpty())
        mViewBind.title2tv.text = mFiveTeach?.kzz_zyfzmc
        mViewBind.videoTitleTv.text = mFiveTeach?.kzy_zymc
        mViewBind.lllTv.text = mFiveTeach?.kzy_lll
        mViewBind.zanTv.text = mFiveTeach?.kzy_zan
        // Uses the same two colours as zan(), so liked and unliked states look identical whichever
        // path set them.
        if (mFiveTeach?.is_zan.toString() == "1") {
            mViewBind.zanImg.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, com.dorrenia.libcommon.R.color.colorAccent))
            mViewBind.zanTv.setTextColor(ContextCompat.getColor(this, com.dorrenia.libcommon.R.color.colorAccent))
        } else {
            mViewBind.zanImg.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#FFA6A6A6"))
            mViewBind.zanTv.setTextColor(Color.parseColor("#FFA6A6A6"))
        }
    }

    override fun getGSYVideoPlayer(): MyVideo {
        return mViewBind.detailPlayer
    }

    /**
     * Creates a new thumbnail view from kzy_zyfm each time it is called; the URL is null when no
     * item is loaded.
     */
    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(imageView).load(mFiveTeach?.kzy_zyfm).into(imageView)

        val url = mFiveTeach?.kzy_zylj

        return GSYVideoOptionBuilder()
            .setUrl(url)
            .setIsTouchWiget(true)
            .setCacheWithPlay(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setNeedOrientationUtils(true)
            .setRotateViewAuto(false)
            .setEnlargeImageRes(R.mipmap.full_screen)
            .setShrinkImageRes(R.mipmap.exit_full_screen)
            .setThumbImageView(imageView)
    }

    /**
     * 记录视频播放日志。
     */
    private fun addViewLog() {
        //往日志添加信息 总时长和已播放时长
        val duration = mViewBind.detailPlayer.duration / 1000
        // Both values are converted from milliseconds to whole seconds, e.g. 45800 becomes 45. A
        // position under one second gives 0, and then nothing is logged.
        val playPosition = mViewBind.detailPlayer.gsyVideoManager.currentPosition / 1000
        if (playPosition > 0) {
            mGlobalViewModel.addViewLog(
                mFiveTeach?.kzy_id.toString(),
                playPosition.toString(),
                duration.toString()
            )
        }
    }

    override fun createObserver() {
        mViewModel.detailResponse.observe(this) { resultState ->
            parseState(resultState, {
                // Replaces the current item with the fuller detail and rebuilds the player and
                // header from it.
                mFiveTeach = it.one_info
                initVideo()
            })
        }


        mViewModel.listResponse.observe(this) { resultState ->
            parseState(resultState, {
                mNameAdapter.submitList(it.page_data)
                // Highlights and scrolls to the entry whose kzy_id matches the current item; there
                // is no break, so a repeated id ends on its last index.
                it.page_data.forEachIndexed { index, fiveTeach ->
                    if (mFiveTeach?.kzy_id == fiveTeach.kzy_id) {
                        mNameAdapter.setCurrent(index)
                        mViewBind.recyclerView.scrollToPosition(index)
                    }
                }
            })
        }
        mViewModel.recommendListResponse.observe(this) { resultState ->
            parseState(resultState, {
                mRecommendAdapter.submitList(it.page_data)
            })
        }

        mViewModel.addZanResponse.observe(this) {
            // Only a successful reply shows the message; failures are silent and the local like
            // change stays as it is.
            if (it.isSucces()) {
                ToastUtils.showShort(it.msg)
            }
        }
        mViewModel.vipCheckResponse.observe(this) { resultState ->
            parseState(resultState, { response ->
                mShopStatus = VipUtils.checkVipStatus(response)
                mViewBind.detailPlayer.setVipCheck(mShopStatus)
            })
        }
    }

    override fun onDestroy() {
        // Logs before super.onDestroy so the player's position is read first.
        addViewLog()
        super.onDestroy()
    }
}
