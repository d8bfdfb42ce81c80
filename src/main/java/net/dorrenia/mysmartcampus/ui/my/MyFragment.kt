/*
 * Builds the personal page. initView ties each row, button and the avatar to a destination screen
 * or web page, onResume reloads the cached user details and asks the view model for the service
 * data, and createObserver sets the VIP badge image when that data arrives. The VIP badge click
 * reuses the last value held in allServiceResponse rather than fetching again, so it depends on
 * getAllService having delivered a response first. Long presses on the order, invoice and avatar
 * views open alternatives to their click targets.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseFragment
import com.bumptech.glide.Glide
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.databinding.FragmentMeBinding
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.viewmodel.MyViewModel
import net.dorrenia.mysmartcampus.ui.order.AllServicesActivity
import net.dorrenia.mysmartcampus.ui.order.InvoiceListActivity
import net.dorrenia.mysmartcampus.ui.order.OrderListActivity
import net.dorrenia.mysmartcampus.ui.order.VipActivity
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import net.dorrenia.mysmartcampus.ui.xxdj.InfoRegisterActivity
import net.dorrenia.mysmartcampus.ui.alyz.AlyzMainActivity
import net.dorrenia.mysmartcampus.ui.share.activity.ShareActivity

class MyFragment : BaseFragment<MyViewModel, FragmentMeBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.vipStatusImg.clickNoRepeat {
            // The value is null until the first getAllService result is posted, so an early click
            // does nothing; parseState only runs the success lambda, which forwards service_info.
            mViewModel.allServiceResponse.value?.let {
                parseState(it, { serviceInfo ->
                    AllServicesActivity.actionStart(requireActivity(), serviceInfo.service_info)
                })
            }
        }

        // Both this button and vipMoreImg open VipActivity with no argument, unlike the rows below
        // that pass a value to actionStart.
        mViewBind.goVipBtn.clickNoRepeat {
            ActivityUtils.startActivity(VipActivity::class.java)
        }
        mViewBind.dmxxLayout.clickNoRepeat {
            VipActivity.actionStart(requireActivity(), 0)
        }
        mViewBind.wyxtLayout.clickNoRepeat {
            VipActivity.actionStart(requireActivity(), 1)
        }
        mViewBind.tfsqLayout.clickNoRepeat {
            VipActivity.actionStart(requireActivity(), 2)
        }
        mViewBind.AILayout.clickNoRepeat {
            // This row passes the string "2000" while the three rows above pass integers, so
            // VipActivity.actionStart must accept both forms.
            VipActivity.actionStart(requireActivity(), "2000")
        }

        mViewBind.vipMoreImg.clickNoRepeat {
            ActivityUtils.startActivity(VipActivity::class.java)
        }

        // The whole-list row passes 0 to OrderListActivity, and the unPay, hasPay, hasSend and
        // hasReceive rows below pass 1 to 4 in that order.
        mViewBind.myOrderLayout.clickNoRepeat {
            OrderListActivity.actionStart(requireContext(), 0)
        }
        // Returning true consumes the long press, so the view does not also deliver its click
        // on release and open the native list too.
        mViewBind.myOrderLayout.setOnLongClickListener {
            WebActivity.actionStart(requireContext(), Config.MY_ORDER(), false)
            true
        }
        mViewBind.unPayLayout.clickNoRepeat {
            OrderListActivity.actionStart(requireContext(), 1)
        }
        mViewBind.hasPayLayout.clickNoRepeat {
            OrderListActivity.actionStart(requireContext(), 2)
        }
        mViewBind.hasSendLayout.clickNoRepeat {
            OrderListActivity.actionStart(requireContext(), 3)
        }
        mViewBind.hasReceiveLayout.clickNoRepeat {
            OrderListActivity.actionStart(requireContext(), 4)
        }

        mViewBind.xxdjLayout.clickNoRepeat {
            ActivityUtils.startActivity(InfoRegisterActivity::class.java)
        }

        mViewBind.myAppsLayout.clickNoRepeat {
            ActivityUtils.startActivity(MyAppActivity::class.java)
        }

        mViewBind.studySituationLayout.clickNoRepeat {
            ActivityUtils.startActivity(AlyzMainActivity::class.java)
        }

        mViewBind.myInvoiceLayout.clickNoRepeat {
            ActivityUtils.startActivity(InvoiceListActivity::class.java)
        }
        // Same as the order row: returning true keeps the click from opening the invoice list after
        // the web page.
        mViewBind.myInvoiceLayout.setOnLongClickListener {
            WebActivity.actionStart(requireContext(), Config.MY_INVOICE(), false)
            true
        }
        mViewBind.settingLayout.clickNoRepeat {
            ActivityUtils.startActivity(SettingActivity::class.java)
        }

        mViewBind.helpCenterLayout.clickNoRepeat {
            ActivityUtils.startActivity(HelpCenterActivity::class.java)
        }
        mViewBind.shareLayout.clickNoRepeat {
            ActivityUtils.startActivity(ShareActivity::class.java)
        }

        mViewBind.userHeadImg.clickNoRepeat {
            ActivityUtils.startActivity(UserInfoActivity::class.java)
        }
        // A long press fires an implicit VIEW intent for a custom-scheme URI, started from
        // whichever activity ActivityUtils reports on top.
        mViewBind.userHeadImg.setOnLongClickListener {
            // 通过 deep link 打开外部应用
            val uri = Uri.parse("musicstream://home")

            val intent = Intent()
            // 设置通用Action
            intent.action = Intent.ACTION_VIEW
            // 设置跳转的URL
            intent.data = uri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // If no installed app handles the scheme, ActivityNotFoundException is swallowed and
            // the listener still returns true, so nothing visible happens.
            try {
                ActivityUtils.getTopActivity().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Running both on every resume means cache changes made while another screen was in front
        // show on return, and the VIP badge is re-evaluated from fresh data.
        showUserInfo()
        mViewModel.getAllService()
    }

    private fun showUserInfo() {
        // With no cached user, the name is cleared, Glide gets a null model and the ID text reads
        // "用户ID:null", since the template prints null.
        val userInfo = CacheUtil.getUserInfo()
        mViewBind.apply {
            Glide.with(requireActivity()).load(userInfo?.user_avatar?.middle).into(userHeadImg)
            userNameTv.text = userInfo?.user_realname
            userIdBtn.text = "用户ID:${userInfo?.user_id}"
            // The listener is replaced on each resume and captures that resume's userInfo, so the
            // copied ID matches the text shown.
            userIdBtn.clickNoRepeat {
                ClipboardUtils.copyText(userInfo?.user_id)
                ToastUtils.showShort("用户ID复制成功")
            }
        }
    }

    override fun createObserver() {
        // Only a user_inservice value of exactly 1 shows the enabled image; 0 or any other value
        // shows the disabled one. Failure states fall through parseState without touching the
        // badge.
        mViewModel.allServiceResponse.observe(this) { resp ->
            parseState(resp, { success ->
                if (success.user_info.user_inservice == 1) {
                    mViewBind.vipStatusImg.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.mipmap.my_vip_enable
                        )
                    )
                } else {
                    mViewBind.vipStatusImg.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.mipmap.my_vip_disable
                        )
                    )
                }
            })
        }
    }
}
