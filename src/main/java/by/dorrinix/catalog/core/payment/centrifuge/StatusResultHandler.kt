/*
 * Handles the result of a channel status request: errors are logged, while on success each channel
 * with both a sign and info is added to the client's channels and a ChannelEvent for it is sent
 * through the current connection. Both branches cancel the pending token request at the end.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import by.dorrinix.catalog.core.backend.entity.credit_card.ChanelStatus
import by.dorrinix.core.network.NetworkResult
import fy.ChannelEvent

class StatusResultHandler(private val client: CentrifugeClient) :
    (NetworkResult<Map<String, ChanelStatus>>) -> Unit by { result: NetworkResult<Map<String, ChanelStatus>> ->
        if (result is NetworkResult.Error) {
            timber.log.Timber.e(result.error)
            client.cancelTokenRequest()
        } else if (result is NetworkResult.Success) {
            timber.log.Timber.d(result.data.toString())
            result.data.keys.forEach {
                val status = result.data[it]
                val sign = status?.sign
                // Channels missing a sign or info are skipped, so they get no event and are not
                // added to client.channels.
                if (sign != null && status?.info != null) {
                    client.channels.add(it)
                    client.connection?.notifyEvent(
                        ChannelEvent(it, sign, status.info),
                        null
                    )
                }
            }
            client.cancelTokenRequest()
        }
    }
