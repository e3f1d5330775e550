package app.util

import android.content.Context
import util.ViewUtils

/** The "from – to" text of a range filter's bounds, as [ViewUtils.formatRange] builds it. */
fun Context.formatRange(start: String?, end: String?): String? = ViewUtils.formatRange(this, start, end)
