/*
 * A plain Gson model, not a Throwable, that maps an error body's id, title and detail keys. The
 * title is private, so code outside can read only id and detail.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

import com.google.gson.annotations.SerializedName

open class UserTellenixException {

    @SerializedName("id")
    var errorId: String? = null

    @SerializedName("title")
    private var errorTitle: String? = null

    @SerializedName("detail")
    var errorDetail: String? = null
}
