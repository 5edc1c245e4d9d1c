/*
 * Shows a centred dialog where the user picks one of three categories, types a title, and either
 * sees matching entries or may file a request for a missing one. Each non-empty text change is
 * routed by the selected category to a request model: the book check for novels, and the drama
 * list query for dramas and comics. The observers in createObserver turn the replies into list
 * contents, the visibility of the result label and the submit button's enabled look. Submit either
 * posts a feedback request or, when state is nonzero, passes state and dramaId to submitCallBack
 * and closes.
 */
package com.ixvolix.view.pop

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.HomeFunBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.AutoSearchAdapter
import com.ixvolix.ui.adapter.QiujvDialogTopAdapter
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestQiuJvModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The type parameter is the plain BaseViewModel. All requests go through the three lazily created
 * request models below, whose results are observed in createObserver.
 */
class AddJvPopup(activity: AppCompatActivity) : BaseCenterDialogViewModel<BaseViewModel>(activity) {
    val activity = activity
    private val requestQiuJvModel: RequestQiuJvModel by lazy { RequestQiuJvModel() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestBookModel: RequestBookModel by lazy { RequestBookModel() }

    private val autoSearchAdapter: AutoSearchAdapter by lazy { AutoSearchAdapter() }
    private val qiujvDialogTopAdapter: QiujvDialogTopAdapter by lazy { QiujvDialogTopAdapter() }

    private lateinit var etContent: EditText
    private lateinit var tvResult: TextView
    private lateinit var tvSubmit: SuperTextView
    private lateinit var rvSearch: RecyclerView
    private lateinit var rvTop: RecyclerView

    /**
     * 0 makes submit post a feedback request; any other value makes submit hand off to
     * submitCallBack and close. Only the checkDramaResult observer changes it.
     */
    private var state: Int = 0
    /**
     * Set together with state by the checkDramaResult observer and passed unchanged to
     * submitCallBack.
     */
    private var dramaId: String = ""
    private var name: String = ""
    /**
     * Text of the field at the last non-empty change; used as the search name for both the book
     * check and the drama list query.
     */
    private var keyWord: String = ""
    /**
     * Key of the selected category. It must match the type strings in topList and the branches in
     * the listeners; any other value triggers no search and no navigation.
     */
    private var type: String = "drama"
    /**
     * Reassigned on every non-empty text change from the current category and sent as dataType on
     * submit.
     */
    private var uploadtype: String = ""  //类型 1小说 0剧 2漫画

    /**
     * The first entry is pre-selected so the highlighted tile agrees with type's default of
     * "drama".
     */
    private val topList = arrayListOf(
        HomeFunBean(0, "广播剧", "drama", true),
        HomeFunBean(0, "小说", "novel", false),
        HomeFunBean(0, "漫画", "comic", false),
    )

    override fun onCreate() {
        super.onCreate()
        etContent = findViewById(R.id.et_content)
        tvResult = findViewById(R.id.tv_result)
        tvSubmit = findViewById(R.id.tv_submit)
        rvSearch = findViewById(R.id.rv_search)
        rvTop = findViewById(R.id.rv_top)


        // The disabled look (pale fill, coloured text) is reused everywhere submit is disabled;
        // the enabled look is a solid fill with white text.
        tvSubmit.isEnabled = false
        tvSubmit.setSolid(context.resources.getColor(R.color.color_tran12_E88B8B))
        tvSubmit.setTextColor(context.resources.getColor(R.color.color_E88B8B))
        rvSearch.init(LinearLayoutManager(context), autoSearchAdapter)
        // Three columns, so each category gets one tile in a single row.
        rvTop.init(GridLayoutManager(context, 3), qiujvDialogTopAdapter)
        rvTop.addItemDecoration(
            GridSpacingItemDecoration(
                3, DensityUtil.dip2px(activity, 8f), false
            )
        )

        qiujvDialogTopAdapter.setList(topList)


        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Also reached when a category tap clears the field, which resets the dialog to
                // its initial state.
                if (s.toString().isEmpty()) {
                    rvSearch.visibility = View.INVISIBLE
                    tvResult.visibility = View.GONE
                    tvSubmit.isEnabled = false
                    tvSubmit.setSolid(context.resources.getColor(R.color.color_tran12_E88B8B))
                    tvSubmit.setTextColor(context.resources.getColor(R.color.color_E88B8B))
                } else {
                    rvSearch.visibility = View.VISIBLE
                    tvResult.visibility = View.GONE
                    keyWord = etContent.text.toString()
                    // Comics reuse the drama list query with dramaType "1" and dramas use "0";
                    // novels go to a separate book check whose reply has a different shape.
                    when (type) {
                        "drama" -> {
                            uploadtype = "0"
                            getDatas(true, "0")
                        }

                        "novel" -> {
                            uploadtype = "1"
                            requestBookModel.checkBook(keyWord)
                        }

                        "comic" -> {
                            uploadtype = "2"
                            getDatas(true, "1")

                        }
                    }

                }

            }
        })
        // Switching category marks only the tapped entry as chosen, redraws the grid and clears
        // the input.
        qiujvDialogTopAdapter.setOnItemClickListener { adapter, view, position ->
            var item = qiujvDialogTopAdapter.data[position]
            this.type = item.type
            qiujvDialogTopAdapter.data.forEach {
                it.isChoose = item.type == it.type
            }
            qiujvDialogTopAdapter.notifyDataSetChanged()
            // setText fires the TextWatcher with empty text, which hides the old results and
            // disables submit. Results from the previous category therefore cannot stay on screen.
            etContent.setText(
                Editable.Factory.getInstance().newEditable(""));
        }


        // Navigation follows the category selected now, which the clear-on-switch above keeps in
        // line with the category that produced the list.
        autoSearchAdapter.setNbOnItemClickListener { adapter, view, position ->
            var item = autoSearchAdapter.data[position]
            when (this.type) {
                "drama" -> {
                    context.startActivity(
                        Intent(context, DramaDetailActivity::class.java).putExtra(
                            "dramaId", item.dramaId
                        )
                    )

                }

                "comic" -> {
                    context.startActivity(
                        Intent(context, ComicDetailsActivity::class.java).putExtra(
                            "dramaId", item.dramaId
                        )
                    )
                }

                "novel" -> {
                    // For novels the list items carry the book id in dramaId, so it is sent under
                    // the "bookId" extra instead.
                    context.startActivity(
                        Intent(context, NovelDetailsActivity::class.java).putExtra(
                            "bookId", item.dramaId
                        )
                    )

                }
            }
        }
        tvSubmit.setOnClickListener {
            // Read fresh from the field at tap time rather than taken from keyWord.
            name = etContent.text.toString()
            if (name == "") {
                ToastUtils.showShort("请输入剧名")
                return@setOnClickListener
            }
            // For example, with nothing yet reported by checkDramaResult, state is 0 and a request
            // is posted with problemClass "0", the typed title and the category code, such as "2"
            // for comics.
            if (state == 0) {
                val requestAddQiujvBean = HashMap<String, String>()
                requestAddQiujvBean["problemClass"] = "0"
                requestAddQiujvBean["detailContent"] = name
                requestAddQiujvBean["dataType"] = uploadtype
                requestQiuJvModel.problemFeedbackAdd(requestAddQiujvBean)
            } else {
                // submitCallBack is lateinit, so the caller must assign it before this branch can
                // run, or Kotlin throws UninitializedPropertyAccessException.
                submitCallBack(state, dramaId)
                dismiss()
            }
        }
    }

    /**
     * Only the refresh flag and the type code vary; the name comes from keyWord, and pageSize 0,
     * isRecommend false and allMatched "1" are fixed for this lookup.
     */
    fun getDatas(
        reffresh: Boolean, dramaType: String = "0"
    ) {
        requestHomeModel.dramaAllList(
            reffresh, name = keyWord, pageSize = 0, isRecommend = false, allMatched = "1", dramaType = dramaType
        )
    }

    /**
     * 提交回调
     */
    lateinit var submitCallBack: (state: Int, dramaId: String?) -> Unit

    override fun createObserver() {
        super.createObserver()
        // A reply with state 0 means the book is not listed: the label is shown and submit is
        // enabled. Any other state shows that one book as the only result.
        requestBookModel.checkBookResult.observe(this, Observer { it ->
            if (it.state == 0) {
                //未上架
                tvResult.visibility = View.VISIBLE
                rvSearch.visibility = View.INVISIBLE

                tvSubmit.isEnabled = true
                tvSubmit.setSolid(context.resources.getColor(R.color.color_E88B8B))
                tvSubmit.setTextColor(context.resources.getColor(R.color.white))

            } else {
                rvSearch.visibility = View.VISIBLE
                tvSubmit.isEnabled = false

                // Wraps the single book in a one-item list so the same adapter and click handler
                // serve all categories.
                val searchBean = arrayListOf<RadioDramaBean>()
                searchBean.add(
                    RadioDramaBean(
                        it.bookId, it.bookName
                    )
                )
                autoSearchAdapter.setList(searchBean)
                tvResult.visibility = View.GONE
                tvSubmit.setSolid(context.resources.getColor(R.color.color_tran12_E88B8B))
                tvSubmit.setTextColor(context.resources.getColor(R.color.color_E88B8B))
            }
        })
        // A null list is treated like an empty one, meaning nothing matched and the request may be
        // submitted.
        requestHomeModel.dramaAllListResult.observe(this, Observer { state ->
            if (state.listData.isNullOrEmpty()) {
                //未上架
                tvResult.visibility = View.VISIBLE
                rvSearch.visibility = View.INVISIBLE

                tvSubmit.isEnabled = true
                tvSubmit.setSolid(context.resources.getColor(R.color.color_E88B8B))
                tvSubmit.setTextColor(context.resources.getColor(R.color.white))
            } else {
                rvSearch.visibility = View.VISIBLE
                tvSubmit.isEnabled = false

                autoSearchAdapter.setList(state.listData)
                tvResult.visibility = View.GONE
                tvSubmit.setSolid(context.resources.getColor(R.color.color_tran12_E88B8B))
                tvSubmit.setTextColor(context.resources.getColor(R.color.color_E88B8B))
            }
        })
        requestQiuJvModel.problemFeedbackAddResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Only a true result counts as success. A false one shows nothing and leaves the
                // dialog open.
                if (it) {
                    ToastUtils.showShort("添加成功")
                    // Raises the shared success event so other screens observing it can react.
                    eventViewModel.addJvSuccessEvent.value = true
                    dismiss()
                }

            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        })
        // The only place that changes state and dramaId. Submit is enabled whatever state arrives,
        // and the labels tell the user whether it will submit or lead to the entry.
        requestQiuJvModel.checkDramaResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                tvSubmit.isEnabled = true
                state = it.state
                dramaId = it.dramaId
                tvSubmit.setTextColor(context.getColor(R.color.white))
                tvSubmit.setSolid(context.getColor(R.color.color_E88B8B))
                // States other than 0, 1 and 2 leave the previous label and button texts in place.
                when (it.state) {
                    0 -> {
                        tvResult.text = "该剧未收录，可以提交"
                        tvResult.setTextColor(context.getColor(R.color.color_06A320))
                        tvSubmit.text = "确定"
                    }
                    1 -> {
                        tvResult.text = "该剧已上架"
                        tvResult.setTextColor(context.getColor(R.color.color_FE8424))
                        tvSubmit.text = "去看看"

                    }
                    2 -> {
                        tvResult.text = "该剧已计划更新"
                        tvResult.setTextColor(context.getColor(R.color.color_FE8424))
                        tvSubmit.text = "去看看"

                    }
                }
            })
        })
    }

    /**
     * The layout must contain the five view ids looked up in onCreate.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_jv_layout
    }


}
