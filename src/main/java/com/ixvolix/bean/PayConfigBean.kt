/*
 * Three mutable Boolean switches; each stays false unless the caller sets it.
 */
package com.ixvolix.bean

data class PayConfigBean(
    var wxpaySwitch: Boolean = false,
    var zhudoupaySwitch: Boolean = false,
    var alipaySwitch: Boolean = false
)
