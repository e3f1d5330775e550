/*
 * Shows a full-screen list of array filter options that the user can search and toggle. onCreate
 * binds the views, sends typed search text to the presenter through a relay, and attaches the
 * Epoxy controller to the RecyclerView. The presenter then calls the view methods, which move the
 * ViewAnimator between its progress, data and error children. Row toggles and the clear action
 * edit the presenter's productFilter under the filterStore name. The bottom button closes the
 * screen, and its label shows the current product count.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.transparent

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityShopProductsArrayFilterBinding
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.controller.ShopProductsFilterArrayController
import by.dorrinix.catalog.util.SubjectTextForwarder
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.ui.error.ErrorViewHelper
import filter.FilterActivity
import model.items.ArrayItem
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import by.dorrinix.core.utils.Plurals
import filters.SmsCodeInputFilter
import util.ViewUtils

class ShopProductFilterArrayTransparentActivity : FilterActivity(),
    ShopProductFilterArrayTransparentView, ShopProductsFilterArrayController.SelectionListener {
    private lateinit var clearView: TextView
    private lateinit var filterButton: Button
    private lateinit var titleView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchInput: EditText
    private lateinit var progressBar: MaterialProgressBar
    private lateinit var viewAnimator: ViewAnimator
    private lateinit var errorView: NestedScrollView
    private lateinit var dataLayout: ConstraintLayout
    /**
     * apply runs before the presenter is returned, so productFilter is already assigned by the
     * time any view callback reaches the presenter.
     */
    private val presenter by moxyPresenter {
        get<ShopProductFilterArrayTransparentPresenter>().apply {
            productFilter = shopProductFilter
        }
    }

    /**
     * Stays null until onCreate sets it; the view methods use safe calls, so calls made before
     * then do nothing.
     */
    private var controller: ShopProductsFilterArrayController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityShopProductsArrayFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewAnimator = binding.include.animator
        dataLayout = binding.include.dataLayout
        titleView = binding.include.title
        recyclerView = binding.include.recycler
        progressBar = binding.include.progress
        errorView = binding.include.error.error
        searchInput = binding.include.search
        clearView = binding.clear
        filterButton = binding.filterButton

        // Clears only this filter's entries, identified by the store name; the presenter is
        // expected to push the new selection back through showSelectedKeys.
        clearView.setOnClickListener {
            presenter.productFilter.clearArrayFilter(presenter.filterStore.name)
        }

        // The text watcher writes each edit into the relay. The doOnDispose hook removes the
        // watcher when the presenter disposes its subscription, so the EditText stops feeding a
        // dead stream.
        val searchQueryRelay: PublishRelay<String> = PublishRelay.create()
        val searchTextWatcher =
            CallbackTextWatcher(SubjectTextForwarder(searchQueryRelay))

        searchInput.addTextChangedListener(searchTextWatcher)
        presenter.startTracking(searchQueryRelay.doOnDispose { searchInput.removeTextChangedListener(searchTextWatcher) })

        // Assigning the array replaces any filters set in the layout, so both the input filter and
        // the 255-character cap are declared here.
        val filters = ArrayList<InputFilter>()
        filters.add(SmsCodeInputFilter())
        filters.add(InputFilter.LengthFilter(255))

        searchInput.filters = filters.toTypedArray()

        filterButton.setOnClickListener { finish() }
        // The button's tint and text colour come from the "back_color" and "font_color" intent
        // extras, and fall back to colour resources when those extras are absent.
        ViewUtils.setBackgroundTint(
            filterButton,
            intent.getIntExtra(
                "back_color",
                ContextCompat.getColor(this, R.color.clear_blue)
            )
        )

        filterButton.setTextColor(
            intent.getIntExtra(
                "font_color",
                ContextCompat.getColor(this, R.color.white_three)
            )
        )
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // The activity is the selection listener, so row toggles arrive in onItemSelected.
        controller = ShopProductsFilterArrayController(this).also {
            it.setListener(
                this
            )
        }


        recyclerView.setAdapter(controller?.adapter)
    }

    override fun showItems(arrayItems: ArrayList<ArrayItem>, selectedKeys: List<Pair<String, String>>) {
        // Switches children only when a different child is currently displayed, using the child's
        // index in the animator.
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(dataLayout)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(dataLayout)
        }

        controller?.setData(arrayItems, selectedKeys)

        // INVISIBLE rather than GONE, so the header layout keeps its place when the selection
        // empties.
        clearView.visibility = if (selectedKeys.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    override fun showProductsCount(productsCount: Int) {
        // formatPlural chooses among the one, two, five and zero label resources according to
        // productsCount.
        filterButton.text = Plurals.formatPlural(
            this,
            productsCount,
            R.string.label_search_products_shop_one,
            R.string.label_search_products_shop_two,
            R.string.label_search_products_shop_five,
            R.string.label_search_products_shop_zero
        )
    }

    override fun showSelectedKeys(selectedKeys: List<Pair<String, String>>) {
        // Refreshes the checked states without replacing the item list, and keeps the clear
        // action's visibility in step with the selection.
        controller?.updateSelectedKeys(selectedKeys)
        clearView.visibility = if (selectedKeys.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    override fun showQuery(title: String) {
        titleView.text = title
    }

    override fun showLoading() {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(progressBar)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(progressBar)
        }
    }

    override fun showError(error: Throwable) {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(errorView)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(errorView)
        }

        // The error child has already been switched to above, so it is visible when bindError
        // fills it for this activity.
        ErrorViewHelper.bindError(this, error)
    }

    override fun onItemSelected(key: String, value: String) {
        // value is the row's title, as sent by the controller.
        presenter.productFilter.updateArrayFilterItem(presenter.filterStore.name, key, value)
    }

}
