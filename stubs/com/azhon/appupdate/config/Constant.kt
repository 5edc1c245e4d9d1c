// Stand-in for appupdate (not served by any registry): the FileProvider authority used to install.
package com.azhon.appupdate.config

object Constant {
    /** Set by DownloadManager.Builder to "<package>.fileprovider", the manifest's provider. */
    @JvmField
    var AUTHORITIES: String? = null
}
