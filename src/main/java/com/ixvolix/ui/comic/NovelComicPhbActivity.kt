/*
 * Hosts two ranking pages in a ViewPager, with novels at index 0 and comics at index 1, switched
 * by two text tabs. initView reads "id" and "position" from the intent and builds both fragments.
 * It passes the id only to the page the screen opens on, then selects that page. onClick maps each
 * tab view to its index, and setTab moves the pager and swaps the colours of both tabs together.
 */
package com.ixvolix.ui.comic

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.NovelComicPhbLayoutBinding
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.novel.NovelPhbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class NovelComicPhbActivity : BaseActivity<BaseViewModel, NovelComicPhbLayoutBinding>(), View.OnClickListener{

    /**
     * Starting page index from the intent, defaulting to 0 (novel); setTab's parameter shadows
     * this field.
     */
    private var position = 0
    /**
     * List order sets the page index, and onClick and setTab rely on novel being 0 and comic being
     * 1.
     */
    private val fragments:ArrayList<Fragment> = arrayListOf()
    private var id = ""
    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        id = intent.getStringExtra("id")?:""
        position = intent.getIntExtra("position", 0)
        // Only the fragment matching the starting page gets the id. For example, with position 1
        // and id "42", the novel page gets "" and the comic page gets "42".
        fragments.add(NovelPhbFragment.newInstance(Bundle().apply { putString("id",  if (position == 0) id else "") }))
        fragments.add(ComicPhbFragment.newInstance(Bundle().apply { putString("id",  if (position == 1) id else "") }))
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.viewpager.initActivity(this, fragments,false)
        mDatabind.viewpager.setCurrentItem(position, false)
        // Applies the starting tab's colours; setTab also sets the pager item again.
        setTab(position)
        mDatabind.tvComic.setOnClickListener(this)
        mDatabind.tvNovel.setOnClickListener(this)
    }


    override fun createObserver() {
    }

        /**
         * Taps on tv_comic select index 1 and taps on tv_novel select index 0; any other view id
         * does nothing.
         */
        override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_comic -> {
                setTab(1)
            }

            R.id.tv_novel -> {
                setTab(0)
            }
        }
    }

    /**
     * Any position other than 0 or 1 still moves the pager but leaves both tabs' colours
     * unchanged.
     */
    private fun setTab(position: Int) {
        mDatabind.viewpager.setCurrentItem(position, false)
        when (position) {
            0 -> {
                // The tab not selected gets dark text on a white shader. The selected tab gets
                // white text over a color_f2a597 to color_ee696e gradient.
                mDatabind.tvComic.setTextColor(ContextCompat.getColor(this, R.color.color_4b5367))
                mDatabind.tvComic.setShaderStartColor(ContextCompat.getColor(this, R.color.white))
                mDatabind.tvComic.setShaderEndColor(ContextCompat.getColor(this, R.color.white))
                mDatabind.tvNovel.setTextColor(ContextCompat.getColor(this, R.color.white))
                mDatabind.tvNovel.setShaderStartColor(ContextCompat.getColor(this, R.color.color_f2a597))
                mDatabind.tvNovel.setShaderEndColor(ContextCompat.getColor(this, R.color.color_ee696e))
            }

            1 -> {
                mDatabind.tvNovel.setTextColor(ContextCompat.getColor(this, R.color.color_4b5367))
                mDatabind.tvNovel.setShaderStartColor(ContextCompat.getColor(this, R.color.white))
                mDatabind.tvNovel.setShaderEndColor(ContextCompat.getColor(this, R.color.white))
                mDatabind.tvComic.setTextColor(ContextCompat.getColor(this, R.color.white))
                mDatabind.tvComic.setShaderStartColor(ContextCompat.getColor(this, R.color.color_f2a597))
                mDatabind.tvComic.setShaderEndColor(ContextCompat.getColor(this, R.color.color_ee696e))
            }
        }
    }

        
}
