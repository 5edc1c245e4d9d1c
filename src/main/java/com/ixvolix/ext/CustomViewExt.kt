/*
 * Gathers Kotlin extension helpers for the app's paged screens and lists: ViewPager2 hosts built
 * from fragment lists, RecyclerView setup, soft keyboard hiding, EditText cursor tinting,
 * MagicIndicator tab strips, paged list loading and bottom-bar tab events. The MagicIndicator
 * builders follow one pattern. A CommonNavigator or CircleNavigator gets an adapter that makes one
 * title view per list entry plus one indicator, and it is assigned to navigator. A ViewPager2
 * page-change callback then forwards selection, scroll and scroll-state events back to the
 * indicator and calls action on each selected page. So most tab clicks only change currentItem and
 * leave action to that callback. loadListData maps one ListDataUiState result onto a
 * BaseQuickAdapter and an optional SmartRefreshLayout.
 */
package com.ixvolix.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.azhon.appupdate.util.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvolix.R
import com.ixvolix.bean.LimitBean
import com.ixvolix.eventViewModel
import com.ixvolix.network.ListDataUiState
import com.ixvolix.param.GroupDramaBean
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.view.BottomBar
import com.ixvolix.view.ScaleTransitionPagerTitleView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.lang.reflect.Field
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.toHtml
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Hosts a fixed set of fragments in an activity-scoped pager that the user cannot swipe, and
 * returns the pager for chaining. The list must hold at least one fragment, because ViewPager2
 * rejects an offscreen limit of 0 with an exception.
 */
