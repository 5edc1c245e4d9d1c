/*
 * Shows the user's saved addresses in a list and handles taps on each row. A tap can pick an
 * address for the caller, open the add/edit screen, re-submit the address with a "1" flag, or
 * delete it after confirmation. The list is fetched through RequestWelfareModel on every resume.
 * After a successful edit or delete, the adapter is refilled from a fresh fetch.
 */
package com.ixvolix.ui.welfare

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityAddressListBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.ui.adapter.AddressListAdapter
import com.ixvolix.viewmodel.request.RequestWelfareModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class AddressListActivity : BaseActivity<BaseViewModel, ActivityAddressListBinding>(),
    View.OnClickListener {

    private val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }
    val addressListAdapter: AddressListAdapter by lazy { AddressListAdapter() }
    /**
     * Mode passed by the launching screen in the "type" extra. Only "choose" changes what a row
     * tap does; any other value makes a tap open the edit screen.
     */
    var type: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        // The !! makes a missing "type" extra throw here, so every caller must supply one.
        type = intent.getStringExtra("type")!!
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        mDatabind.click = this
        mDatabind.rvList.init(LinearLayoutManager(this), addressListAdapter)
        addressListAdapter.setEmptyView(R.layout.empty_layout)
        addressListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_root -> {
                    // In choose mode, the tapped address is published on the shared
                    // eventViewModel.addressChoose LiveData for the launching screen, and this
                    // screen closes.
                    if (type == "choose") {
                        eventViewModel.addressChoose.value = addressListAdapter.data[position]
                        finish()
                    } else {
                        startActivity(
                            Intent(
                                this@AddressListActivity,
                                AddressAddOrEditActivity::class.java
                            ).putExtra("type", "edit").putExtra(
                                "id",
                                addressListAdapter.data[position].addrId
                            )
                        )
                    }

                }
                R.id.iv_edit -> {
                    startActivity(
                        Intent(
                            this@AddressListActivity,
                            AddressAddOrEditActivity::class.java
                        ).putExtra("type", "edit").putExtra(
                            "id",
                            addressListAdapter.data[position].addrId
                        )
                    )
                }
                R.id.iv_choose -> {
                    // Sends the row's existing fields back unchanged, with "1" as the last
                    // argument. Each field is forced non-null, so a row missing any of them
                    // throws. The failure toast in createObserver describes this as setting the
                    // default.
                    requestWelfareModel.editAddress(
                        addressListAdapter.data[position].addrId!!,
                        addressListAdapter.data[position].province!!,
                        addressListAdapter.data[position].city!!,
                        addressListAdapter.data[position].area!!,
                        addressListAdapter.data[position].detailAddr!!,
                        addressListAdapter.data[position].fullName!!,
                        addressListAdapter.data[position].phonenumber!!,
                        "1"
                    )
                }
                R.id.iv_del -> {
                    // Deletion runs only if the user confirms the dialog, and it uses the position
                    // captured when the icon was tapped.
                    showTipsMessage(
                        title = "提示",
                        tips = "是否删除选中地址，删除后不可恢复",
                        positiveAction = {
                            requestWelfareModel.deleteAddress(addressListAdapter.data[position].addrId!!)
                        })
                }
            }
        }
    }

    /**
     * Reloading on every resume means that returning from AddressAddOrEditActivity shows the added
     * or edited address without extra wiring.
     */
    override fun onResume() {
        super.onResume()
        requestWelfareModel.addressList()
    }

    override fun createObserver() {
        // A successful result replaces the adapter data wholesale; an empty list shows the
        // empty_layout set in initView.
        requestWelfareModel.addressListResult.observe(this) {
            parseState(it, { state ->
                addressListAdapter.setList(state)
                addressListAdapter.notifyDataSetChanged()
            }, { errorMsg ->
                ToastUtils.showShort(errorMsg.errorMsg)
            })
        }
        // Edit and delete results carry a Boolean: true triggers a fresh list fetch, false shows a
        // failure toast, and a request error shows its own message.
        requestWelfareModel.editAddressResult.observe(this) {
            parseState(it, { state ->
                if (state) {
                    requestWelfareModel.addressList()
                } else {
                    ToastUtils.showShort("设为默认失败")
                }
            }, { errorMsg ->
                ToastUtils.showShort(errorMsg.errorMsg)
            })
        }
        requestWelfareModel.deleteAddressResult.observe(this) {
            parseState(it, { state ->
                if (state) {
                    requestWelfareModel.addressList()
                } else {
                    ToastUtils.showShort("删除失败")
                }
            }, { errorMsg ->
                ToastUtils.showShort(errorMsg.errorMsg)
            })
        }
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The submit button opens the same editor in "add" mode, with no id extra.
            R.id.btn_submit -> {
                startActivity(
                    Intent(this, AddressAddOrEditActivity::class.java)
                        .putExtra("type", "add")
                )
            }
        }
    }
}
