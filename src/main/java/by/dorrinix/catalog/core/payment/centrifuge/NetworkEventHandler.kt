/*
 * After a successful network event, reconnects the client using its timestamp, token source and
 * last registered subscriber as listener, unless the connection is already up or no subscribers
 * exist.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import vl.NetworkEvent

class NetworkEventHandler(private val client: CentrifugeClient) : (NetworkEvent) -> Unit by onSuccess@{ event: NetworkEvent ->
    if (!event.success) {
        return@onSuccess
    }
    // state 2 means the connection is up
    if (client.connection?.state == 2 || client.subscribers.isEmpty()) {
        return@onSuccess
    }
    client.connect(
        client.timestamp,
        client.tokenSource,
        client.subscribers.last() as SubscriptionListener
    )
}
