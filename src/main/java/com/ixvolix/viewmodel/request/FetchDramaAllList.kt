/*
 * Builds the query map for a drama list request, then calls either the full-list endpoint or the
 * recommend endpoint. Each string filter is added only when it is non-empty, so a blank filter is
 * left out instead of being sent as an empty value. pageNum comes from the receiver's
 * dramaAllListNo, while pageSize and dramaType are always sent.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Project : IxvoLix
 */
suspend fun RequestHomeModel.fetchDramaAllList(
    subjectId: String,
    relatedName: String,
    name: String,
    state: String,
    classId: String,
    memberId: String,
    orderByColumn: String,
    isAsc: String,
    listenPermission: String,
    firstLetter: String,
    isSubtitleFile: String,
    labelIds: String,
    allMatched: String,
    publishDate: String,
    dramaId: String,
    isRelease: String,
    pageSize: Int,
    dramaType:String,
    isRecommend: Boolean
): BaseResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>> {
    //subjectId values starting with "-" are not sent
    val map = HashMap<String, String>()
    // For example, a subjectId of "-1" or "" leaves the key out, while "12" sends subjectId=12.
    if (subjectId != "" && !subjectId.startsWith("-")) {
        map["subjectId"] = subjectId
    }
    if (relatedName != "") {
        map["relatedName"] = relatedName
    }
    if (name != "") {
        map["name"] = name
    }
    if (state != "") {
        map["state"] = state
    }
    if (classId != "") {
        map["classId"] = classId
    }
    if (memberId != "") {
        map["memberId"] = memberId
    }
    if (orderByColumn != "") {
        map["orderByColumn"] = orderByColumn
    }
    if (isAsc != "") {
        map["isAsc"] = isAsc
    }
    if (listenPermission != "") {
        map["listenPermission"] = listenPermission
    }
    if (firstLetter != "") {
        map["firstLetter"] = firstLetter
    }
    if (isSubtitleFile != "") {
        map["isSubtitleFile"] = isSubtitleFile
    }
    if (labelIds != "") {
        map["labelIds"] = labelIds
    }
    if (allMatched != "") {
        map["allMatched"] = allMatched
    }
    if (publishDate != "") {
        map["publishDate"] = publishDate
    }
    if (dramaId != "") {
        map["dramaId"] = dramaId
    }
    if (isRelease != "") {
        map["isRelease"] = isRelease
    }
    // The page number is read from the model's dramaAllListNo, so the caller must set that field
    // before calling to choose the page.
    map["pageNum"] = dramaAllListNo.toString()
    map["pageSize"] = pageSize.toString()
    map["dramaType"] = dramaType
    // Both branches send the same map, and isRecommend only selects which endpoint is called.
    return if (!isRecommend) {
        apiService.dramaAllList(
           map
        )
    } else {
        apiService.dramaRecommendList(
          map
        )
    }

}
