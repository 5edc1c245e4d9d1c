/*
 * Shows the new account's profile after registration and lets the user edit it or leave. Each
 * resume refetches user info through RequestUserModel, and the observer caches the fields and
 * fills the avatar, nickname, ID and email views. The toolbar back button, the home-page button
 * and system back all set result 201 before finishing. An edit screen started from the edit button
 * that returns 201 closes this screen too.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.RegisterSuccessLayoutBinding
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.viewmodel.request.RequestUserModel
import com.tencent.bugly.library.Bugly
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 *  注册成功
 */

class RegisterSuccessActivity :
    BaseActivity<BaseViewModel, RegisterSuccessLayoutBinding>() {

    private val requestUserModel: RequestUserModel by viewModels()

    /**
     * Created as a property initializer so that it is registered before the activity starts, as
     * the result API requires. It finishes this screen only when the edit screen reports 201.
     */
    private val register: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == 201) {
                finish()
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
        }.init()

        mDatabind.toolbar.setNavigationOnClickListener {
            setResult(201)
            finish()
        }
        // Started without the launcher, so the edit screen's result is ignored on this path. Edits
        // still appear because onResume refetches the user.
        mDatabind.tvNicknameValue.setOnClickListener {
            startActivity(Intent(this, UserEditActivity::class.java))
        }
        mDatabind.tvToHomePage.setOnClickListener {
            setResult(201)
            finish()
        }
        mDatabind.tvEdit.setOnClickListener {
            register.launch(Intent(this, UserEditActivity::class.java))
        }


    }

    override fun onResume() {
        super.onResume()
        requestUserModel.getUserInfo()
    }

    override fun createObserver() {
        requestUserModel.userInfoData.observe(this) {
            parseState(it, { resultData ->
                CacheUtil.saveUser(resultData)
                CacheUtil.setUserId(resultData.memberId.toString())
                Bugly.updateUserId(appContext,resultData.memberId.toString())
                CacheUtil.setInviteId(resultData.inviteCode.toString())
                CacheUtil.setMemberIdentity(resultData.memberIdentity.toString())
                GlideUtils.loadCircleAvatar(
                    this,
                    mDatabind.ivAvatar,
                    resultData.avatar
                )
                mDatabind.tvNicknameValue.text = resultData.userName
                mDatabind.tvIdValue.text = resultData.memberId.toString()
                mDatabind.tvAccountValue.text = resultData.email
            })
        }
    }

    override fun onBackPressed() {
        setResult(201)
        finish()
    }


}
