/*
 * Base presenter that ties Rx subscriptions and coroutines to the Moxy lifecycle. Subscriptions go
 * into one of two CompositeDisposable sets. The destroy set is cleared in onDestroy, and the
 * detach set is cleared in every detachView, so DETACH-tagged work stops on each detach.
 * Coroutines in this scope run on Dispatchers.Main under a SupervisorJob, so a failing child does
 * not cancel its siblings; all of them are cancelled in onDestroy.
 */
package by.dorrinix.catalog.arch.base.mvp

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import loading.FinishCallback
import loading.LoadingCallback
import loading.StartCallback
import lifecycleevents.ViewDestroyEvent
import moxy.MvpPresenter
import moxy.MvpView

abstract class BaseMvpPresenter<View : MvpView> : MvpPresenter<View>(), CoroutineScope {

    private val destroyDisposables = CompositeDisposable()
    private val detachDisposables = CompositeDisposable()

    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main

    fun createLoadingCallback(onStart: Action, onFinish: Action): LoadingCallback =
        LoadingCallback(
            StartCallback(onStart, 0),
            FinishCallback(this, onFinish)
        )

    fun Disposable.addDisposableForEvent(lifecycleEvent: ViewDestroyEvent) {
        when (lifecycleEvent) {
            ViewDestroyEvent.DESTROY -> destroyDisposables.add(this)
            ViewDestroyEvent.DETACH -> detachDisposables.add(this)
            else -> Unit
        }
    }

    /**
     * A null disposable is ignored; a non-null one lives until onDestroy.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            destroyDisposables.add(disposable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineContext.apply {
            cancel(null)
            cancelChildren()
        }
        destroyDisposables.clear()
    }

    override fun detachView(view: View?) {
        super.detachView(view)
        // clear() rather than dispose() keeps the set usable for subscriptions added after the
        // view attaches again.
        detachDisposables.clear()
    }
}
