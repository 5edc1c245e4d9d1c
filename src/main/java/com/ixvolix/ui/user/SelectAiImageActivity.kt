/*
 * Lets the user pick a new avatar from a paged two-column grid of server-provided images and
 * submit it. initView loads the first page, and the list observer puts each page into the adapter
 * and advances or resets pageNum, so the change button cycles through pages. Tapping an item marks
 * only that item selected and remembers its ossId. The confirm button sends that ossId to
 * editAvatar, and a successful edit sets result 200 and finishes.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.SelectAiImageLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.SelectAvatarAdapter
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 选择头像
 */
class SelectAiImageActivity : BaseActivity<BaseViewModel, SelectAiImageLayoutBinding>() {

    private var ossId: String = ""
    private val selectAvatarAdapter: SelectAvatarAdapter by lazy {
        SelectAvatarAdapter()
    }

    private val requestUserModel: RequestUserModel by lazy {
        RequestUserModel()
    }

    private var pageNum = 1

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
        }.init()
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.rvAvatar.init(
            GridLayoutManager(this, 2),
            selectAvatarAdapter
        )

        mDatabind.rvAvatar.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtil.dip2px(this, 10F), false
            )
        )

        requestUserModel.getAvatarList(pageNum)

        selectAvatarAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = selectAvatarAdapter.data[position]
            // Single selection: every item's flag is recomputed by comparing ids, then the whole
            // list is redrawn, which clears the previous choice.
            selectAvatarAdapter.data.forEach {
                it.isSelect = it.id == bean.id
            }
            selectAvatarAdapter.notifyDataSetChanged()
            ossId = bean.ossId
        }

        mDatabind.tvChange.setOnClickListener {
            //换一换
            requestUserModel.getAvatarList(pageNum)
            DeviceUtils.isEmulator()
        }

        mDatabind.tvSure.setOnClickListener {
            requestUserModel.editAvatar(ossId)
        }
    }

    override fun createObserver() {

        requestUserModel.editAvatarResult.observe(this) {
            // A false success value leaves the screen open with no message. Only a failed request
            // shows its error text.
            parseState(it, {
                if (it) {
                    ToastUtil.customToast("更换成功")
                    setResult(200)
                    finish()
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }

        requestUserModel.avatarListResult.observe(this) {
            parseState(it, {
                selectAvatarAdapter.setList(it.rows)
                // After each successful load, pageNum holds the page to fetch next: a page of 6 or
                // more rows advances it, and a shorter page wraps it to 1. For example, page 1
                // returns 6 rows, so pageNum becomes 2; page 2 then returns 4 rows, so the next
                // change tap fetches page 1 again.
                if (it.rows.size < 6) {
                    pageNum = 1
                } else {
                    pageNum++
                }
            })
        }

    }
}
