package intents

import android.content.Intent
import android.os.Parcelable
import ui.extensions.getParcelableExtraCompat
import ui.extensions.getSerializableExtraCompat
import java.io.Serializable

/**
 * Reads typed extras of an intent on every API level, through the compat readers of
 * ui.extensions; the screens call it under these names.
 */
object IntentExtras {

    /** The parcelable extra under key, or null when it is missing. */
    fun <T : Parcelable> getParcelable(intent: Intent, key: String?, cls: Class<T>): T? =
        getParcelableExtraCompat(intent, key, cls)

    fun <T : Parcelable> getParcelable1(intent: Intent, key: String?, cls: Class<T>): T? =
        getParcelable(intent, key, cls)

    fun <T : Parcelable> getExtra(intent: Intent, key: String?, cls: Class<T>): T? =
        getParcelable(intent, key, cls)

    /** The serializable extra under key; callers cast it. */
    fun <T : Serializable> getSerializable(intent: Intent, key: String?, cls: Class<T>): Serializable? =
        getSerializableExtraCompat(intent, key, cls)

    /** The serializable extra under key as a [cls], or null when it is missing or of another class. */
    fun <T : Serializable> getSerializable1(intent: Intent, key: String?, cls: Class<T>): T? =
        intent.serializableExtra(key, cls)
}
