package fn

import util.ViewUtils

/**
 * A pixel size computed as a Float (dp times density), rounded to whole pixels for layout
 * params: 16 dp at density 1.5 gives 24.
 */
val Float.roundPx: Int get() = ViewUtils.roundToPx(this)
