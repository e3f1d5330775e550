package navigation

import android.content.Intent
import resolveurl.ResolveUrlEvent

/**
 * A resolved link that opens one screen.
 */
fun Intent.toResolveUrlEvent(): ResolveUrlEvent = ResolveUrlEvent(listOf(this))

/**
 * A resolved link that opens a stack of screens, the first at the bottom: Back from the last one
 * goes through the others.
 */
fun Array<Intent>.toResolveUrlStack(): ResolveUrlEvent = ResolveUrlEvent(toList())
