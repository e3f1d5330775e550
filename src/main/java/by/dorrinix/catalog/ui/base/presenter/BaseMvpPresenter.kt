/*
 * Base for Moxy presenters that ties RxJava subscriptions and coroutines to the presenter's
 * lifetime. Subscriptions go into one of two CompositeDisposables. One is emptied when the view
 * detaches and the other in onDestroy. Every overload, extension alias and numeric-code variant
 * that takes a lifetime funnels into addDisposableForEvent. The presenter is itself a
 * CoroutineScope on the IO dispatcher, and its job is cancelled in onDestroy. Subclasses wrap
 * observables with createSideEffectTransformer to run start and finish actions around a
 * subscription.
 */
package by.dorrinix.catalog.ui.base.presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import moxy.MvpPresenter
import moxy.MvpView
import kotlin.coroutines.CoroutineContext

/**
 * Базовый presenter.
 *
 * Умеет:
 * - хранить rx-подписки
 * - отменять все coroutines
 */
open class BaseMvpPresenter<View : MvpView> : MvpPresenter<View>(), CoroutineScope {

    /**
     * Subscriptions that live until onDestroy; the nullable addDisposable and attachDisposable
     * also put theirs here.
     */
    protected val disposables = CompositeDisposable()
    /**
     * Subscriptions bound to the current view. clear() keeps the composite usable, so a view
     * attached later can register new ones.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     * Code launched here does not run on the main thread unless it switches dispatchers.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    protected fun <T> createSideEffectTransformer(
        onStart: Action,
        onFinish: Action
    ): SideEffectTransformer<T> {
        // The Disposable handed to doOnSubscribe is ignored. onFinish serves as both the terminate
        // action and the dispose action.
        return SideEffectTransformer(
            Consumer<Disposable> { onStart.run() },
            onFinish
        )
    }

    fun addDisposableForEvent(disposable: Disposable, lifecycleEvent: Lifecycle) {
        when (lifecycleEvent) {
            Lifecycle.DESTROY -> disposables.add(disposable)
            Lifecycle.DETACH -> viewDisposables.add(disposable)
        }
    }

    /**
     * Aliases of addDisposableForEvent with the same arguments and no extra behaviour.
     */
    fun addDisposable(disposable: Disposable, lifecycleEvent: Lifecycle) = addDisposableForEvent(disposable, lifecycleEvent)
    fun attachPermanently(disposable: Disposable, lifecycleEvent: Lifecycle) = addDisposableForEvent(disposable, lifecycleEvent)

    // The presenters bind a subscription to a lifetime under each of these names.
    @JvmName("addForEvent")
    fun Disposable.addDisposableForEvent(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.disposeOn(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.registerForEvent(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.addToEvents(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.addToEvent(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.forDestruction(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.addToDisposables(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.addToDisposablesForEvent(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.addToEventDisposables(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.storeForEvent(lifecycleEvent: Lifecycle) = addDisposableForEvent(this, lifecycleEvent)

    // Shrunk callers pass the lifetime as a number, its ordinal plus one: 1 for DESTROY, 2 for DETACH.
    fun addDisposableForEvent(disposable: Disposable, lifecycleEvent: Int) =
        addDisposableForEvent(disposable, Lifecycle.values()[lifecycleEvent - 1])
    /**
     * Numeric-code aliases that each go through the Int overload. A code outside 1..2 throws
     * ArrayIndexOutOfBoundsException; for example, 0 indexes -1.
     */
    fun addDisposable(disposable: Disposable, lifecycleEvent: Int) = addDisposableForEvent(disposable, lifecycleEvent)
    fun disposeOn(disposable: Disposable, lifecycleEvent: Int) = addDisposableForEvent(disposable, lifecycleEvent)
    fun disposeOnLifecycle(disposable: Disposable, lifecycleEvent: Int) = addDisposableForEvent(disposable, lifecycleEvent)
    fun addToDisposable(disposable: Disposable, lifecycleEvent: Int) = addDisposableForEvent(disposable, lifecycleEvent)
    @JvmName("addForEventCode")
    fun Disposable.addDisposableForEvent(lifecycleEvent: Int) = addDisposableForEvent(this, lifecycleEvent)
    @JvmName("disposeOnCode")
    fun Disposable.disposeOn(lifecycleEvent: Int) = addDisposableForEvent(this, lifecycleEvent)
    @JvmName("addToDisposablesForEventCode")
    fun Disposable.addToDisposablesForEvent(lifecycleEvent: Int) = addDisposableForEvent(this, lifecycleEvent)
    fun Disposable.addToFragmentLifecycleEvent(lifecycleEvent: Int) = addDisposableForEvent(this, lifecycleEvent)

    override fun detachView(view: View?) {
        super.detachView(view)
        // Runs after the superclass detaches the view and disposes only view-bound subscriptions;
        // DESTROY ones keep running.
        viewDisposables.clear()
    }

    fun addDisposable(disposable: Disposable?) {
        // A null disposable is skipped, and non-null ones always go to the DESTROY container.
        disposable?.let {
            disposables.add(it)
        }
    }

    protected fun attachDisposable(disposable: Disposable?) = addDisposable(disposable)

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the context's job stops running coroutines, and any coroutine launched from
        // this scope afterwards starts already cancelled.
        coroutineContext.cancel()
        coroutineContext.cancelChildren()
        disposables.clear()
    }
}

/**
 * Lifetime a disposable is bound to:
 * [DESTROY] ones are cleared in onDestroy, [DETACH] ones when the view is detached.
 */
enum class Lifecycle {
    DESTROY,
    DETACH
}
