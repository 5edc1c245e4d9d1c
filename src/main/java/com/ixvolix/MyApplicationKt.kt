/*
 * Top-level shortcuts to the companion values; each is cached on first read, which must come after
 * MyApplication.onCreate.
 */
package com.ixvolix

import com.ixvolix.event.AppViewModel
import com.ixvolix.event.EventViewModel

val appViewModel: AppViewModel by lazy { MyApplication.appViewModel }
val eventViewModel: EventViewModel by lazy { MyApplication.eventViewModel }
val myApplication: MyApplication by lazy { MyApplication.instance }
