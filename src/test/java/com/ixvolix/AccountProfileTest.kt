/*
 * Robolectric tests of the profile screen for a logged-in user. They cover renaming, picking a
 * sex, moving to a new phone with codes sent to the old and new numbers, setting a birthday once,
 * picking liked labels, uploading an avatar and claiming the complete-profile reward. Each test
 * seeds a user and its token in the backend, marks CacheUtil logged in, starts from the launcher
 * and builds UserEditActivity directly with no extras. Popups and dialogs are found through
 * MineSteps or Robolectric's dialog shadow. The steps check both the text shown and the backend's
 * stored user record.
 */
package com.ixvolix

import android.content.Intent
import com.ixvolix.ui.user.EditUserNameActivity
import com.ixvolix.ui.user.UserEditActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountProfileTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun userRenamesThemselfAndPicksASexOnTheProfileScreen() {
        AccountSteps.account.users["100011"] = com.google.gson.JsonObject().apply {
            addProperty("memberId", "100011"); addProperty("userName", "听友小周"); addProperty("phonenumber", "13700000011")
        }
        AppRun.backend.tokens["token-of-100011"] = "100011"
        CacheUtil.setToken("token-of-100011")
        CacheUtil.setIsLogin(true)
        AppRun.startFromLauncher()
        // the mine tab opens the profile screen with no extras
        val edit = Robolectric.buildActivity(UserEditActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserEditActivity::class.java)).setup().visible().get()
        // Waits until the profile loaded from the backend shows the seeded name.
        assertTrue(AppRun.runUntil { edit.mDatabind.tvNicknameValue.text.toString() == "听友小周" })
        edit.findViewById<android.view.View>(R.id.cl_nickname).performClick()
        val rename = AccountSteps.followStart<EditUserNameActivity>()!!
        // The rename screen opens holding the current name.
        assertEquals("听友小周", rename.mDatabind.edName.text.toString())
        rename.mDatabind.edName.setText("林间听客")
        rename.mDatabind.btnSubmit.performClick()
        assertTrue(AppRun.runUntil { rename.isFinishing })
        // The rename screen reports result code 200 back to its caller.
        assertEquals(200, shadowOf(rename).resultCode)
        assertEquals("林间听客", AccountSteps.account.users["100011"]!!.get("userName").asString)
        // and picks a sex from the list
        edit.findViewById<android.view.View>(R.id.cl_sex).performClick()
        // single also asserts that exactly one such list popup is showing.
        MineSteps.tapText(MineSteps.shownPopups<com.ixvolix.view.pop.BdListDialog>().single(), "女")
        // The chosen option is expected to reach the backend as a sex of "1".
        assertTrue(AppRun.runUntil { AccountSteps.account.users["100011"]!!.get("sex")?.asString == "1" })
    }

    /** A logged-in user [id] of this test opens the profile screen, as the mine tab does (no extras). */
    private fun openProfile(id: String, vararg fields: Pair<String, String>): UserEditActivity {
        // Each extra pair becomes a JSON property, so "userName" paired with a name adds a
        // userName field beside memberId.
        AccountSteps.account.users[id] = com.google.gson.JsonObject().apply { addProperty("memberId", id); fields.forEach { (k, v) -> addProperty(k, v) } }
        AppRun.backend.tokens["token-of-$id"] = id
        CacheUtil.setToken("token-of-$id")
        CacheUtil.setIsLogin(true)
        AppRun.startFromLauncher()
        val edit = Robolectric.buildActivity(UserEditActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserEditActivity::class.java)).setup().visible().get()
        // The ID row showing the id proves the profile has loaded.
        assertTrue(AppRun.runUntil { edit.mDatabind.tvIdValue.text.toString() == id })
        return edit
    }

    @Test
    fun userMovesTheAccountToANewPhoneWithTheCodesSentToTheOldAndTheNew() {
        val edit = openProfile("100013", "userName" to "听友小郑", "phonenumber" to "13700000013")
        edit.findViewById<android.view.View>(R.id.cl_phone).performClick()
        val popup = MineSteps.shownPopups<com.ixvolix.view.pop.EditPhonePopup>().single()
        val code = popup.findViewById<android.widget.EditText>(R.id.et_code)
        // First round: tapping for a code with no number typed sends one to the account's current
        // number.
        popup.findViewById<android.view.View>(R.id.tv_code).performClick()
        assertTrue(AppRun.runUntil { AccountSteps.account.sentCodes["13700000013"] != null })
        code.setText(AccountSteps.account.sentCodes["13700000013"])
        popup.findViewById<android.view.View>(R.id.tv_sure).performClick()
        // The confirm label changing to the expected text marks the move to the new-number step.
        assertTrue(AppRun.runUntil { popup.findViewById<android.widget.TextView>(R.id.tv_sure).text.toString() == "确定" })
        popup.findViewById<android.widget.EditText>(R.id.et_phone).setText("13700000113")
        popup.findViewById<android.view.View>(R.id.tv_code).performClick()
        assertTrue(AppRun.runUntil { AccountSteps.account.sentCodes["13700000113"] != null })
        // The same code field takes the second code, which was sent to the new number.
        code.setText(AccountSteps.account.sentCodes["13700000113"])
        popup.findViewById<android.view.View>(R.id.tv_sure).performClick()
        assertTrue(AppRun.runUntil { edit.mDatabind.tvPhoneValue.text.toString() == "13700000113" })
        assertEquals("13700000113", AccountSteps.account.users["100013"]!!.get("phonenumber").asString)
        // The popup closes once the change is saved.
        assertTrue(AppRun.runUntil { !popup.isShow })
    }

    @Test
    fun userPicksABirthdayOnceAndTheLabelsTheyLike() {
        val edit = openProfile("100014", "userName" to "听友小王")
        // No birthday is seeded, so the placeholder label shows.
        assertEquals("待选择", edit.mDatabind.tvBirthdayValue.text.toString())
        edit.mDatabind.clBirthday.performClick()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // DatePicker months start at 0, so month 2 is March and the label reads 1990-03-15.
        MineSteps.find(picker.window!!.decorView, android.widget.DatePicker::class.java)!!.updateDate(1990, 2, 15)
        picker.findViewById<android.view.View>(R.id.finish_btn).performClick()
        assertTrue(AppRun.runUntil { edit.mDatabind.tvBirthdayValue.text.toString() == "1990-03-15" })
        assertFalse("a birthday is set once", edit.mDatabind.clBirthday.isEnabled)
        // the liked labels
        edit.findViewById<android.view.View>(R.id.cl_tag).performClick()
        val tags = MineSteps.shownPopups<com.ixvolix.view.pop.EditTagPopup>().single()
        MineSteps.tapText(tags, "古风")
        MineSteps.tapText(tags, "悬疑")
        tags.findViewById<android.view.View>(R.id.tv_sure).performClick()
        // Both tapped labels are expected, joined by a comma.
        assertTrue(AppRun.runUntil { edit.mDatabind.tvTagValue.text.toString() == "古风,悬疑" })
    }

    @Test
    fun userUploadsAPhotoPickedInTheGalleryAsTheirAvatar() {
        val edit = openProfile("100019", "userName" to "听友小冯")
        edit.mDatabind.ivHead.performClick()
        // the gallery (PictureSelector's own screens) answers with the photo the user picked
        val photo = java.io.File.createTempFile("avatar", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }); deleteOnExit() }
        // The picked media points at the 64-byte temporary file made just above, with both path
        // and realPath set to it.
        val picked = com.luck.picture.lib.entity.LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/jpeg" }
        // Calling the selector's result listener directly delivers the pick without opening the
        // gallery screens.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        // The saved avatar must start with the backend's base URL followed by the /oss/oss path.
        assertTrue(AppRun.runUntil { AccountSteps.account.users["100019"]!!.get("avatar")?.asString?.startsWith("${AppRun.backend.baseUrl}/oss/oss") == true })
        // the profile is read again once the avatar is saved
        assertTrue(AppRun.runUntil { "/api/member/getMemberInfo" in AppRun.backend.served.let { it.drop(it.lastIndexOf("/api/member/editAvatar")) } })
    }

    @Test
    fun completeProfileClaimsItsRewardOnce() {
        // Seeded with a name, a sex and a birthday, the fields this test expects to make the
        // profile complete.
        AccountSteps.account.users["100012"] = com.google.gson.JsonObject().apply {
            addProperty("memberId", "100012"); addProperty("userName", "听友小吴"); addProperty("sex", "1"); addProperty("birthday", "1998-05-06")
        }
        AppRun.backend.tokens["token-of-100012"] = "100012"
        CacheUtil.setToken("token-of-100012")
        CacheUtil.setIsLogin(true)
        AppRun.startFromLauncher()
        val edit = Robolectric.buildActivity(UserEditActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserEditActivity::class.java)).setup().visible().get()
        // Waits for both the reward label and the button to be enabled.
        assertTrue(AppRun.runUntil { edit.mDatabind.tvComplete.text.toString() == "领取50金币" && edit.mDatabind.tvComplete.isEnabled })
        edit.mDatabind.tvComplete.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<com.ixvolix.view.pop.EditReceiveGoldPopup>().isNotEmpty() })
        // The backend's user record keeps the claim as isReceiveGold 1.
        assertEquals(1, AccountSteps.account.users["100012"]!!.get("isReceiveGold").asInt)
    }
}
