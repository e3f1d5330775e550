/*
 * Shows the main review filter as a list built by ShopReviewFilterController, plus a button that
 * shows the review count. User actions come back through the controller listener and change
 * presenter.filter directly. The fragment then calls presenter.refreshView, which pushes
 * showFilter back here to relabel the button and update the controller. Choosing an order is
 * handed to the host activity through SharedCallback. The close and filter buttons both finish the
 * activity.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseMvpFragment
import app.common.SharedCallback
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.databinding.FragmentShopReviewsFilterBinding
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main.controller.ShopReviewFilterController
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import plurals.pluralIde as pluralGet
import views.setBackgroundByBackgroundTint

class ShopReviewFilterMainFragment : BaseMvpFragment(), ShopReviewFilterMainView, ShopReviewFilterController.ShopReviewFilterListener {

    /**
     * Set by the generated PresentersBinder, which takes the instance from presenterLazy rather
     * than creating one itself.
     */
    @InjectPresenter
    lateinit var presenter: ShopReviewFilterMainPresenter

    /**
     * Koin-backed lazy; the binder reads its value, so the presenter comes from Koin.
     */
    val presenterLazy: Lazy<ShopReviewFilterMainPresenter> = inject()

    private lateinit var recyclerView: RecyclerView

    private lateinit var filterButton: Button

    /**
     * Host that receives showOrder; it is null when the activity does not implement
     * SharedCallback, and then order clicks are dropped.
     */
    private var filterHost: SharedCallback? = null

    private var controller: ShopReviewFilterController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SharedCallback) {
            filterHost = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // filterHost is set here again because onDestroyView clears it, while onAttach does not
        // run again when the view is recreated from the back stack.
        context?.let {
            if (it is SharedCallback) {
                filterHost = it
            }
            // recyclerView was assigned in onCreateView, which always runs before this method.
            recyclerView.layoutManager = LinearLayoutManager(it)
            // A new controller is built for each view, with this fragment as its listener for
            // rating, reply, clear and order events.
            controller = ShopReviewFilterController(it).apply { listener = this@ShopReviewFilterMainFragment }
            recyclerView.adapter = controller?.adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        filterHost = null
    }

    override fun showFilter(currentOrder: Order, selectedRating: Set<Int>, hasReplyByShop: Boolean, reviewsCount: Int) {
        context?.let {
            // Picks one of four plural label forms (one, two, five, zero) from reviewsCount.
            filterButton.text = it.pluralGet(reviewsCount, R.string.label_search_reviews_one, R.string.label_search_reviews_two, R.string.label_search_reviews_five, R.string.label_search_reviews_zero)
        }
        controller?.setFilter(currentOrder, selectedRating, hasReplyByShop)
    }

    override fun onOrderSelected(order: Order) {
        filterHost?.showOrder(order)
    }

    /**
     * The shared filter is changed in place, then refreshView pushes the new state back through
     * showFilter.
     */
    override fun onRatingChanged(stars: Int, checked: Boolean) {
        presenter.filter.apply {
            if (checked) {
                addRating(stars)
            } else {
                removeRating(stars)
            }
        }
        // The refresh happens here because mutating the filter alone does not redraw the list.
        presenter.refreshView()
    }

    override fun onCheckedChanged(hasReplyByShop: Boolean) {
        presenter.filter.setHasShopReply(hasReplyByShop)
        presenter.refreshView()
    }

    override fun onClear() {
        presenter.filter.clearFilter()
        presenter.refreshView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShopReviewsFilterBinding.inflate(inflater, container, false)
        recyclerView = binding.recycler
        filterButton = binding.filterButton
        binding.close.setOnClickListener(CloseClickListener(this))
        // The filter button uses the same listener as close, so both just finish the activity.
        binding.filterButton.setOnClickListener(CloseClickListener(this))
        // The fallback colour applies only when arguments is null; a bundle without the key gives
        // 0 from getInt.
        val textColor = arguments?.getInt(ARG_TEXT_COLOR) ?: context?.let { ContextCompat.getColor(it, R.color.white_three) }
        textColor?.let {
            filterButton.setTextColor(textColor)
        }

        val backColor = arguments?.getInt(ARG_BACKGROUND_COLOR) ?: context?.let { ContextCompat.getColor(it, R.color.clear_blue) }
        backColor?.let {
            filterButton.setBackgroundByBackgroundTint(backColor)
        }
        return binding.root
    }

    companion object {
        const val ARG_SHOP_ID = "shop_id"
        const val ARG_TEXT_COLOR = "text_color"
        const val ARG_BACKGROUND_COLOR = "back_color"

        /**
         * The activity uses this as the default shop id when the intent has none, giving 0.
         */
        const val DEFAULT_POSITION = 0

        /**
         * Puts the shop id and both colours into the arguments under the ARG_ keys that the
         * activity and binder read back.
         */
        fun newInstance(shopId: Long, textColor: Int, backColor: Int) =
            ShopReviewFilterMainFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_SHOP_ID, shopId)
                    putInt(ARG_TEXT_COLOR, textColor)
                    putInt(ARG_BACKGROUND_COLOR, backColor)
                }
            }
    }
}
