/*
 * Shows one of three lists, chosen by the "type" argument: listening history (0), collected dramas
 * (1) or collected subjects (2). initView binds the matching adapter and click handlers.
 * lazyLoadData and pull-to-refresh call getDatas, which asks RequestUserModel for that list, and
 * createObserver pushes each result into its adapter. Deletes and un-collects go through the
 * request models, and each success result triggers a fresh query of the same list instead of
 * changing the adapter locally. Tapping a history entry plays it through PlayManager, and
 * metaChangedEvent later closes the loading indicator that the tap opened.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.Music
import com.ixvolix.bean.PlayRecordBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.DramaMainFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.ui.adapter.DramaTagAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.SubjectDetailActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.DurationPopup
import com.ixvolix.view.pop.DurationPopup1
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * The list kind is read only from the fragment arguments. A fragment created without newInstance
 * therefore keeps type 0 and shows listening history.
 */
class MyCollectFragment : BaseFragment<BaseViewModel, DramaMainFragmentLayoutBinding>() {


    /**
     * Only 0, 1 and 2 are handled. In initView, any other value binds no adapter, and getDatas
     * requests nothing.
     */
    var type = 0//0收听历史，1收藏剧，2收藏专题

    companion object {
        /**
         * Stores the kind under the "type" key, which initView reads back from the arguments.
         */
        fun newInstance(type: Int): MyCollectFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = MyCollectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var currentPosition =0;
    /**
     * Each adapter is built lazily, so initView creates only the adapter for the current type.
     */
    private val dramaVerticalAdapter by lazy { DramaVerticalAdapter() }
    private val dramaSubjectAdapter by lazy { DramaSubjectAdapter() }
    private val playListAdapter by lazy { PlayRecoedListAdapter() }
    private val requestHomeModel by lazy { RequestHomeModel() }
    private val requestUserModel by lazy { RequestUserModel() }
    override fun initView(savedInstanceState: Bundle?) {
        // If arguments is null, type keeps its current value.
        arguments?.apply { type = getInt("type") }

        when(type){
            0->{
                mDatabind.includedRv.rvList.init(LinearLayoutManager(mActivity), playListAdapter)
                playListAdapter.setEmptyView(R.layout.empty_layout)
                playListAdapter.setNbOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.item_close -> {
                            // The row is not removed here. The playRecordDelResult observer
                            // re-queries the first page once the delete succeeds. The !! throws if
                            // the record has no id.
                            requestUserModel.playRecordDel(playListAdapter.data[position].id!!)
                        }

                        R.id.item_tv -> {
                            // Free records (listenPermission 0) play at once. Any other value is
                            // gated by MyApplication.hasDuration.
                            if (playListAdapter.data[position].listenPermission == 0) {//免费
                                // The playback calls below do not close this indicator. It is
                                // closed by the metaChangedEvent observer in createObserver.
                                showLoading("")
                                // posi ends up as the last play-list index whose mid equals this
                                // record's dramaSeriesId; it stays -1 when there is no match or
                                // PlayManager.playList is null.
                                var posi = -1
                                PlayManager.getPlayList()?.forEachIndexed { index, music ->
                                    if (music.mid == playListAdapter.data[position].dramaSeriesId!!)
                                        posi = index
                                }
                                // This Music is used only on the playOnline branch. An existing
                                // play-list entry is played by index.
                                val music = Music(
                                    "online",
                                    mid = playListAdapter.data[position].dramaSeriesId,
                                    title = playListAdapter.data[position].dramaSeriesName,
                                    albumId = playListAdapter.data[position].dramaId,
                                    uri = playListAdapter.data[position].url,
                                    coverUri = playListAdapter.data[position].coverImgUrl,
                                    coverBig = playListAdapter.data[position].coverImgUrl
                                )
                                // Stores 0 through CacheUtil before either play call, on both the
                                // free and the paid path.
                                CacheUtil.savePosition(0)
                                // A series already in the play list, at any index, is jumped to;
                                // otherwise it is started through playOnline.
                                if (posi >= 0) {
                                    PlayManager.play(posi)
                                } else {
                                    PlayManager.playOnline(music)
                                }
                            } else{
                                // hasDuration is set by the freeDurationResult observer to
                                // freeDuration > 0. A freeDuration of 0 therefore routes paid taps
                                // to showDurationTips.
                                if (MyApplication.hasDuration){
                                    showLoading("")
                                    // Same lookup as in the free branch: the last matching index
                                    // wins, and -1 means not found.
                                    var posi = -1
                                    PlayManager.getPlayList()?.forEachIndexed { index, music ->
                                        if (music.mid == playListAdapter.data[position].dramaSeriesId!!)
                                            posi = index
                                    }
                                    val music = Music(
                                        "online",
                                        mid = playListAdapter.data[position].dramaSeriesId,
                                        title = playListAdapter.data[position].dramaSeriesName,
                                        albumId = playListAdapter.data[position].dramaId,
                                        uri = playListAdapter.data[position].url,
                                        coverUri = playListAdapter.data[position].coverImgUrl,
                                        coverBig = playListAdapter.data[position].coverImgUrl
                                    )
                                    CacheUtil.savePosition(0)
                                    if (posi >= 0) {
                                        PlayManager.play(posi)
                                    } else {
                                        PlayManager.playOnline(music)
                                    }
                                } else {
                                    // Uses the default "1", so this shows DurationPopup via
                                    // showDurationTipsPop(0).
                                    showDurationTips()
                                }
                            }

                        }
                    }
                }
            }

            1->{
                mDatabind.includedRv.rvList.init(LinearLayoutManager(mActivity), dramaVerticalAdapter)
                dramaVerticalAdapter.setEmptyView(R.layout.empty_layout)
                dramaVerticalAdapter.setNbOnItemChildClickListener { adapter, view, position ->
                    when(view.id){
                        R.id.item_v->{
                            // Opens the drama detail, keyed by the row's dramaId.
                            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",dramaVerticalAdapter.data[position].dramaId))
                        }

                        R.id.item_close->{
                            // Un-collects by dramaId. The list is refreshed by the
                            // saveOrCancelCollectResult observer, which reloads the collected
                            // dramas for type 1.
                            requestHomeModel.saveOrCancelCollect(dramaId = dramaVerticalAdapter.data[position].dramaId!!)
                        }

                    }
                }
            }

            2->{
                mDatabind.includedRv.rvList.init(LinearLayoutManager(mActivity), dramaSubjectAdapter)
                dramaSubjectAdapter.setEmptyView(R.layout.empty_layout)
                dramaSubjectAdapter.setNbOnItemChildClickListener { adapter, view, position ->
                    when(view.id){
                        R.id.v_detail->{
                            // Opens the subject detail, keyed by the row's subjectId.
                            startActivity(Intent(mActivity,SubjectDetailActivity::class.java).putExtra("subjectId",dramaSubjectAdapter.data[position].subjectId))
                        }

                        R.id.item_close->{
                            // Same flow as the drama case, but by subjectId. A success reloads the
                            // collected subjects for type 2.
                            requestHomeModel.saveOrCancelCollect(subjectId = dramaSubjectAdapter.data[position].subjectId!!)
                        }

                    }
                }
            }
        }

