/*
 * Builds an a_2 configuration from 1500L, the given alpha and a field m set to 180.0f, then hands
 * the result to the layout's b. applyShimmer fixes the alpha at 0.7.
 */
package ui.extensions

import com.facebook.shimmer.ShimmerFrameLayout
import com.facebook.shimmer.a_2

fun applyShimmerWithAlpha(layout: ShimmerFrameLayout, alpha: Float) {
    val builder = a_2.a_3()
        .d(1500L)
        .e(alpha).also {
            it.a.m = 180.0f
        }
    layout.b(builder.a())
}

fun applyShimmer(layout: ShimmerFrameLayout) {
    applyShimmerWithAlpha(layout, 0.7f)
}
