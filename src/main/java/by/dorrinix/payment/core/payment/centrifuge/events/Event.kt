/*
 * Marks server event classes and lists, in EventsEnum, the event name string paired with each of
 * them. @Keep on the interface and on the enum stops Android code shrinking from removing or
 * renaming them. This keeps the Class references held by the enum valid.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import androidx.annotation.Keep

@Keep
interface Event {

    companion object

    @Keep
    enum class EventsEnum(val event: String, val klass: Class<out Event>) {
        CARD_TOKENIZE_OPERATION_STATUS_CHANGED(
                event = "card.tokenize.operation.status.changed",
                klass = CardTokenizeOperationStatusChangedEvent::class.java,
        ),
        CARD_PAYMENT_STATUS_CHANGED(
                event = "card.payment.status.changed",
                klass = CardPaymentStatusChangedEvent::class.java,
        ),
        CARD_AUTH_STATUS_CHANGED(
                event = "card.authorization.status.changed",
                klass = CardAuthStatusChangedEvent::class.java,
        ),
        CARD_3DS_REQUIRED(
                event = "card.3ds.required",
                klass = DrabelixRequiredEvent::class.java,
        ),
        CARD_TOKENIZE_OPERATION_ERROR(
                event = "card.tokenize.operation.error",
                klass = CardTokenizeOperationErrorEvent::class.java,
        ),
        CARD_PAYMENT_ERROR(
                event = "card.payment.error",
                klass = CardPaymentErrorEvent::class.java,
        ),
        CARD_AUTH_ERROR(
                event = "card.authorization.error",
                klass = CardAuthErrorEvent::class.java,
        ),
        CARD_VERIFICATION_VALUE_REQUIRED(
                event = "card.verification_value.required",
                klass = CardVerificationValueRequiredEvent::class.java,
        ),
        BALANCE_CHANGED(
                event = "balance.changed",
                klass = BalanceChangedEvent::class.java,
        ),
        CARD_TOKENIZE_SUCCESS(
                event = "card.tokenize.success",
                klass = CardTokenizeSuccessEvent::class.java,
        ),
        PROPOSAL_COMMENT_CREATED(
                event = "proposal.comment.created",
                klass = ProposalCommentCreatedEvent::class.java,
        ),
        PROPOSAL_COMMENT_DELETED(
                event = "proposal.comment.deleted",
                klass = ProposalCommentDeletedEvent::class.java,
        )
    }

}
