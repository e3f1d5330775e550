/*
 * Property delegate that holds its value only through a WeakReference, so reads return null once
 * the object has been garbage-collected. Assigning null clears the reference.
 */
package app.ui

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakReferenceDelegate<T : Any?>(reference: T) : ReadWriteProperty<Any?, T?> {

    var reference: WeakReference<T>? = reference?.let { ref -> WeakReference(ref) }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.reference = value?.let(::WeakReference)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return this.reference?.get()
    }
}
