/*
 * Shows an invite page with a toolbar that fades in as the page scrolls, a list of reward tasks, a
 * progress bar of invite milestones and a two-tab invite ranking. Each onResume sends four
 * requests, and the observers registered in createObserver write each result into CacheUtil, the
 * two adapters or bound views. The ranking result is kept in topList, so the tab clicks in onClick
 * can switch periods without another request. setCheckVip runs only after a user-info result
 * arrives. Task buttons and header buttons end up in the same invite popup, another activity, or
 * finish().
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.InviteRuleBean
import com.ixvolix.bean.InviteTopBean
import com.ixvolix.bean.inviteDataBean
import com.ixvolix.databinding.ActivityUserInviteV2LayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ui.drama.DramaClassificationActivity1
import com.ixvolix.ui.other.FeedBackActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.InviteEwmImgPopup
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.util.SmartUtil
import kotlin.math.min
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toHtml

/**
 * Because the binding's click variable is set to this activity during initView, onClick handles
 * the header, tab and share views. Observers must be registered in createObserver before the
 * onResume requests return, or their results are not shown.
 */
class UserInviteMainActivity1 : BaseActivity<BaseViewModel,ActivityUserInviteV2LayoutBinding>(),View.OnClickListener {

    /**
     * Both request models are built directly with their constructors, so each activity instance
     * has its own pair and its own LiveData to observe.
     */
    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }
    /**
     * Holds the last toolbar fade position in pixels, clamped to the range 0 to h. Only the scroll
     * listener writes it.
     */
    private var mScrollY:Int = 0
    internal val ruleAdapter by lazy { RuleAdapter()}
    internal val topAdapter by lazy { TopAdapter()}
    /**
     * Holds the ranking periods from the last getInviteTop result. Index 0 feeds the first tab and
     * index 1 feeds the second.
     */
    var topList = arrayListOf<InviteTopBean>()
    /**
     * Set from the launch intent. The value "1" makes the comment and bullet-comment tasks close
     * this page instead of opening DramaClassificationActivity1.
     */
    var type = ""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.inviteToolbar)
        }.init()
        mDatabind.click = this
        mDatabind.inviteToolbar.setNavigationOnClickListener {
            finish()
        }
        // The caller must supply a "type" string extra, because the !! assertion throws if it is
        // absent.
        type = intent.getStringExtra("type")!!

        // Fades the toolbar background in over the first 70dp of scrolling and switches icon/text colors halfway
        mDatabind.nestScroll.setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
            // The fade distance in pixels. For example, 70dp at a density of 3 gives 210.
            private val h = SmartUtil.dp2px(70f)
            private val color = ContextCompat.getColor(this@UserInviteMainActivity1,R.color.translucent) and 0x00ffffff
            private var lastScrollY = 0
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ) {
                var y = scrollY
                // Updates run while the previous or the current position is inside the fade zone.
                // Once a position at or past h is recorded, the toolbar is left as it is until an
                // event lands below h again.
                if (lastScrollY < h || y < h) {
                    y = min(h, y)
                    mScrollY = min(y, h)
                    // Alpha grows linearly with integer division. With h = 210 and mScrollY = 105,
                    // the alpha is 105 * 255 / 210 = 127, so it reaches 255 only at h.
                    mDatabind.inviteToolbar.setBackgroundColor(((mScrollY * 255 / h) shl 24) or color)
                    // The icon and text colors are chosen from the current position. The switch
                    // from white to black happens once it passes h / 2.
                    if (y > h / 2) {
                        mDatabind.inviteToolbar.setNavigationIcon(R.drawable.ic_black_return)
                        mDatabind.inviteTitle.setTextColor(ContextCompat.getColor(this@UserInviteMainActivity1,R.color.color_text_black1))
                        mDatabind.tvRight.setTextColor(ContextCompat.getColor(this@UserInviteMainActivity1,R.color.color_text_black1))
                    } else {
                        mDatabind.inviteToolbar.setNavigationIcon(R.drawable.ic_white_return)
                        mDatabind.inviteTitle.setTextColor(ContextCompat.getColor(this@UserInviteMainActivity1,R.color.white))
                        mDatabind.tvRight.setTextColor(ContextCompat.getColor(this@UserInviteMainActivity1,R.color.white))
                    }
                }
                // Inside the fade zone the stored value is clamped to h. A later event then sees
                // lastScrollY == h and skips the block unless it lands below h.
                lastScrollY = y
            }
        })

        // Shows the reward task rows. Their button clicks are handled by the listener below.
        mDatabind.rvGz.init(LinearLayoutManager(this),ruleAdapter)
        // This fires only for tv_yq, which RuleAdapter registers as a child click view, and it
        // routes on the row's type. Type 1 (sign-in) and any unlisted type have no branch, so
        // tapping them does nothing.
        ruleAdapter.setNbOnItemChildClickListener {
                adapter, view, i ->
            when(view.id){
                R.id.tv_yq -> {
                    when(ruleAdapter.data[i].type) {
                        0 -> {
                            // Uses the cached invite URL when there is one, and the fixed host
                            // otherwise. It appends the invite id and the current time as t. For
                            // example, id 123 at time 1000 gives "...?invite_id=123&t=1000". The
                            // header share buttons build the same link without t.
                            showInviteEwmImgPopup(if (CacheUtil.getInviteUrl() != null) "${CacheUtil.getInviteUrl()}?invite_id=${CacheUtil.getInviteId()}&t=${System.currentTimeMillis()}" else "https://invite.example/#/?invite_id=${CacheUtil.getInviteId()}&t=${System.currentTimeMillis()}")
                        }
                        4 -> {
                            startActivity(Intent(this@UserInviteMainActivity1, FeedBackActivity::class.java))
                        }
                        3 -> {
                            // A launch type of "1" closes the page, which returns the user to the
                            // previous screen. Any other type opens the drama list with empty
                            // classId and listenPermission extras.
                            if(type == "1") {
                                finish()
                            } else {
                               startActivity(
                                    Intent(
                                        this@UserInviteMainActivity1,
                                        DramaClassificationActivity1::class.java
                                    ).putExtra("classId","").putExtra("listenPermission",""))
                            }
                        }
                        // This branch repeats the type 3 handling for comment tasks.
                        2 -> {
                            if(type == "1") {
                                finish()
                            } else {
                                startActivity(
                                    Intent(
                                        this@UserInviteMainActivity1,
                                        DramaClassificationActivity1::class.java
                                    ).putExtra("classId","").putExtra("listenPermission",""))
                            }
                        }
                    }
                }
            }
        }

        // The ranking list starts empty until getInviteTop returns.
        mDatabind.rvBd.init(LinearLayoutManager(this),topAdapter)
    }

    /**
     * Styles the invite-milestone progress bar for 0, 2, 5 and 10 invites. Every branch sets all
     * four milestone labels and all three connectors, so moving to a lower milestone also resets
     * the higher ones. Any other value changes nothing. Each label background must be a
     * GradientDrawable, or the cast throws.
     */
    fun setCheckVip(checkVip: Int){
        when(checkVip){
            0 -> {
                mDatabind.tvZeroId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvZeroId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
                mDatabind.viewOneId.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                mDatabind.tvTwoId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.color_text_black
                    )
                )
                (mDatabind.tvTwoId.background as GradientDrawable).setColor(Color.parseColor("#ffffff"))
                mDatabind.viewFiveId.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                mDatabind.tvFiveId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.color_text_black
                    )
                )
                (mDatabind.tvFiveId.background as GradientDrawable).setColor(Color.parseColor("#ffffff"))
                mDatabind.viewTenId.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                mDatabind.tvTenId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.color_text_black
                    )
                )
                (mDatabind.tvTenId.background as GradientDrawable).setColor(Color.parseColor("#ffffff"))
            }
            // Two invites reached: the first connector and the 2 label take the reached style,
            // while 5 and 10 stay white with dark text.
            2 -> {
                mDatabind.tvZeroId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvZeroId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
                mDatabind.viewOneId.setBackgroundColor(ContextCompat.getColor(this,R.color.color_d092ec))
                mDatabind.tvTwoId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvTwoId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
                mDatabind.viewFiveId.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                mDatabind.tvFiveId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.color_text_black
                    )
                )
                (mDatabind.tvFiveId.background as GradientDrawable).setColor(Color.parseColor("#ffffff"))
                mDatabind.viewTenId.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                mDatabind.tvTenId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.color_text_black
                    )
                )
                (mDatabind.tvTenId.background as GradientDrawable).setColor(Color.parseColor("#ffffff"))
            }
            // Five invites reached: the styling extends through the 5 label and its connector, and
            // only 10 stays unreached.
            5 -> {
                mDatabind.tvZeroId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvZeroId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
                mDatabind.viewOneId.setBackgroundColor(ContextCompat.getColor(this,R.color.color_d092ec))
                mDatabind.tvTwoId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvTwoId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
                mDatabind.viewFiveId.setBackgroundColor(ContextCompat.getColor(this,R.color.color_d092ec))
                mDatabind.tvFiveId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvFiveId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
                mDatabind.viewTenId.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                mDatabind.tvTenId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.color_text_black
                    )
                )
                (mDatabind.tvTenId.background as GradientDrawable).setColor(Color.parseColor("#ffffff"))
            }
            // Ten invites reached: all labels and connectors take the reached style.
            10 -> {
                mDatabind.tvZeroId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvZeroId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
                mDatabind.viewOneId.setBackgroundColor(ContextCompat.getColor(this,R.color.color_d092ec))
                mDatabind.tvTwoId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvTwoId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
                mDatabind.viewFiveId.setBackgroundColor(ContextCompat.getColor(this,R.color.color_d092ec))
                mDatabind.tvFiveId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvFiveId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
                mDatabind.viewTenId.setBackgroundColor(ContextCompat.getColor(this,R.color.color_d092ec))
                mDatabind.tvTenId.setTextColor(
                    ContextCompat.getColor(this,
                        R.color.white
                    )
                )
                (mDatabind.tvTenId.background as GradientDrawable).setColor(Color.parseColor("#ff4374"))
            }
        }
    }

    /**
     * Shows the invite QR popup for the given link. isDestroyOnDismiss releases the popup when it
     * closes, so every call builds a fresh one.
     */
    fun showInviteEwmImgPopup(url:String) {
        val addFavorites = InviteEwmImgPopup(this,url)
        XPopup.Builder(this).isDestroyOnDismiss(true) .asCustom(addFavorites).show()
    }

    /**
     * The requests run on every return to the page, so counts, tasks and ranking refresh after
     * coming back from feedback or the drama list. Results arrive only through the observers in
     * createObserver.
     */
    override fun onResume() {
        super.onResume()
        userRequest.getUserInfo()
        requestInviteModel.getExplain()
        requestInviteModel.getInviteRule()
        requestInviteModel.getInviteTop()
    }

    /**
     * Every failure callback here is empty, so a failed request leaves the views showing their
     * previous content.
     */
    override fun createObserver() {
        userRequest.userInfoData.observe(this) { resultState ->
            parseState(resultState, {
                // Saves the user to CacheUtil and stores its ids as strings. Because these are
                // string templates, a null field is stored as the text "null". The invite links
                // later read the invite id from this cache.
                CacheUtil.saveUser(it)
                CacheUtil.setUserId("${it.memberId}")
                CacheUtil.setInviteId("${it.inviteCode}")
                CacheUtil.setMemberIdentity("${it.memberIdentity}")
                // This uses string concatenation, so a null count is shown as the text "null".
                mDatabind.tvNotOneId.text = "当前邀请为"+it.currentInviteNum+"人"
                // The count is mapped to the highest milestone reached among 0, 2, 5 and 10. A
                // count that is not a number keeps whatever styling was applied before.
                it.currentInviteNum?.toIntOrNull()?.let { n ->
                    setCheckVip(when {
                        // For example, a count of 7 fails the check against 10, passes the check
                        // against 5, and so styles the bar at milestone 5.
                        n >= 10 -> 10
                        n >= 5 -> 5
                        n >= 2 -> 2
                        else -> 0
                    })
                }
            }, {

            })
        }

        requestInviteModel.getExplainData.observe(this) { resultState ->
            parseState(resultState, {
                // The rule text is treated as HTML and rendered as styled text.
                mDatabind.tvGz.text = it.rule.toHtml()
            }, {

            })
        }

        requestInviteModel.getInviteRuleResult.observe(this) { resultState ->
            parseState(resultState, {
                // setList replaces the whole task list with the new result.
                ruleAdapter.setList(it)
                ruleAdapter.notifyDataSetChanged()
            }, {

            })
        }

        requestInviteModel.getInviteTopResult.observe(this) { resultState ->
            parseState(resultState, {
                // The result must hold at least one period, because index 0 is read without a
                // check. Every refresh also resets the selection to the first tab.
                topList = it
                changeUi(0)
                topAdapter.setList(it[0].inviteData)
                topAdapter.notifyDataSetChanged()
                // The period label is the start time, a separator character and the end time.
                mDatabind.tvTime.text = it[0].startTime + "至" + it[0].endTime
            }, {

            })
        }
    }

    /**
     * Marks tab p as selected with white text and a visible indicator. Only 0 and 1 select a tab,
     * so any other value deselects both.
     */
    fun changeUi(p :Int){
        mDatabind.tvTab1.setTextColor(if(p == 0) ContextCompat.getColor(this,R.color.white) else ContextCompat.getColor(this,R.color.color_text_black1))
        mDatabind.vTab1.visibility = if(p == 0) View.VISIBLE else View.GONE
        mDatabind.tvTab2.setTextColor(if(p == 1) ContextCompat.getColor(this,R.color.white) else ContextCompat.getColor(this,R.color.color_text_black1))
        mDatabind.vTab2.visibility = if(p == 1) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.invite_share -> {
                // Unlike the task button link, this one has no t timestamp parameter.
                showInviteEwmImgPopup(if (CacheUtil.getInviteUrl() != null) "${CacheUtil.getInviteUrl()}?invite_id=${CacheUtil.getInviteId()}" else "https://invite.example/#/?invite_id=${CacheUtil.getInviteId()}")
            }
            R.id.invite_share1 -> {
                showInviteEwmImgPopup(if (CacheUtil.getInviteUrl() != null) "${CacheUtil.getInviteUrl()}?invite_id=${CacheUtil.getInviteId()}" else "https://invite.example/#/?invite_id=${CacheUtil.getInviteId()}")
            }
            // Reads from the cached topList. A tap before the ranking result arrives finds an
            // empty list and does nothing.
            R.id.tv_tab1 -> {
                if (topList.isEmpty()) return
                changeUi(0)
                topAdapter.setList(topList[0].inviteData)
                topAdapter.notifyDataSetChanged()
                mDatabind.tvTime.text = topList[0].startTime + "至" + topList[0].endTime
            }
            R.id.tv_tab2 -> {
                // The second tab needs at least two periods. Otherwise the tap is ignored and the
                // first tab stays selected.
                if (topList.size < 2) return
                changeUi(1)
                topAdapter.setList(topList[1].inviteData)
                topAdapter.notifyDataSetChanged()
                mDatabind.tvTime.text = topList[1].startTime + "至" + topList[1].endTime
            }
            R.id.tv_sm -> {
                // Posting runs the scroll after pending layout passes, so fullScroll sees the
                // final content height and reaches the bottom of the page.
                mDatabind.nestScroll.post(Runnable { mDatabind.nestScroll.fullScroll(ScrollView.FOCUS_DOWN) })
            }
            R.id.tv_right -> {
                startActivity(Intent(this,WithdrawRecordActivity1::class.java))
            }
        }
    }

    override fun initData() {
    }

    /**
     * Binds one reward task per row and registers tv_yq for child clicks, which the listener in
     * initView depends on. The row's type selects the button label and background, and type 0 rows
     * get larger text.
     */
    class RuleAdapter : BaseQuickAdapter<InviteRuleBean, BaseViewHolder>(R.layout.item_invite_rule_layout) {
        init {
            addChildClickViewIds(R.id.tv_yq)
        }
        override fun convert(holder: BaseViewHolder, item: InviteRuleBean) {
            val tv1 = holder.getView<TextView>(R.id.tv1)
            val tv2 = holder.getView<TextView>(R.id.tv2)
            holder.setText(R.id.tv1,item.text1)
            holder.setText(R.id.tv2,item.text2)
            // Type 0 rows use 18sp for both lines. Other rows use 16sp for the first line and 14sp
            // for the second.
            tv1.textSize = if (item.type == 0) 18f else 16f
            tv2.textSize = if (item.type == 0) 18f else 14f
            when(item.type){
                0 -> {
                    holder.setText(R.id.tv_yq,"邀请")
                    holder.setBackgroundResource(R.id.item_root,R.drawable.invite_rule_item1)
                }
                1 -> {
                    // The button text follows signState: 0 shows the not-signed label, and any
                    // other value shows the signed label.
                    holder.setText(R.id.tv_yq,if (item.signState == 0)"未签到" else "已签到")
                    holder.setBackgroundResource(R.id.item_root,R.drawable.invite_rule_item2)
                }
                2 -> {
                    holder.setText(R.id.tv_yq,"去评论")
                    holder.setBackgroundResource(R.id.item_root,R.drawable.invite_rule_item2)
                }
                3 -> {
                    holder.setText(R.id.tv_yq,"发弹幕")
                    holder.setBackgroundResource(R.id.item_root,R.drawable.invite_rule_item2)
                }
                4 -> {
                    holder.setText(R.id.tv_yq,"去反馈")
                    holder.setBackgroundResource(R.id.item_root,R.drawable.invite_rule_item2)
                }
            }
        }
    }

    /**
     * Binds one ranking entry per row. The rank number comes from the row's layout position plus
     * one, not from the item data.
     */
    class TopAdapter : BaseQuickAdapter<inviteDataBean, BaseViewHolder>(R.layout.item_invite_top_layout) {
        override fun convert(holder: BaseViewHolder, item: inviteDataBean) {
            holder.setText(R.id.tv_no, "${holder.layoutPosition + 1}")
            // Rows are recycled, so the medal icon must be hidden or shown explicitly on every
            // bind. Only the first three rows keep it.
            if (holder.layoutPosition > 2) { holder.setGone(R.id.iv_no, true) } else { holder.setGone(R.id.iv_no, false) }
                // This sets the medal image for positions 0, 1 and 2. Later positions keep
                // whatever image the recycled view had, but it is hidden.
                when (holder.layoutPosition) {
                    0 -> holder.setImageResource(R.id.iv_no, R.drawable.ic_invite_top_one)
                    1 -> holder.setImageResource(R.id.iv_no, R.drawable.ic_invite_top_two)
                    2 -> holder.setImageResource(R.id.iv_no, R.drawable.ic_invite_top_three)
                }

                // The first three numbers are drawn in white over the medal. Later rows use dark
                // text on a plain background.
                holder.setTextColor(R.id.tv_no,if(holder.layoutPosition > 2) ContextCompat.getColor(context,R.color.color_text_black) else ContextCompat.getColor(context,R.color.white))
                holder.setText(R.id.tv_name,item.userName)
                holder.setText(R.id.tv_count,item.total)
                // The avatar is loaded into iv_head as a circle through GlideUtils.
                GlideUtils.loadCircleAvatar(context,holder.getView(R.id.iv_head),item.avatar)
        }
    }
}
