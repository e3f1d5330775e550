/*
 * Adapts the socket library's SubscriptionListener to lambdas. Subscribe failures reach
 * onSubscriptionError with a null channel id, and successful subscriptions reach onSubscribed.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import centrifuge.SubscriptionListener

class ChannelEventHandler(
    private val onSubscriptionError: (channelId: String?, error: String) -> Unit,
    private val onSubscribed: (channelId: String?) -> Unit,
    private val onUnsubscribed: (channelId: String?) -> Unit = IgnoreStringAction
) : SubscriptionListener {

    override fun subscribeFailed(error: String) = onSubscriptionError(null, error)

    override fun subscribed(channelId: String) = onSubscribed(channelId)

}
