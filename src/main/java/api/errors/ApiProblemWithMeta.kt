package api.errors

import json.JsonField

class ApiProblemWithMeta : ApiProblem() {

    /**
     * Values are untyped Any, so callers must cast; meta may be null.
     */
    @JsonField("meta")
    var meta: Map<String, Any>? = null
        private set
}
