/*
 * Extends ApiProblem with a read-only map read from the JSON key meta.
 */
package api.errors

import com.google.gson.annotations.SerializedName

class ApiProblemWithMeta : ApiProblem() {

    @SerializedName("meta")
    var meta: Map<String, Any>? = null
        private set
}
