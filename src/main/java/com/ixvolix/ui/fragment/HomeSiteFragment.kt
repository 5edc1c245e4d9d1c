/*
 * Hosts the home site layout and, in initView, registers itself as the binding's click listener.
 * Any view wired to the binding's click variable is routed to onClick.
 */
package com.ixvolix.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.FragmentHomeSiteBinding

import java.util.ArrayList

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeSiteFragment : BaseFragment<BaseViewModel, FragmentHomeSiteBinding>(), View.OnClickListener {

    /**
     * Starts as an empty list; outside code may assign a different list.
     */
    var mTagDataList: List<String> = ArrayList()

    private var currentSelect: Int = 0


    private var fragments: ArrayList<Fragment> = ArrayList()


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
    }

    override fun onClick(v: View?) {

    }
}