fun ViewPager2.initMain(fragment: FragmentActivity, fragments: ArrayList<Fragment>): ViewPager2 {
    isUserInputEnabled = false
    // Sets the offscreen limit to the page count so that every page stays created. With 5
    // fragments the limit is 5, and switching tabs never has to rebuild a page.
    offscreenPageLimit = fragments.size
    overScrollMode = View.OVER_SCROLL_NEVER
    // The adapter uses the activity's fragment manager and lifecycle. createFragment returns the
    // instance stored at that position instead of building a new one, so the list order defines
    // the page order.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

/**
 * Builds the same activity-scoped adapter as initMain but leaves the offscreen limit and
 * overscroll at their defaults. Swiping is on unless the caller turns it off.
 */
fun ViewPager2.initActivity(
    fragment: FragmentActivity,
    fragments: List<Fragment>,
    isUserInputEnabled: Boolean = true
): ViewPager2 {
    // The explicit this is needed because the parameter has the same name as the ViewPager2
    // property and would otherwise shadow it.
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

/**
 * Builds a fragment-scoped variant: FragmentStateAdapter(Fragment) uses the host fragment's child
 * fragment manager and lifecycle, so the pages live and die with that fragment rather than with
 * the activity.
 */
fun ViewPager2.init(
    fragment: Fragment,
    fragments: ArrayList<Fragment>,
    isUserInputEnabled: Boolean = true
): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

/**
 * Hides the keyboard using the window token of whichever view has focus. A null activity or no
 * focused view makes this a no-op.
 */
fun hideSoftKeyboard(activity: Activity?) {
    if (activity != null) {
        val view = activity.currentFocus
        if (view != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly forced it open, and
            // hides it otherwise.
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}

/**
 * Configures the list in one call and returns the RecyclerView itself through apply, so calls can
 * be chained.
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = false
) = apply {
    layoutManager = layoutManger
    // Declares that adapter content changes do not resize the RecyclerView itself, which lets it
    // skip a full relayout on item inserts and removals.
    setHasFixedSize(true)
    adapter = bindAdapter
    // isScroll defaults to false, which turns nested scrolling off so the list does not hand
    // nested scroll events to a scrolling parent.
    isNestedScrollingEnabled = isScroll
}


/**
 * 设置 EditText输入光标的颜色
 */
fun EditText.setCursorColor(color: Int) {
    // Reaches TextView's private fields by reflection. It reads the cursor drawable resource id,
    // loads and tints that drawable, and writes it into the editor's cursor drawable array. Any
    // lookup or access failure lands in the catch below, which prints the stack trace and leaves
    // the cursor unchanged.
    try {
        val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        mCursorDrawableRes.isAccessible = true
        val mCursorDrawableResValue = mCursorDrawableRes.getInt(this)

        // The cursor drawables live on TextView's internal editor object, not on the TextView, so
        // the editor instance is fetched first and its own class is searched for the next field.
        val mEditor: Field = TextView::class.java.getDeclaredField("mEditor")
        mEditor.isAccessible = true
        val mEditorInstance: Any = mEditor.get(this)

        val mCursorDrawable =
            mEditorInstance::class.java.getDeclaredField("mCursorDrawable")
        mCursorDrawable.isAccessible = true
        // The editor field holds a two-slot array. Both slots get the same tinted drawable, so
        // every cursor drawn uses the new color.
        val drawables = arrayOfNulls<Drawable>(2)
        // If the stored resource id does not resolve, getDrawable throws, and the catch swallows
        // it. A null result makes the tint calls below no-ops and writes nulls into the array.
        val drawable = ResourcesCompat.getDrawable(context.resources, mCursorDrawableResValue, null)
        // BlendModeColorFilter exists only from API 29, so older releases use the PorterDuff
        // overload. SRC_IN keeps the drawable's shape and replaces its pixels with the given
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable?.setColorFilter(BlendModeColorFilter(color, BlendMode.SRC_IN))
        } else {
            drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        drawables[0] = drawable
        drawables[1] = drawable
        mCursorDrawable[mEditorInstance] = drawables
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}

/**
 * 修改EditText选中光标颜色
 */
fun EditText.setEditCursorColor(color: Int) {
    // Runs the reflective cursor tint only below API 29. On API 29 and later this method changes
    // nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        setCursorColor(color)
    }
}

/**
 * Builds a tab strip of plain title views from LimitBean names with a fixed-size underline. No
 * pager is attached here, so a title click only calls action(index), and the indicator moves only
 * when its page methods are called elsewhere.
 */
fun MagicIndicator.init(
    mDataList: List<LimitBean> = ArrayList(),
    mSelectedColor: Int,
    unSelectColor: Int,
    unLineColor: Int = R.color.white,
    isisAdjustMode: Boolean = false,
    mTextSize: Float = 17f,
    mIsBold: Boolean = true,
    mLineWidth: Double = 24.0,
    mLineHeight: Double = 3.0,
    mRoundRadius: Double = 2.0,
    action: (index: Int) -> Unit = {}
) {
    // adjustMode true makes the navigator spread the titles evenly across its width; false lays
    // them out at their natural widths and lets the strip scroll.
    val commonNavigator = CommonNavigator(appContext)
    commonNavigator.adjustMode = isisAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return mDataList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = SimplePagerTitleView(appContext)
            // The !! throws a NullPointerException if any LimitBean in the list has a null name.
            // The name passes through toHtml before it is shown.
            simplePagerTitleView.text = mDataList[index].name!!.toHtml()
            simplePagerTitleView.textSize = mTextSize
            simplePagerTitleView.paint.isFakeBoldText = mIsBold
            // Both colors are color resource ids resolved with getColor, so callers pass R.color
            // values rather than ARGB integers.
            simplePagerTitleView.normalColor = context.getColor(unSelectColor)
            simplePagerTitleView.selectedColor = context.getColor(mSelectedColor)
            simplePagerTitleView.setOnClickListener {
                action(index)
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_EXACTLY draws the line at lineWidth whatever the title width is. dip2px
            // converts dp to pixels, so 24.0 dp on a density-3 screen becomes a 72 px line.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineHeight = UIUtil.dip2px(appContext, mLineHeight)
            indicator.lineWidth = UIUtil.dip2px(appContext, mLineWidth)
            indicator.roundRadius = UIUtil.dip2px(appContext, mRoundRadius)
            indicator.yOffset = UIUtil.dip2px(appContext, 3.0)
            // The leading edge accelerates and the trailing edge decelerates, so the line
            // stretches toward the next tab during a swipe and then contracts as its tail catches
            // up.
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            indicator.setColors(context.getColor(unLineColor))
            return indicator
        }
    }
    navigator = commonNavigator
}


/**
 * Shows one dot per GroupDramaBean, all drawn in the selected color, and keeps the dots in step
 * with the pager.
 */
fun MagicIndicator.bindViewPager2Circle(
    viewPager: ViewPager2,
    mList: ArrayList<GroupDramaBean> = ArrayList(),
    mSelectedColor: Int,
    unSelectColor: Int,
    isisAdjustMode: Boolean = false,
    action: (index: Int) -> Unit = {},
) {
    val circleNavigator = CircleNavigator(appContext)
    // The dot count is taken once from the list size, so later changes to mList do not add or
    // remove dots.
    circleNavigator.circleCount = mList.size
    circleNavigator.setCircleColor(context.getColor(mSelectedColor))
    // A dot click moves the pager and calls action directly. When the page actually changes,
    // onPageSelected below calls action again for the same position.
    circleNavigator.setCircleClickListener {
        viewPager.currentItem = it
        action(it)
    }
    navigator = circleNavigator
    // Forwards the pager's selection, scroll and scroll-state events to the indicator so that it
    // tracks swipes as well as clicks. Each call registers a new callback, and none is removed
    // here.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindViewPager2Circle.onPageSelected(position)
            action(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindViewPager2Circle.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindViewPager2Circle.onPageScrollStateChanged(state)
        }
    })
}

/**
 * Builds tabs from a custom item layout holding a title and an underline view, binds them to the
 * pager, and drives the selected look through the title-change listener instead of the line
 * indicator.
 */
fun MagicIndicator.bindViewPager2(
    viewPager: ViewPager2,
    mStringList: List<String> = ArrayList(),
    mSelectedColor: Int,
    unSelectColor: Int,
    unLineColor: Int = R.color.white,
    isisAdjustMode: Boolean = false,
    mTextSize: Float = 17f,
    mIsBold: Boolean = true,
    mLineWidth: Double = 24.0,
    mLineHeight: Double = 3.0,
    mRoundRadius: Double = 2.0,
    offset: Double = 3.0,
    action: (index: Int) -> Unit = {}
) {
    val commonNavigator = CommonNavigator(appContext)
    commonNavigator.adjustMode = isisAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return mStringList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = CommonPagerTitleView(context)
            commonPagerTitleView.setContentView(R.layout.item_magicindicator_layout)
            //获取布局完整性
            val rootView = commonPagerTitleView.findViewById<ConstraintLayout>(R.id.root_view)
            //文本
            val tvTitle = commonPagerTitleView.findViewById<TextView>(R.id.tv_item)
            //下划线
            val tvLine = commonPagerTitleView.findViewById<TextView>(R.id.tv_line)
            //添加文本
            tvTitle.text = mStringList[index].toHtml()

            //这次的设计主要是下划线的长短按照tab的长短来确定
            var lineWidthPx = 0
            var lineHeight = 0

            // Picks the underline size from the displayed text length. A 2-character title gets 35
            // dp by 2 dp, 3 characters get 55 dp, 4 get 75 dp, and any other length falls to 0 by
            // 0.
            when (tvTitle.text.length) {
                2 -> {
                    lineWidthPx = ScreenUtil.dip2px(context, 35f)
                    lineHeight = ScreenUtil.dip2px(context, 2f)
                }

                3 -> {
                    lineWidthPx = ScreenUtil.dip2px(context, 55f)
                    lineHeight = ScreenUtil.dip2px(context, 2f)

                }

                4 -> {
                    lineWidthPx = ScreenUtil.dip2px(context, 75f)
                    lineHeight = ScreenUtil.dip2px(context, 2f)
                }

                else -> {
                    lineWidthPx = 0
                    lineHeight = 0
                }
            }
            //设置参数
            val constraintSet = ConstraintSet()
            // Copies the item root's current constraints so that only the underline's size and
            // links are changed when the set is applied back to rootView. In a ConstraintSet a
            // size of 0 means match-constraint, not zero pixels.
            constraintSet.clone(rootView)
            constraintSet.constrainWidth(tvLine.id, lineWidthPx)
            // The connects that follow pin the underline's top 4 dp below the title and its start
            // to the parent, whose id in ConstraintSet is 0. The bottom margin of 6 is set in raw
            // pixels, not dp.
            constraintSet.constrainHeight(tvLine.id, lineHeight)
            //此处设置的上边margin是基于tvTitle来设置的
            constraintSet.connect(
                tvLine.id,
                ConstraintSet.TOP,
                R.id.tv_item,
                ConstraintSet.BOTTOM,
                ScreenUtil.dip2px(context, 4f)
            )
            //此处设置的为起始边对齐父布局边缘
            constraintSet.connect(tvLine.id, ConstraintSet.START, 0, ConstraintSet.START)
            //通过布局参数设置边距
            constraintSet.setMargin(tvLine.id, ConstraintSet.BOTTOM, 6)
            //设置完成后，应用到根布局上
            constraintSet.applyTo(rootView)

            // Selection switches the title between 18 sp bold and 14 sp regular, both white. The
            // underline is set to GONE in both states, so the width chosen above never shows.
            commonPagerTitleView.setOnPagerTitleChangeListener(object :
                CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onSelected(index: Int, totalCount: Int) {
                    tvTitle.textSize = 18f
                    tvTitle.setTextColor(context.getColor(R.color.white))
                    tvTitle.paint.isFakeBoldText = true
                    tvLine.visibility = View.GONE
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    tvTitle.textSize = 14f
                    tvTitle.setTextColor(context.getColor(R.color.white))
                    tvTitle.paint.isFakeBoldText = false
                    tvLine.visibility = View.GONE
                }

                // onLeave and onEnter are empty, so nothing interpolates while swiping. The title
                // changes in one step when onSelected or onDeselected fires.
                override fun onLeave(
                    index: Int,
                    totalCount: Int,
                    leavePercent: Float,
                    leftToRight: Boolean
                ) {

                }

                override fun onEnter(
                    index: Int,
                    totalCount: Int,
                    enterPercent: Float,
                    leftToRight: Boolean
                ) {

                }
            })
            //点击
            commonPagerTitleView.setOnClickListener {
                // Setting currentItem makes the pager scroll, and the registered page callback
                // then updates the indicator and calls action; the current tab calls it here.
                if (viewPager.currentItem == index) action(index) else viewPager.currentItem = index
            }
            return commonPagerTitleView
        }

        // The indicator gets zero width and height, so it draws nothing, and the selected tab is
        // shown only by the title styling above.
        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = UIUtil.dip2px(appContext, 0.0)
                lineWidth = UIUtil.dip2px(appContext, 0.0)
                roundRadius = UIUtil.dip2px(appContext, mRoundRadius)
                yOffset = UIUtil.dip2px(appContext, offset)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(0F)
                setColors(context.getColor(R.color.white))
            }
            return indicator
        }
    }
    navigator = commonNavigator
    // Keeps the indicator in step with swipes as well as clicks.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindViewPager2.onPageSelected(position)
            // A tab click that changes the page reaches action only through this callback.
            action(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindViewPager2.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindViewPager2.onPageScrollStateChanged(state)
        }
    })
}

