package common

import android.content.Context
import by.dorrinix.ui.base.ViewHolderModel
import kotlin.math.roundToInt

/**
 * Small view helpers of the checkout's payment rows: pixel sizes and a row holder's context.
 */
object UiUtils {

    /** A size in pixels computed as a float, rounded to the nearest whole pixel. */
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** The context of the view the holder is bound to; the holder must have been bound. */
    fun getContext(holder: ViewHolderModel): Context = holder.itemView.context
}
