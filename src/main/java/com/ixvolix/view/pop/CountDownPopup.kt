/*
 * Shows a list of shutdown-timer choices in a dialog and stores the pick in MainActivity's shared
 * countDownTime, a deadline in epoch milliseconds, and countDownTimePosition, the chosen row
 * index. On create it builds the fixed rows, marks the row at the stored position, labels that row
 * with the clock time if a deadline is set, and then hands the rows to TimeLimitAdapter. Clicking
 * a positive row sets a deadline that many minutes from now, the zero row clears it, and the
 * custom row opens TimeInputEditPopup. In each case the chosen LimitBean is passed to
 * positiveCallBack after 300 ms and the dialog closes, so the callback must be assigned before any
 * row is clicked.
 */
package com.ixvolix.view.pop

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.bean.LimitBean
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.TimeLimitAdapter
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CountDownPopup(context: AppCompatActivity) : BaseDialogViewModel<BaseViewModel>(context) {
    val rv_list: RecyclerView by lazy { findViewById(R.id.rv_list) }
    val tv_title: TextView by lazy { findViewById(R.id.tv_text) }
    val iv_cancel: ImageView by lazy { findViewById(R.id.iv_cancel) }

    private val timeLimitAdapter by lazy { TimeLimitAdapter() }
    override fun onCreate() {
        super.onCreate()
        iv_cancel.setOnClickListener { dismiss() }
        tv_title.text = "定时关闭"

        // value is in minutes: "0" turns the timer off, "-1" asks for a custom time
        val mData = java.util.ArrayList<LimitBean>()
        mData.add(LimitBean("不开启", "0", choose = false))
        mData.add(LimitBean("10分钟", "10", choose = false))
        mData.add(LimitBean("20分钟", "20", choose = false))
        mData.add(LimitBean("30分钟", "30", choose = false))
        mData.add(LimitBean("60分钟", "60", choose = false))
        mData.add(LimitBean("90分钟", "90", choose = false))
        mData.add(LimitBean("自定义", "-1", choose = false))
        // Restores the previous choice: only the row whose index equals the stored position is
        // marked, and its id shows the deadline as HH:mm only while countDownTime is positive, so
        // a cleared timer leaves that id untouched.
        for (i in 0 until mData.size) {
            if (i == MainActivity.countDownTimePosition) {
                mData[i].choose = true
                if (MainActivity.countDownTime > 0) {
                    mData[i].id =
                        FormatUtil.distime(MainActivity.countDownTime, "HH:mm") + "准时关闭"
                }
            }
        }

        rv_list.init(LinearLayoutManager(context), timeLimitAdapter)
        timeLimitAdapter.setOnItemClickListener { adapter, view, position ->
            for (bean in timeLimitAdapter.data) {
                bean.choose = false
            }
            // value is parsed with toInt after a non-null assertion, so a null or non-numeric
            // value throws here.
            if (timeLimitAdapter.data[position].value!!.toInt() > 0) {
                // Example: clicking the "30" row at time T gives countDownTime = T + 30*60*1000 =
                // T + 1,800,000 ms.
                MainActivity.countDownTime =
                    System.currentTimeMillis() +( timeLimitAdapter.data[position].value!!.toLong()*60*1000)
                MainActivity.countDownTimePosition = position
                timeLimitAdapter.data[position].id =
                    FormatUtil.distime(MainActivity.countDownTime, "HH:mm") + "准时关闭"
                timeLimitAdapter.data[position].choose = true
                timeLimitAdapter.notifyDataSetChanged()
                // The callback and dismissal run 300 ms later, after the list has been refreshed
                // with the new selection.
                rv_list.postDelayed({
                    positiveCallBack.invoke(timeLimitAdapter.data[position])
                    dismiss()
                }, 300)
            }else if(timeLimitAdapter.data[position].value!!.toInt() == 0){
                // Zero clears the deadline, and the blank id keeps any clock time off the chosen
                // row.
                MainActivity.countDownTime =0
                MainActivity.countDownTimePosition = position
                timeLimitAdapter.data[position].id = ""
                timeLimitAdapter.data[position].choose = true
                timeLimitAdapter.notifyDataSetChanged()
                rv_list.postDelayed({
                    positiveCallBack.invoke(timeLimitAdapter.data[position])
                    dismiss()
                }, 300)
            } else {
                // Any negative value, which among these rows is only the custom row's "-1", hands
                // the choice to the time-input popup.
                showSendPop(position)
            }

        }
        timeLimitAdapter.setList(mData)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.speed_list_pop
    }

    /**
     * Caps the dialog at half the screen height, so a 2400 px screen gives 1200 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * .5).toInt()
    }

    /**
     * Receives the chosen LimitBean; because it is lateinit, invoking it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var positiveCallBack: (LimitBean) -> Unit

    fun showSendPop(position: Int) {
        val popup = TimeInputEditPopup(context)
        XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        // The listener is assigned after show(). It receives the entered minutes as a string and
        // parses them with toLong, so "45" gives a deadline 2,700,000 ms from now.
        popup.positiveCallBack = {
            MainActivity.countDownTimePosition = position
            MainActivity.countDownTime = System.currentTimeMillis()+(it.toLong()*60*1000)
            timeLimitAdapter.data[position].id =
                FormatUtil.distime(MainActivity.countDownTime, "HH:mm") + "准时关闭"
            timeLimitAdapter.data[position].choose = true
            timeLimitAdapter.notifyDataSetChanged()
            rv_list.postDelayed({
                // The entered minutes replace the row's value inside the delayed block, so the
                // bean passed on carries that number instead of "-1".
                timeLimitAdapter.data[position].value = it
                positiveCallBack.invoke(timeLimitAdapter.data[position])
                dismiss()
            }, 300)
        }
    }
}