/**
 * Same contract as bindViewPager2, but with ScaleTransitionPagerTitleView titles colored by
 * mSelectedColor and unSelectColor and a visible line indicator sized by mLineWidth, mLineHeight
 * and offset.
 */
fun MagicIndicator.bindMessageViewPager2(
    viewPager: ViewPager2,
    mStringList: List<String> = ArrayList(),
    mSelectedColor: Int,
    unSelectColor: Int,
    unLineColor: Int = R.color.white,
    isisAdjustMode: Boolean = false,
    mTextSize: Float = 17f,
    mIsBold: Boolean = true,
    mLineWidth: Double = 24.0,
    mLineHeight: Double = 3.0,
    mRoundRadius: Double = 2.0,
    offset: Double = 3.0,
    action: (index: Int) -> Unit = {}
) {
    val commonNavigator = CommonNavigator(appContext)
    commonNavigator.adjustMode = isisAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return mStringList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(appContext)
            simplePagerTitleView.text = mStringList[index].toHtml()
            simplePagerTitleView.textSize = mTextSize
            simplePagerTitleView.paint.isFakeBoldText = mIsBold
            simplePagerTitleView.normalColor = context.getColor(unSelectColor)
            simplePagerTitleView.selectedColor = context.getColor(mSelectedColor)
            simplePagerTitleView.setOnClickListener {
                // Tapping another tab only moves the pager, and the page callback then calls
                // action. Tapping the current tab produces no page change, so action is called
                // here directly.
                if (viewPager.currentItem == index) action(index) else viewPager.currentItem = index
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            // Every size is given in dp and converted to pixels. offset raises the line above the
            // bottom of the strip by that many dp.
            indicator.lineHeight = UIUtil.dip2px(appContext, mLineHeight)
            indicator.lineWidth = UIUtil.dip2px(appContext, mLineWidth)
            indicator.roundRadius = UIUtil.dip2px(appContext, mRoundRadius)
            indicator.yOffset = UIUtil.dip2px(appContext, offset)
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            indicator.setColors(context.getColor(unLineColor))
            return indicator
        }
    }
    navigator = commonNavigator
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindMessageViewPager2.onPageSelected(position)
            action(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindMessageViewPager2.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindMessageViewPager2.onPageScrollStateChanged(state)
        }
    })
}

