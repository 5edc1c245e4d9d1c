/*
 * Shows one of the user's personal drama lists (collected dramas, play history or purchased
 * dramas) in a single RecyclerView, chosen by the integer type given to newInstance. initView
 * picks the adapter and click handling for that type, and the refresh layout calls getDatas, which
 * asks RequestUserModel for the matching list. createObserver routes each result LiveData into its
 * adapter through loadListData. Deletions and collect toggles also go through the request models,
 * and their success observers request page one again so the list reflects the change. Play records
 * are merged with the locally stored watch list before display.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.DramaInfoVo
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.PlayRecordBean
import com.ixvolix.bean.PurchasedDramaBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.DramaFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.DramaHorizontalLabelAdapter
import com.ixvolix.ui.adapter.DramaTagAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.DramaSeriesNewPlayActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

class ListenChildFragment : BaseFragment<BaseViewModel, DramaFragmentLayoutBinding>() {

    /**
     * Adapters and request models are created lazily, so only the ones the current type touches
     * are built.
     */
    private val dramaVerticalAdapter: DramaVerticalAdapter by lazy { DramaVerticalAdapter() }
    internal val dramaSubjectAdapter: DramaSubjectAdapter by lazy { DramaSubjectAdapter() }
    private val playListAdapter: PlayRecoedListAdapter by lazy { PlayRecoedListAdapter() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    internal val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val purchasedAdapter: PurchasedAdapter by lazy { PurchasedAdapter() }
    var type = 0//0：收藏，1：最近播放，2：已购
    /**
     * Only set here; no method in this class reads it.
     */
    var currentPosition = 0
    companion object {
        /**
         * The type goes into the arguments Bundle, not a field, so it survives fragment
         * recreation; initView reads it back under the same "type" key.
         */
        fun newInstance(type: Int): ListenChildFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = ListenChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing key falls back to 0, the collected list.
            type = it.getInt("type", 0)
        }
        // The branch must run before any data arrives, because the result observers push into
        // whichever adapter this step attached to rvList.
        when (type) {
            0 -> {
                mDatabind.rvList.init(LinearLayoutManager(mActivity), dramaVerticalAdapter)
                dramaVerticalAdapter.setEmptyView(R.layout.empty_layout)
                // item_close toggles the collect state on the server. The list is not edited
                // locally; the saveOrCancelCollectResult observer reloads it.
                dramaVerticalAdapter.setNbOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.item_close -> {
                            val dramaId = dramaVerticalAdapter.data[position].dramaId
                            // The !! throws if a row has no dramaId.
                            requestHomeModel.saveOrCancelCollect(dramaId!!)
                        }
                        R.id.item_v -> {
                            startActivity(
                                Intent(mActivity, DramaDetailActivity::class.java).putExtra(
                                    "dramaId", dramaVerticalAdapter.data[position].dramaId
                                )
                            )
                        }
                    }
                }
            }
            1 -> {
                mDatabind.rvList.init(LinearLayoutManager(mActivity), playListAdapter)
                playListAdapter.setEmptyView(R.layout.empty_layout)
                // item_v opens the player on the series last played, with the history flag set.
                // iv_del asks the server to delete the record; the list is reloaded when
                // playRecordDelResult succeeds.
                playListAdapter.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.item_v -> {
                            startActivity(
                                Intent(mActivity, DramaSeriesNewPlayActivity::class.java).putExtra(
                                    "dramaSeriesId",
                                    playListAdapter.data[position].lastDramaSeries?.dramaSeriesId
                                ).putExtra("history", true)
                            )
                        }
                        R.id.iv_del -> {
                            requestUserModel.playRecordDel(playListAdapter.data[position].dramaId)
                        }

                    }
                }
            }
            2 -> {
                mDatabind.rvList.init(LinearLayoutManager(mActivity), purchasedAdapter)
                purchasedAdapter.setEmptyView(R.layout.empty_layout)
                // Only item_v is handled here, although the adapter also registers iv_del as a
                // clickable child.
                purchasedAdapter.setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.item_v) {
                        startActivity(
                            Intent(mActivity, DramaDetailActivity::class.java).putExtra(
                                "dramaId", purchasedAdapter.data[position].dramaId
                            )
                        )
                    }
                }


            }

        }

        // Pull-to-refresh asks for the first page again and load-more asks for the next one; both
        // go through getDatas, so they follow the same type switch.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            getDatas(false)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first load of the list waits for lazyLoadData, not initView, and is always a
        // refresh.
        getDatas(true)
    }

    override fun createObserver() {
        // Re-selecting the bottom-bar entry that posts "listen" reloads the list from page one.
        eventViewModel.bottomBarRefreshEvent.observeInFragment(this) {
            if (it == "listen") {
                getDatas(true)
            }
        }
        eventViewModel.metaChangedEvent.observeInFragment(this) {
            LogUtils.debugInfo("MetaChangedEvent")
            dismissLoading()
        }
        // Before display, each server record is matched by dramaId against the local watch list,
        // and the first match overwrites its playback fields. For example, a record for drama 7
        // with a local entry at 95000 ms named "Ep 3" gets currentPlayTime 95000 and playName "Ep
        // 3". Records with no local match keep their server values.
        requestUserModel.playRecordQueryResult.observe(this) { resultState ->
            val watchList = ObjectBox.getWatchList()
            resultState.listData.forEach { item ->
                watchList.find { it.dramaId == item.dramaId }?.let {
                    item.currentPlayTime = it.currentPlayTime
                    item.playName = it.name
                    // A null local dramaSeriesId becomes "", so the field is never set to null
                    // here.
                    item.dramaSeriesId = it.dramaSeriesId ?: ""
                }
            }
            loadListData(resultState, playListAdapter, mDatabind.refresh)
        }
        requestUserModel.collectDramaListV2Result.observe(this) { resultState ->
            loadListData(resultState, dramaVerticalAdapter, mDatabind.refresh)
        }
        requestUserModel.collectSubjectListResult.observe(this) { resultState ->
            parseState(
                resultState, { list ->
                    dramaSubjectAdapter.setList(list)
                    // Sets the list, then forces a full redraw of the subject adapter.
                    dramaSubjectAdapter.notifyDataSetChanged()
                }, {})
        }
        requestHomeModel.freeDurationResult.observe(this) { resultState ->
            parseState(resultState, { freeDuration ->
                eventViewModel.freeDurationChange.value = 1
                // Any positive freeDuration sets the app-wide flag; 0 clears it. Listeners are
                // told a change happened by posting 1 to freeDurationChange.
                MyApplication.hasDuration = freeDuration.freeDuration > 0
            }, {})
        }
        requestHomeModel.saveOrCancelCollectResult.observe(this) { resultState ->
            parseState(resultState, {
                // Only the collected tab reloads after a collect toggle succeeds; other tabs
                // ignore the result.
                if (type == 0) {
                    requestUserModel.collectDramaListV2(true)
                }
            }, {})
        }
        requestUserModel.playRecordDelResult.observe(this) { resultState ->
            parseState(resultState, {
                // After a single delete succeeds, the history is fetched again from page one
                // rather than removing the row locally.
                requestUserModel.playRecordQuery(true)
            }, {})
        }
        requestUserModel.playRecordAllDelResult.observe(this) { resultState ->
            parseState(resultState, {
                requestUserModel.playRecordQuery(true)
            }, {})
        }
        eventViewModel.recordClean.observeInFragment(this) {
            // The check is on the event's own type and position, not on this fragment's type.
            // Every live instance that observes the event can trigger the delete-all request.
            if (it.type == 0 && it.position == 0)
                requestUserModel.playRecordAllDel()
        }
        /**
         * 获取用户已购列表
         */
        requestUserModel.purchasedListV2Result.observe(this) { resultState ->
            val temp = resultState.listData.size
            val list = arrayListOf<DramaInfoVo>()
            for (i in 0 until temp) {
                val vo =resultState.listData[i] as PurchasedDramaBean
                vo.dramaInfoVo?.let {
                    list.add(it)
                }
            }
            // The whole page result goes to purchasedAdapter, which reads dramaInfoVo itself from
            // each PurchasedDramaBean.
            loadListData(resultState, purchasedAdapter, mDatabind.refresh)
        }

    }

    /**
     * Maps type to a request, with isRefresh choosing first page versus next page. Types with no
     * branch here load nothing.
     */
    fun getDatas(isRefresh: Boolean) {
        when (type) {
            0 -> {
                requestUserModel.collectDramaListV2(isRefresh)
            }
            1 -> {
                requestUserModel.playRecordQuery(isRefresh)
            }
            2 -> {
                // Type 2 passes 50 as a second argument; types 3 and 4 use the one-argument call.
                requestUserModel.purchasedDramaListV2(isRefresh,50)
            }
            3 -> {
                requestUserModel.purchasedDramaListV2(isRefresh)
            }
            4 -> {
                requestUserModel.purchasedDramaListV2(isRefresh)
            }
        }
    }


    /**
     * Binds a collected drama row. item_v and item_close are registered as clickable children so
     * their taps reach the fragment's child-click listener.
     */
    class DramaVerticalAdapter :
        BaseQuickAdapter<RadioDramaSeriesBean, BaseViewHolder>(R.layout.item_drama_vertical_style1) {

        init {
            addChildClickViewIds(R.id.item_v, R.id.item_close)
        }

        override fun convert(holder: BaseViewHolder, item: RadioDramaSeriesBean) {
            val vo = item.dramaInfoVo
            val mList = vo?.coverLabelNameList
            holder.setText(R.id.item_tv_title, vo?.name)
            holder.setText(R.id.tv_count, vo?.playNum)
            // A state of "0" (compared as a string) shows "update to N episodes"; any other state
            // shows "N episodes in total". For example, stateFlag "X" with 12 episodes and state
            // "1" gives "X·共 12 集". A null stateFlag prints as nothing before the dot.
            holder.setText(
                R.id.tv_count1,
                if (vo?.state == "0") "${vo?.stateFlag ?: ""}·更新至" + "${vo?.dramaSeriesTotal}集" else "${vo?.stateFlag ?: ""}·共 ${vo?.dramaSeriesTotal} 集"
            )
            holder.setText(R.id.tv_desc, vo?.synopsis)
            GlideUtils.loadImageRound(
                context,
                holder.getView(R.id.item_iv),
                vo?.coverImgUrl,
                6
            )
            val rv = holder.getView<RecyclerView>(R.id.rv_tag)
            // A new tag adapter is built on every bind, so a recycled row never keeps the previous
            // drama's tags.
            val adapter = DramaTagAdapter()
            rv.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), adapter)

            val list = arrayListOf<ItemLabelBean>()
            // Label names pair with ids at the same index in dramaLabelList. When the id list is
            // shorter, the id becomes "". Labels get kind 1; rank entries added after them get
            // kind 2.
            vo?.dramaLabelNameList?.forEachIndexed { index, value ->
                list.add(ItemLabelBean(vo.dramaLabelList?.getOrNull(index) ?: "", value, 1))
            }
            vo?.rankInfo?.forEach {
                list.add(ItemLabelBean(it.rankId, it.title, 2))
            }
            if (list.isNotEmpty())
                // Visibility is set explicitly in both branches because a recycled holder may
                // still be hidden from an earlier bind.
                rv.visibility = View.VISIBLE
            else
                holder.setGone(R.id.rv_tag, true)
            adapter.setList(list)
            adapter.setNbOnItemClickListener { _, _, position ->
                val itemLabelBean = adapter.data[position]
                // Kind 1 opens the label list with the label's name and id; every other kind opens
                // WaQuPhbActivity with the id.
                if (itemLabelBean.type == 1) {
                    context.startActivity(
                        Intent(
                            context,
                            DramaLabelListActivity::class.java
                        ).putExtra("title", itemLabelBean.name)
                            .putExtra("labelIds", itemLabelBean.id)
                    )
                } else
                    context.startActivity(
                        Intent(
                            context,
                            WaQuPhbActivity::class.java
                        ).putExtra("id", itemLabelBean.id)
                    )
            }

            // Hidden only when lastUpdate equals ""; a null vo or a null lastUpdate leaves the
            // view visible.
            holder.setGone(R.id.tv_last_update, vo?.lastUpdate == "")
            holder.setText(R.id.tv_last_update, vo?.lastUpdate)
            // With no cover labels, the label row and both badge views are hidden.
            if (mList != null && mList.size > 0) {
                val rv = holder.getView<RecyclerView>(R.id.rv_label)
                rv.visibility = View.VISIBLE
                val dramaLabelAdapter = DramaHorizontalLabelAdapter()
                rv.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), dramaLabelAdapter)
                dramaLabelAdapter.setList(mList)
            } else {
                holder.setGone(R.id.rv_label, true)
                holder.setGone(R.id.tv_free1_id, true)
                holder.setGone(R.id.tv_hot_id, true)
            }
        }
    }

    class DramaSubjectAdapter :
        BaseQuickAdapter<RadioSubjectBean, BaseViewHolder>(R.layout.item_drama_subject) {
        init {
            addChildClickViewIds(R.id.item_close, R.id.v_detail)
        }

        override fun convert(holder: BaseViewHolder, item: RadioSubjectBean) {

            // Shows the close button on every row, undoing any hidden state from recycling.
            holder.setGone(R.id.item_close, false)
            holder.setText(R.id.tv_subject_title, item.subjectName)
            holder.setText(R.id.tv_desc, item.synopsis)
            // The collect count and its icon are hidden together when collectNum is null.
            holder.setGone(R.id.tv_collect, item.collectNum == null)
            holder.setGone(R.id.iv_tag2, item.collectNum == null)

            holder.setText(R.id.tv_collect, item.collectNum)
            // Shows the number of dramas in the subject; the !! throws if dramaInfoVoList is null.
            holder.setText(R.id.tv_count1, item.dramaInfoVoList!!.size.toString())
            GlideUtils.loadImageRound(
                context,
                holder.getView(R.id.iv_cover),
                item.firstCoverImgUrl,
                6

            )
        }
    }
    class PlayRecoedListAdapter :
        BaseQuickAdapter<PlayRecordBean, BaseViewHolder>(R.layout.item_drama_play_record),
        LoadMoreModule {

        init {
            addChildClickViewIds(R.id.iv_del, R.id.item_v)
        }

        /**
         * Binds one play-history row. tv_last prefers the locally merged playName over the
         * server's lastDramaSeries name, and appends the formatted play time when currentPlayTime
         * is set. For example, playName "Ep 3" with 95000 gives "Ep 3 " followed by FormatUtil's
         * text for 95000.
         */
        override fun convert(holder: BaseViewHolder, item: PlayRecordBean) {
            holder.setText(R.id.item_tv_title, item.name)
            if (item.playName != null) {
                if (item.currentPlayTime != null)
                    holder.setText(
                        R.id.tv_last,
                        item.playName + " " + FormatUtil.formatHistoryTime(if (item.currentPlayTime != null) item.currentPlayTime!! else 0L)
                    )
                else
                    holder.setText(R.id.tv_last, item.playName)
            } else {
                // With no local name, a missing lastDramaSeries gives an empty title, so tv_last
                // may read as just a space and the time.
                if (item.currentPlayTime != null)
                    holder.setText(
                        R.id.tv_last, (item.lastDramaSeries?.name
                            ?: "") + " " + FormatUtil.formatHistoryTime(if (item.currentPlayTime != null) item.currentPlayTime!! else 0L)
                    )
                else
                    holder.setText(R.id.tv_last, (item.lastDramaSeries?.name ?: ""))
            }


            holder.setText(R.id.tv_desc, item.synopsis)
            // The cover is loaded with a corner radius of 6, the same as the other adapters.
            GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), item.coverImgUrl, 6)
        }
    }
    class PurchasedAdapter :
        BaseQuickAdapter<PurchasedDramaBean, BaseViewHolder>(R.layout.item_pras_v2),
        LoadMoreModule {
        init {
            addChildClickViewIds(R.id.iv_del, R.id.item_v)
        }

        /**
         * The !! makes binding throw for a purchased item without dramaInfoVo.
         */
        override fun convert(holder: BaseViewHolder, item: PurchasedDramaBean) {
            val vo = item.dramaInfoVo
            GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), vo!!.coverImgUrl, 6)
            holder.setText(R.id.item_tv_title, vo.name)
            holder.setText(R.id.tv_desc, vo.synopsis)
            // Here state is compared with the number 0, not a string, and a null stateFlag prints
            // as "null". Otherwise the text follows the same update-to versus total pattern as the
            // collected rows.
            holder.setText(
                R.id.tv_last,
                if (vo.state == 0) "${vo.stateFlag}·更新至" + "${vo.dramaSeriesTotal}集" else "${vo.stateFlag}·共 ${vo.dramaSeriesTotal} 集"
            )
        }
    }

}
