/*
 * Lets subclass view fields be declared as delegates: bindView stores the item view, and each
 * property made by bind looks up its id there on first read and then caches the result.
 */
package by.dorrinix.ui.base

import android.view.View

import androidx.annotation.IdRes

import com.airbnb.epoxy.EpoxyHolder

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }

    /**
     * Reading such a property before bindView fails, because itemView is still unset; an id
     * missing from the layout throws rather than yielding null.
     */
    fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> =
        Lazy { holder, property ->
            holder.itemView.findViewById<V>(id)
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }

    // Resolves the value once, on first access.
    private class Lazy<out V>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<KotlinEpoxyHolder, V> {
        // Marks a value that is not resolved yet.
        private object EMPTY

        private var value: Any? = EMPTY

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            // The initializer runs only while the sentinel is still held, so later reads return
            // the cached view without searching again.
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            return value as V
        }
    }
}