/**
 * Tabs are a title with an image under it. The selected tab shows the image and the selected size,
 * color and bold text, and the line indicator is a transparent zero-size placeholder.
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun MagicIndicator.bindNewViewPager(
    viewPager: ViewPager2,
    mStringList: List<String> = ArrayList(),
    isisAdjustMode: Boolean = false,
    mRoundRadius: Double = 2.0,
    offset: Double = 3.0,
    @ColorRes textSelectColor: Int = R.color.color_E88B8B,
    @ColorRes textUnSelectColor: Int = R.color.ffacaab3,
    textSelectSize: Float = 20f,
    textUnSelectSize: Float = 18f,
    underIcon: Int = R.mipmap.item_top_bar_bottom_icon,
    action: (index: Int) -> Unit = {}
) {
    val commonNavigator = CommonNavigator(appContext)
    commonNavigator.adjustMode = isisAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return mStringList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView =
                CommonPagerTitleView(context).apply {
                    setContentView(R.layout.item_top_bar_list_layout)
                }
            //启动标签布局
            val title = commonPagerTitleView.findViewById<TextView>(R.id.tv_title)
            //启动底部图片
            val iv_image = commonPagerTitleView.findViewById<ImageView>(R.id.iv_image)
            //设置底部图片
            iv_image.setImageResource(underIcon)
            //启动文本信息
            title.text = mStringList[index].toHtml()

            //点击状态以及状态改变末尾标志
            commonPagerTitleView.setOnPagerTitleChangeListener(object :
                CommonPagerTitleView.OnPagerTitleChangeListener {

                // Both colors here are @ColorRes ids resolved on each state change. The default
                // sizes switch the title between 20 sp when selected and 18 sp when not.
                override fun onSelected(index: Int, totalCount: Int) {
                    title.textSize = textSelectSize
                    title.setTextColor(context.getColor(textSelectColor))
                    title.paint.isFakeBoldText = true
                    iv_image.visibility = View.VISIBLE
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    title.textSize = textUnSelectSize
                    title.setTextColor(context.getColor(textUnSelectColor))
                    title.paint.isFakeBoldText = false
                    // INVISIBLE rather than GONE keeps the image's space reserved, so tab heights
                    // do not jump as the selection moves.
                    iv_image.visibility = View.INVISIBLE
                }

                override fun onLeave(
                    index: Int,
                    totalCount: Int,
                    leavePercent: Float,
                    leftToRight: Boolean,
                ) {

                }

                override fun onEnter(
                    index: Int,
                    totalCount: Int,
                    enterPercent: Float,
                    leftToRight: Boolean,
                ) {

                }
            })
            // Follows the same click rule as the other pager-bound strips: a different tab changes
            // the page and lets the callback run action, and the current tab calls action
            // directly.
            commonPagerTitleView.setOnClickListener {
                if (viewPager.currentItem == index) action(index) else viewPager.currentItem = index
            }
            return commonPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            //canvas绘制圆角矩形
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            // Zero width and height with a transparent color mean the indicator draws nothing;
            // only the image under the selected title marks it.
            indicator.lineHeight = UIUtil.dip2px(appContext, 0.0)
            indicator.lineWidth = UIUtil.dip2px(appContext, 0.0)
            indicator.roundRadius = UIUtil.dip2px(appContext, mRoundRadius)
            indicator.yOffset = UIUtil.dip2px(appContext, offset)
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(0f)
            indicator.setColors(context.getColor(R.color.transparent))
            return indicator
        }
    }
    navigator = commonNavigator
    // Forwards pager events to the indicator and reports each newly selected page to action.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindNewViewPager.onPageSelected(position)
            action(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindNewViewPager.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindNewViewPager.onPageScrollStateChanged(state)
        }
    })
}

/**
 * Builds custom-layout tabs whose titles switch between 18 sp bold and 14 sp regular in two fixed
 * colors. Under them sits a visible line indicator sized by mLineWidth, mLineHeight, mRoundRadius
 * and offset in one fixed color.
 */
