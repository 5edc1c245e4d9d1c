package com.ixvolix.utils

import android.content.Context
import com.blankj.utilcode.util.Utils

/** Plain SharedPreferences store of older app versions. */
object SP {

    private val prefs get() = Utils.getApp().getSharedPreferences("config", Context.MODE_PRIVATE)

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)
}
