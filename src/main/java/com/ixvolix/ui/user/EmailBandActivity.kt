/*
 * Lets the user bind an email address: button taps are checked for empty fields and forwarded to a
 * request model, whose results are observed in createObserver. A successful code request starts a
 * 60-second countdown that disables the send button and relabels it each second, then restores it.
 * A successful bind closes the screen. The countdown job is kept in a field so onDestroy can
 * cancel it.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityBandEmailBinding
import com.ixvolix.viewmodel.request.RequestUserModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 *
 * 绑定邮箱
 */
class EmailBandActivity : BaseActivity<BaseViewModel, ActivityBandEmailBinding>(), View.OnClickListener {

    /**
     * Created lazily, apart from the activity's base view model; both observed results come from
     * it.
     */
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }

    private var countDownJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.loginToolbar)
            init()
        }
        mDatabind.click = this
        mDatabind.loginToolbar.setNavigationOnClickListener { finish() }
    }

    override fun createObserver() {
        userRequest.captchaEmailResult.observe(this) {
            parseState(it, {
                ToastUtils.showShort("验证码已发送")
                // Only success reacts; the failure handler is empty, so errors show nothing here.
                verifyTimer()
            }, {
            })
        }

        userRequest.bindEmailResult.observe(this) {
            // The screen closes only when the result is true; false leaves it open without a
            // message.
            parseState(it, { success ->
                if (success) {
                    ToastUtils.showShort("绑定成功")
                    finish()
                }
            }, {
            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.get_code -> {
                if (mDatabind.edEmail.text.toString().isNotEmpty()) {
                    userRequest.captchaEmail(mDatabind.edEmail.text.toString())
                } else {
                    ToastUtils.showShort("请输入邮箱")
                }
            }
            // Email is checked before the code, so with both fields empty only the email prompt
            // appears.
            R.id.tv_submit -> {
                if (mDatabind.edEmail.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入邮箱")
                } else if (mDatabind.edCode.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入邮箱验证码")
                } else {
                    userRequest.bindEmail(
                        mDatabind.edEmail.text.toString(),
                        mDatabind.edCode.text.toString()
                    )
                }
            }
        }
    }

    fun verifyTimer() {
        // With total 60 the label runs from "60s" down to "0s", 61 ticks about a second apart.
        countDownJob = countDownCoroutines(
            total = 60,
            onTick = {
                mDatabind.getCode.isEnabled = false
                mDatabind.getCode.setBackgroundResource(R.drawable.login_back_05)
                mDatabind.getCode.text = "${it}s"
            },
            onFinish = {
                mDatabind.getCode.isEnabled = true
                mDatabind.getCode.setBackgroundResource(R.drawable.login_back_02)
                mDatabind.getCode.text = "发送验证码"
            }
        )
    }

    /**
     * Counts down from [total] to 0, one tick per second, on the main thread.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            // The delay also follows the last emit, so completion comes about a second after "0s"
            // is shown.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Cancels before teardown, so no further ticks touch the binding.
        countDownJob?.cancel()
        super.onDestroy()
    }

}