fun MagicIndicator.listenBindViewPager2(
    viewPager: ViewPager2,
    mStringList: List<String> = ArrayList(),
    mSelectedColor: Int,
    unSelectColor: Int,
    unLineColor: Int = R.color.white,
    isisAdjustMode: Boolean = false,
    mTextSize: Float = 17f,
    mIsBold: Boolean = true,
    mLineWidth: Double = 24.0,
    mLineHeight: Double = 3.0,
    mRoundRadius: Double = 2.0,
    offset: Double = 3.0,
    action: (index: Int) -> Unit = {}
) {
    val commonNavigator = CommonNavigator(appContext)
    commonNavigator.adjustMode = isisAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return mStringList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = CommonPagerTitleView(context)

            // The item layout is inflated per tab, so each CommonPagerTitleView holds its own
            // title view, and the listener below captures that tab's tvTitle.
            commonPagerTitleView.setContentView(R.layout.item_listen_magicindicator_layout)
            //获取布局完整性
            val rootView = commonPagerTitleView.findViewById<ConstraintLayout>(R.id.root_view)
            //文本
            val tvTitle = commonPagerTitleView.findViewById<TextView>(R.id.tv_item)
            //下划线
            val tvLine = commonPagerTitleView.findViewById<TextView>(R.id.tv_line)
            //添加文本
            tvTitle.text = mStringList[index].toHtml()


            commonPagerTitleView.setOnPagerTitleChangeListener(object :
                CommonPagerTitleView.OnPagerTitleChangeListener {
                // Text size and color are hard-coded here, so mSelectedColor, unSelectColor,
                // mTextSize and mIsBold have no effect on these titles.
                override fun onSelected(index: Int, totalCount: Int) {
                    tvTitle.textSize = 18f
                    tvTitle.setTextColor(context.getColor(R.color.color_080808))
                    tvTitle.paint.isFakeBoldText = true
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    tvTitle.textSize = 14f
                    tvTitle.setTextColor(context.getColor(R.color.color_9A9992))
                    tvTitle.paint.isFakeBoldText = false
                }

                override fun onLeave(
                    index: Int,
                    totalCount: Int,
                    leavePercent: Float,
                    leftToRight: Boolean,
                ) {

                }

                override fun onEnter(
                    index: Int,
                    totalCount: Int,
                    enterPercent: Float,
                    leftToRight: Boolean,
                ) {

                }
            })
            //点击
            commonPagerTitleView.setOnClickListener {
                if (viewPager.currentItem == index) action(index) else viewPager.currentItem = index
            }
            return commonPagerTitleView
        }

        // With MODE_EXACTLY the line has the same fixed width under every tab, and it slides
        // between tab centers as the pager scrolls.
        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = UIUtil.dip2px(appContext, mLineHeight)
                lineWidth = UIUtil.dip2px(appContext, mLineWidth)
                roundRadius = UIUtil.dip2px(appContext, mRoundRadius)
                yOffset = UIUtil.dip2px(appContext, offset)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(0F)
                setColors(context.getColor(R.color.color_ef817f))
            }
            return indicator
        }
    }
    navigator = commonNavigator
    // Each page selection, from a swipe or a tab click, updates the indicator and then calls
    // action with the new position.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@listenBindViewPager2.onPageSelected(position)
            action(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@listenBindViewPager2.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@listenBindViewPager2.onPageScrollStateChanged(state)
        }
    })
}

