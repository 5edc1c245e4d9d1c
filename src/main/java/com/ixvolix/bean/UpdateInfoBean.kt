package com.ixvolix.bean

/**
 * An app release. deviceType 0 is Android; versionCode is compared with the installed one,
 * versionNumber is the shown version name. isForce makes the update popup impossible to close.
 */
data class UpdateInfoBean(
    var deviceType: Int? = null,
    var versionCode: Int? = null,
    var versionNumber: String = "",
    var downloadUrl: String = "",
    var isForce: Boolean = false
)
