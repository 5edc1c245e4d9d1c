/*
 * Shows a bottom sheet listing catalogue entries from the given list, titled with state, and
 * reports the tapped entry through clickCallBack before closing. The adapter is filled once in
 * onCreate. A header label toggles between the list's given order and a copy sorted by descending
 * indexNum, and two icons jump to the first or last row.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.R
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.ui.novel.NovelDialogCatalogAdapter
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.core.BottomPopupView

class NovelCatalogPopup(
    val mContext: Context,
    val state: String,
    val list: ArrayList<NovelCatalogueBean>,
    val memberIdentity: Int = 1,
    ) : BottomPopupView(mContext) {


    private val rvCatalog by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_catalog) }
    private val tvTitle by lazy { findViewById<android.widget.TextView>(R.id.tv_title) }
    private val tvPaixv by lazy { findViewById<android.widget.TextView>(R.id.tv_paixv) }
    private val ivTop by lazy { findViewById<ImageView>(R.id.iv_top) }
    private val ivBottom by lazy { findViewById<ImageView>(R.id.iv_bottom) }
    private val novelDialogCatalogAdapter by lazy { NovelDialogCatalogAdapter() }
    private var isAsc = true
    /**
     * Must be assigned before any row is tapped, because the click listener invokes it without a
     * check.
     */
    lateinit var clickCallBack:(NovelCatalogueBean)-> Unit

    override fun onCreate() {
        super.onCreate()
        tvTitle.text = state
        rvCatalog.layoutManager = LinearLayoutManager(mContext)
        rvCatalog.adapter = novelDialogCatalogAdapter
        novelDialogCatalogAdapter.setList(list)
        // Passes true only when memberIdentity is above 1, so the default of 1 gives false.
        novelDialogCatalogAdapter.freshStatus(memberIdentity>1)
        novelDialogCatalogAdapter.setOnItemClickListener { _, view, i ->
            clickCallBack.invoke(novelDialogCatalogAdapter.data[i])
            dismiss()
        }
        tvPaixv.text = "倒序"

        tvPaixv.setOnClickListener {
            isAsc = !isAsc
            // Ascending restores the list exactly as it was passed rather than sorting it by
            // indexNum. Descending sorts into a new list and leaves list itself untouched.
            if (isAsc) novelDialogCatalogAdapter.setList(list)
            else novelDialogCatalogAdapter.setList(list.sortedByDescending { it.indexNum })
            tvPaixv.text = if (isAsc) "倒序" else "正序"
        }
        ivTop.setOnClickListener {
            rvCatalog.scrollToPosition(0)
        }
        ivBottom.setOnClickListener {
            rvCatalog.scrollToPosition(novelDialogCatalogAdapter.data.size-1)
        }
    }

    override fun getPopupHeight(): Int {
        // Seventy percent of the screen height, truncated: a 1999 px screen gives 1399.3, which
        // becomes 1399.
        return (DensityUtil.getScreenHeight(mContext) * 0.7).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comic_catalog_layout
    }
}
