/*
 * Applies a loaded drama detail to DramaDetailActivity. It writes the bean into the view model and
 * activity fields, fills the header, synopsis and status views, and starts the recommendation and
 * comment requests. Episodes are matched against the playing id and against locally stored
 * download and music records before they go to the series adapter. Allow-play flags are copied
 * onto stored music records, which are then saved. The allowed ids are then published through
 * buyDramaSuccessEvent.
 */
package com.ixvolix.ui.drama

import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.luck.picture.lib.utils.DensityUtil

/**
 * Implements the one-argument function type, so an instance can be passed wherever a
 * RadioDramaBean callback is expected.
 */
internal class RadioDramaBeanHandler(
    private val activity: DramaDetailActivity
) : (RadioDramaBean) -> Unit {

    override fun invoke(it: RadioDramaBean) {
        activity.mViewModel.detail.set(it)
        activity.mDatabind.btnPlay.isVisible = true
        activity.mDatabind.btnCollect.isVisible = true
        activity.mDatabind.btnDingyue.isVisible = true
        //剧情简介
        it.synopsis?.let { item ->
            activity.mDatabind.tvContent.initWidth(
                DensityUtil.getRealScreenWidth(activity) -
                    DensityUtil.dip2px(activity, 50F)
            )
            // The width set above is the real screen width less 50dp, so at density 3 on a 1080px
            // screen it is 930px.
            activity.mDatabind.tvContent.setMaxLines(2)
            activity.mDatabind.tvContent.setHasAnimation(true)
            //默认单行开关
            activity.mDatabind.tvContent.setCloseInNewLine(false)
            activity.mDatabind.tvContent.setOpenSuffix("  ")
            activity.mDatabind.tvContent.setCloseSuffix("  ")
            activity.mDatabind.tvContent.setOpenSuffixColor(
                ContextCompat.getColor(
                    activity, R.color.color_ee696e
                )
            )
            activity.mDatabind.tvContent.setCloseSuffixColor(
                ContextCompat.getColor(
                    activity, R.color.color_ee696e
                )
            )
            activity.mDatabind.tvContent.setOriginalText(item)
            // A fully transparent highlight stops tapped spans from showing a selection tint,
            // while LinkMovementMethod lets clickable spans react to taps.
            activity.mDatabind.tvContent.highlightColor = 0x00000000
            activity.mDatabind.tvContent.movementMethod = LinkMovementMethod.getInstance()
            // 回调
            activity.mDatabind.tvContent.setOpenAndCloseCallback(ExpandTextLogCallback())
        }
        // A null state is stored here as "0", but the checks below test it.state directly, so null
        // takes their non-"0" branch.
        activity.dramaStatus = it.state ?: "0"
        activity.coverImgUrl = it.coverImgUrl ?: ""
        activity.mlistenPermission = it.listenPermission
        Glide.with(activity)
            .asBitmap()
            .load(it.coverImgUrl)
            .centerCrop()
            .into(activity.mDatabind.ivBg)
        // A listenPermission of 1 shows the VIP icon and 2 shows the SVIP icon; 0, null or any
        // other value shows none.
        val drawableVip = when (it.listenPermission) {
            0 -> {
                null
            }

            1 -> {
                activity.resources.getDrawable(R.mipmap.drama_details_vip_icon)
            }

            2 -> {
                activity.resources.getDrawable(R.mipmap.drama_details_svip_icon)
            }

            else -> {
                null
            }
        }
        activity.mDatabind.tvVip.setCompoundDrawablesWithIntrinsicBounds(drawableVip, null, null, null)

        // State "0" colours both stroke and text with color_f76c36; every other state, null
        // included, uses color_189eff.
        activity.mDatabind.tvState.strokeColor = if (it.state == "0") {
            ContextCompat.getColor(activity, R.color.color_f76c36)
        } else {
            ContextCompat.getColor(activity, R.color.color_189eff)
        }

        activity.mDatabind.tvState.setTextColor(if (it.state == "0") {
            ContextCompat.getColor(activity, R.color.color_f76c36)
        } else {
            ContextCompat.getColor(activity, R.color.color_189eff)
        })

        activity.mDatabind.tvXuanji.text = it.stateFlag
        activity.mDatabind.tvState.text = if (it.state == "0") {
            "连载"
        } else {
            "完结"
        }
        // For example, state "0" with 20 episodes gives stateFlag + "·更新至20 集", and any other
        // state gives stateFlag + "·共 20 集"; a null stateFlag adds no text.
        activity.mDatabind.tvTotal.text = "${it.stateFlag ?: ""}${if (it.state == "0") {
    
    """·更新至""" } else {"""·共 """}}${it.dramaSeriesTotal} 集"

        activity.stateFlag = it.stateFlag ?: ""
        //更多推荐
        activity.requestHomeModel.dramaAllList(true, pageSize = 12, isRecommend = true, dramaId = activity.dramaId)
        //获取评论列表
        activity.requestHomeModel.dramaCommentList(true, orderMethod = "0", dramaId = activity.dramaId)
        //当前播放位置
        it.dramaSeriesList?.let { serList ->
            serList.forEachIndexed { n, s ->
                if (s.dramaSeriesId == PlayManager.getPlayingId()) {
                    // If several episodes match, the last index wins; with no match, playPosition
                    // keeps its previous value.
                    activity.playPosition = n
                }
            }
        }
        //获取下载
        val downMusicList = ObjectBox.queryDownMusicList()
        // The download records are queried once above, and each episode is matched against them by
        // mid.
        it.dramaSeriesList?.forEach { s ->
            val item = downMusicList.firstOrNull { music ->
                music.mid == s.dramaSeriesId
            }
            // Episodes with no download record are reset to status 0. isCacheLocal is only ever set
            // here, never cleared.
            s.downStatus = item?.downStatus ?: 0
            if (item?.lyric != null) {
                s.isCacheLocal = true
            }
        }

        // A null or empty episode list skips setList, so the adapter keeps whatever it already
        // held.
        if ((it.dramaSeriesList?.size ?: 0) > 0) {
            activity.dramaSeriesAdapter.setList(it.dramaSeriesList!!)
        }
        //做一份allowPlay，通知EventViewModel
        val allowPlayLocal = ObjectBox.queryMusicList()
        // An allowed episode with a null id is added as "".
        val allowPlay = ArrayList<String>()
        it.dramaSeriesList?.forEach { n ->
            if (n.isAllowPlay) allowPlay.add(n.dramaSeriesId?:"")
            // Stored records with no matching episode keep their flag, and every record is saved
            // back by the call below.
            val item = allowPlayLocal.firstOrNull { s -> s.mid == n.dramaSeriesId }
            item?.isAllowPlay = n.isAllowPlay
        }
        ObjectBox.saveMusicList(allowPlayLocal)
        eventViewModel.buyDramaSuccessEvent.value = allowPlay
        //标签
        val listTag = ArrayList<ItemLabelBean>()
        // Label names pair with dramaLabelList by index. A missing id list or index gives "" as
        // the id.
        it.dramaLabelNameList?.forEachIndexed { index, s ->
            listTag.add(ItemLabelBean(it.dramaLabelList?.getOrNull(index) ?: "", s, 1))
        }
        activity.tagAdapter.setList(listTag)
        // rankInfo is passed to the adapter as received.
        activity.dramaDetailsBdListAdapter.setList(it.rankInfo)
    }
}
