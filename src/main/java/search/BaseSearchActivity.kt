/*
 * Base screen for a searchable list. A subclass supplies the view binding, presenter, recycler
 * setup and a text watcher, and onCreate wires them in order. initViews maps a
 * CountrySearchBinding's views onto shared fields and sends each edit of the search field through
 * a PublishRelay into the presenter. A ViewAnimator switches between progress, empty and error
 * children, and onDestroy detaches the adapter observer and watchers.
 */
package search

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchPresenter
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.util.RelayEditableConsumer
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.binding.CountrySearchBinding
import app.ui.error.ErrorViewHelper
import by.dorrinix.core.common.emoji.EmojiExcludeFilter
import by.dorrinix.ui.recycler.ScrollRecyclerToTop

abstract class BaseSearchActivity<V: SearchView2, T: ViewBinding>: BaseActivity2(), SearchView2 {

    lateinit var title: TextView
    lateinit var searchCity: EditText
    lateinit var recycler: RecyclerView
    private lateinit var progress: ProgressBar
    lateinit var emptyContainer: View
    lateinit var errorContent: View
    lateinit var animator: ViewAnimator
    lateinit var clearButton: View
    private lateinit var emptyTextView: TextView
    /** The empty state's text, which a screen sets to its own message. */
    val emptyText: TextView get() = emptyTextView
    private lateinit var scrollToTop: ScrollRecyclerToTop
    private var relayWatcher: CallbackTextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createBinding runs first, and initViews runs before initTitle and initRecycler, because
        // those read the lateinit view fields that initViews assigns.
        val binding = createBinding()
        setContentView(binding.root)
        initViews(binding)
        initTitle()
        initRecycler()
        // Registration needs initRecycler to have set an adapter; with none, the safe calls
        // register nothing.
        scrollToTop = ScrollRecyclerToTop(recycler)
        scrollToTop.recyclerView?.adapter?.registerAdapterDataObserver(scrollToTop)
        searchCity.addTextChangedListener(createTextWatcher())
    }

    protected open fun initViews(binding: T) {
        with(binding) {
            // Only a CountrySearchBinding fills the view fields; for any other binding type an
            // override has to assign them, or the first read throws
            // UninitializedPropertyAccessException.
            when (this) {
                is CountrySearchBinding -> {
                    this@BaseSearchActivity.animator = animator
                    this@BaseSearchActivity.searchCity = searchInput
                    this@BaseSearchActivity.errorContent = errorState.error
                    this@BaseSearchActivity.progress = progress
                    this@BaseSearchActivity.emptyContainer = emptyState.root
                    this@BaseSearchActivity.title = title
                    this@BaseSearchActivity.emptyTextView = emptyState.description
                    this@BaseSearchActivity.clearButton = clearButton
                    this@BaseSearchActivity.recycler = recycler
                }
            }

        }
        val presenter = createPresenter()
        val view: TextView = searchCity
        // Text typed into the search field is pushed to the presenter through the relay
        val relay = PublishRelay.create<String>()
        val watcher = CallbackTextWatcher(RelayEditableConsumer(relay))
        view.addTextChangedListener(watcher)
        // Kept so that onDestroy can remove this exact watcher instance.
        relayWatcher = watcher
        presenter.searchObservable = relay
        presenter.observeSearch()
        // Assigning replaces any existing filters: emoji are dropped and input is capped at 255
        // characters.
        searchCity.filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(255))
        clearButton.setOnClickListener {
            searchCity.text.clear()
        }
    }

    protected open fun initTitle() {
        // Uses the "title" extra, or an empty string when the intent has no extras or the key is
        // missing.
        title.text = intent.extras?.getString("title", "") ?: ""
    }

    final override fun showError(error: Throwable) {
        // The animator is switched only when another child is showing, but the error is bound on
        // every call.
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        ErrorViewHelper.bindError(this, error)
    }

    final override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    /**
     * Unlike showError and showProgress this is open, so a subclass can change the empty state.
     */
    override fun showEmpty() {
        if (animator.displayedChild != animator.indexOfChild(emptyContainer)) {
            animator.displayedChild = animator.indexOfChild(emptyContainer)
        }
    }

    final override fun onDestroy() {
        // Undoes the observer registration made in onCreate.
        scrollToTop.recyclerView?.adapter?.unregisterAdapterDataObserver(scrollToTop)
        searchCity.removeTextChangedListener(createTextWatcher())
        // The relay watcher is removed through the instance stored in initViews, and the reference
        // is then dropped.
        relayWatcher?.let { searchCity.removeTextChangedListener(it) }
        relayWatcher = null
        super.onDestroy()
    }

    protected abstract fun createBinding(): T
    protected abstract fun createPresenter(): BaseSearchPresenter<V>
    protected abstract fun initRecycler()
    protected abstract fun createTextWatcher(): CallbackTextWatcher
    
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
