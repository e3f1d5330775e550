/*
 * Shared sizing for carousel holders: subtracts a density-derived margin from the screen width to
 * get the width handed to each CarouselController.
 */
package app.carousel

import android.content.Context
import android.content.res.Resources
import util.ViewUtils.getScreenWidth
import ui.epoxy.TouchableEpoxyHolder
import util.ViewUtils.getContext
import util.ViewUtils.roundToPx

abstract class CarouselSizing : TouchableEpoxyHolder() {

    // Screen width minus the margin of the given carousel size.
    fun calculateWidth(context: Context, type: MarginSize): Int {
        val width = getScreenWidth(getContext(this))
        val margin = when (type) {
            MarginSize.BIG -> type.margin
            MarginSize.SMALL -> type.margin
        }
        return width - margin
    }

    enum class MarginSize(val margin: Int) {
        /**
         * Computed once, when the enum is initialised, from the system display density rather than
         * from any passed context.
         */
        BIG(roundToPx(32.0f * Resources.getSystem().displayMetrics.density)),
        SMALL(roundToPx(68.0f * Resources.getSystem().displayMetrics.density))
    }
}
