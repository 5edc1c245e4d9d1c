/*
 * Each public method hands a suspending apiService call, together with its own LiveData, to the
 * library's request helper, which posts the outcome wrapped in ResultState. Callers get nothing
 * back directly and have to observe the matching field.
 */
package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.CheckDramaBean
import com.ixvolix.bean.DramaUpdatePlanListBean
import com.ixvolix.bean.ProblemFeedBackListBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 求剧和追更页请求：求剧列表、添加求剧、更新计划列表和计划点赞。每个请求把结果写入各自的 LiveData。
 */
class RequestQiuJvModel : BaseViewModel() {
    //求剧列表
    val getProblemFeedBackListResult = MutableLiveData<ResultState<ApiPagerResponse<ArrayList<ProblemFeedBackListBean>>>>()
    /**
     * The caller builds the query map, paging keys included, and it is passed on unchanged.
     */
    fun getProblemFeedBackList(map: HashMap<String, String>) {
        request({ apiService.getProblemFeedBackList(map) }, getProblemFeedBackListResult)
    }

    //添加求剧
    val problemFeedbackAddResult = MutableLiveData<ResultState<Boolean>>()
    fun problemFeedbackAdd(map: HashMap<String, String>) {
        request({ apiService.problemFeedbackAdd(map) }, problemFeedbackAddResult)
    }

    //校验短剧是否存在
    val checkDramaResult = MutableLiveData<ResultState<CheckDramaBean>>()

    //更新计划
    val getDramaUpdatePlanListResult = MutableLiveData<ResultState<ApiPagerResponse<ArrayList<DramaUpdatePlanListBean>>>>()
    fun getDramaUpdatePlanList(map: HashMap<String, String>) {
        request({ apiService.getDramaUpdatePlanList(map) }, getDramaUpdatePlanListResult)
    }

    //计划点赞
    val dramaUpdatePlanLikeResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * The plan is identified only by planId; the outcome is posted as a Boolean result state.
     */
    fun dramaUpdatePlanLike(planId: String) {
        request({ apiService.dramaUpdatePlanLike(planId) }, dramaUpdatePlanLikeResult)
    }
}
