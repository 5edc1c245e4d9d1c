/*
 * Checks what application start-up leaves in place and pins two resource ids. The first test
 * checks the application instance and the shared view models. It stores and reads back an MMKV
 * value, and saves and reads back an ObjectBox host entry. The second asserts fixed numeric ids
 * for the app name string and the dp_1_5 dimension, with their values. Any change to how resources
 * are numbered fails it.
 */
package com.ixvolix

import com.ixvolix.bean.HostBean
import com.ixvolix.objectbox.ObjectBox
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun onCreateSetsUpStoresNetworkAndSharedViewModels() {
        val app = RuntimeEnvironment.getApplication()
        // The same object Robolectric created, so the application's static instance is set during
        // onCreate.
        assertSame(app, MyApplication.instance)
        assertNotNull(MyApplication.eventViewModel)
        assertNotNull(MyApplication.appViewModel)

        MMKV.defaultMMKV()!!.encode("probe", "kept")
        assertEquals("kept", MMKV.defaultMMKV()!!.decodeString("probe", null))

        // The saved host must come back first in the host list.
        ObjectBox.saveOrUpdateHostBean(HostBean(httpBaseUrl = "http://127.0.0.1/"))
        assertEquals("http://127.0.0.1/", ObjectBox.getHostList()[0].httpBaseUrl)
    }

    @Test
    fun firstCommitResourceIdsArePinned() {
        val app = RuntimeEnvironment.getApplication()
        // The generated id must equal this exact number, and the literal must resolve to the app
        // name.
        assertEquals(2131820576, R.string.app_name)
        assertEquals("短剧听书", app.getString(2131820576))
        assertEquals("dp_1_5", app.resources.getResourceEntryName(2131165409))
        // Dimensions return pixels: 1.5 dp times the screen density, 3.0 at density 2.0, within
        // 0.01.
        assertEquals(1.5f * app.resources.displayMetrics.density, app.resources.getDimension(R.dimen.dp_1_5), 0.01f)
    }
}
