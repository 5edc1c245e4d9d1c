/*
 * Screen for editing the user's name. The current name arrives in the "name" intent extra and
 * fills the input, and a counter below it shows the length against 15 as the text changes. Tapping
 * the submit button sends the input to editUsername. On success the screen returns result code 200
 * and closes; on failure it shows the error message as a toast. A separate request for
 * "edit_username_text" loads tip text, which is shown as HTML.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityUserEditNameBinding
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toHtml

/**
 *
Description :编辑用户名
 */
class EditUserNameActivity : BaseActivity<BaseViewModel, ActivityUserEditNameBinding>(),
    View.OnClickListener {
    private val userRequest by lazy { RequestUserModel() }
    private val requestHomeModel by lazy { RequestHomeModel() }

    var name = ""
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.click = this
        // A missing extra falls back to an empty string, so the counter starts at "0/15".
        name = intent.getStringExtra("name") ?: ""
        mDatabind.edName.setText(name)
        mDatabind.tvCount.text = name.length.toString() + "/15"
        mDatabind.edName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit; for example, typing "Anna" shows "4/15".
                mDatabind.tvCount.text = s!!.length.toString() + "/15"
            }

        })
        requestHomeModel.getImg("edit_username_text")
    }

    override fun initData() {

    }

    override fun createObserver() {
        userRequest.editUsernameResult.observe(this) {
            parseState(it, {
                // Result code 200 goes back to the launching screen before this one closes.
                setResult(200)
                finish()
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }
        requestHomeModel.getImgResult10.observe(this) {
            // Tips are shown only on success; on failure the label is left unchanged.
            parseState(it, {
                mDatabind.tvTips1.text = it.toHtml()
            }, {
            })
        }

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Sends the raw input text, including any surrounding spaces.
            R.id.btn_submit -> userRequest.editUsername(mDatabind.edName.text.toString())

        }
    }
}
