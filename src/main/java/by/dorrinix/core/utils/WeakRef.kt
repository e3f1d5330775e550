/*
 * Property delegate that holds its value only weakly. Reads return null once the referent has been
 * garbage-collected, and assigning null clears the reference instead of wrapping null.
 */
package by.dorrinix.core.utils

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakRef<T>(value: T?) : ReadWriteProperty<Any?, T?> {
    private var reference: WeakReference<T>? = if (value != null) WeakReference(value) else null

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return reference?.get()
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = if (value != null) WeakReference(value) else null
    }
}
