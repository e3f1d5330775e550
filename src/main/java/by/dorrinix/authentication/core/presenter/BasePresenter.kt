package by.dorrinix.authentication.core.presenter

/**
 * Plain presenter of the sign-in screens: the screen sets [view] when it binds and calls
 * [detachView] when it goes away, after which results are dropped.
 */
open class BasePresenter<V> {

    var view: V? = null

    open fun detachView() {
        view = null
    }
}
