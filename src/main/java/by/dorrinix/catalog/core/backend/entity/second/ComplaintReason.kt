/*
 * Builds the map that Gson serializes under the key reason when a complaint is sent.
 */
package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName

data class ComplaintReason(
    @SerializedName("reason") val map: Map<String, Any>
) {
    companion object {
        /**
         * id always holds the enum's number, and comment is added only when it is non-blank, so
         * both null and "" leave it out.
         */
        fun create(complaintReasonType: ComplaintReasonType, comment: String?): ComplaintReason {
            val map = HashMap<String, Any>()
            map["id"] = complaintReasonType.value
            if (!comment.isNullOrEmpty()) {
                map["comment"] = comment
            }
            return ComplaintReason(map)
        }
    }
}
