package lookup

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

/**
 * Look-ups of the hand-written view bindings, and the lazy holders that the screens' presenter
 * binders read.
 */
object ViewFinder {

    /** A view below rootView with this id, or null (the root itself is not matched). */
    @JvmStatic
    fun findChildViewById(rootView: View, @IdRes id: Int): View? =
        ViewBindings.findChildViewById<View>(rootView, id)

    /** A lazy value under the given LazyThreadSafetyMode ordinal (0 synchronized, 1 publication, 2 none). */
    @JvmStatic
    fun <T> createLazy(mode: Int, initializer: () -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.values()[mode], initializer)
}
