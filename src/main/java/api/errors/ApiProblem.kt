package api.errors

import com.google.gson.annotations.SerializedName

/**
 * Represents error returned from the API services. All fields might be absent depend on the error's nature.
 */
open class ApiProblem {

    /**
     * Private setters leave these read-only to callers; SerializedName names give the JSON keys.
     */
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("detail")
    var detail: String? = null
        private set
}
