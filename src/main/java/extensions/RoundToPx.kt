package extensions

import util.ViewUtils

/**
 * This pixel size rounded to whole pixels.
 */
fun Float.roundToPx(): Int = ViewUtils.roundToPx(this)
