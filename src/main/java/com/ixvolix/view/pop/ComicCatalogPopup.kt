/*
 * Bottom sheet that lists the series entries in a catalog titled with state. Tapping a row hands
 * that entry to clickCallBack and closes the sheet. A text button flips between list's own order
 * and a copy sorted by descending orderNum, and two icons jump to the first or last row.
 * clickCallBack is lateinit, so it must be set before a row is tapped.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvolix.R
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.ui.comic.ComicDialogCatalogAdapter
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.core.BottomPopupView

class ComicCatalogPopup(
    val mContext: Context,
    val state: String,
    val list: ArrayList<RadioDramaSeriesBean>,
    val memberIdentity:Int=1
) : BottomPopupView(mContext) {

    private val rvCatalog by lazy { findViewById<RecyclerView>(R.id.rv_catalog) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvPaixv by lazy { findViewById<TextView>(R.id.tv_paixv) }
    private val ivTop by lazy { findViewById<ImageView>(R.id.iv_top) }
    private val ivBottom by lazy { findViewById<ImageView>(R.id.iv_bottom) }

    lateinit var clickCallBack: (RadioDramaSeriesBean) -> Unit

    private val comicDialogCatalogAdapter by lazy { ComicDialogCatalogAdapter() }

    /**
     * The height is fixed at 70% of the screen height, truncated: a 2400 px screen gives 1680 px.
     */
    override fun getPopupHeight(): Int {
        val height=DensityUtil.getScreenHeight(mContext)
        val vHeight=(height*.7).toInt()
        return vHeight
    }

    private var isAsc=true

    override fun onCreate() {
        super.onCreate()
        tvTitle.text = state
        rvCatalog.layoutManager = LinearLayoutManager(mContext)
        rvCatalog.adapter = comicDialogCatalogAdapter
        comicDialogCatalogAdapter.setList(list)
        comicDialogCatalogAdapter.freshStatus(memberIdentity>1)
        comicDialogCatalogAdapter.setOnItemClickListener { adapter, view, position ->
            clickCallBack.invoke(comicDialogCatalogAdapter.data[position])
            dismiss()
        }

        tvPaixv.text = "倒序"
        tvPaixv.setOnClickListener {
            isAsc=!isAsc
            if(isAsc){
                comicDialogCatalogAdapter.setList(list)
            }else{
                // descending by episode number
                val mList=list.sortedWith { o,o1  ->  compareValues(o1.orderNum?.toInt(), o.orderNum?.toInt()) }
                comicDialogCatalogAdapter.setList(mList)
            }
            tvPaixv.text = if(isAsc)"倒序"else "正序"
        }

        ivTop.setOnClickListener {
            rvCatalog.scrollToPosition(0)
        }
        ivBottom.setOnClickListener {
            rvCatalog.scrollToPosition(comicDialogCatalogAdapter.data.size-1)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_comic_catalog_layout
}
