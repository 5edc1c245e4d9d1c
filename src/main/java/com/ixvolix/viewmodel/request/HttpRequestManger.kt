/*
 * Fetches the paged drama list on the IO dispatcher through one shared, lazily created manager.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.ApiResponse
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 单例协程获取
 */
val HttpRequestCoroutine by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    // SYNCHRONIZED mode means concurrent first accesses still create only one instance.
    HttpRequestManger()
}

class HttpRequestManger {

    //Retrofit Api
    suspend fun dramaAllComicList(map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>> {
        // withContext moves the request off the caller's thread and resumes the caller with the
        // result.
        return withContext(Dispatchers.IO) {
            val listData = async {
                apiService.dramaAllList(map)
            }
            // await suspends until the call ends, then returns its response or rethrows its
            // exception.
            listData.await()
        }
    }

}
