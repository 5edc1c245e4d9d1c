/*
 * Gson TypeToken capturing ArrayList<RadioDramaBean>, keeping the element type for
 * deserialization.
 */
package com.ixvolix.viewmodel.request

import com.google.gson.reflect.TypeToken
import com.ixvolix.bean.RadioDramaBean

class ComicMoreListType : TypeToken<ArrayList<RadioDramaBean>>()
