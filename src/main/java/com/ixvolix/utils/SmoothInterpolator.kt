/*
 * Maps 0..1 to 0..1 along a half cosine, so motion is slow at both ends and reaches 0.5 at the
 * midpoint.
 */
package com.ixvolix.utils

import android.view.animation.Interpolator
import kotlin.math.cos

/** Ease-in-out curve (half cosine). */
class SmoothInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        ((1 - cos(input * Math.PI)) / 2).toFloat()
}