/**
 * A simpler pager-bound strip: 15 sp titles colored by the two resource ids, and a fixed 24 dp by
 * 2 dp line with a 3 dp radius in lineColor.
 */
fun MagicIndicator.bindViewPager3(
    viewPager: ViewPager2,
    mStringList: List<String> = ArrayList(),
    mSelectedColor: Int,
    unSelectColor: Int,
    isisAdjustMode: Boolean = false,
    lineColor: Int = R.color.white,
    action: (index: Int) -> Unit = {}
) {
    val commonNavigator = CommonNavigator(appContext)
    commonNavigator.adjustMode = isisAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return mStringList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = SimplePagerTitleView(appContext)
            simplePagerTitleView.text = mStringList[index].toHtml()
            simplePagerTitleView.textSize = 15f
            simplePagerTitleView.normalColor = context.getColor(unSelectColor)
            simplePagerTitleView.selectedColor = context.getColor(mSelectedColor)
            simplePagerTitleView.setOnClickListener {
                // Clicking the tab already shown calls action directly, because setting the same
                // currentItem fires no page selection.
                if (viewPager.currentItem == index) action(index) else viewPager.currentItem = index
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            // The sizes are constants rather than parameters, so every strip built here has the
            // same underline.
            indicator.lineHeight = UIUtil.dip2px(appContext, 2.0)
            indicator.lineWidth = UIUtil.dip2px(appContext, 24.0)
            indicator.roundRadius = UIUtil.dip2px(appContext, 3.0)
            indicator.yOffset = UIUtil.dip2px(appContext, 3.0)
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            indicator.setColors(context.getColor(lineColor))
            return indicator
        }
    }
    navigator = commonNavigator
    // Keeps the indicator's selection and scroll position matched to the pager and calls action
    // once per newly selected page.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindViewPager3.onPageSelected(position)
            action(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindViewPager3.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindViewPager3.onPageScrollStateChanged(state)
        }
    })
}

