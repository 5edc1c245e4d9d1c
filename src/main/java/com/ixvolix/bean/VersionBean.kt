package com.ixvolix.bean

/**
 * The newest app version: its code (compared with the installed one) and its name.
 */
data class VersionBean(
    var versionCode: Int = 0,
    var versionNumber: String = ""
)
