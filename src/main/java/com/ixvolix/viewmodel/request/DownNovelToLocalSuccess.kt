/*
 * Saves the downloaded text on the book bean and publishes it as downloaded.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.BookListBean

fun RequestHomeModel.notifyDownNovelToLocalSuccess(bookListBean: BookListBean,body: String) {
    bookListBean.word=body
    downNovelSuccessResult.value = bookListBean
}
