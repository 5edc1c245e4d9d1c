/*
 * Shows a fixed list of countdown choices and records the picked one in the shared MainActivity
 * companion fields countDownTime and countDownTimePosition. Each row's value is a minute count: a
 * positive value sets countDownTime to an absolute deadline in epoch milliseconds, "0" clears it,
 * and "-1" opens an input popup for a custom minute count. On opening, the stored position
 * re-selects its row, and a pending deadline is shown as a clock time on that row.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.LimitBean
import com.ixvolix.databinding.ActivityCountDownBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.TimeLimitAdapter
import com.ixvolix.ui.main.MainActivity.Companion.countDownTime
import com.ixvolix.ui.main.MainActivity.Companion.countDownTimePosition
import com.ixvolix.utils.FormatUtil.distime
import com.ixvolix.view.pop.TimeInputEditPopup
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CountDownActivity : BaseActivity<BaseViewModel, ActivityCountDownBinding>() {

    private val timeLimitAdapter: TimeLimitAdapter by lazy { TimeLimitAdapter() }
    /**
     * Row order matters, because countDownTimePosition is an index into this list and selects the
     * same row on the next visit.
     */
    var dataList: ArrayList<LimitBean> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        dataList.add(LimitBean("不开启", "0", choose = false))
        dataList.add(LimitBean("10分钟", "10", choose = false))
        dataList.add(LimitBean("20分钟", "20", choose = false))
        dataList.add(LimitBean("30分钟", "30", choose = false))
        dataList.add(LimitBean("60分钟", "60", choose = false))
        dataList.add(LimitBean("90分钟", "90", choose = false))
        dataList.add(LimitBean("自定义", "-1", choose = false))
        // Only the stored position is marked chosen, and its label is rebuilt only while a
        // deadline is set; a stored 0 leaves the row selected with no time text.
        for (i in 0 until dataList.size) {
            if (i == countDownTimePosition) {
                dataList[i].choose = true
                if (countDownTime > 0) {
                    dataList[i].id = distime(countDownTime, "HH:mm") + "准时关闭"
                }
            }
        }
        mDatabind.rvList.init(LinearLayoutManager(this), timeLimitAdapter)
        timeLimitAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in timeLimitAdapter.data) {
                i.choose = false
            }
            // The value is read as minutes, so "20" picked at 14:05 gives countDownTime = now + 20
            // × 60 × 1000 = now + 1,200,000 ms, labelled "14:25准时关闭".
            if (timeLimitAdapter.data[position].value!!.toInt() > 0) {
                countDownTime =
                    (System.currentTimeMillis() + timeLimitAdapter.data[position].value!!.toLong() * 60 * 1000)
                countDownTimePosition = position
                timeLimitAdapter.data[position].id = distime(countDownTime, "HH:mm") + "准时关闭"
            } else if (timeLimitAdapter.data[position].value!!.toInt() == 0) {
                countDownTime = 0
                countDownTimePosition = position
                timeLimitAdapter.data[position].id = ""
            } else {
                // The custom row is marked chosen straight away, but the shared fields change only
                // if the popup's confirm callback runs.
                showSendPop(position)
            }
            timeLimitAdapter.data[position].choose = true
            timeLimitAdapter.notifyDataSetChanged()
        }
        // The adapter gets the list after the click listener is set and after the stored selection
        // has been applied.
        timeLimitAdapter.setList(dataList)
    }

    fun showSendPop(position: Int) {
        val pop = TimeInputEditPopup(this as AppCompatActivity)
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
        // The callback is attached after show(), and it receives the entered text, parsed here as
        // whole minutes.
        pop.positiveCallBack = {
            countDownTimePosition = position
            countDownTime = System.currentTimeMillis() + it.toLong() * 60 * 1000
            timeLimitAdapter.data[position].id = distime(countDownTime, "HH:mm") + "准时关闭"
            timeLimitAdapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {

    }

    override fun initData() {

    }

}
