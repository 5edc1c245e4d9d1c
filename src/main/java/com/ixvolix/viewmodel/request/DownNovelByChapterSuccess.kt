/*
 * Stores downloaded chapter text on the catalogue bean, then publishes it as a success.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.NovelCatalogueBean

fun RequestHomeModel.notifyDownNovelByChapterSuccess(bookListBean: NovelCatalogueBean, body: String) {
    bookListBean.word=body
    downNovelByChapterSuccessResult.value = bookListBean
}
