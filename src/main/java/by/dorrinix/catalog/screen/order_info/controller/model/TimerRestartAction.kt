/*
 * Each run rebinds the holder's pending step as highlighted, with TimerCancelAction as its
 * callback, but only when needsTimer is set.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

class TimerRestartAction(
    private val holder: OrderActionLogModel.OrderActionLogHolder
) : () -> Unit {
    override fun invoke() {
        if (holder.needsTimer) {
            holder.timerView?.bindStatus(holder.timerLog, holder.order?.paymentType, true, TimerCancelAction(holder))
            holder.timerView?.resetDivider()
        }
    }
}
