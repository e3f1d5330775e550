package api.errors

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Represents error returned from the API services. All fields might be absent depend on the error's nature.
 */
open class ApiProblem {

    /**
     * Private setters leave these read-only to callers; JsonField names give the JSON keys.
     */
    @JsonField("id")
    var id: String? = null
        private set

    @JsonField("title")
    private var title: String? = null

    @JsonField("detail")
    var detail: String? = null
        private set
}
