/*
 * Resets the holder's state, then posts PeltedorHolderRunnable with code 3 on the main thread
 * after 200 ms.
 */
package belmetra

import android.os.Handler
import android.os.Looper

internal class DelayedShowAction(
    private val holder: PeltedorHolder
) : () -> Unit {

    override fun invoke() {
        holder.resetState(null, false)
        Handler(Looper.getMainLooper()).postDelayed(PeltedorHolderRunnable(holder, 3), 200L)
    }
}
