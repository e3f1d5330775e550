/*
 * Holds a contact's optional name, a list of phone strings and a list of integer call times, read
 * from "name", "phones" and "call_time". It is Parcelable so it can be passed between Android
 * components.
 */
package by.dorrinix.catalog.core.api.second

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * @property name [String]?
 * @property phones [List]<[String]>?
 * @property callTime [List]<Int>?
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Contact(
    @Json(name = "name") val name: String?,
    @Json(name = "phones") val phones: List<String>?,
    @Json(name = "call_time") val callTime: List<Int>?
) : Parcelable {
    /**
     * Prints all three properties; the lists use their own string form.
     */
    override fun toString(): String {
        return "Contact(name=$name, phones=$phones, callTime=$callTime)"
    }
}
