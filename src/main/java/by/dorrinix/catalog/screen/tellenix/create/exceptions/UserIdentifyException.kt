/*
 * A Gson-mapped error body that adds a free-form map read from the "meta" key.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

import com.google.gson.annotations.SerializedName

class UserIdentifyException : UserTellenixException() {

    @SerializedName("meta")
    var meta: Map<String, Any>? = null
}
