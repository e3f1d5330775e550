/*
 * Presenter base that holds a nullable view and one CompositeDisposable, which collects
 * subscriptions through the addDisposable extension.
 */
package by.dorrinix.payment.core

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BasePresenter<T> {

    val disposables = CompositeDisposable()
    var view: T? = null

    fun Disposable.addDisposable() {
        disposables.add(this)
    }

}
