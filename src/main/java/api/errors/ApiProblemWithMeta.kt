package api.errors

import com.google.gson.annotations.SerializedName as JsonField

class ApiProblemWithMeta : ApiProblem() {

    /**
     * Values are untyped Any, so callers must cast; meta may be null.
     */
    @JsonField("meta")
    var meta: Map<String, Any>? = null
        private set
}
