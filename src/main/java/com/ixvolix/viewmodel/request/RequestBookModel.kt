/*
 * Wraps the book and favourites endpoints of apiService in a view model. Each method launches a
 * request whose outcome lands in one of the LiveData fields for the UI to observe. Most calls hand
 * a ResultState LiveData straight to request, while checkBook and the favourite add and delete
 * calls set plain values only in their success callback. Only getBookList keeps state across
 * calls: the page counter getBookListNo, which it resets on refresh and advances after each
 * successful load.
 */
package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.CheckBookBean
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.bean.NovelClassBean
import com.ixvolix.bean.NovelCollectListBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestBookModel:BaseViewModel(){

    val getNovelCollectHistoryListResult = MutableLiveData<ResultState<ArrayList<NovelCollectListBean>>>()
    val checkBookResult = MutableLiveData<CheckBookBean>()
    val novelAddCollectListResult = MutableLiveData<Boolean>()
    val novelDeleteCollectListResult = MutableLiveData<Boolean>()
    val getNovelDetailsResult = MutableLiveData<ResultState<BookListBean>>()
    val getNovelCategoryListResult = MutableLiveData<ResultState<ArrayList<NovelClassBean>>>()
    val getBookListResult = MutableLiveData<ListDataUiState<BookListBean>>()
    /**
     * Next page number for getBookList. It starts at 1, is reset to 1 by a refresh and is
     * increased only when a page loads, so a failed page is requested again with the same number.
     */
    var getBookListNo = 1
    val getBookIndexResult = MutableLiveData<ResultState<ArrayList<NovelCatalogueBean>>>()

    /**
     * 获取收藏列表
     */
    fun getNovelCollectHistoryList(isShow:Boolean = false){
        // isShow goes to request as its third argument, so callers choose whether a loading
        // indicator shows; the collect list defaults to false.
        request({apiService.getNovelCollectHistoryList() },getNovelCollectHistoryListResult,isShow)
    }

    /**
     * 按书名检查小说
     */
    fun checkBook(bookName: String){
        // Only a success writes checkBookResult; no error callback is given, so a failure leaves
        // it unchanged.
        request({ apiService.checkBook(bookName) },{ checkBookResult.value=it })
    }

    /**
     * 收藏小说
     */
    fun novelAddCollect(bookId:String){
        // Posts true once the call succeeds, without reading the response; novelDeleteCollect
        // below works the same way.
        request({ apiService.novelAddCollect(bookId) },{ novelAddCollectListResult.value=true })
    }

    /**
     * 移除/取消收藏小说
     */
    fun novelDeleteCollect(bookId: String){
        request({ apiService.novelDeleteCollect(bookId) },{ novelDeleteCollectListResult.value=true })
    }

    /**
     * 获取小说详情
     */
    fun getNovelDetails(bookId: String){
        request({ apiService.getNovelDetails(bookId) },getNovelDetailsResult)
    }

    /**
     * 获取小说分类列表
     */
    fun getNovelCategoryList(){
        request({apiService.getNovelCategoryList()},getNovelCategoryListResult)
    }

    /**
     * 获取小说列表
     */
    fun getBookList(
        isRefresh: Boolean,
        categoryId: String = "",
        bookName: String = "",
        listenPermission:String="",
        bookStatus: String = "",
        orderByColumn: String = "",
        publishDate: String = "",
        isRandom: String = "",
        pageSize:Int=24){

        getBookListNo=if(isRefresh){
            1
        }else{
            getBookListNo
        }
        // Only non-empty filters go into the query map; for example getBookList(true, bookName =
        // "x") sends pageNum=1, pageSize=24 and bookName=x.
        var map= HashMap<String,String>()
        map.put("pageNum","${getBookListNo}")
        map.put("pageSize","${pageSize}")
        if(listenPermission!=""){
            map.put("listenPermission",listenPermission)
        }
        if(bookName!=""){
            map.put("bookName",bookName)
        }
        if(categoryId!=""){
            map.put("categoryId",categoryId)
        }
        if(orderByColumn!=""){
            map.put("orderByColumn",orderByColumn)
        }
        if(bookStatus!=""){
            map.put("bookStatus",bookStatus)
        }
        if(publishDate!=""){
            map.put("publishDate",publishDate)
        }
        if(isRandom!=""){
            map.put("isRandom",isRandom)
        }
        request({apiService.getBookList(map)},{
            getBookListNo++
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                total = it.total,
                listData = it.rows
            )
            getBookListResult.value=listDataUiState

        },{
            // On failure the page counter is not advanced, and observers get an empty list with
            // total "0" plus the error message.
            val listDataUiState = ListDataUiState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = isRefresh,
                listData = arrayListOf<BookListBean>(),
                total = "0"
            )
            getBookListResult.value=listDataUiState
        })
    }
    /**
     * 获取小说目录
     */
    fun  getBookIndex(bookId: String){
        // Unlike getNovelDetails, this passes true, so the catalogue load shows the loading
        // indicator.
        request({apiService.getBookIndex(bookId)},getBookIndexResult,true)
    }
}
