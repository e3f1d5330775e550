package eventbus

import io.reactivex.subjects.b_2

import yu.o_2

object EventBus {

    /**
     * One shared subject. Every event posted here goes to all current subscribers.
     */
    val publisher = b_2<Any>()

    fun post(event: Any) {
        publisher.onNext(event)
    }

    /**
     * Narrows the stream to events that are instances of eventType.
     */
    fun eventsOfType(eventType: Class<*>): o_2<*> =
        publisher.ofType(eventType)
}
