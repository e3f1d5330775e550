/*
 * A single process-wide PublishSubject relays each posted object to current subscribers only; the
 * typed methods filter that same stream by class.
 */
package eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventBus {

    val publisher: PublishSubject<Any> = PublishSubject.create()

    /** Every event posted from now on. */
    fun listen(): Observable<Any> = publisher

    fun post(event: Any) {
        publisher.onNext(event)
    }

    fun <T : Any> eventsOfType(eventType: Class<T>): Observable<T> =
        publisher.ofType(eventType)

    fun <T : Any> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
