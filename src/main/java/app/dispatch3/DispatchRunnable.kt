/*
 * Packs a deferred action into a Runnable with three branches: send an event to registered
 * listeners, forward a call to a player object, or change a view's visibility and then fire a
 * callback.
 */
package app.dispatch3

import android.view.View
import callback.Callback
import java.util.concurrent.CopyOnWriteArraySet

class DispatchRunnable(
    @JvmField val intArg: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * Always builds a kind 1 runnable, with the holder as target and the player as payload.
     */
    constructor(
        holder: com.appsamurai.peltedor.exoplayer2.core.drm.b_2.a_2,
        player: com.appsamurai.peltedor.exoplayer2.core.drm.b_2,
        intArg: Int
    ) : this(intArg, 1, holder, player)

    // kind selects which deferred action this runnable performs
    override fun run() {
        when (kind) {
            0 -> {
                // The copy-on-write set iterates a snapshot, so listeners added or removed while
                // events run do not break the loop.
                val listeners = target as CopyOnWriteArraySet<ListenerRegistry.ListenerHolder<Any>>
                val event = payload as ListenerRegistry.Event<Any>
                for (holder in listeners) {
                    if (!holder.released) {
                        if (intArg != -1) {
                            holder.flags.add(intArg)
                        }
                        holder.needsFinishedEvent = true
                        event.invoke(holder.listener)
                    }
                }
            }
            1 -> {
                val dispatcher = target as com.appsamurai.peltedor.exoplayer2.core.drm.b_2.a_2
                val listener = payload as com.appsamurai.peltedor.exoplayer2.core.drm.b_2
                val index = dispatcher.a
                listener.D()
                listener.n0(index, dispatcher.b, intArg)
            }
            else -> {
                // Any kind other than 0 or 1 lands here, and intArg is used as a View visibility
                // value.
                val view = target as View
                val callback = payload as Callback?
                view.visibility = intArg
                callback?.onComplete()
            }
        }
    }
}
