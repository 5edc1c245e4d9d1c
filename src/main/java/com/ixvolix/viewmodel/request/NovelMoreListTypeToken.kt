/*
 * Gson type token that keeps the generic ArrayList<BookListBean> type for parsing.
 */
package com.ixvolix.viewmodel.request

import com.google.gson.reflect.TypeToken
import com.ixvolix.bean.BookListBean

class NovelMoreListTypeToken  : TypeToken<ArrayList<BookListBean>>()
