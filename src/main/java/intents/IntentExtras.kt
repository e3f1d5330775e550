package intents

import android.content.Intent
import android.os.Parcelable
import extensions.getExtra as extraOfClass
import java.io.Serializable
import ui.extensions.getParcelableArrayListExtraCompat
import ui.extensions.getParcelableExtraCompat
import ui.extensions.getSerializableExtraCompat

/**
 * Reads typed extras from an intent on every API level (the class-taking getters of API 33 and
 * the older untyped ones), for the screens that import it from here.
 */
object IntentExtras {

    /** The serializable extra under key, or null; callers cast it. */
    fun <T : Serializable> getSerializable(intent: Intent, key: String?, cls: Class<T>): Serializable? =
        getSerializableExtraCompat(intent, key, cls)

    /** The parcelable extra under key as a [cls], or null when it is missing. */
    fun <T : Parcelable> getParcelable(intent: Intent, key: String?, cls: Class<T>): T? =
        getParcelableExtraCompat(intent, key, cls)

    /** The parcelable list extra under key, or null when it is missing. */
    fun <T : Parcelable> getParcelableArrayList(intent: Intent, key: String?, cls: Class<T>): ArrayList<T>? =
        getParcelableArrayListExtraCompat(intent, key, cls)

    /** The parcelable list extra under key, as [getParcelableArrayList] reads it. */
    fun <T : Parcelable> getParcelableList(intent: Intent, key: String?, cls: Class<T>): List<T>? =
        getParcelableArrayList(intent, key, cls)

    /** The extra under key when it is a [cls] (parcelable, serializable or plain); else null. */
    fun <T> getExtra(intent: Intent, key: String, cls: Class<T>): T? = intent.extraOfClass(key, cls)
}
