/*
 * On each tick, whose Long value is ignored, sends a ping JSON message over the client's transport
 * when the connection is up, and otherwise does nothing.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import centrifuge.SendTask

class PingSender(private val client: CentrifugeClient) : (Long) -> Unit by { _: Long ->
    client.connection?.let {
        // state 2 means the connection is up
        if (it.state == 2) {
            val message = JSONObject()
            // Each ping gets a new random UUID as its uid.
            val messageId = UUID.randomUUID().toString()
            // A JSONException here is swallowed, and the message is still sent with whatever
            // fields were set.
            try {
                message.put("uid", messageId)
                message.put("method", "ping")
            } catch (ignored: JSONException) {
            }
            it.transport.eventHandler.flush()
            val transport = it.transport
            val sendTask: Runnable = SendTask(transport, message.toString())
            transport.executor.execute(sendTask)
            timber.log.Timber.d("Send ping")
        }
    }
}
