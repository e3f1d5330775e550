/*
 * ApiRequest variant whose a(JSONObject) ignores its argument and returns true.
 */
package vkrequest

import org.json.JSONObject

class BooleanApiRequest : ApiRequest<Boolean>() {
    override fun a(jsonObject: JSONObject) = true
}
