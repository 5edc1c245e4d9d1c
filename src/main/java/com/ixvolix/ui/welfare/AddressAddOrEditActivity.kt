/*
 * Form screen that creates a new address record or edits an existing one, chosen by the "type"
 * intent extra. In edit mode, initView requests the record by id, and the detail observer fills
 * the inputs and the province, city and area fields. The area popup also writes those three
 * fields. On submit, onClick checks that no input is empty and then calls addAddress or
 * editAddress. The matching result observer closes the screen on success.
 */
package com.ixvolix.ui.welfare

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.AddressBean
import com.ixvolix.databinding.ActivityAddressEdAddBinding
import com.ixvolix.view.pop.DialogAddressChooseAreaPopup
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 *  收货地址操作
 */
class AddressAddOrEditActivity : BaseActivity<BaseViewModel, ActivityAddressEdAddBinding>(),
    View.OnClickListener {
    /**
     * A single request model serves both the calls and the observers, so results posted by the
     * calls reach the observers registered in createObserver.
     */
    private val requestWelfareModel by lazy { RequestWelfareModel() }
    var addressInfo: AddressBean? = null;

    private var addressId = "";
    /**
     * Holds "add" or "edit". onClick treats any value other than "add" as an edit, sending
     * addressId, which stays empty unless type is "edit".
     */
    private var type = "";

    /**
     * The three region parts are sent to the server separately. tvArea only shows them joined, and
     * they are filled by the detail observer or by the popup confirm.
     */
    var province: String = "";
    var city: String = "";
    var area: String = "";


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.click = this
        // The "type" extra is required, because !! throws if it is absent.
        type = intent.getStringExtra("type")!!
        if (type == "edit") {
            addressId = intent.getStringExtra("id")!!
            // The reply arrives in addressDetailResult, whose observer fills the form.
            requestWelfareModel.addressDetail(addressId);
        }

    }

    override fun createObserver() {
        requestWelfareModel.addressDetailResult.observe(this) {
            parseState(it, {
                addressInfo = it;
                // Only "1" turns the switch on. onClick encodes it back the same way.
                mDatabind.switchCurrent.setChecked(it.isDefault == "1")
                mDatabind.editName.setText(it.fullName)
                mDatabind.editPhone.setText(it.phonenumber)
                mDatabind.editAddress.setText(it.detailAddr)
                // For example, province "A", city "B" and area "C" display as "ABC".
                mDatabind.tvArea.setText(it.province + it.city + it.area);
                province = it.province!!
                city = it.city!!
                area = it.area!!
            }, {

            })
        }
        requestWelfareModel.editAddressResult.observe(this) {
            parseState(it, {
                // On true, the screen closes before the toast shows. On false, the form stays open
                // with its input so the user can retry. A failed request shows the server's
                // errorMsg instead.
                if (it) {
                    finish();
                    ToastUtils.showShort("操作成功");
                } else {
                    ToastUtils.showShort("操作失败");
                }

            }, {
                ToastUtils.showShort(it.errorMsg);

            })
        }
        requestWelfareModel.addAddressResult.observe(this) {
            parseState(it, {
                if (it) {
                    finish();
                    ToastUtils.showShort("操作成功");
                } else {
                    ToastUtils.showShort("操作失败");
                }

            }, {
                ToastUtils.showShort(it.errorMsg);

            })
        }

    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_area -> {
                showChooseAreaPop();
            }
            R.id.btn_submit -> {
                val userTel = mDatabind.editPhone.text.toString()
                val userName = mDatabind.editName.text.toString()
                val userArea = mDatabind.tvArea.text.toString()
                val userAddress = mDatabind.editAddress.text.toString()
                // Uses the same "1"/"0" encoding as isDefault in the detail observer.
                val isCurrent = if (mDatabind.switchCurrent.isChecked) "1" else "0";
                //判断是添加还是编辑
                if (type == "add") {
                    // Fields are checked in order, and the first empty one shows its prompt and
                    // returns, so only one message appears per tap.
                    when {
                        userName.isEmpty() -> {
                            ToastUtils.showShort("请输入联系人姓名")
                            return
                        }
                        userTel.isEmpty() -> {
                            ToastUtils.showShort("请输入联系人手机号码")
                            return
                        }
                        // This checks the displayed text, not the province, city and area fields.
                        // Text filled by the popup or by the detail observer passes.
                        userArea.isEmpty() -> {
                            ToastUtils.showShort("请选择所在地区")
                            return
                        }
                        userAddress.isEmpty() -> {
                            ToastUtils.showShort("请输入收货人的详细地址")
                            return
                        }
                        else -> {
                            // Sends the separately stored region parts rather than the joined
                            // display text.
                            requestWelfareModel.addAddress(
                                province, city, area, userAddress, userName, userTel, isCurrent
                            );

                        }
                    }
                } else {
                    when {
                        userName.isEmpty() -> {
                            ToastUtils.showShort("请输入联系人姓名")
                            return
                        }
                        userTel.isEmpty() -> {
                            ToastUtils.showShort("请输入联系人手机号码")
                            return
                        }
                        userArea.isEmpty() -> {
                            ToastUtils.showShort("请选择所在地区")
                            return
                        }
                        userAddress.isEmpty() -> {
                            ToastUtils.showShort("请输入收货人的详细地址")
                            return
                        }
                        else -> {
                            requestWelfareModel.editAddress(
                                addressId,
                                province,
                                city,
                                area,
                                userAddress,
                                userName,
                                userTel,
                                isCurrent
                            );

                        }
                    }
                }


            }
        }
    }

    fun showChooseAreaPop() {
        // Confirming overwrites all three region parts and refreshes the displayed text; the code
        // argument is not used.
        val popup = DialogAddressChooseAreaPopup(
            this,
            object : DialogAddressChooseAreaPopup.OnClickListener {
                override fun clickConfirm(
                    provinceStr: String,
                    cityStr: String,
                    areaStr: String,
                    code: String
                ) {
                    province = provinceStr;
                    city = cityStr
                    area = areaStr;
                    mDatabind.tvArea.setText(province + city + area)
                }
            });
        // Dragging is disabled, and the popup is destroyed on dismiss, so each tap builds a fresh
        // chooser.
        val builder = XPopup.Builder(this)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
        builder.show();
    }
}
