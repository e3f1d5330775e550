/*
 * Shows a searchable, selectable list for one array-type product filter. A ViewAnimator switches
 * between progress, error and data panes as the presenter calls the view methods. Moxy builds the
 * presenter through provide(), which takes the Koin instance and gives it the inherited
 * shopProductFilter. Search text feeds a relay that the presenter tracks. Item taps from the
 * controller and taps on the clear button write into presenter.productFilter under
 * filterStore.name. A host activity that implements Listener is told to show its filter button and
 * to close. The view fields are bound in onCreateView, so the view methods depend on that call
 * having run first.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.databinding.FragmentShopProductsArrayFilterBinding
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.controller.ShopProductsFilterArrayController
import by.dorrinix.catalog.util.SubjectTextForwarder
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import callbacks.Listener
import com.jakewharton.rxrelay2.PublishRelay
import filter.FilterFragment
import app.ui.error.ErrorViewHelper
import model.items.ArrayItem
import filters.SmsCodeInputFilter
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class ShopProductFilterArrayFragment : FilterFragment(), ShopProductFilterArrayView,
    ShopProductsFilterArrayController.SelectionListener {

    private lateinit var viewAnimator: ViewAnimator
    private lateinit var progress: MaterialProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var errorView: NestedScrollView
    private lateinit var dataLayout: ConstraintLayout
    private lateinit var titleView: TextView
    private lateinit var clearView: TextView
    /**
     * Stays null until onViewCreated has a context, and every use goes through ?., so calls made
     * before then do nothing.
     */
    private var controller: ShopProductsFilterArrayController? = null
    private lateinit var searchView: EditText

    @InjectPresenter
    lateinit var presenter: ShopProductFilterArrayPresenter

    /**
     * Set only while the fragment is attached and only when the host implements Listener, and
     * callers use ?., so a missing host is ignored.
     */
    var listener : Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    /**
     * presenterLazy caches its value, so this returns the same Koin instance on every call and
     * sets productFilter again on it.
     */
    @ProvidePresenter
    fun provide() = presenterLazy.value.apply { productFilter =  shopProductFilter}

    override fun showQuery(title: String) {
        titleView.text = title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShopProductsArrayFilterBinding.inflate(inflater, container, false)

        viewAnimator = binding.include.animator
        dataLayout = binding.include.dataLayout
        titleView = binding.include.title
        recyclerView = binding.include.recycler
        progress = binding.include.progress
        errorView = binding.include.error.error
        searchView = binding.include.search

        clearView = binding.clear
        binding.close.setOnClickListener(FilterClickListener(this, FILTER_CLOSE_BUTTON))
        clearView.setOnClickListener(FilterClickListener(this, FILTER_CLEAR_BUTTON))

        // Search text changes are pushed into a relay that the presenter observes
        val searchQueries = PublishRelay.create<String>()
        val textWatcher = CallbackTextWatcher(SubjectTextForwarder(searchQueries))
        searchView.addTextChangedListener(textWatcher)
        // When the presenter disposes its subscription, doOnDispose removes the watcher, so later
        // edits stop reaching the relay.
        presenter.startTracking(searchQueries.doOnDispose { searchView.removeTextChangedListener(textWatcher) })
        // Android applies these filters in array order on each edit: SmsCodeInputFilter first,
        // then the cap of QUERY_MAX_LENGTH characters.
        searchView.filters = arrayOf<InputFilter>(
            SmsCodeInputFilter(),
            InputFilter.LengthFilter(QUERY_MAX_LENGTH)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context the list gets no layout manager or adapter, and the controller stays
        // null.
        context?.let {
            recyclerView.layoutManager = LinearLayoutManager(it)

            controller = ShopProductsFilterArrayController(it).apply {
                setListener(this@ShopProductFilterArrayFragment)
            }
            recyclerView.adapter = controller?.adapter
        }
        // This runs whether or not a context was present, and does nothing when no Listener host
        // is attached.
        listener?.showFilterButton()
    }

    override fun showSelectedKeys(selectedKeys: List<Pair<String, String>>) {
        controller?.updateSelectedKeys(selectedKeys)
        val hasKeys = selectedKeys.isNotEmpty()
        // isInvisible keeps the button's space in the layout. An empty selection list hides the
        // button without reflowing the layout.
        clearView.isInvisible = !hasKeys
    }

    override fun showError(error: Throwable) {
        // The animator switches only when another pane is showing, so repeated errors don't run
        // the switch again.
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(errorView)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(errorView)
        }
        ErrorViewHelper.bindError(this, error)
    }

    override fun showLoading() {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(progress)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(progress)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the host here stops close and showFilterButton from reaching an activity after
        // detach.
        listener = null
    }

    override fun onItemSelected(key: String, value: String) {
        // Selections go straight into the product filter under the store's name.
        presenter.productFilter.updateArrayFilterItem(presenter.filterStore.name, key, value)
    }

    /**
     * This shows the data pane first and then passes items and selections to the controller. The
     * clear button then follows the selections, as in showSelectedKeys.
     */
    override fun showItems(arrayItems: ArrayList<ArrayItem>, selectedKeys: List<Pair<String, String>>) {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(dataLayout)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(dataLayout)
        }
        controller?.setData(arrayItems, selectedKeys)
        val hasKeys = selectedKeys.isNotEmpty()
        clearView.isInvisible = !hasKeys
    }

    /**
     * Although declared below the methods, this is initialized at construction, before Moxy calls
     * provide(), and Koin resolves it on first access.
     */
    private val presenterLazy: Lazy<ShopProductFilterArrayPresenter> = inject()

    companion object {
        val TAG = ShopProductFilterArrayFragment::class.simpleName

        // This cap is enforced by the search box's LengthFilter.
        private const val QUERY_MAX_LENGTH = 255
    }

}
