/*
 * Models a proposal comment event whose fields are all optional, as both a ProposalComment and an
 * Event. A nested class holds the same five fields without either supertype.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.author.Author
import by.dorrinix.payment.core.entity.message.ProposalComment
import by.dorrinix.payment.core.entity.proposal.Proposal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class ProposalCommentCreatedEvent(
        @Json(name = "id")
        val id: Long?,
        @Json(name = "text")
        val text: String?,
        @Json(name = "author")
        val author: Author?,
        @Json(name = "created_at")
        val createdAt: Date?,
        @Json(name = "proposal")
        val proposal: Proposal?
) : ProposalComment(), Event {

    /**
     * The payload of the event, read by its own adapter; the same fields as the event.
     */
    @JsonClass(generateAdapter = true)
    data class ProposalCommentCreatedData(
            @Json(name = "id")
            val id: Long?,
            @Json(name = "text")
            val text: String?,
            @Json(name = "author")
            val author: Author?,
            @Json(name = "created_at")
            val createdAt: Date?,
            @Json(name = "proposal")
            val proposal: Proposal?
    )
}
