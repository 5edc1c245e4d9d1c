/*
 * Drives the account screens reached from the settings page, each test starting as a logged-in
 * user and checking the result in the app's views and in the test backend's maps. `openSettings`
 * registers a token for a user in `AppRun.backend.tokens` and in `CacheUtil`, starts from the
 * launcher, opens the fifth bottom tab and then the settings icon. It returns only once the email
 * row has loaded. The tests then cover logout, editing, adding and deleting shipping addresses,
 * deleting the account, binding an email, changing the password, and the ids given to accounts
 * registered after a deletion. Stored results are read back from `AccountSteps.account` and
 * `AppRun.backend.tokens`, and `@After` clears the login flag after every test.
 */
package com.ixvolix

import android.view.View
import com.google.gson.JsonObject
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.user.UserSetMainActivity
import com.ixvolix.ui.welfare.AddressAddOrEditActivity
import com.ixvolix.ui.welfare.AddressListActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * Runs after every test, pass or fail, so each test begins its own login setup from a cleared
     * login flag.
     */
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    /** A logged-in user opens 我的 and taps the settings icon. */
    private fun openSettings(userId: String): UserSetMainActivity {
        // The backend maps this token to `userId`, and the next line makes it the app's cached
        // token, so the app starts as that user.
        AppRun.backend.tokens["token-of-$userId"] = userId
        CacheUtil.setToken("token-of-$userId")
        CacheUtil.setIsLogin(true)
        AccountSteps.dropStarted()
        val main = AppRun.startFromLauncher().second as MainActivity
        // Index 4 is the fifth tab, the one `AppStartTest` shows with the title 我的.
        main.mDatabind.bottomBar.tabs[4].performClick()
        // The tab's content appears only after the main looper has run, so the settings icon is
        // awaited before it is tapped.
        AppRun.runUntil { main.findViewById<View>(R.id.iv_set)?.isShown == true }
        main.findViewById<View>(R.id.iv_set).performClick()
        val settings = AccountSteps.followStart<UserSetMainActivity>()!!
        // The email row holds either the bind prompt 去绑定 or an address containing "@" once the
        // user's data has loaded; for example, user 100015 has no email and shows 去绑定.
        AppRun.runUntil { settings.mDatabind.tvEmail.text.toString().let { it == "去绑定" || "@" in it } }
        return settings
    }

    @Test
    fun userLogsOutFromSettingsAndIsAGuestAgain() {
        val settings = openSettings("100001")
        assertEquals("13800000001", settings.mDatabind.tvPhone.text.toString())
        // The version label changes to 最新版本 only after the update check has been answered.
        assertTrue("update check answered", AppRun.runUntil { settings.mDatabind.setUpdateTips.text.toString() == "最新版本" })
        settings.mDatabind.setExit.performClick()
        assertTrue(AppRun.runUntil { settings.isFinishing })
        assertFalse(CacheUtil.isLogin())
        // After logout, the cached token is one that the backend maps to the empty string, the
        // same value a fresh guest's token has at start.
        assertEquals("", AppRun.backend.tokens[CacheUtil.getToken()])
    }

    @Test
    fun userEditsAShippingAddressFromSettings() {
        val settings = openSettings("100002")
        settings.mDatabind.tvAddress.performClick()
        val list = AccountSteps.followStart<AddressListActivity>()!!
        // Waits for the seeded address row, shown as the name followed by the phone number.
        assertTrue(AppRun.runUntil { "周收货 13600000001" in AppRun.texts(list.mDatabind.rvList) })
        AppRun.runUntil { list.mDatabind.rvList.getChildAt(0) != null }
        list.mDatabind.rvList.getChildAt(0).findViewById<View>(R.id.iv_edit).performClick()
        val edit = AccountSteps.followStart<AddressAddOrEditActivity>()!!
        assertTrue(AppRun.runUntil { edit.mDatabind.tvArea.text.toString() == "浙江省杭州市西湖区" })
        edit.mDatabind.editName.setText("吴新名")
        edit.mDatabind.btnSubmit.performClick()
        assertTrue(AppRun.runUntil { edit.isFinishing })
        // Reads the stored address 501 of user 100002 to check that the new name reached the
        // backend.
        assertEquals("吴新名", AccountSteps.account.addresses["100002"]!!["501"]!!.get("fullName").asString)
    }

    @Test
    fun userAddsAShippingAddressWithTheAreaPicker() {
        // The new user has no addresses yet, so `addresses["100018"]` is null until something is
        // saved; `isNullOrEmpty` below accepts that case.
        AccountSteps.account.users["100018"] = JsonObject().apply { addProperty("memberId", "100018"); addProperty("phonenumber", "13700000018") }
        val settings = openSettings("100018")
        settings.mDatabind.tvAddress.performClick()
        val list = AccountSteps.followStart<AddressListActivity>()!!
        list.mDatabind.btnSubmit.performClick()
        val add = AccountSteps.followStart<AddressAddOrEditActivity>()!!
        add.mDatabind.editName.setText("郑收货")
        add.mDatabind.editPhone.setText("13600000018")
        add.mDatabind.editAddress.setText("解放路3号")
        add.mDatabind.btnSubmit.performClick()
        // The condition is always false, so the looper runs for the full second, giving any
        // request time to arrive; the ignored result is always false.
        AppRun.runUntil(1_000) { false }
        assertTrue("no area chosen yet: nothing is sent", AccountSteps.account.addresses["100018"].isNullOrEmpty())
        add.mDatabind.tvArea.performClick()
        val picker = MineSteps.shownPopups<com.ixvolix.view.pop.DialogAddressChooseAreaPopup>().single()
        picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_province).scrollToPosition(10) // the user scrolls to the eleventh province
        MineSteps.tapText(picker, "浙江省")
        MineSteps.tapText(picker, "宁波市")
        MineSteps.tapText(picker, "海曙区")
        // The area field joins province, city and district with no separator.
        assertEquals("浙江省宁波市海曙区", add.mDatabind.tvArea.text.toString())
        add.mDatabind.btnSubmit.performClick()
        assertTrue(AppRun.runUntil { add.isFinishing })
        val saved = AccountSteps.account.addresses["100018"]!!.values.single()
        // Reads the five fields of the single saved address in a fixed order and compares them
        // with the values entered and picked.
        assertEquals(listOf("浙江省", "宁波市", "海曙区", "解放路3号", "郑收货"), listOf("province", "city", "area", "detailAddr", "fullName").map { saved.get(it).asString })
    }

    @Test
    fun deletingTheAccountAfterConfirmingRemovesIt() {
        AccountSteps.account.users["100009"] = JsonObject().apply {
            addProperty("memberId", "100009"); addProperty("phonenumber", "13700000009"); addProperty("password", "gone1")
        }
        val settings = openSettings("100009")
        settings.mDatabind.setZhuxiao.performClick()
        // The confirmation is the most recent dialog; its decor view gives access to its texts and
        // its confirm button.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(AppRun.texts(dialog).any { it.startsWith("注销账户意味") })
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(AppRun.runUntil { settings.isFinishing })
        // A null entry shows that the backend removed the user record.
        assertNull(AccountSteps.account.users["100009"])
        assertFalse(CacheUtil.isLogin())
    }

    @Test
    fun phoneUserBindsAnEmailWithTheCodeSentToIt() {
        // The user has a phone number but no email, so the email row shows the bind prompt.
        AccountSteps.account.users["100015"] = JsonObject().apply {
            addProperty("memberId", "100015"); addProperty("phonenumber", "13700000015")
        }
        val settings = openSettings("100015")
        assertEquals("去绑定", settings.mDatabind.tvEmail.text.toString())
        settings.mDatabind.tvEmail.performClick()
        val popup = MineSteps.shownPopups<com.ixvolix.view.pop.EditEmailPopup>().single()
        popup.findViewById<android.widget.EditText>(R.id.et_email).setText("bind@mail.example")
        popup.findViewById<View>(R.id.tv_code).performClick()
        // The backend records the code it sent for an address in `sentCodes`, and the test types
        // that same code back in.
        assertTrue(AppRun.runUntil { AccountSteps.account.sentCodes["bind@mail.example"] != null })
        popup.findViewById<android.widget.EditText>(R.id.et_code).setText(AccountSteps.account.sentCodes["bind@mail.example"])
        popup.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(AppRun.runUntil { settings.mDatabind.tvEmail.text.toString() == "bind@mail.example" })
        // The popup closes once the binding succeeds.
        assertFalse(popup.isShow)
    }

    @Test
    fun userDeletesAShippingAddressAfterConfirming() {
        AccountSteps.account.users["100016"] = JsonObject().apply { addProperty("memberId", "100016"); addProperty("phonenumber", "13700000016") }
        // Seeds one address, 601, marked as the default, so the list has exactly one row to
        // delete.
        AccountSteps.account.addresses["100016"] = linkedMapOf("601" to JsonObject().apply {
            addProperty("addrId", "601"); addProperty("province", "江苏省"); addProperty("city", "南京市"); addProperty("area", "玄武区")
            addProperty("detailAddr", "中山路2号"); addProperty("fullName", "钱收货"); addProperty("phonenumber", "13600000016"); addProperty("isDefault", "1")
        })
        val settings = openSettings("100016")
        settings.mDatabind.tvAddress.performClick()
        val list = AccountSteps.followStart<AddressListActivity>()!!
        // the list shows its empty view until the addresses come
        assertTrue(AppRun.runUntil { list.mDatabind.rvList.getChildAt(0)?.findViewById<View>(R.id.iv_del) != null })
        list.mDatabind.rvList.getChildAt(0).findViewById<View>(R.id.iv_del).performClick()
        // The last tips popup shown is the delete confirmation, and its confirm button is tapped.
        MineSteps.shownPopups<com.ixvolix.view.pop.DialogMsgTipsPopup>().last().findViewById<View>(R.id.tv_sure).performClick()
        // Waits until the address is gone both from the backend and from the list's row texts.
        assertTrue(AppRun.runUntil { AccountSteps.account.addresses["100016"]!!.isEmpty() && "钱收货 13600000016" !in AppRun.texts(list.mDatabind.rvList) })
    }

    @Test
    fun userChangesThePasswordAfterTheCaptchaAndLogsInWithIt() {
        AccountSteps.account.users["100019"] = JsonObject().apply { addProperty("memberId", "100019"); addProperty("phonenumber", "13700000019"); addProperty("password", "old19") }
        // The password row opens the first step of the password change.
        openSettings("100019").mDatabind.vPwd.performClick()
        val one = AccountSteps.followStart<com.ixvolix.ui.user.SetPwdOneActivity>()!!
        // Step one fills in the user's phone number by itself.
        assertTrue(AppRun.runUntil { one.mDatabind.edEmail.text.toString() == "13700000019" })
        one.mDatabind.getCode.performClick()
        assertTrue("the captcha passes and a code is sent", AppRun.runUntil { AccountSteps.account.sentCodes["13700000019"] != null })
        one.mDatabind.edCode.setText(AccountSteps.account.sentCodes["13700000019"])
        one.mDatabind.tvSubmit.performClick()
        val two = AccountSteps.followStart<com.ixvolix.ui.user.SetPwdTwoActivity>()!!
        // The condition is always false, so 1.5 s of looper time passes before the new password is
        // typed; the result is ignored.
        AppRun.runUntil(1_500) { false }
        two.mDatabind.edPwd.setText("new19pw")
        two.mDatabind.edPwd1.setText("new19pw")
        two.mDatabind.tvSubmit.performClick()
        assertTrue(AppRun.runUntil { two.isFinishing })
        // Clears the login flag so the app starts as a guest and the login screen can be opened.
        CacheUtil.setIsLogin(false)
        val (_, login) = AccountSteps.guestOpensLogin()
        login.mDatabind.tvPwdTitle.performClick()
        login.mDatabind.etAccount.setText("13700000019")
        login.mDatabind.etPwd.setText("new19pw")
        AccountSteps.tapLogin(login)
        // The token the login produced maps to 100019, which shows the new password was accepted.
        assertEquals("100019", AppRun.backend.tokens[CacheUtil.getToken()])
    }

    @Test
    fun accountsRegisteredAfterADeletionEachGetTheirOwnId() {
        // Registers a phone number with the password "pw" plus the number, typed twice. It returns
        // the user id the backend maps the resulting token to, and fails on `!!` if the token is
        // unknown.
        fun register(phone: String): String {
            CacheUtil.setIsLogin(false)
            val (_, login) = AccountSteps.guestOpensLogin()
            login.mDatabind.tvRegisterTitle.performClick()
            login.mDatabind.etAccount.setText(phone)
            login.mDatabind.etPwd.setText("pw$phone")
            login.mDatabind.etRePwd.setText("pw$phone")
            AccountSteps.tapLogin(login)
            return AppRun.backend.tokens[CacheUtil.getToken()]!!
        }
        val first = register("13900000021")
        val second = register("13900000022")
        // The account of the first registered id is the one to be deleted.
        val settings = openSettings(first)
        settings.mDatabind.setZhuxiao.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(AppRun.runUntil { AccountSteps.account.users[first] == null })
        val third = register("13900000023")
        // A set of three distinct values has size 3; if the third account reused the deleted first
        // id, the set would be {first, second} with size 2.
        assertEquals(3, setOf(first, second, third).size)
        // Deleting the first account left the second one's record unchanged.
        assertEquals("13900000022", AccountSteps.account.users[second]!!.get("phonenumber").asString)
    }
}
