/*
 * Shows the main shop product filter screen: a ViewAnimator whose recycler lists the order,
 * delivery town and schema filters built by ShopProductsFilterMainController. Row clicks come back
 * through ControllerListener. Range, tree and array clicks store the key and title on the
 * presenter's state objects, then send a navigation command through viewState; that command lands
 * in the open*Screen methods and is passed to the host Listener. The presenter pushes data in
 * through showFilters. The host Listener is taken from the context in onAttach and onViewCreated
 * and dropped in onDestroyView.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ErrorViewBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import by.dorrinix.catalog.core.backend.entity.shop.schema.`object`.ObjectRangeSchema
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.main.controller.ShopProductsFilterMainController
import callbacks.Listener
import app.delivery.town.DeliveryTownEntity
import filter.FilterFragment
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class ShopProductsFilterMainFragment : FilterFragment(), ShopProductsFilterMainView,
    ShopProductsFilterMainController.ControllerListener {

    /**
     * Created in onViewCreated and stays null if there is no context at that point; while it is
     * null, showFilters only switches the animator child.
     */
    private var controller: ShopProductsFilterMainController? = null
    /**
     * Host callbacks, null whenever the context does not implement Listener, so every call made
     * through it is then skipped.
     */
    private var hostListener: Listener? = null

    /**
     * Written by the presenter binder, so code that reads presenter must run after Moxy has bound
     * it.
     */
    @InjectPresenter
    lateinit var presenter: ShopProductsFilterMainPresenter

    /**
     * Koin resolves this lazily, and only presenter() reads it.
     */
    private val injectedPresenter: ShopProductsFilterMainPresenter by inject()

    /**
     * Moxy calls this when it has to create the presenter; filter is set first because
     * onFirstViewAttach reads that lateinit property.
     */
    @ProvidePresenter
    fun presenter(): ShopProductsFilterMainPresenter {
        val presenter = injectedPresenter
        presenter.filter = shopProductFilter

        return presenter
    }

    lateinit var viewAnimator: ViewAnimator
    lateinit var recyclerView: RecyclerView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) hostListener = context
    }

    /**
     * Reached through viewState from onRangeClick and passed on to the host's range filter.
     */
    override fun openOrderScreen() {
        hostListener?.openRangeFilter()
    }

    /**
     * Reached through viewState from onTreeClick, after sectionState has been filled.
     */
    override fun openDeliveryScreen() {
        hostListener?.openTreeFilter()
    }

    /**
     * Reached through viewState from onArrayClick, after arrayState holds the schema.
     */
    override fun openSchemaScreen() {
        hostListener?.openArrayFilter()
    }

    /**
     * Writes straight into the filter, and this method does not re-render the list itself.
     */
    override fun onBooleanChanged(key: String) {
        presenter.filter.setBooleanFilter(key)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_shop_products_filter, container, false)

        // id of the first required child that could not be found
        var missingId = R.id.animator
        // Each step moves missingId to the next id before looking it up, so it names the view that
        // stopped the chain; with animator and close present but no error view, missingId ends as
        // R.id.error.
        val animator = ViewBindings.findChildViewById<ViewAnimator>(view, R.id.animator)
        if (animator != null) {
            missingId = R.id.close
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            if (closeButton != null) {
                missingId = R.id.error
                val errorView = ViewBindings.findChildViewById<View>(view, R.id.error)
                if (errorView != null) {
                    ErrorViewBinding.bind(errorView)
                    // The progress bar only has to exist, and no reference to it is kept.
                    if (ViewBindings.findChildViewById<MaterialProgressBar>(view, R.id.progress) != null) {
                        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
                        if (recycler != null) {
                            // Assumes the inflated layout's root is a ConstraintLayout.
                            val root = view as ConstraintLayout
                            viewAnimator = animator
                            recyclerView = recycler
                            closeButton.setOnClickListener {
                                hostListener?.close()
                            }
                            return root
                        }
                        missingId = R.id.recycler
                    } else {
                        missingId = R.id.progress
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message gives the resource name of missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The state is filled before the command is sent, so it is complete by the time
     * openDeliveryScreen runs.
     */
    override fun onTreeClick(key: String, title: String, sections: List<SchemaSection>) {
        presenter.apply {
            sectionState.name = key
            sectionState.value = title
            // Passes the clicked sections and sectionState.items to the same replaceAll helper the
            // presenter uses to copy the schema into its list.
            util.replaceAll(sections, sectionState.items)

            viewState.openDeliveryScreen()
        }
    }

    override fun onTownClick(filterCount: Int) {
        hostListener?.onSelect(filterCount)
    }

    override fun showFilters(
        order: Order,
        deliveryTown: DeliveryTownEntity?,
        data: List<Pair<String, BaseSchemaFilter>>,
        selectedKeys: Map<String, ShopProductFilter.BaseProductFilter>
    ) {
        // The displayed child is changed only when the recycler is not already showing.
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(recyclerView))
            viewAnimator.displayedChild = viewAnimator.indexOfChild(recyclerView)

        // Does nothing while controller is null.
        controller?.setData(order, deliveryTown, data, selectedKeys)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context, neither the layout manager nor the controller is created.
        context?.let {
            // Needed when the view is recreated: onDestroyView nulls the listener, but onAttach
            // does not run again while the fragment stays attached.
            if (it is Listener) hostListener = it
            // устанавливает LayoutManager.
            recyclerView.layoutManager = LinearLayoutManager(it)

            controller = ShopProductsFilterMainController(it).apply {
                setListener(this@ShopProductsFilterMainFragment)
            }
            // The adapter belongs to the controller, which gets its rows through setData.
            recyclerView.setAdapter(controller?.getAdapter())
        }

        // Runs even without a context, using whatever listener onAttach set.
        hostListener?.showFilterButton()
    }

    /**
     * Empties the filter and redraws from its cleared state.
     */
    override fun onClear() {
        presenter.apply {
            filter.clear()
            renderFilters()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener stays null until onAttach or onViewCreated sets it again.
        hostListener = null
    }

    override fun onRangeClick(key: String, title: String, rangeSchema: ObjectRangeSchema) {
        presenter.apply {
            // Key and title go onto rangeState before the command is sent.
            rangeState.name = key
            rangeState.value = title

            viewState.openOrderScreen()
        }
    }

    override fun onOrderClick(order: Order) {
        hostListener?.showOrder(order)
    }

    override fun onArrayClick(key: String, title: String, schema: ArraySchema) {
        presenter.apply {
            arrayState.name = key
            arrayState.value = title
            // Unlike the range case, the array state also keeps the clicked schema.
            arrayState.schema = schema

            viewState.openSchemaScreen()
        }
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
