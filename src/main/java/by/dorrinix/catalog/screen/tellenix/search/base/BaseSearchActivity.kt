/*
 * Runs a base search screen that turns each edit of the search field into a string pushed through
 * a relay to a presenter, and switches the screen between progress, error and empty states.
 * Subclasses supply the layout, presenter, extra views and a second text watcher. onCreate wires
 * these in a fixed order: bind views, hand the presenter its source and subscribe, then set
 * filters, title, views and the scroll observer.
 */
package by.dorrinix.catalog.screen.tellenix.search.base

import android.os.Bundle
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.state.ErrorState
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity
import by.dorrinix.core.common.emoji.EmojiExcludeFilter
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter
import by.dorrinix.core.utils.ViewDirector
import by.dorrinix.ui.recycler.ScrollRecyclerToTop

import com.jakewharton.rxrelay2.PublishRelay
import com.obvozo.hauler.R.dimen

abstract class BaseSearchActivity<V : BaseSearchView> : BaseMvpActivity(), BaseSearchView {

    @BindView
    lateinit var recycler: RecyclerView
    @BindView
    lateinit var title: TextView
    @BindView
    lateinit var emptyText: TextView

    @BindView
    lateinit var searchCity: EditText

    @BindView
    lateinit var clearButton: View

    lateinit var scrollToTop: ScrollRecyclerToTop
    /**
     * Falls back to an empty string when the intent has no extras or no "title" entry.
     */
    val intentTitle: String get() = intent.extras?.getString("title", "") ?: ""

    abstract fun createTextWatcher(): TextWatcher

    abstract fun initViews()

    abstract fun getLayoutId(): Int

    abstract fun createPresenter(): BaseSearchPresenter<V>

    open fun showTitle() {
        title.text = intentTitle
    }

    override fun preCreate() {
        dimen.g(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Binding has to follow setContentView so the @BindView fields exist before the later
        // steps touch them.
        ButterKnife.bind(this, window.decorView)

        val presenter = createPresenter()
        // Emits the search text on every change of the input
        val observable = PublishRelay.create<String>()
        // Each text change emits one string, including the empty string that clear() produces.
        val watcher = TextWatcherAdapter({ observable.accept(it.toString()) })

        searchCity.addTextChangedListener(watcher)
        // Detach the watcher once the observable is disposed
        val searchObservable = observable.doOnDispose { searchCity.removeTextChangedListener(watcher) }

        // The search observable is assigned before subscribe so the presenter has a source when it starts.
        presenter.observable = searchObservable
        presenter.subscribe()

        // The filters drop emoji and cap input at 255 characters.
        searchCity.filters = arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(255))
        showTitle()
        initViews()
        // initViews runs first so a subclass can set the recycler's adapter; if the adapter is
        // still null, the ?. call registers nothing.
        scrollToTop = ScrollRecyclerToTop(recycler).apply {
            recycler.adapter?.registerAdapterDataObserver(this)
        }
        // The subclass watcher is added after the relay watcher, so both see every change.
        searchCity.addTextChangedListener(createTextWatcher())
    }

    @OnClick
    fun clear() {
        // Empty text still fires the watchers, so the presenter receives "".
        searchCity.setText("")
    }

    override fun onDestroy() {
        // Unregisters the same observer instance that onCreate registered.
        scrollToTop.recyclerView?.adapter?.unregisterAdapterDataObserver(scrollToTop)
        searchCity.removeTextChangedListener(createTextWatcher())
        super.onDestroy()
    }

    override fun showProgress() {
        ViewDirector.of(this, R.id.animator).show(R.id.progress)
    }

    override fun showError(error: Throwable) {
        // The error view is shown first, and then ErrorState is given the throwable.
        ViewDirector.of(this, R.id.animator).show(R.id.error)
        ErrorState.showErrorFor(this, error)
    }

    override fun showEmpty() {
        ViewDirector.of(this, R.id.animator).show(R.id.empty)
    }

}
