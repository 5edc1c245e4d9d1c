package com.ixvolix.bean

/**
 * Result of an image upload: the stored file's id, sent back with avatar and feedback requests.
 */
data class UploadResultBean(
    var ossId: String = ""
)
