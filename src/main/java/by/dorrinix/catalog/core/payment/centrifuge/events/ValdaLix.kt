/*
 * Lists the events the parser can recognise, in the order it tries them. The parser stops at the
 * first name match, so order only matters if two entries share a name. When this list is passed to
 * the parser, any incoming name missing from it becomes UnknownEvent. A new event type therefore
 * needs an entry here.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

object ValdaLix : EventsContainer {
    // A new list is built on every access
    override val eventsList: List<BaseEvent>
        get() = mutableListOf<BaseEvent>().apply {
            add(CardTokenizeOperationStatusChangedEvent)
            add(CardPaymentStatusChangedEvent)
            add(CardAuthStatusChangedEvent)
            add(DrabelixRequiredEvent)
            add(CardTokenizeOperationErrorEvent)
            add(CardPaymentErrorEvent)
            add(CardAuthErrorEvent)
            add(CardVerificationValueRequiredEvent)
            add(TellenixCardActivatedEvent)
            add(TellenixCardFailedEvent)
            add(OrderByPartsPending)
            add(OrderByPartsApproved)
            add(OrderByPartsCanceled)
            add(OrderByPartsRejected)
            add(OrderByPartsAuthorized)
            add(OrderCanceled)
        }
}
