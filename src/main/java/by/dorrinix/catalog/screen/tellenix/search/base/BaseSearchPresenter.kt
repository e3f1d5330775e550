/*
 * Search presenters share a lateinit relay of typed queries, which must be assigned before
 * observeSearch subscribes to it.
 */
package by.dorrinix.catalog.screen.tellenix.search.base

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import com.jakewharton.rxrelay2.PublishRelay
import search.SearchView2

abstract class BaseSearchPresenter<V : SearchView2>: BaseMvpPresenter<V>() {

    lateinit var searchObservable: PublishRelay<String>

    abstract fun observeSearch()
}
