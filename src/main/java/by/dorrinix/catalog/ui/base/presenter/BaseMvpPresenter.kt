package by.dorrinix.catalog.ui.base.presenter

import by.dorrinix.catalog.screen.filter_products.filters.FilterEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.i0_2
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
     * Subscriptions here live as long as the presenter, which outlives any one view; they are
     * cleared only in onDestroy.
     */
    protected val disposables = av.a_2()
    /**
     * Subscriptions here live only while a view is attached and are cleared on every detachView.
     */
    private val viewDisposables = av.a_2()

    override val coroutineContext: CoroutineContext = i0_2.b + qs.b_2.l()

    protected fun <T> createSideEffectTransformer(
        onStart: cv.a_2,
        onFinish: cv.a_2
    ): SideEffectTransformer<T> {
        return SideEffectTransformer(
            FilterEventHandler(21) { onStart.run() },
            LifecycleHandler(this, 0) { onFinish.run() }
        )
    }

    protected fun addDisposableForEvent(disposable: av.b_2, lifecycleEvent: LifecycleEvent) {
        when (lifecycleEvent) {
            LifecycleEvent.ON_CREATE -> disposables.a(disposable)
            LifecycleEvent.ON_START -> viewDisposables.a(disposable)
        }
    }

    /**
     * Only view-bound subscriptions are cleared here; presenter-lifetime ones keep running for the
     * next attached view.
     */
    override fun detachView(view: View?) {
        super.detachView(view)
        viewDisposables.d()
    }

    /**
     * Null is accepted and ignored, so a nullable subscription can be passed straight in.
     */
    protected fun addDisposable(disposable: av.b_2?) {
        disposable?.let {
            disposables.a(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        el.b_2.N(coroutineContext)
        // Cancels only the children; the scope's own context is not cancelled here.
        coroutineContext.cancelChildren()
        disposables.d()
    }
}

/**
 * Lifetime a disposable is bound to:
 * [ON_CREATE] ones are cleared in onDestroy, [ON_START] ones when the view is detached.
 */
enum class LifecycleEvent {
    ON_CREATE,
    ON_START
}