/**
 * 用于下拉刷新或者上划加载更多的数据 并且是分页功能请求
 */
fun <T> loadListData(
    data: ListDataUiState<T>,
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    refreshLayout: SmartRefreshLayout? = null,
) {
    // On failure a refresh only stops the header. A failed load-more finishes the refresh layout
    // footer when one is given, otherwise it is reported to the adapter's load-more module.
    if (data.isSuccess) {
        // On the first page with no items, the empty layout is installed before the list is set,
        // so the adapter shows it. Clearing the no-more-data flag lets load-more run again after a
        // later refresh.
        if (data.isFirstEmpty) {
            baseQuickAdapter.setEmptyView(R.layout.empty_layout)
            baseQuickAdapter.setList(data.listData)
            // finishRefresh(100) closes the header after a 100 ms delay. The null-safe calls let
            // screens without a refresh layout use this method too.
            refreshLayout?.finishRefresh(100)
            refreshLayout?.resetNoMoreData()
        } else {
            // A successful refresh replaces the adapter contents with this page and re-enables
            // load-more.
            if (data.isRefresh) {
                refreshLayout?.finishRefresh(100)
                baseQuickAdapter.setList(data.listData)
                refreshLayout?.resetNoMoreData()
            } else {
                    // A load-more page is appended. For example, if page 3 returns 10 items they
                    // follow the existing ones, and if it returns 0 the footer is closed and
                    // marked as having no more data, so further pulls do not trigger loading.
                    baseQuickAdapter.addData(data.listData)
                    if (data.listData.isNotEmpty()) {
                        refreshLayout?.finishLoadMore(500)
                    } else {
                        refreshLayout?.finishLoadMore(500)
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
            }
        }
    } else {
        // A failed refresh only closes the header, so the items shown before stay in place.
        if (data.isRefresh) {
            refreshLayout?.finishRefresh(100)
        } else {
            if (refreshLayout != null) {
                // finishLoadMore(false) closes the footer in its failed state so the user can pull
                // to retry. Without a refresh layout, the adapter's own load-more module is told
                // that loading failed instead.
                refreshLayout.finishLoadMore(false)
            } else {
                baseQuickAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}

/**
 * Registers tab callbacks on the bottom bar and returns it through apply. selectedAction gets the
 * new and previous positions before a tab name is written to eventViewModel's
 * bottomBarRefreshEvent.
 */
fun BottomBar.init(selectedAction: (Int, Int) -> Unit) = apply {
    setOnTabSelectedListener(object : BottomBar.OnTabSelectedListener {
        override fun onTabSelected(position: Int, prePosition: Int) {
            selectedAction(position, prePosition)
            // Positions 1 and 3 both write "listen". A position outside 0 to 4 calls
            // selectedAction but writes nothing.
            when (position) {
                0 -> {
                    eventViewModel.bottomBarRefreshEvent.value = "home"
                }
                1 -> {
                    eventViewModel.bottomBarRefreshEvent.value = "listen"
                }
                2 -> {
                    eventViewModel.bottomBarRefreshEvent.value = "sort"
                }
                3 -> {
                    eventViewModel.bottomBarRefreshEvent.value = "listen"
                }
                4 -> {
                    eventViewModel.bottomBarRefreshEvent.value = "my"
                }
            }

        }

        // Leaving a tab triggers no action of its own; the change is handled in onTabSelected.
        override fun onTabUnselected(position: Int) {
            // 未选中时回调
        }

        // Reselecting the current tab only logs its position; it calls neither selectedAction nor
        // the event value.
        override fun onTabReselected(position: Int) {
            // 重复选中时回调
            LogUtil.e("-----bar", position.toString())
        }
    })
}
