/*
 * Epoxy holder base that stores the bound item view and hands subclasses child views through lazy
 * property delegates. bindView keeps the view. On the first read, each delegate looks up its id
 * inside that view and caches the result, so bindView must run before any delegated property is
 * read.
 */
package by.dorrinix.ui.base

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import com.airbnb.epoxy.EpoxyHolder
import kotlin.reflect.KProperty

abstract class ViewHolderModel : EpoxyHolder() {

    /**
     * The currently bound view.
     */
    lateinit var itemView: View

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }

    class ViewBindingDelegate<V>(
        private val initializer: (holder: ViewHolderModel, property: KProperty<*>) -> V
    ) {
        /**
         * The private sentinel marks "not resolved yet", so a null returned by the initializer is
         * still cached rather than recomputed.
         */
        private var value: Any? = Uninitialized

        @Suppress("UNCHECKED_CAST")
        @MainThread
        operator fun getValue(thisRef: ViewHolderModel, property: KProperty<*>): V {
            // The lookup runs once per delegate; a later bindView with another view does not
            // refresh the cached child.
            if (value === Uninitialized) {
                value = initializer(thisRef, property)
            }
            return value as V
        }

        private object Uninitialized
    }

    companion object {
        /**
         * A missing id fails fast with an IllegalStateException that names both the id and the
         * property.
         */
        inline fun <V : View> viewById(@IdRes viewId: Int): ViewBindingDelegate<V> {
            return ViewBindingDelegate { holder: ViewHolderModel,
                                         property: KProperty<*> ->

                holder.itemView.findViewById<V>(viewId) ?: throw IllegalStateException("View ID $viewId for '${property.name}' not found.")
            }
        }

        /**
         * The name the holders of the order screens use for viewById.
         */
        inline fun <V : View> bind(@IdRes viewId: Int): ViewBindingDelegate<V> = viewById(viewId)

        /** And the name the offer screen's rows use. */
        inline fun <V : View> view(@IdRes viewId: Int): ViewBindingDelegate<V> = viewById(viewId)
    }

}
