package com.ixvolix.novel.utils

import java.io.File

/**
 * Stores downloaded book text as files under [Constant.BOOK_CACHE_PATH], one folder per book.
 */
class BookManager private constructor() {

    /** Writes [content] to folderName/fileName.txt, replacing an earlier copy. */
    fun saveChapterInfo(folderName: String?, fileName: String?, content: String) {
        val file = chapterFile(folderName, fileName)
        file.parentFile?.mkdirs()
        file.writeText(content)
    }

    companion object {
        private val shared by lazy { BookManager() }

        @JvmStatic
        fun getInstance(): BookManager = shared

        @JvmStatic
        fun isChapterCached(folderName: String?, fileName: String?): Boolean = chapterFile(folderName, fileName).exists()

        private fun chapterFile(folderName: String?, fileName: String?) =
            File(Constant.BOOK_CACHE_PATH + folderName + File.separator + fileName + ".txt")
    }
}
