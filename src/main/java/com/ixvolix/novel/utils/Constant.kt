package com.ixvolix.novel.utils

import java.io.File
import me.hgj.jetpackmvvm.base.appContext

object Constant {
    /** Downloaded books: BOOK_CACHE_PATH + bookId + "/" + name + ".txt". */
    val BOOK_CACHE_PATH: String by lazy { appContext.cacheDir.absolutePath + File.separator + "book_cache" + File.separator }
}
