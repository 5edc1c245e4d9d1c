package com.ixvolix.bean

/**
 * A drama label (tag). isCheck is the local selected state in tag pickers, not sent by the
 * backend.
 */
data class DramaLabelBean(
    var labelId: String? = "",
    var labelName: String = "",
    var isCheck: Boolean = false
)
