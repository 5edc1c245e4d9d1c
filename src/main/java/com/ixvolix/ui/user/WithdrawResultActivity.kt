/*
 * Shows a withdrawal outcome in one of two modes, chosen by the "id" extra. "-1" shows only a
 * submitted message. Any other value shows the WithdrawRecordBean passed as "data", with its
 * status, amount, account and time. All the work happens once in initView, and the observer, click
 * and data hooks are empty.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.WithdrawRecordBean
import com.ixvolix.databinding.WithdrawResultLayoutBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WithdrawResultActivity: BaseActivity<BaseViewModel, WithdrawResultLayoutBinding>(), View.OnClickListener{

    var id = ""
    var data : WithdrawRecordBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this,false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        // getStringExtra returns null when the extra is absent, and toString turns that into
        // "null", so a missing id falls into the detail branch.
        id = intent.getStringExtra("id").toString()
        if (id == "-1") {//提交成功
            mDatabind.tv1.text = "提交成功"
            mDatabind.tv2.visibility = View.VISIBLE
            mDatabind.vDetail.visibility = View.GONE
            mDatabind.vRemark.visibility = View.GONE
        } else {
            mDatabind.tv2.visibility = View.GONE
            mDatabind.vDetail.visibility = View.VISIBLE
            // If "data" is absent, data stays null and the detail fields keep their layout
            // defaults.
            data = intent.getParcelableExtra<WithdrawRecordBean>("data")
            data?.let {
                when(it.state){
                    "0"->{
                        mDatabind.tv1.text = "待审核"
                        mDatabind.vRemark.visibility = View.GONE
                        mDatabind.tvStatus.text = "正在审核中"
                    }
                    "1"->{
                        mDatabind.tv1.text = "审核通过"
                        mDatabind.vRemark.visibility = View.GONE
                        mDatabind.tvStatus.text = "审核通过"
                    }
                    "2"->{
                        // Only the rejected state shows the remark row, filled from the bean's
                        // remark.
                        mDatabind.vRemark.visibility = View.VISIBLE
                        mDatabind.tv1.text = "审核不通过"
                        mDatabind.tvRemark.text = it.remark
                        mDatabind.tvStatus.text = "审核不通过"
                    }

                }

                mDatabind.tvAmount.text = it.withdrawMoney
                mDatabind.tvBankName.text = it.account
                mDatabind.tvTime.text = it.createTime
            }
        }

    }

    override fun createObserver() {
    }

    override fun onClick(v: View?) {
        when(v!!.id) {

        }
    }
    override fun initData() {
    }

}
