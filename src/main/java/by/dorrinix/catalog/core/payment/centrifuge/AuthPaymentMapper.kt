/*
 * Maps a channel name to an observable of the backend authPayment call, passing the stored
 * clientId and the user channel list built from the client's timestamp.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import by.dorrinix.catalog.core.backend.entity.credit_card.Channels

class AuthPaymentMapper(private val client: CentrifugeClient, private val clientId: String) :
    (String) -> Any by { channel: String ->
        client.backendClient.authPayment(
            channel,
            clientId,
            Channels.getUserChannels(
                Channels.UserType.USER, client.timestamp
            )
        ).toObservable()
    }
