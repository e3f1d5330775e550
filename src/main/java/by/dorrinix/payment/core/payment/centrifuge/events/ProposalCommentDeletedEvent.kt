package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.message.ProposalComment
import by.dorrinix.payment.core.entity.proposal.Proposal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a payload missing either key still produces an event with null in
 * its place.
 */
@JsonClass(generateAdapter = true)
data class ProposalCommentDeletedEvent(
        @Json(name = "id") val id: Long?,
        @Json(name = "proposal") val proposal: Proposal?
): Event, ProposalComment() {

    /**
     * The payload of the event, read by its own adapter; the same fields as the event.
     */
    @JsonClass(generateAdapter = true)
    data class ProposalCommentDeletedData(
            @Json(name = "id") val id: Long?,
            @Json(name = "proposal") val proposal: Proposal?
    )
}
