/*
 * The pager indicator calls onEnter and onLeave with a scroll fraction, and each call mixes the
 * text colour and sets the scale from it. onSelected and onDeselected then set the final colours
 * once the scroll settles.
 */
package com.ixvolix.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Pager title that grows when selected and blends between the normal and selected
 * colours while the pager scrolls.
 */
class ScaleTransitionPagerTitleView(context: Context) : SimplePagerTitleView(context) {

    /**
     * Scale of an unselected title; a fully selected title is drawn at scale 1.
     */
    var minScale = 0.85f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        setTextColor(blend(normalColor, selectedColor, enterPercent))
        // A fraction from 0 to 1 maps to a scale from minScale to 1; with the default 0.85, a
        // fraction of 0.5 gives 0.925.
        val scale = minScale + (1f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        setTextColor(blend(selectedColor, normalColor, leavePercent))
        // The mirror of onEnter: the scale shrinks from 1 to minScale as leavePercent goes from 0
        // to 1.
        val scale = 1f + (minScale - 1f) * leavePercent
        scaleX = scale
        scaleY = scale
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextColor(normalColor)
    }

    /** ARGB mix of two colours. */
    private fun blend(from: Int, to: Int, f: Float): Int {
        // Each 8-bit channel is masked out, mixed linearly, truncated and shifted back, so f = 0
        // returns from and f = 1 returns to. A channel going from 0x00 to 0xFF at 0.5 becomes 127.
        fun ch(shift: Int) = ((from shr shift and 0xff) + ((to shr shift and 0xff) - (from shr shift and 0xff)) * f).toInt() shl shift
        return ch(24) or ch(16) or ch(8) or ch(0)
    }
}
