/*
 * Property delegate that reads an activity intent extra on first access and caches it in a Lazy,
 * so later reads return the same value.
 */
package by.dorrinix.catalog.core.kotlin.delegate

import android.app.Activity
import kotlin.reflect.KProperty

/**
 * Lazily reads the extra stored under [key] in the activity's intent.
 * */
internal class IntentExtraDelegate<out T>(
    activity: Activity,
    key: String
) {

    val lazyExtra: Lazy<T?> = lazy(IntentExtraLoader(activity = activity, key = key))

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = lazyExtra.value

    private class IntentExtraLoader<out T>(
        private val activity: Activity,
        private val key: String
    ) : () -> T? {
        override fun invoke(): T? {
            return if (
                activity.intent.extras != null
                && activity.intent.extras?.containsKey(key) == true
            ) {
                // A missing key or absent extras give null; the extras are read when the property
                // is first requested, not when the delegate is created.
                activity.intent?.extras?.get(key) as? T
            } else null
        }
    }
}
