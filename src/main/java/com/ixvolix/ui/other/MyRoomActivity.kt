/*
 * Shows a chat-room screen: a reversed vertical list filled with 100 generated message strings
 * above an input field. initView sets light status-bar icons, makes the toolbar's back button
 * finish the activity, builds the list and then attaches a text watcher that shows or hides the
 * send label. createObserver registers nothing, so the screen holds only local data.
 */
package com.ixvolix.ui.other

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.RoomLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.RoomChatListAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MyRoomActivity : BaseActivity<BaseViewModel, RoomLayoutBinding>() {


    private val dataList = ArrayList<String>()

    private val roomChatListAdapter by lazy { RoomChatListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this,false).statusBarDarkFont(false).init()
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        // With reverseLayout set, item 0 is drawn at the bottom edge and later entries stack above
        // it, as in a chat view.
        linearLayoutManager.reverseLayout = true
        mDatabind.rvChat.init(linearLayoutManager,roomChatListAdapter)
        // Adds 100 entries, numbered 0 through 99, which setList then hands to the adapter.
        for (catNum in 0 until 100) {
            dataList.add("第${catNum}条消息")
        }
        roomChatListAdapter.setList(dataList)
        mDatabind.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text, even a single space, shows the send label; clearing the
                // field uses GONE so the label also gives up its layout space.
                if (s.toString().isNotEmpty()){
                    mDatabind.tvSend.visibility = View.VISIBLE
                }else{
                    mDatabind.tvSend.visibility = View.GONE
                }
            }
        })
    }

    override fun createObserver() {

    }

}
