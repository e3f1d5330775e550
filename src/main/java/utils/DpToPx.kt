package utils

import android.content.res.Resources

/**
 * This length in density-independent pixels as screen pixels, at the system display density (4dp
 * at density 3.0 gives 12f).
 */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
