/*
 * Shows a paged list of promotion videos and lets the user download a video to the album or copy
 * its title and topic. initView binds the adapter and requests the first page. createObserver
 * handles the list result, which replaces the adapter data and moves pageNum. It also handles
 * download progress and success events, which refresh the matching rows by id. A success event
 * also saves the file to the album and calls updateVideo, while a true refresh event requests
 * pageNum again.
 */
package com.ixvolix.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.PromotionFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ui.adapter.PromotionSourceMaterialAdapter
import com.ixvolix.utils.ImageSaveUtils
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class PromotionFragment() :
    BaseFragment<BaseViewModel, PromotionFragmentLayoutBinding>() {

    // Kept in the arguments, so a fragment the system recreates keeps its isStarPromoter.
    constructor(isStarPromoter: Int) : this() {
        arguments = Bundle().apply { putInt("isStarPromoter", isStarPromoter) }
    }

    /**
     * Falls back to 0 when the fragment has no arguments, as with the no-arg constructor.
     */
    val isStarPromoter: Int get() = arguments?.getInt("isStarPromoter") ?: 0

    //推广素材列表适配器
    internal val promotionSourceMaterialAdapter: PromotionSourceMaterialAdapter by lazy {
        PromotionSourceMaterialAdapter(isStarPromoter)
    }


    private val requestUserModel: RequestUserModel by lazy {
        RequestUserModel()
    }

    private val requestHomeModel: RequestHomeModel by lazy {
        RequestHomeModel()
    }

    var pageNum = 1

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvList.init(
            LinearLayoutManager(mActivity),
            promotionSourceMaterialAdapter
        )
        promotionSourceMaterialAdapter.setEmptyView(R.layout.empty_layout)
        promotionSourceMaterialAdapter.setNbOnItemChildClickListener { _, view, position ->
            val promotionSourceBean =
                promotionSourceMaterialAdapter.data[position]
            when (view.id) {
                R.id.tv_down -> {
                    // A null URL only shows a toast, so no download starts and the button stays
                    // enabled.
                    if (promotionSourceBean.resultVideoUrl == null) {
                        ToastUtil.customToast("下载地址为空")
                    } else {
                        // getViewByPosition returns null when the row is not laid out, so the safe
                        // call simply skips disabling it then.
                        promotionSourceMaterialAdapter.getViewByPosition(
                            position,
                            R.id.tv_down
                        )?.isEnabled = false
                        // The id travels as a string and comes back in the events as videoId,
                        // which the observers turn back into a Long to find the row.
                        requestHomeModel.downVideoToLocal(promotionSourceBean.resultVideoUrl,promotionSourceBean.id.toString())
                    }
                }

                R.id.tv_copy -> {
                    MySystemUtils.copyToClipboard(
                        mActivity,
                        promotionSourceBean.title + promotionSourceBean.topic
                    )
                    ToastUtil.customToast("复制成功")
                }
            }


        }

        requestUserModel.getPromotionVideoList(pageNum)
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.downVideoSuccessEvent.observe(this) { downBean ->
            promotionSourceMaterialAdapter.data.forEachIndexed { index, promotionSourceBean ->
                if (promotionSourceBean.id == downBean.videoId.toLong()) {
                    // The toast and the "100" payload are posted 200 ms later, in the same string
                    // form as the progress payloads.
                    mDatabind.rvList.postDelayed({
                        ToastUtil.customToast("已保存到相册")
                        promotionSourceMaterialAdapter.notifyItemChanged(index,"100")
                    }, 200)
                }
            }
            //保存到相册
            ImageSaveUtils.saveNewVideoToAlbum(mActivity, File(downBean.path))
            // Runs even when no row in the current list matches the downloaded id.
            requestUserModel.updateVideo(downBean.videoId.toLong())
        }

        eventViewModel.downVideoProgressEvent.observe(this){ downProgressBean ->
            promotionSourceMaterialAdapter.data.forEachIndexed { index, promotionSourceBean ->
                if (promotionSourceBean.id == downProgressBean.videoId.toLong()) {
                    // The progress goes as a string payload to the matching row, and every row
                    // with an equal id gets it.
                    promotionSourceMaterialAdapter.notifyItemChanged(index,downProgressBean.progress.toString())
                }
            }
        }

        requestUserModel.getPromotionVideoListResult.observe(this) { resultState ->
            parseState(resultState, { bean ->
                promotionSourceMaterialAdapter.setList(bean.rows)
                // setList replaces rather than appends. With 10 rows, pageNum goes from 1 to 2 for
                // the next request. With 7 rows, it goes back to 1.
                if (bean.rows.size < 10) {
                    pageNum = 1
                } else {
                    pageNum++
                }

            })
        }

        // Only a true value reloads, using whatever pageNum the last result left.
        eventViewModel.freshPromotionListEvent.observe(this) { boolean ->
            if (boolean) {
                requestUserModel.getPromotionVideoList(pageNum)
            }

        }

    }


}
