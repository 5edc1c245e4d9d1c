/*
 * Applies a loaded drama record to its activity by copying ids and permission into activity
 * fields, styling the state label and selecting the playing episode. It then merges each episode's
 * download status from the local store and fills the adapter. Finally it starts two more requests
 * through the activity's request model.
 */
package com.ixvolix.ui.drama

import androidx.core.content.ContextCompat
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox

internal class DramaDetailLoadedHandler(
    private val activity: DramaSeriesPlay2Activity
) : (RadioDramaBean) -> Unit {
    override fun invoke(it: RadioDramaBean) {
        // Each !! throws on null, which stops every later step, including the requests at the end.
        activity.dramaId = it.dramaId!!
        activity.coverImgUrl = it.coverImgUrl!!
        activity.mlistenPermission = it.listenPermission
        val mBinding = activity.mDatabind
        // Only state "0" gets the first color and the label 连载; any other value, null included, is
        // shown as finished.
        mBinding.tvState.strokeColor = if (it.state == "0") ContextCompat.getColor(activity, R.color.color_f76c36)
        else ContextCompat.getColor(activity, R.color.color_189eff)
        mBinding.tvState.setTextColor(
            if (it.state == "0") ContextCompat.getColor(activity, R.color.color_f76c36)
            else ContextCompat.getColor(activity, R.color.color_189eff)
        )
        mBinding.tvState.text = if (it.state == "0") "连载" else "完结"

        ObjectBox.queryMusicList()
        // When several episodes match the playing id, the last index wins; with no match,
        // playPosition keeps its earlier value.
        it.dramaSeriesList?.forEachIndexed { index, radioDramaSeriesBean ->
            if (radioDramaSeriesBean.dramaSeriesId == PlayManager.getPlayingId()) {
                activity.playPosition = index
            }
        }

        val list1 = ObjectBox.queryDownMusicList()
        it.dramaSeriesList?.forEachIndexed { index, radioDramaSeriesBean ->
            val downMusicBean = list1.find { m -> m.mid == radioDramaSeriesBean.dramaSeriesId }
            // Episodes with no download record get status 0; isCacheLocal is only ever set to true
            // here, never cleared.
            radioDramaSeriesBean.downStatus = downMusicBean?.downStatus ?: 0
            if (downMusicBean?.lyric != null) {
                radioDramaSeriesBean.isCacheLocal = true
            }
        }

        // A null or empty list leaves the adapter unchanged but still shows a total of 0.
        if ((it.dramaSeriesList?.size ?: 0) > 0) {
            activity.dramaSeriesAdapter.setList(it.dramaSeriesList!!)
        }
        mBinding.tvTotal.text = "选集（共${it.dramaSeriesList?.size ?: 0}集）"

        activity.d_classId = it.classId!!
        // Only the arguments true, 12 and true are set here; every other filter keeps its default.
        activity.requestHomeModel.dramaAllList(true, pageSize = 12, isRecommend = true)
        activity.requestHomeModel.collectQuery(it.dramaId!!)
    }
}
