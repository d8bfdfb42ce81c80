/*
 * Shows VIP products split across four tabs, each with its own RecyclerView and VipProductAdapter,
 * and sends the chosen products on to VipMallNextActivity. initView wires up the lists, tabs and
 * button, then asks PayViewModel for the products. createObserver sorts the response into one list
 * per tab, fills the adapters and picks the starting tab from the launch extras. Each adapter
 * keeps its own selection, and getAllSelectedProducts merges all four, so picks made in different
 * tabs are totalled and submitted together.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.bumptech.glide.Glide
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.data.VipProduct
import net.dorrenia.mysmartcampus.databinding.ActivityVipBinding
import net.dorrenia.mysmartcampus.ui.order.adapter.VipProductAdapter
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.VipUtils
import net.dorrenia.mysmartcampus.viewmodel.PayViewModel

class VipActivity : BaseActivity<PayViewModel, ActivityVipBinding>() {

    //下列字段为接收跳转时传递的参数
    var mMspId: String? = null
    /**
     * Read from the "currentItem" extra in initView, but only applied in createObserver once the
     * products have loaded; any mspId rule there overrides it.
     */
    var mCurrentItem: Int = 0//默认选中第几个Tab

    /**
     * One adapter per tab so each tab keeps its own selection; they are created lazily, the first
     * time initView touches them.
     */
    private val mDmxxAdapter: VipProductAdapter by lazy { VipProductAdapter() }
    private val mWyxtAdapter: VipProductAdapter by lazy { VipProductAdapter() }
    private val mTfsqAdapter: VipProductAdapter by lazy { VipProductAdapter() }
    private val mAIAdapter: VipProductAdapter by lazy { VipProductAdapter() }//用于展示AI会员

    private var mAIProduct: VipProduct? = null
    /**
     * Filled only in createObserver by product type: "1" goes here, "2" to wyxtList, "3" to
     * tfsqList and "6" to AIList; any other type is dropped.
     */
    val dmxxList: MutableList<VipProduct> = mutableListOf()
    val wyxtList: MutableList<VipProduct> = mutableListOf()
    val tfsqList: MutableList<VipProduct> = mutableListOf()
    val AIList: MutableList<VipProduct> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Each actionStart overload sets only one extra, so the other stays at its default: null
        // here, or 0 for currentItem.
        mMspId = intent.getStringExtra("mspId")
        intent?.let {
            mCurrentItem = it.getIntExtra("currentItem", 0)
        }

        mViewBind.apply {
            // With no item animator, rebinding a row after setSelect does not play RecyclerView's
            // default change animation; the other three lists do the same.
            dmxxRecyclerView.itemAnimator = null
            dmxxRecyclerView.adapter = mDmxxAdapter
            // Clicking a row updates this adapter's selection, then recalculates the total from
            // all four adapters, so selections in other tabs still count.
            mDmxxAdapter.setOnItemClickListener { adapter, view, position ->
                mDmxxAdapter.setSelect(position)
                showTotalPrice()
            }

            wyxtRecyclerView.itemAnimator = null
            wyxtRecyclerView.adapter = mWyxtAdapter
            mWyxtAdapter.setOnItemClickListener { adapter, view, position ->
                mWyxtAdapter.setSelect(position)
                showTotalPrice()
            }

            tfsqRecyclerView.itemAnimator = null
            tfsqRecyclerView.adapter = mTfsqAdapter
            mTfsqAdapter.setOnItemClickListener { adapter, view, position ->
                mTfsqAdapter.setSelect(position)
                showTotalPrice()
            }

            aiRecyclerView.itemAnimator = null
            aiRecyclerView.adapter = mAIAdapter
            mAIAdapter.setOnItemClickListener { adapter, view, position ->
                mAIAdapter.setSelect(position)
                showTotalPrice()
            }

            // Shows exactly one list, chosen by the current index rather than the callback
            // arguments; an index outside 0 to 3 leaves visibility unchanged.
            dslTabLayout.observeIndexChange { fromIndex, toIndex, selectThisTab, clickTab ->
                when (mViewBind.dslTabLayout.currentItemIndex) {
                    0 -> {
                        dmxxRecyclerView.visibility = View.VISIBLE
                        wyxtRecyclerView.visibility = View.GONE
                        tfsqRecyclerView.visibility = View.GONE
                        aiRecyclerView.visibility = View.GONE
                    }

                    1 -> {
                        dmxxRecyclerView.visibility = View.GONE
                        wyxtRecyclerView.visibility = View.VISIBLE
                        tfsqRecyclerView.visibility = View.GONE
                        aiRecyclerView.visibility = View.GONE
                    }

                    2 -> {
                        dmxxRecyclerView.visibility = View.GONE
                        wyxtRecyclerView.visibility = View.GONE
                        tfsqRecyclerView.visibility = View.VISIBLE
                        aiRecyclerView.visibility = View.GONE
                    }

                    3 -> {
                        dmxxRecyclerView.visibility = View.GONE
                        wyxtRecyclerView.visibility = View.GONE
                        tfsqRecyclerView.visibility = View.GONE
                        aiRecyclerView.visibility = View.VISIBLE
                    }
                }
            }

            //点击下一步跳转至VipMallNextActivity,把选中商品都放到一个list中传递给下一步页面
            nextBtn.clickNoRepeat {
                // The merged list is ordered dmxx, wyxt, tfsq, then AI, following
                // getAllSelectedProducts.
                val allSelectedProducts = getAllSelectedProducts()
                if (allSelectedProducts.isEmpty()) {
                    ToastUtils.showShort("请先选择购买项目")
                    return@clickNoRepeat
                }

                VipMallNextActivity.actionStart(this@VipActivity, allSelectedProducts)
            }

            // Only starts the request; the results arrive in the vipProductResponse observer. User
            // info comes from the local cache instead.
            mViewModel.getVipProducts()
            showUserInfo()
        }
    }

    //获取所有选中商品
    private fun getAllSelectedProducts(): List<VipProduct> {
        val selectedProducts = mutableListOf<VipProduct>()
        selectedProducts.addAll(mDmxxAdapter.getSelectedList())
        selectedProducts.addAll(mWyxtAdapter.getSelectedList())
        selectedProducts.addAll(mTfsqAdapter.getSelectedList())
        selectedProducts.addAll(mAIAdapter.getSelectedList())
        return selectedProducts
    }

    //计算选中商品总价后显示
    fun showTotalPrice() {
        val selectedProducts = getAllSelectedProducts()
        // Sums the prices of every selected product, e.g. 19.9 + 30 gives "共计49.90元". With nothing
        // selected it shows 0.00.
        var total = 0.0
        selectedProducts.forEach { total += it.price.toDouble() }
        mViewBind.apply {
            nextBtn.text = "下一步（共计${String.format("%.2f", total)}元）"
        }
    }

    //显示用户的个人信息
    private fun showUserInfo() {
        val userInfo = CacheUtil.getUserInfo()
        mViewBind.apply {
            // userInfo may be null; the avatar and name then receive null through the safe calls.
            Glide.with(this@VipActivity).load(userInfo?.user_avatar?.middle).into(userHeadImg)
            userNameTv.text = userInfo?.user_realname
        }
    }

    override fun createObserver() {
        mViewModel.vipProductResponse.observe(this, { vipProductResponse ->
            //请求结果 Success
            parseState(vipProductResponse, { vipProducts ->
                vipProducts.forEach {
                    when (it.type) {
                        "1" -> dmxxList.add(it)
                        "2" -> wyxtList.add(it)
                        "3" -> tfsqList.add(it)
                        "6" -> AIList.add(it)
                    }
                }
                mViewBind.apply {
                    mDmxxAdapter.submitList(dmxxList)
                    mWyxtAdapter.submitList(wyxtList)
                    mTfsqAdapter.submitList(tfsqList)
                    mAIAdapter.submitList(AIList)

                    // Applies the requested tab first. A non-empty mspId then takes precedence:
                    // "1" goes to tab 0, "2000" to the AI tab 3, and an id accepted by
                    // VipUtils.isMspIdInWyxt goes to tab 1. Any other id leaves the requested tab
                    // as it is.
                    dslTabLayout.setCurrentItem(mCurrentItem)//设置直接选中的Tab
                    if (mMspId.isNullOrEmpty().not()) {//不为空
                        if (mMspId == "1") {
                            dslTabLayout.setCurrentItem(0)
                        } else if (mMspId == "2000") {//AI 会员
                            dslTabLayout.setCurrentItem(3)
                        } else if(VipUtils.isMspIdInWyxt(mMspId!!)){//选中对应的商品
                            dslTabLayout.setCurrentItem(1)
                            // Selects every wyxt product whose msp_id equals mMspId, and scrolls
                            // so the last match is in view.
                            for (item in mWyxtAdapter.items) {
                                if (item.msp_id.equals(mMspId)) {
                                    val indexOf = mWyxtAdapter.items.indexOf(item)
                                    mWyxtAdapter.setSelect(indexOf)
                                    wyxtRecyclerView.scrollToPosition(indexOf)//滑动到指定位置
                                }
                            }
                        }
                    }
                    // Preselects the first dmxx product only when the screen ends up on tab 0. For
                    // example, actionStart(context, "2000") lands on tab 3, so nothing is selected
                    // and the total shows 0.00.
                    if (dslTabLayout.currentItemIndex == 0) {
                        mDmxxAdapter.setSelect(0)
                    }
                    showTotalPrice()
                }
            })
        })
    }

    /**
     * Two entry points: one passes a product id, the other a tab index.
     */
    companion object {
        fun actionStart(context: Context, mspId: String) {
            Intent(context, VipActivity::class.java).apply {
                putExtra("mspId", mspId)
                context.startActivity(this)
            }
        }

        fun actionStart(context: Context, currentItem: Int) {
            Intent(context, VipActivity::class.java).apply {
                putExtra("currentItem", currentItem)
                context.startActivity(this)
            }
        }
    }
}
