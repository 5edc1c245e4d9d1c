/*
 * Shows the user's invite page: the invite link as text and as a QR code, a count of claimable VIP
 * rewards with a claim-all button, the invite rules and a list of invite records that can each be
 * claimed. initView sets up the status bar, toolbar and record list and starts the requests, while
 * createObserver binds each result from requestInviteModel to its own view. The received link is
 * kept in url so onClick can copy it. Successful claims start new requests, and their results
 * refresh the page through the same observers.
 */
package com.ixvolix.ui.user

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityUserInviteV3LayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ui.adapter.InviteRecordListAdapter
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.viewmodel.request.RequestInviteModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class UserInvitePageActivity : BaseActivity<BaseViewModel, ActivityUserInviteV3LayoutBinding>(),
    View.OnClickListener {

    /**
     * Holds the link from the latest successful invite-config result; the copy button reads it
     * from here.
     */
    var url = "";

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(mDatabind.inviteToolbar)
        immersionBar.init()
        // Routes the layout's bound clicks (copy, save QR, claim all) to onClick.
        mDatabind.click = this
        mDatabind.inviteToolbar.setNavigationOnClickListener {
            finish()
        }
        // Links the lazily created adapter to the list; the empty layout is shown whenever it has
        // no rows.
        mDatabind.rvRecord.init(LinearLayoutManager(this), inviteRecordListAdapter)
        inviteRecordListAdapter.setEmptyView(R.layout.empty_layout)
        getData()
        inviteRecordListAdapter.setNbOnItemChildClickListener { _, v, i ->
            if (v.id == R.id.tv_receive) {
                // Looks up the tapped row by position and sends its id as a string under the key
                // "id"; a successful claim reloads the page through receiveInviteResult.
                var bean = inviteRecordListAdapter.data[i];
                var map = HashMap<String, String>()
                map.put("id", bean.id.toString())
                requestInviteModel.receiveInvite(map)
            }
        }

    }

    // Reloads the claimable VIP count, the invite rules, the invite link and the records
    private fun getData() {
        // Starts four independent requests; each result updates its own view in createObserver,
        // in whatever order they return.
        requestInviteModel.giveVipNum()
        requestInviteModel.getInviteRuleConfig()
        requestInviteModel.getInviteUserConfig()
        // Only page 1 with up to 100 records is requested, and each result replaces the whole
        // list.
        requestInviteModel.getInviteRecordList(hashMapOf("pageNum" to "1", "pageSize" to "100"))
    }

    val inviteRecordListAdapter by lazy { InviteRecordListAdapter() }

    /**
     * Created on first use in initView or createObserver and kept for the activity's lifetime.
     */
    private val requestInviteModel by lazy { RequestInviteModel() }

    override fun createObserver() {
        requestInviteModel.getInviteUserConfigResult.observe(this) { it ->
            parseState(it, { it ->
                url = it;
                // Encodes the link on the calling thread into a square bitmap whose side is 128 dp
                // converted to pixels.
                var bitmap = QRCodeEncoder.syncEncodeQRCode(
                    url,
                    ScreenUtil.dip2px(this@UserInvitePageActivity, 128f)
                )
                mDatabind.ivQrc.setImageBitmap(bitmap)
                mDatabind.tvLinkUrl.text = url
            })
        }
        // The count decides the claim-all button's state: for example 3 enables it with green fill
        // and white text, while 0 disables it in grey with the already-claimed label.
        requestInviteModel.giveVipNumResult.observe(this) { it ->

            parseState(it, onSuccess = { num->
                mDatabind.tvSvipNum.text=num.toString()

                if (num > 0) {
                    mDatabind.tvReceive.isEnabled = true
                    mDatabind.tvReceive.text = "立即领取"
                    mDatabind.tvReceive.setSolid(resources.getColor(R.color.color_9CC569))
                    mDatabind.tvReceive.setTextColor(resources.getColor(R.color.white))
                } else {
                    mDatabind.tvReceive.isEnabled = false
                    mDatabind.tvReceive.text = "已领取"
                    mDatabind.tvReceive.setSolid(resources.getColor(R.color.color_BBBBBB))
                    mDatabind.tvReceive.setTextColor(resources.getColor(R.color.color_686868))
                }
            })

        }
        requestInviteModel.fastReceiveResult.observe(this) {
            if (it) {
                // After a bulk claim the count and the records are refreshed, not the rules or link.
                requestInviteModel.giveVipNum()
                requestInviteModel.getInviteRecordList(hashMapOf("pageNum" to "1", "pageSize" to "100"))
            }
        }
        // setList swaps in the returned rows rather than appending to them.
        requestInviteModel.inviteRecordListDataResult.observe(this) { it ->
            parseState(it, { it ->
                inviteRecordListAdapter.setList(it.rows)
            })

        }
        requestInviteModel.receiveInviteResult.observe(this) {
            if (it) {
                // A single claim reloads all four requests, the record list too.
                getData()
            }
        }
        requestInviteModel.getInviteRuleConfigResult.observe(this) {
            parseState(it, {
                mDatabind.tvRule.text = it
            }
            )

        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_copy_url -> {
                MySystemUtils.copyToClipboard(this, url)
                ToastUtils.showShort("已复制推广链接")
            }

            // Snapshots the whole clQrc container, not only the QR image, and saves it as a JPEG;
            // a null result means the save failed.
            R.id.tv_down_qrc -> {
                val saved = ImageUtils.save2Album(
                    ImageUtils.view2Bitmap(mDatabind.clQrc),
                    Bitmap.CompressFormat.JPEG
                )
                if (saved != null) {
                    ToastUtils.showShort("已保存到相册")
                } else {
                    ToastUtils.showShort("保存失败")
                }
            }

            R.id.tv_receive -> {
                // Claims all pending rewards at once; the fastReceiveResult observer then
                // refreshes the count and the records.
                requestInviteModel.fastReceive()
            }

        }

    }
}
