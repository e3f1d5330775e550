package util

import utils.dpToPx

/**
 * Density-independent lengths in screen pixels, at the system display density.
 */
object DensityUtils {

    fun toPx(dp: Float): Float = dp.dpToPx()
}
