package views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import by.dorrinix.catalog.core.backend.entity.product.Order
import formatting.formatOrder

/**
 * View look-ups for the hand-written bindings. The root itself is not matched, only views below
 * it; a missing id gives null.
 */
object ViewFinder {

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, @IdRes id: Int): T? =
        ViewBindings.findChildViewById(rootView, id)

    /**
     * Untyped form of findChildViewById, for callers that cast the result themselves.
     */
    @JvmStatic
    fun find(rootView: View, @IdRes id: Int): View? = findChildViewById(rootView, id)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** The label of a shop order (reviews or products), as the filter and order rows show it. */
    @JvmStatic
    fun orderLabel(context: Context, order: Order): String = formatOrder(context, order)
}
