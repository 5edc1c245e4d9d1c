package com.ixvolix

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixvolix.ui.fragment.PromotionFragment
import com.ixvolix.ui.other.PromotionCenterAc
import com.ixvolix.ui.other.PromotionCenterActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// a phone's screen: the centre's header leaves the materials page no room on the host's default 470dp
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class ContentPromotionTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun aStarPromoterDownloadsAMaterialImageAndItIsMarkedUsed() {
        WalletSteps.loggedIn()
        val centre = WalletSteps.open(PromotionCenterActivity::class.java)
        assertTrue(WalletSteps.shows(centre, "1级星推官"))
        assertTrue(WalletSteps.shows(centre, "SVIP 3天"))
        val materials = centre.supportFragmentManager.fragments.filterIsInstance<PromotionFragment>().single()
        val list = materials.mDatabind.rvList
        // the list shows its empty view at position 0 until the materials arrive
        assertTrue(AppRun.runUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_down) != null })
        assertEquals("竹林深处海报", materials.promotionSourceMaterialAdapter.data[0].title)
        val down = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_down)
        assertEquals("下载视频", down.text.toString())
        Thread.sleep(600) // the list ignores a second tap within 500 ms
        down.performClick()
        assertTrue(AppRun.runUntil(20_000) { "/api/popularize/updateVideo" in AppRun.backend.served })
        assertTrue(AppRun.runUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_down)?.text?.toString() == "已使用" })
    }

    @Test
    fun aRecreatedCentreKeepsTheStarPromotersDownloadButton() {
        WalletSteps.loggedIn()
        val centre = Robolectric.buildActivity(PromotionCenterActivity::class.java).setup().visible()
        assertTrue(WalletSteps.shows(centre.get(), "1级星推官"))
        // the system rebuilds the centre, as on a rotation, and restores its materials page
        centre.recreate()
        val materials = centre.get().supportFragmentManager.fragments.filterIsInstance<PromotionFragment>().single()
        assertTrue(AppRun.runUntil {
            runCatching { materials.mDatabind.rvList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_down).visibility == View.VISIBLE }.getOrDefault(false)
        })
    }

    @Test
    fun theInviteCentreEncodesTheInviteLinkAndCopiesIt() {
        WalletSteps.loggedIn()
        val centre = WalletSteps.open(PromotionCenterAc::class.java, "isStarPromoter" to 1)
        assertTrue(AppRun.runUntil { centre.urlAddress.isNotEmpty() })
        assertNotNull(centre.mDatabind.ivQrCode.drawable)
        WalletSteps.click(centre, R.id.tv_copy_link)
        val clip = (centre.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://invite.example/r/", clip.getItemAt(0).text.toString())
        // 保存二维码 makes a picture of cl_top (the code and the days); the host's fake media store then refuses the album's image/* entry
        assertTrue(AppRun.runUntil { centre.mDatabind.tvDayNum.text.toString() == "3天SVIP" })
        val saved = runCatching { WalletSteps.click(centre, R.id.tv_down_qrc) }.exceptionOrNull()
        assertTrue("$saved", saved == null || saved.message == "Unsupported MIME type image/*")
    }
}
