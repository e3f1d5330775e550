/*
 * Turns one incoming realtime message into a typed payload. It reads the event field from the
 * message JSON, walks the given events in order until a name matches, and has Gson parse the whole
 * message into that event's class. When no name matches, the result is a fresh UnknownEvent.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.Gson

import centrifuge.DataMessage

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import logging.Logger

import io.reactivex.Observable

object Event {

    fun formatPaymentEvent(
        dataMessage: DataMessage,
        gson: Gson,
        events: List<BaseEvent>,
    ): Observable<EventData> {
        // Nothing runs until subscription. Bad JSON or a missing event field makes JSONObject
        // throw, and the Observable reports that through onError.
        return Observable.fromCallable<EventData> {
            val json = dataMessage.data
            val eventName = JSONObject(json).getString("event")
            // The first registered event whose name matches decides the payload type
            for (baseEvent in events) {
                if (eventName == baseEvent.event) {
                    Logger.ttag("EVENT_DATA")
                    Logger.log("formatChatEvent: $baseEvent , ${dataMessage.data}")
                    return@fromCallable gson.getAdapter(TypeToken.get(baseEvent.eventClass))
                        .fromJson(json) as EventData
                }
            }
            // Uses the default null data, so the raw message text is not kept in the result.
            UnknownEvent()
        }
    }
}