        // A pull-to-refresh reloads the whole list for the current type. For history, that means
        // the first page.
        mDatabind.includedRv.refresh.setOnRefreshListener {
            getDatas()
        }

        // Always asks for the next history page. This is harmless because load-more is enabled
        // only for type 0.
        mDatabind.includedRv.refresh.setOnLoadMoreListener {
            requestUserModel.playRecordQuery(false)
        }

        // Collected dramas and subjects arrive as one full list, so only history pages.
        mDatabind.includedRv.refresh.setEnableLoadMore(type == 0)
    }


    /**
     * Performs the first load when the fragment becomes visible. Later loads come from refresh,
     * load-more or the reload observers.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
            getDatas()
    }


    /**
     * All observers are registered whatever the type. Each result only touches its own adapter, so
     * results for other kinds are simply not requested.
     */
    override fun createObserver() {
        // Fires when the player reports new track metadata. Here it closes the loading indicator
        // shown on a history tap.
        eventViewModel.metaChangedEvent.observeInFragment(this, Observer {
            LogUtils.debugInfo("MetaChangedEvent")
            dismissLoading()
        })
        // loadListData receives the paged history result with the adapter and refresh layout. This
        // is why PlayRecoedListAdapter implements LoadMoreModule.
        requestUserModel.playRecordQueryResult.observe(this){
            loadListData(it, playListAdapter, mDatabind.includedRv.refresh)
        }

        requestUserModel.collectDramaListResult.observe(this){
            // The refresh is finished before parsing, so the spinner also stops when the request
            // fails.
            mDatabind.includedRv.refresh.finishRefresh()
            parseState(it, {
               dramaVerticalAdapter.setList(it)
                // The adapter content is replaced, then the whole list is redrawn.
                dramaVerticalAdapter.notifyDataSetChanged()
            },{},)
        }

        requestUserModel.collectSubjectListResult.observe(this){
            // Same handling as the drama list, for subjects.
            mDatabind.includedRv.refresh.finishRefresh()
            parseState(it, {
               dramaSubjectAdapter.setList(it)
                dramaSubjectAdapter.notifyDataSetChanged()
            },{},)
        }
        // Keeps the app-wide hasDuration flag in step with the server. For example, freeDuration
        // 30 gives true and freeDuration 0 gives false. It also posts 1 to freeDurationChange for
        // other observers.
        requestHomeModel.freeDurationResult.observe(this){
            parseState(it, {
                eventViewModel.freeDurationChange.value = 1
                MyApplication.hasDuration = it.freeDuration>0
            },{},)
        }

        // The collect toggle is reloaded only for types 1 and 2. Type 0 never issues this request.
        requestHomeModel.saveOrCancelCollectResult.observe(this){
            parseState(it, {
                when(type){
                    1->{
                        requestUserModel.collectDramaList()
                    }

                    2->{
                        requestUserModel.collectSubjectList()
                    }
                }
            },{},)
        }

        // After one record is deleted, history is queried again from the first page, with true as
        // in getDatas.
        requestUserModel.playRecordDelResult.observe(this){
            parseState(it, {
                requestUserModel.playRecordQuery(true)
            },{},)
        }

        // After all history is cleared, the same first-page reload runs, which will normally show
        // the empty view.
        requestUserModel.playRecordAllDelResult.observe(this){
            parseState(it, {
                requestUserModel.playRecordQuery(true)
            },{},)
        }

        // The event names the list kind. Only the fragment whose type matches asks for
        // confirmation, and only confirming sends playRecordAllDel.
        eventViewModel.recordClean.observeInFragment(this, Observer {
            if (type == it.type)
                showTipsMessage(title = "温馨提示", tips = "确认清空收听历史？", positiveAction = {
                    requestUserModel.playRecordAllDel()
                })
        })

    }


    /**
     * Maps type to its request. History passes true for a first-page load, unlike the false used
     * by load-more.
     */
    fun getDatas(){
        when(type){
            1->{
                requestUserModel.collectDramaList()
            }

            2->{
                requestUserModel.collectSubjectList()
            }
            0->{
                requestUserModel.playRecordQuery(true)
            }
        }
    }

    //显示时长提示弹窗
    fun showDurationTips(type:String = "1") {
        // Any value other than "1" shows DurationPopup1 instead of DurationPopup.
        if (type =="1") {
            showDurationTipsPop()
        } else {
            val vipNewsPop = DurationPopup1(mActivity)
            XPopup.Builder(mActivity)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(vipNewsPop)
                .show()
        }
    }

    /**
     * The int is passed straight to DurationPopup. The popup is destroyed on dismiss, so each call
     * builds a new one.
     */
    fun showDurationTipsPop(type:Int = 0) {
        val confirmPop = DurationPopup(mActivity,type)
        XPopup.Builder(mActivity)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(confirmPop)
            .show()
        confirmPop.positiveCallBack = {
        }
    }

    /**
     * Registering item_close and item_tv lets both reach the fragment's child click listener,
     * which handles delete and play.
     */
    class PlayRecoedListAdapter : BaseQuickAdapter<PlayRecordBean, BaseViewHolder>(R.layout.item_drama_series_layout), LoadMoreModule {
        init {
            addChildClickViewIds(R.id.item_close, R.id.item_tv)
        }

        override fun convert(holder: BaseViewHolder, item: PlayRecordBean) {
            // The delete button is always shown in history rows.
            holder.setGone(R.id.item_close, false)
            holder.setText(R.id.item_tv, item.dramaSeriesName)
            holder.setTextColor(
                R.id.item_tv,
                ContextCompat.getColor(context, R.color.color_text_black)
            )


            // The VIP icon is hidden for free records (listenPermission 0) and shown for every
            // other value.
            holder.setGone(R.id.iv_vip, item.listenPermission == 0)
        }
    }

    /**
     * Child clicks on item_v (open detail) and item_close (un-collect) are handled in the
     * fragment, not here.
     */
    class DramaVerticalAdapter : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_vertical) {
        init {
            addChildClickViewIds(R.id.item_v,R.id.item_close)
        }

        override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
            holder.setText(R.id.item_tv_title,item.name)
            holder.setText(R.id.tv_count,item.playNum)
            holder.setText(R.id.tv_count1, "共${item.dramaSeriesTotal}集")
            holder.setText(R.id.tv_total, item.stateFlag)
            holder.setText(R.id.tv_desc,item.synopsis)
            GlideUtils.loadImageRound(context,holder.getView(R.id.item_iv),item.coverImgUrl,8)


            // The tag row is a nested horizontal list. A new DramaTagAdapter is attached on every
            // bind, so recycled rows never keep old tags.
            val rvTag = holder.getView<RecyclerView>(R.id.rv_tag)
            // A null dramaLabelNameList is treated like an empty one, which hides the tag row.
            if (item.dramaLabelNameList?.isNotEmpty() == true) {
                rvTag.visibility = View.VISIBLE
            } else {
                holder.setGone(R.id.rv_tag, true)
            }

            val tagAdapter = DramaTagAdapter()
            rvTag.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), tagAdapter)
            val labelList = ArrayList<ItemLabelBean>()
            // Label ids are taken from dramaLabelList at the same index as the name, falling back
            // to an empty id when that list is null or shorter than the names.
            item.dramaLabelNameList?.forEachIndexed { index, name ->
                labelList.add(
                    ItemLabelBean(
                        item.dramaLabelList?.getOrNull(index) ?: "",
                        name,
                        1
                    )
                )
            }
            // Rank entries are added after the labels and marked with type 2. The click handler
            // below uses that mark to pick the destination.
            item.rankInfo?.forEach {
                labelList.add(ItemLabelBean(it.rankId, it.title, 2))
            }
            tagAdapter.setList(labelList)
            tagAdapter.setNbOnItemClickListener { adapter, view, position ->
                val labelBean = tagAdapter.data[position]
                // Type 1 tags open the label list with the tag name and id. All other tags,
                // meaning rank entries, open WaQuPhbActivity with the id.
                if (labelBean.type ==1)
                    context.startActivity(Intent(context, DramaLabelListActivity::class.java).putExtra("title",labelBean.name).putExtra("labelIds",labelBean.id))
                else
                    context.startActivity(Intent(context, WaQuPhbActivity::class.java).putExtra("id",labelBean.id))
            }

            val tvVip = holder.getView<SuperTextView>(R.id.tv_vip)
            // The badge is hidden for free items (0), so the "免费" text set below is never seen; 2
            // sets its own SVIP text.
            tvVip.visibility =  if (item.listenPermission != 0) View.VISIBLE else View.GONE
            when(item.listenPermission){
                0->{
                    // Hidden badge text, as noted above.
                    tvVip.setText("免费")
                    tvVip.setSolid( ContextCompat.getColor(context, R.color.color_afc2f9))
                }
                1->{
                    // VIP and SVIP share the same orange fill and differ only in text.
                    tvVip.setText("VIP")
                    tvVip.setSolid(ContextCompat.getColor(context, R.color.color_ff7a03))
                }
                2->{
                    tvVip.setText("SVIP")
                    tvVip.setSolid( ContextCompat.getColor(context, R.color.color_ff7a03))
                }
            }
        }
    }

    /**
     * Child clicks on item_close (un-collect) and v_detail (open subject) are handled in the
     * fragment.
     */
    class DramaSubjectAdapter : BaseQuickAdapter<RadioSubjectBean, BaseViewHolder>(R.layout.item_drama_subject){
        init {
            addChildClickViewIds(R.id.item_close,R.id.v_detail)
        }

        override fun convert(holder: BaseViewHolder, item: RadioSubjectBean) {
            // The un-collect button is always shown in subject rows.
            holder.setGone(R.id.item_close,false)
            holder.setText(R.id.tv_subject_title,item.subjectName)
            holder.setText(R.id.tv_desc,item.synopsis)

            // A null collectNum hides both the count text and its icon. Any non-null value, even
            // an empty one, shows them.
            holder.setGone(R.id.tv_collect,item.collectNum == null)
            holder.setGone(R.id.iv_tag2,item.collectNum == null)
            holder.setText(R.id.tv_collect,item.collectNum)
            // The episode count is the size of dramaInfoVoList. The !! throws if the list is null.
            holder.setText(R.id.tv_count1,item.dramaInfoVoList!!.size.toString())
            GlideUtils.loadImageRound(context,holder.getView(R.id.iv_cover),item.firstCoverImgUrl,8)
        }

    }

}
