package filestore

import org.json.JSONObject

/**
 * What a file store keeps: one JSON object, written as its text.
 */
class StoreContent(val json: JSONObject) {
    override fun toString(): String = json.toString()
}
