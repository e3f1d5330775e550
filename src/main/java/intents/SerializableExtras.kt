package intents

import android.content.Intent
import ui.extensions.getSerializableExtraCompat
import java.io.Serializable

/** The serializable extra under key, as [getSerializableExtraCompat] reads it; callers cast it. */
fun <T : Serializable> Intent.getSerializableCompat(key: String?, cls: Class<T>): Serializable? =
    getSerializableExtraCompat(this, key, cls)

/** The serializable extra under key as a [cls], or null when it is missing or of another class. */
fun <T : Serializable> Intent.serializableExtra(key: String?, cls: Class<T>): T? =
    getSerializableExtraCompat(this, key, cls)?.let { if (cls.isInstance(it)) cls.cast(it) else null }
