package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName as JsonField

data class SecondCounters(
    @JsonField("pending") val pendingCount: Int,
    @JsonField("approved") val approvedCount: Int,
    @JsonField("correction") val correctionCount: Int,
    @JsonField("closed") val closedCount: Int,
    @JsonField("rejected") val rejectedCount: Int
) {

    fun opened() = approvedCount

    fun closed() = rejectedCount + closedCount

    fun moderation() = pendingCount + correctionCount

    companion object {
        /**
         * Correction and rejected are zero, so opened(), closed() and moderation() return these
         * arguments, e.g. create(3, 2, 1).closed() == 2.
         */
        fun create(opened: Int, closed: Int, moderation: Int) = SecondCounters(
            pendingCount = moderation,
            approvedCount = opened,
            correctionCount = 0,
            closedCount = closed,
            rejectedCount = 0
        )
    }

}
