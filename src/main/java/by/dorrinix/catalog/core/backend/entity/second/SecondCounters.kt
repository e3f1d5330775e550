/*
 * Holds per-status counts from JSON and folds the five statuses into three groups: opened, closed
 * and moderation.
 */
package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName

data class SecondCounters(
    @SerializedName("pending") val pendingCount: Int,
    @SerializedName("approved") val approvedCount: Int,
    @SerializedName("correction") val correctionCount: Int,
    @SerializedName("closed") val closedCount: Int,
    @SerializedName("rejected") val rejectedCount: Int
) {

    fun opened() = approvedCount

    /**
     * Rejected items count as closed: for example, rejected 2 and closed 3 give 5.
     */
    fun closed() = rejectedCount + closedCount

    fun moderation() = pendingCount + correctionCount

    companion object {
        /**
         * Builds counters from grouped totals by putting each total in one status and zeroing the
         * rest, so create(4, 5, 6).closed() returns 5.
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
