/*
 * Builds and shows a month sign-in calendar, checks in for today, and lets the user make up a
 * missed day. initView sets up two 7-column grids and fills calendarList with padding days from
 * the previous month, every day of the current month and padding days from the next month. It then
 * fires the sign request, whose observer always asks for the sign list. That list marks which
 * cells are signed and redraws the grid. Clicking an unsigned earlier day stores the cell in
 * signCalenderBean and opens a popup whose callback sends repairSign for that cell. A successful
 * repair triggers the same refreshes of balance, streak and sign list.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.SignCalenderBean
import com.ixvolix.databinding.SignCalenderLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.SignCalendarAdapter
import com.ixvolix.ui.adapter.SignCalendarWeekAdapter
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.pop.ChoujiangPopup
import com.ixvolix.view.pop.SupplementarySignaturePopup
import com.ixvolix.viewmodel.request.RequestUserModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Calendar

class SignCalenderActivity : BaseActivity<BaseViewModel, SignCalenderLayoutBinding>() {

    val requestUserModel by lazy { RequestUserModel() }

    val requestWelfareModel by lazy { RequestWelfareModel() }

    private val signCalendarWeekAdapter by lazy { SignCalendarWeekAdapter() }

    val signCalendarAdapter by lazy { SignCalendarAdapter() }

    /**
     * Header labels start on Sunday, which matches firstDataWeek treating Sunday as zero leading
     * cells.
     */
    private val weekList = arrayListOf(
        "周日",
        "周一",
        "周二",
        "周三",
        "周四",
        "周五",
        "周六"
    )

    /**
     * The grid's backing list, shared by the builder and the sign-list observer; it is appended to
     * and never cleared here.
     */
    val calendarList = arrayListOf<SignCalenderBean>()

    /**
     * Holds the last clicked cell so the repair popup callback, which runs later, knows which date
     * to send; reading it before any click throws.
     */
    private lateinit var signCalenderBean: SignCalenderBean

    /**
     * calendar stays at the current time; calendarPrevious and calendarNext are repositioned in
     * getCurrentMonthData.
     */
    private val calendar = Calendar.getInstance()

    private val calendarPrevious = Calendar.getInstance()

    private val calendarNext = Calendar.getInstance()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        // Seven columns make each grid row one week.
        mDatabind.rvWeek.init(GridLayoutManager(this, 7), signCalendarWeekAdapter)
        mDatabind.rvCalendar.init(GridLayoutManager(this, 7), signCalendarAdapter)
        signCalendarWeekAdapter.setList(weekList)
        getCurrentMonthData()
        requestWelfareModel.signDays()
        requestUserModel.getUserInfo()
        signCalendarAdapter.setNbOnItemClickListener { adapter, view, position ->
            signCalenderBean = signCalendarAdapter.data[position]
            // Only an unsigned cell whose day is before the stored current day opens the repair
            // popup; today and later days are ignored.
            if (signCalenderBean.isSameMonth && !signCalenderBean.isSign) {
                val currentDay = signCalenderBean.day.toInt()
                if (currentDay < signCalenderBean.currentDay) {
                    showSupplementaryDialog()
                }
            }
        }
    }

    /**
     * 获取当前月份天数
     */
    private fun getCurrentMonthData() {
        // Calendar.MONTH is zero-based, hence the +1 wherever a month is shown or formatted.
        val month = calendar.get(Calendar.MONTH)
        mDatabind.tvMonth.text = "${month + 1} 月"
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentYear = calendar.get(Calendar.YEAR)
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (month == 1) {
            calendarPrevious.set(currentYear - 1, 12, 1)
        } else {
            calendarPrevious.set(currentYear, month - 1, 1)
        }
        if (month == 12) {
            calendarNext.set(currentYear + 1, 1, 1)
        } else {
            calendarNext.set(currentYear, month + 1, 1)
        }
        //上一个月一共多少天
        val maxDayPrevious = calendarPrevious.getActualMaximum(Calendar.DAY_OF_MONTH)
        //先添加上一个月的天数，添加够7的倍数
        // 获取当月第一天是星期几
        val week = TimeUtils.getChineseWeek(
            "$currentYear-${month + 1}-1",
            TimeUtils.getSafeDateFormat("yyyy-M-d")
        )
        // Number of empty slots before the 1st in a Sunday-first row; any string not matched,
        // including Sunday, gives 0.
        val firstDataWeek = when (week) {
            "周一" -> 1
            "周二" -> 2
            "周三" -> 3
            "周四" -> 4
            "周五" -> 5
            "周六" -> 6
            else -> 0
        }
        if (firstDataWeek > 0) {
            // Example: if the 1st is a Wednesday (3) and the previous month has 30 days, the range
            // 28..30 adds three cells.
            for (previousDay in (maxDayPrevious - (firstDataWeek - 1))..maxDayPrevious) {
                val signCalenderBean = SignCalenderBean(
                    previousDay.toString(),
                    (calendarPrevious.get(Calendar.MONTH) + 1).toString(),
                    calendarPrevious.get(Calendar.YEAR).toString(),
                    TimeUtils.getChineseWeek(
                        "${calendarPrevious.get(Calendar.YEAR)}-" +
                                "${calendarPrevious.get(Calendar.MONTH) + 1}-" +
                                "$previousDay",
                        TimeUtils.getSafeDateFormat("yyyy-M-d")
                    ),
                    false,
                    false,
                    month == calendarPrevious.get(Calendar.MONTH),
                    0
                )
                calendarList.add(signCalenderBean)
            }
        }
        // Current-month cells carry currentDay, which the click handler compares against; padding
        // cells carry 0.
        for (day in 1..maxDay) {
            val signCalenderBean = SignCalenderBean(
                day.toString(),
                (month + 1).toString(),
                currentYear.toString(),
                TimeUtils.getChineseWeek(
                    "$currentYear-${month + 1}-$day",
                    TimeUtils.getSafeDateFormat("yyyy-M-d")
                ),
                day == currentDay,
                false,
                month + 1 == calendar.get(Calendar.MONTH) + 1,
                currentDay
            )
            calendarList.add(signCalenderBean)
        }
        // Pads the last row to a full week. Example: 3 leading cells plus 31 days gives 34, 34 % 7
        // = 6, so one next-month cell is added.
        if (calendarList.size % 7 != 0) {
            for (nextDay in 1..(7 - (calendarList.size % 7))) {
                val signCalenderBean = SignCalenderBean(
                    nextDay.toString(),
                    (calendarNext.get(Calendar.MONTH) + 1).toString(),
                    calendarNext.get(Calendar.YEAR).toString(),
                    TimeUtils.getChineseWeek(
                        "${calendarNext.get(Calendar.YEAR)}-" +
                                "${calendarNext.get(Calendar.MONTH) + 1}-" +
                                "$nextDay",
                        TimeUtils.getSafeDateFormat("yyyy-M-d")
                    ),
                    false,
                    false,
                    month == calendarNext.get(Calendar.MONTH),
                    0
                )
                calendarList.add(signCalenderBean)
            }
        }
        // Shows the grid with nothing signed yet; isSign is filled in once the sign-list response
        // arrives.
        signCalendarAdapter.setList(calendarList)
        // Today's check-in is requested only after the grid exists, because its result leads to
        // the sign list that updates calendarList.
        requestWelfareModel.sign()
    }

    override fun createObserver() {
        requestUserModel.userInfoData.observe(this) { resultState ->
            parseState(resultState, {
                mDatabind.tvNum.text = it.bambooBeanBalance.toString()
            })
        }
        requestWelfareModel.signDaysResult.observe(this) { resultState ->
            parseState(resultState, {
                val data = "已连续签到 $it 天"
                val builder = SpannableStringBuilder(data)
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_E88B8B))
                // The span starts at index 6, right after the fixed prefix and its space, and
                // covers the digits of the count. With 12 it colours characters 6 to 8.
                builder.setSpan(colorSpan, 6, it.toString().length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mDatabind.tvSignTimes.text = builder
            })
        }
        requestWelfareModel.signResult.observe(this) { resultState ->
            parseState(resultState, {
                // A lottery popup and the success refreshes are independent checks, so a response
                // can trigger either, both or neither.
                if (it.lottery) {
                    showChouJiangDialog(it.lotteryUrl)
                }
                if (it.isSuccess) {
                    requestUserModel.getUserInfo()
                    requestWelfareModel.signDays()
                    ToastUtil.signToast("今日签到成功",it.integralAmount)
                }
                // The sign list is requested on every successful response, even when isSuccess is
                // false, so the grid still reflects server state.
                requestWelfareModel.signList()
            })
        }
        requestWelfareModel.signListResult.observe(this) { resultState ->
            parseState(resultState, { list ->
                calendarList.forEach { signCalenderBean ->
                    if (signCalenderBean.isSameMonth) {
                        // Builds a zero-padded yyyy-MM-dd key, e.g. month 3 and day 7 become
                        // "-03-07", to match the list's date strings exactly.
                        val month = signCalenderBean.month.toInt()
                        val day = signCalenderBean.day.toInt()
                        val index = list.indexOfFirst {
                            it.date == "${signCalenderBean.year}-${if (month < 10) "0$month" else month}-${if (day < 10) "0$day" else day}"
                        }
                        // Only same-month cells are updated; a cell is signed when any entry's
                        // date matches, otherwise it is reset to unsigned.
                        signCalenderBean.isSign = index != -1
                    }
                }
                // The whole list is pushed again so the adapter redraws the changed isSign flags.
                signCalendarAdapter.setList(calendarList)
            })
        }
        requestWelfareModel.repairSignResult.observe(this) { resultState ->
            if (resultState) {
                requestUserModel.getUserInfo()
                requestWelfareModel.signDays()
                ToastUtil.signToast("补签成功",0)
                requestWelfareModel.signList()
            }
        }
    }

    private fun showSupplementaryDialog() {
        val supplementarySignaturePopup = SupplementarySignaturePopup(this)
        // Back press and outside taps are disabled, so only the popup's own controls close it.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(supplementarySignaturePopup).show()
        // The callback is attached after show and reads signCalenderBean when invoked, sending
        // that cell's date padded like the sign-list keys.
        supplementarySignaturePopup.receiveCallBack = {
            val month = signCalenderBean.month.toInt()
            val day = signCalenderBean.day.toInt()
            requestWelfareModel.repairSign(
                "${signCalenderBean.year}-${if (month < 10) "0$month" else month}-${if (day < 10) "0$day" else day}"
            )
        }
    }

    /**
     * Shows the lottery popup for the given url with XPopup's default dismiss behaviour.
     */
    fun showChouJiangDialog(url: String) {
        XPopup.Builder(this)
            .asCustom(
                ChoujiangPopup(
                    this,
                    url
                )
            ).show()
    }

}
