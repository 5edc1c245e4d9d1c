/*
 * Pairs a bank name with a mutable isChoose flag, which starts as false.
 */
package com.ixvolix.bean

data class BankBean (
    var bankName: String ="",
    var isChoose: Boolean = false
)
