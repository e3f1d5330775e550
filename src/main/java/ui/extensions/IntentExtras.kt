/*
 * Reads parcelable and serializable values from Bundles and Intents. On API 33 and later it uses
 * the typed overloads, and on older versions it uses the untyped ones. Below API 33 the cls
 * argument is unused, so the stored value is not checked against it and only inference casts it to
 * T. A missing key yields null on both paths. The three extensions at the end only forward to the
 * matching top-level function. The Bundle extension needs its JvmName because it would otherwise
 * share the JVM signature of the top-level getParcelableCompat(Bundle, String?, Class).
 */
package ui.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun <T: Parcelable> getParcelableArrayListCompat(bundle: Bundle, key: String?, cls: Class<T>): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelableArrayList(
            key,
            cls
        )
    } else bundle.getParcelableArrayList(key)
}

fun <T: Parcelable> getParcelableArrayListExtraCompat(intent: Intent, key: String?, cls: Class<T>): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableArrayListExtra(
            key,
            cls
        )
    } else intent.getParcelableArrayListExtra(key)
}

fun <T: Parcelable> getParcelableCompat(bundle: Bundle, key: String?, cls: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable(
            key,
            cls
        )
    } else bundle.getParcelable(key)
}

fun <T: Parcelable> getParcelableExtraCompat(intent: Intent, key: String?, cls: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra(
            key,
            cls
        )
    } else intent.getParcelableExtra(key)
}

/**
 * Returns Serializable? rather than T?, so callers still have to cast the result to their own
 * type.
 */
fun <T: Serializable> getSerializableExtraCompat(intent: Intent, key: String?, cls: Class<T>): Serializable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getSerializableExtra(
            key,
            cls
        )
    } else intent.getSerializableExtra(key)
}

/** The parcelable extra under key, as [getParcelableExtraCompat] reads it. */
fun <T: Parcelable> Intent.getParcelableCompat(key: String?, cls: Class<T>): T? =
    getParcelableExtraCompat(this, key, cls)

/** The parcelable under key, as [getParcelableCompat] reads it. */
@JvmName("getParcelableCompatOf")
fun <T: Parcelable> Bundle.getParcelableCompat(key: String?, cls: Class<T>): T? =
    getParcelableCompat(this, key, cls)

/** The parcelable list extra under key, as [getParcelableArrayListExtraCompat] reads it. */
fun <T: Parcelable> Intent.getParcelableListCompat(key: String?, cls: Class<T>): List<T>? =
    getParcelableArrayListExtraCompat(this, key, cls)
