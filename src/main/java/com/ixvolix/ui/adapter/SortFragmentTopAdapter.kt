/*
 * Renders one filter category per row, each with a wrapping grid of selectable labels, and keeps
 * one list of chosen label ids that all rows share. Every bind builds a fresh
 * SortFragmentLabelListAdapter for the row and rewires its click listeners, so the only lasting
 * state is the isChoose flags in the ClassLabelBean items and the shared sortList. Selecting or
 * clearing a label updates isChoose, edits sortList, recolours the row's header tag and then
 * passes sortList to sortCallBack. The "剧情" row allows several picks and can collapse to seven
 * labels, while every other row allows one pick at a time.
 */
package com.ixvolix.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ixvolix.R
import com.ixvolix.bean.ClassLabelBean
import com.ixvolix.bean.LabelInfoBean
import com.ixvolix.ext.init
import com.luck.picture.lib.utils.DensityUtil

class SortFragmentTopAdapter :
    BaseQuickAdapter<ClassLabelBean, BaseViewHolder>(R.layout.item_sort_top_list_layout) {

    /**
     * Must be assigned before any label or header click, since reading an unset lateinit throws;
     * it receives the live shared list itself, not a snapshot.
     */
    lateinit var sortCallBack: (sort: ArrayList<String>) -> Unit

    /**
     * Chosen label ids as strings, shared by every row, so ids from different categories
     * accumulate here; the contains checks before each add keep an id from appearing twice.
     */
    private val sortList = arrayListOf<String>()

    override fun convert(holder: BaseViewHolder, item: ClassLabelBean) {
        holder.setText(
            R.id.tv_tag,
            item.className
        )
        val labelRv = holder.getView<RecyclerView>(R.id.rv_label)
        val adapter = SortFragmentLabelListAdapter()
        val foxLayoutManager1 by lazy {
            val manager = FlexboxLayoutManager(context)
            manager.flexDirection = FlexDirection.ROW
            manager.justifyContent = JustifyContent.FLEX_START
            manager.flexWrap = FlexWrap.WRAP
            manager
        }
        labelRv.init(
            foxLayoutManager1, adapter
        )
        labelRv.setHasFixedSize(true)
        labelRv.isNestedScrollingEnabled = false
        // The "剧情" row starts collapsed: at most its first seven labels, minus any entry with
        // labelId -1, then a "展开" entry. With five real labels plus an earlier-added "收起" entry,
        // all six are copied, the "收起" entry is dropped, and "展开" is shown sixth.
        if (item.className == "剧情") {
            val list = arrayListOf<LabelInfoBean>()
            if (item.labelInfoList.size > 7) {
                list.addAll(item.labelInfoList.subList(0, 7))
            } else {
                list.addAll(item.labelInfoList)
            }
            list.removeAll { it.labelId == -1L }
            list.add(LabelInfoBean(-1, "展开", -1, "", false))
            adapter.setList(list)
        } else {
            adapter.setList(item.labelInfoList)
        }
        val tvTag = holder.getView<SuperTextView>(R.id.tv_tag)
        // The header is highlighted only when nothing in the row is chosen; any chosen label
        // switches it to the transparent style with grey text.
        if (item.labelInfoList.any { it.isChoose }) {
            tvTag.setSolid(context.resources.getColor(R.color.color_transparent))
            tvTag.setTextColor(context.resources.getColor(R.color.color_5c5c5c))
        } else {
            tvTag.setSolid(context.resources.getColor(R.color.color_E88B8B))
            tvTag.setTextColor(context.resources.getColor(R.color.white))
        }

        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            // Entries with labelId -1 are the expand and collapse controls rather than labels, so
            // they never toggle selection or call sortCallBack.
            if (bean.labelId.toString() == "-1") {
                if (bean.labelName == "展开") {
                    var b: LabelInfoBean? = null
                    for (datum in item.labelInfoList) {
                        if (datum.labelId == -1L) {
                            b = datum
                            break
                        }
                    }
                    // The "收起" entry is appended to the bean's own list only if no -1 entry exists
                    // yet, so repeated expansions do not stack controls; it stays in labelInfoList
                    // and is filtered out again when collapsing.
                    if (b == null) {
                        item.labelInfoList.add(LabelInfoBean(-1, "收起", -1, "", false))
                    }
                    // Marks every label whose id is in sortList as chosen before showing the full
                    // list; this loop only sets isChoose and never clears it.
                    for (bean in item.labelInfoList) {
                        for (s in sortList) {
                            if (s == bean.labelId.toString()) {
                                bean.isChoose = true
                            }
                        }
                    }
                    adapter.setList(item.labelInfoList)
                } else {
                    // Any other -1 entry collapses the row again, rebuilding the same seven-label
                    // view as on the first bind, with selections re-marked from sortList.
                    val list = arrayListOf<LabelInfoBean>()
                    if (item.labelInfoList.size > 7) {
                        list.addAll(item.labelInfoList.subList(0, 7))
                    } else {
                        list.addAll(item.labelInfoList)
                    }
                    list.removeAll { it.labelId == -1L }
                    for (bean in list) {
                        for (s in sortList) {
                            if (s == bean.labelId.toString()) {
                                bean.isChoose = true
                            }
                        }
                    }
                    list.add(LabelInfoBean(-1, "展开", -1, "", false))
                    adapter.setList(list)
                }
            } else {
                // Multi-select: the clicked label toggles independently, and the header reflects
                // whether any label currently held by the nested adapter is still chosen.
                if (item.className == "剧情") {
                    bean.isChoose = !bean.isChoose
                    if (bean.isChoose) {
                        if (!sortList.contains(bean.labelId.toString())) {
                            sortList.add(bean.labelId.toString())
                        }
                    } else {
                        sortList.remove(bean.labelId.toString())
                    }
                    var isChoose = false
                    for (b in adapter.data) {
                        if (b.isChoose) {
                            isChoose = true
                            break
                        }
                    }
                    if (isChoose) {
                        tvTag.setSolid(context.resources.getColor(R.color.color_transparent))
                        tvTag.setTextColor(context.resources.getColor(R.color.color_5c5c5c))
                    } else {
                        tvTag.setSolid(context.resources.getColor(R.color.color_E88B8B))
                        tvTag.setTextColor(context.resources.getColor(R.color.white))
                    }
                } else {
                    // Single-select: after toggling, every other label in the row is cleared and
                    // its id removed from sortList. With A (id 1) chosen, clicking B (id 2) adds
                    // "2", then the loop clears A and removes "1", leaving only "2" for this row.
                    bean.isChoose = !bean.isChoose
                    if (bean.isChoose) {
                        if (!sortList.contains(bean.labelId.toString())) {
                            sortList.add(bean.labelId.toString())
                        }
                    } else {
                        sortList.remove(bean.labelId.toString())
                    }
                    var isChoose = false
                    for (b in adapter.data) {
                        if (bean.labelId == b.labelId) {
                            b.isChoose = bean.isChoose
                        } else b.isChoose = false
                        if (!b.isChoose) {
                            sortList.remove(b.labelId.toString())
                        }
                        if (b.isChoose) {
                            isChoose = true
                        }
                    }
                    if (isChoose) {
                        tvTag.setSolid(context.resources.getColor(R.color.color_transparent))
                        tvTag.setTextColor(context.resources.getColor(R.color.color_5c5c5c))
                    } else {
                        tvTag.setSolid(context.resources.getColor(R.color.color_E88B8B))
                        tvTag.setTextColor(context.resources.getColor(R.color.white))
                    }
                }
                sortCallBack(sortList)
                // The whole nested list is refreshed because the single-select branch can change
                // several labels in one click.
                adapter.notifyDataSetChanged()
            }
        }
        // Tapping the header clears each label the nested adapter currently holds, removes their
        // ids from sortList and reports the result.
        tvTag.setOnClickListener {
            tvTag.setSolid(context.resources.getColor(R.color.color_E88B8B))
            tvTag.setTextColor(context.resources.getColor(R.color.white))
            for (data in adapter.data) {
                data.isChoose = false
                sortList.remove(data.labelId.toString())
            }
            adapter.notifyDataSetChanged()
            sortCallBack(sortList)
        }
        val clRoot = holder.getView<ConstraintLayout>(R.id.cl_root)
        // Only the last category row gets no bottom padding; every other row gets 12dp converted
        // to pixels.
        if (holder.absoluteAdapterPosition == data.size - 1) {
            clRoot.setPadding(0, 0, 0, 0)
        } else {
            clRoot.setPadding(0, 0, 0, DensityUtil.dip2px(context, 12f))
        }
    }
}
