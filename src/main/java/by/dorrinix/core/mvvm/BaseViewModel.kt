/*
 * View model that also acts as a coroutine scope on the IO dispatcher and holds Rx disposables,
 * and releases both when it is cleared.
 */
package by.dorrinix.core.mvvm

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class BaseViewModel : ViewModel(), CoroutineScope {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     */
    final override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        coroutineContext.cancel()
    }

    open fun initialize() {
    }
}
