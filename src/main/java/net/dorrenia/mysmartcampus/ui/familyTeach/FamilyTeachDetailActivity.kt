/*
 * Shows one family-teaching video with its details. actionStart passes an id as the "id" extra,
 * and onStart hands it to the view model to fetch the detail. createObserver watches
 * familyDetailResponse; on success it stores one_info in mDetail and then calls initVideo. mDetail
 * must be set before initVideo runs, because getGSYVideoOptionBuilder reads the video URL and
 * cover image from it.
 */
package net.dorrenia.mysmartcampus.ui.familyTeach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import me.hgj.jetpackmvvm.ext.parseState
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FamilyTeachDetail
import net.dorrenia.mysmartcampus.databinding.ActivityFamilyTeachDetailBinding
import net.dorrenia.mysmartcampus.ui.video.BaseVideoActivity
import net.dorrenia.mysmartcampus.ui.video.MyVideo
import net.dorrenia.mysmartcampus.viewmodel.FamilyTeachViewModel

class FamilyTeachDetailActivity :
    BaseVideoActivity<FamilyTeachViewModel, ActivityFamilyTeachDetailBinding>() {

    companion object {
        /**
         * The key "id" must match the one onStart reads. If the id is missing there, no request is
         * made and the screen stays empty.
         */
        fun actionStart(context: Context, id: String) {
            val intent = Intent(context, FamilyTeachDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    var mDetail : FamilyTeachDetail? = null

    override fun getGSYVideoPlayer(): MyVideo {
        return mViewBind.detailPlayer
    }

    fun initVideo() {
        initVideoBuilderMode()
        mViewBind.titleView.setTitleText(mDetail?.name.orEmpty())
        mViewBind.videoTitleTv.text = mDetail?.name
        mViewBind.lllTv.text = mDetail?.lll
        mViewBind.teacherNameTv.text = mDetail?.master_teacher
        // kj_sk_time is in seconds; the player expects milliseconds
        runCatching {
            // runCatching swallows the exception from a non-numeric kj_sk_time. A null, zero or
            // negative value leaves the try-view time unset, while "30" becomes 30000 ms.
            mDetail?.kj_sk_time?.toLong()?.let {
                if(it>0){
                    mViewBind.detailPlayer.setTryViewTime(it*1000)
                }
            }
        }
    }

    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        // A new cover ImageView is created on every call. It is center-cropped and filled from
        // mDetail's img, so it only shows an image once the detail has loaded.
        val cover = ImageView(this)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(cover).load(mDetail?.img).into(cover)
        val url = mDetail?.video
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
            .setThumbImageView(cover)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.run {

        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity returns to the foreground. So the detail is fetched
        // again each time, and initVideo runs again when the response arrives.
        val id = intent.getStringExtra("id")
        id?.let {
            mViewModel.getFamilyTeachDetail(it)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createObserver() {
        mViewModel.familyDetailResponse.observe(this) {
            // Only the success callback is passed, so only a successful response updates mDetail
            // and the player.
            parseState(it, {
                    mDetail = it.one_info
                    initVideo()
            })
        }
    }

}
