package by.dorrinix.catalog.util

import android.view.View
import util.ViewUtils

/**
 * The nearest parent that is exactly a NestedScrollViewWithRecycler, or null (see
 * [ViewUtils.findScrollViewParent]).
 */
fun View.findScrollViewParent(): View? = ViewUtils.findScrollViewParent(this)
