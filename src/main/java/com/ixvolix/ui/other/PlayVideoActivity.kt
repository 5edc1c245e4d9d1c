/*
 * Plays the video whose address arrives as the "url" intent extra, using a media controller for
 * playback controls. Playback starts as soon as the player is prepared, and the completion
 * listener starts it again, so the clip loops until the user leaves through the toolbar.
 */
package com.ixvolix.ui.other

import android.os.Bundle
import android.widget.MediaController
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityPlayVideoBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PlayVideoActivity: BaseActivity<BaseViewModel, ActivityPlayVideoBinding>() {

    var url:String = ""

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this,false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        // getStringExtra returns null when the extra is missing, and toString then turns it into
        // the text "null".
        this.url = intent.getStringExtra("url").toString()
        mDatabind.jzVideo.setVideoPath(url)
        mDatabind.jzVideo.setMediaController(MediaController(this))
        mDatabind.jzVideo.setOnPreparedListener {
            mDatabind.jzVideo.start()
        }
        // Starting again on completion makes the video loop.
        mDatabind.jzVideo.setOnCompletionListener {
            mDatabind.jzVideo.start()
        }
    }

    override fun createObserver() {

    }
}
