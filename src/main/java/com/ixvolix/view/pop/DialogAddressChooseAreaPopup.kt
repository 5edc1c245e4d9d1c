/*
 * Shows a three-step province, city and area picker in a popup and reports the choice to a
 * listener. initData parses a province tree from the asset file city.json, and onCreate shows
 * those provinces. Picking a province loads its cities into the city list, and picking a city
 * loads its areas. Only one list is visible at a time. The three header texts act as tabs for
 * going back a step. The province, city and area fields hold the names picked so far, and picking
 * an area dismisses the popup and passes those names plus the area's code to mOnClickListener.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.bean.ProvinceInfoBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.luck.picture.lib.utils.DensityUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class DialogAddressChooseAreaPopup(
    context: AppCompatActivity, private var mOnClickListener: OnClickListener?
) : BaseDialogViewModel<BaseViewModel>(context) {

    /**
     * Replaced as a whole by initData, so anything added before onCreate is discarded.
     */
    var provinceList = ArrayList<ProvinceInfoBean>()
    private val provinceAdapter: ProvinceAdapter by lazy { ProvinceAdapter() }

    var cityList = ArrayList<ProvinceInfoBean.CityInfoBean>()
    private val cityAdapter: CityAdapter by lazy { CityAdapter() }

    var areaList = ArrayList<ProvinceInfoBean.CityInfoBean.AreaInfoBean>()
    /**
     * Reset to the province name when a province is picked and extended by each later pick. For
     * example, picking "A", then "B", then "C" gives "ABC", with no separator.
     */
    private var address: String = ""
    private var province: String = ""
    private var city: String = ""
    private var area: String = ""
    private val areaAdapter: AreaAdapter by lazy { AreaAdapter() }

    val rv_province: RecyclerView by lazy { findViewById(R.id.rv_province) }
    val rv_city: RecyclerView by lazy { findViewById(R.id.rv_city) }
    val rv_area: RecyclerView by lazy { findViewById(R.id.rv_area) }

    val v_province: View by lazy { findViewById(R.id.v_province) }
    val v_area: View by lazy { findViewById(R.id.v_area) }
    val v_city: View by lazy { findViewById(R.id.v_city) }


    val tv_province: TextView by lazy { findViewById(R.id.tv_province) }
    val tv_city: TextView by lazy { findViewById(R.id.tv_city) }
    val tv_area: TextView by lazy { findViewById(R.id.tv_area) }

    val iv_cancel : ImageView by lazy { findViewById(R.id.iv_cancel) }


    /**
     * initData must run before provinceAdapter.setList, or the province list would show the empty
     * initial list.
     */
    override fun onCreate() {
        super.onCreate()
        initData()
        rv_province.init(LinearLayoutManager(context), provinceAdapter)
        provinceAdapter.setList(provinceList)

        rv_city.init(LinearLayoutManager(context), cityAdapter)

        rv_area.init(LinearLayoutManager(context), areaAdapter)

        // Moves to the city step: only the city list and its indicator stay visible, the province
        // tab shows the pick, and the city tab shows the prompt text.
        provinceAdapter.setNbOnItemClickListener { adapter, view, position ->
            rv_province.visibility = View.GONE
            rv_area.visibility = View.GONE

            rv_city.visibility = View.VISIBLE

            v_province.visibility = View.GONE
            v_area.visibility = View.GONE
            v_city.visibility = View.VISIBLE

            tv_province.text = provinceAdapter.data[position].name
            tv_city.text = "请选择"
            address = provinceAdapter.data[position].name

            province = provinceAdapter.data[position].name
            // Swaps the city list's data for the chosen province's own cities, so the city step
            // always shows that province's children.
            cityAdapter.setList(provinceAdapter.data[position].cityList)

        }

        // Moves to the area step and loads the chosen city's areas. The city name is appended to
        // address, so a province must have been picked first.
        cityAdapter.setNbOnItemClickListener { adapter, view, position ->
            rv_province.visibility = View.GONE
            rv_area.visibility = View.VISIBLE

            rv_city.visibility = View.GONE

            v_province.visibility = View.GONE
            v_area.visibility = View.VISIBLE
            v_city.visibility = View.GONE

            tv_city.text = cityAdapter.data[position].name
            tv_area.text = "请选择"

            address = address + cityAdapter.data[position].name
            city = cityAdapter.data[position].name
            areaAdapter.setList(cityAdapter.data[position].areaList)

        }

        // The final step. The popup is dismissed before the listener runs, and the listener must
        // be non-null here or the !! throws.
        areaAdapter.setNbOnItemClickListener { adapter, view, position ->
            address = address + areaAdapter.data[position].name
            area = areaAdapter.data[position].name
            tv_area.text = areaAdapter.data[position].name
            dismiss()
            mOnClickListener!!.clickConfirm(province, city, area, areaAdapter.data[position].code)
        }

        iv_cancel.setOnClickListener {
            dismiss()
        }

        // Returns to the province step and blanks the city and area tabs. The stored province,
        // city and area names keep their old values until new picks replace them.
        tv_province.setOnClickListener {
            rv_province.visibility = View.VISIBLE
            rv_area.visibility = View.GONE

            rv_city.visibility = View.GONE

            v_province.visibility = View.VISIBLE
            v_area.visibility = View.GONE
            v_city.visibility = View.GONE

            tv_city.text = ""
            tv_area.text = ""
        }

        // Returns to the city list, which still holds the cities of the last picked province.
        tv_city.setOnClickListener {
            rv_city.visibility = View.VISIBLE

            rv_province.visibility = View.GONE

            rv_area.visibility = View.GONE

            v_province.visibility = View.GONE

            v_area.visibility = View.GONE

            v_city.visibility = View.VISIBLE

            tv_area.text = ""
        }

        // Shows the area list without changing the indicator views.
        tv_area.setOnClickListener {
            rv_area.visibility = View.VISIBLE

            rv_province.visibility = View.GONE

            rv_city.visibility = View.GONE


        }

    }

    /**
     * 解析JSON数据
     *
     */
    fun initData() {
        var string = getJson(context, "city.json")
        // A TypeToken keeps the generic list type, which a plain class literal would lose to
        // erasure.
        val listType: Type = object : TypeToken<ArrayList<ProvinceInfoBean>?>() {}.type
        provinceList = Gson().fromJson(string, listType)

        LogUtils.d(provinceList.toString())
    }

    // 获取城市数据json
    fun getJson(context: Context, fileName: String?): String {
        // Lines are joined with no newline between them, which JSON parsing tolerates.
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            var line: String?
            bf.use {
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Uses the real screen height, so a 2400 px tall screen gives a popup of 1440 px.
     */
    override fun getPopupHeight(): Int {
        //这里返回窗口高度，屏幕高度x0.6
        return (DensityUtil.getRealScreenHeight(context) * 0.6).toInt()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_address_choose_area_layout
    }


    /**
     * Each of the three adapters binds only the item's name into tv_title of the same row layout.
     */
    class ProvinceAdapter :
        BaseQuickAdapter<ProvinceInfoBean, BaseViewHolder>(R.layout.item_choose_area_layout),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ProvinceInfoBean) {
            holder.setText(R.id.tv_title, item.name)
        }
    }


    class CityAdapter :
        BaseQuickAdapter<ProvinceInfoBean.CityInfoBean, BaseViewHolder>(R.layout.item_choose_area_layout),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ProvinceInfoBean.CityInfoBean) {
            holder.setText(R.id.tv_title, item.name)
        }
    }


    class AreaAdapter :
        BaseQuickAdapter<ProvinceInfoBean.CityInfoBean.AreaInfoBean, BaseViewHolder>(R.layout.item_choose_area_layout),
        LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder, item: ProvinceInfoBean.CityInfoBean.AreaInfoBean
        ) {
            holder.setText(R.id.tv_title, item.name)
        }
    }

    /**
     * Receives the names of the picked province, city and area, plus the picked area's code.
     */
    interface OnClickListener {

        fun clickConfirm(province: String, city: String, area: String, code: String)

    }
}
