/*
 * Ends the countdown: it stops and drops the holder's task, then reports onTimerExpired.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

class TimerCancelAction(
    private val holder: OrderActionLogModel.OrderActionLogHolder
) : () -> Unit {
    override fun invoke() {
        holder.timer?.cancel()
        holder.timer = null
        holder.listener?.onTimerExpired()
    }
}
