package com.ixvolix.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.FragmentHomeSiteBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeMusicFragment : BaseFragment<BaseViewModel, FragmentHomeSiteBinding>(),
    View.OnClickListener {


    var mTagDataList = mutableListOf<String>()

    private val fragments = ArrayList<Fragment>()


    private var currentSelect = 0


    /**
     * Only wires clicks to this fragment; onClick handles no ids, so clicks currently do nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this@HomeMusicFragment
    }


    override fun onClick(v: View?) {


    }


}
