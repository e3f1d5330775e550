/*
 * Complaint reasons, each with the integer code that ComplaintReason sends as id.
 */
package by.dorrinix.catalog.core.backend.entity.second

enum class ComplaintReasonType(val value: Int) {
    OFFER_IS_NOT_RELEVANT(1),
    INVALID_INFORMATION(2),
    INVALID_PHOTO(3),
    OTHER(4)
}
