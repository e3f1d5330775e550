/*
 * Sends the page address to the activity and turns operation status events from the event bus into
 * a success flag. Both go over shared flows that the activity collects.
 */
package by.dorrinix.payment.feature.card_3ds

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.mvvm.BaseViewModel
import by.dorrinix.payment.core.payment.centrifuge.events.OperationStatusEvent
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import eventbus.EventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DrabelixSecureViewModel : BaseViewModel() {

    val urls = MutableSharedFlow<String>()
    val operationResults = MutableSharedFlow<Boolean>()

    fun setUpUrl(url: String) {
        viewModelScope.launch {
            urls.emit(url)
        }
        // Only OperationStatusEvent instances are handled, and other events are ignored. The
        // subscription is held in compositeDisposable.
        val disposable = EventBus
            .listen()
            .subscribe { event ->
                if (event is OperationStatusEvent) {
                    handleOperation(event.status)
                }
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Only SUCCESSFUL yields true. Null and every other status yield false, so the activity
     * finishes with the cancel result.
     */
    fun handleOperation(status: Status?) {
        viewModelScope.launch {
            when (status) {
                Status.SUCCESSFUL -> operationResults.emit(true)
                else -> operationResults.emit(false)
            }
        }
    }
}
