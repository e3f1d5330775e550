package extensions

import android.content.Intent
import android.os.Bundle

/**
 * The extra under [key] when it is of class [cls] (a Parcelable, a Serializable or any other
 * value a Bundle holds); null when it is missing or of another class.
 */
fun <T> Intent.getExtra(key: String, cls: Class<T>): T? =
    extras?.getExtra(key, cls)

fun <T> Bundle.getExtra(key: String, cls: Class<T>): T? {
    // Parcelables are read with the class loader of the class asked for.
    classLoader = cls.classLoader
    @Suppress("DEPRECATION")
    val value = get(key)
    return if (cls.isInstance(value)) cls.cast(value) else null
}
