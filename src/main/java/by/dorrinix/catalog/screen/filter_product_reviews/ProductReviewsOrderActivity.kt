/*
 * Lets the user choose one of four review sort orders and returns the choice to the caller when it
 * differs from the one passed in. onCreate takes the starting order from saved state, or else from
 * the "products_order" extra, and builds the adapter only when an order exists. Every exit
 * (finish, the bottom button and the Up arrow) runs setResultIfChanged before the activity closes.
 * The live choice sits in the adapter's selectedPosition, while the order field is a snapshot
 * saved under "ORDER".
 */
package by.dorrinix.catalog.screen.filter_product_reviews

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrder
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrderField
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrderRule
import by.dorrinix.catalog.screen.filter_product_reviews.adapter.ProductReviewsOrderAdapter
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import ui.extensions.getParcelableCompat
import navigation.getParcelableExtraCompat
import results.ErrorResultFactory
import by.dorrinix.catalog.databinding.ActivityProductReviewsOrderBinding
import kotlin.math.roundToInt

class ProductReviewsOrderActivity : BaseActivity() {

    lateinit var toolbar: Toolbar
    lateinit var ordersRecycler: RecyclerView
    /**
     * Null when neither saved state nor the intent held an order; in that case no adapter is set.
     */
    var order: ProductReviewsOrder? = null

    override fun finish() {
        // The result has to be set before super.finish for the caller to receive it.
        setResultIfChanged()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityProductReviewsOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = binding.toolbar.toolbar
        ordersRecycler = binding.recycler
        binding.buttonBinding.button.setOnClickListener {
            setResultIfChanged()
            // Calling super.finish skips the overridden finish, so setResultIfChanged runs only
            // once.
            super.finish()
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Saved state wins; with no bundle, or no "ORDER" entry in it, the intent's order is used.
        order = savedInstanceState?.let {
            getParcelableCompat(it, "ORDER", ProductReviewsOrder::class.java)
        } ?: orderFromIntent
        with(ordersRecycler) {
            setHasFixedSize(true)
            ErrorResultFactory.setupRecycler(this)
            itemAnimator = null
            // Converts 24 dp of bottom padding to pixels, so a density of 2.0 gives 48; with
            // clipToPadding off, rows can scroll into this space.
            setPadding(0, 0, 0, Resources.getSystem().displayMetrics.density.let {
                (24 * it).roundToInt()
            })
            clipToPadding = false
            order?.let {
                adapter = ProductReviewsOrderAdapter(
                    this@ProductReviewsOrderActivity,
                    listOf(
                        ProductReviewsOrder(ProductReviewsOrderField.TIME, ProductReviewsOrderRule.DESCENDING),
                        ProductReviewsOrder(ProductReviewsOrderField.TIME, ProductReviewsOrderRule.ASCENDING),
                        ProductReviewsOrder(ProductReviewsOrderField.RATING, ProductReviewsOrderRule.DESCENDING),
                        ProductReviewsOrder(ProductReviewsOrderField.RATING, ProductReviewsOrderRule.ASCENDING),
                    ),
                    it
                )
            } ?: run {
                order = orderFromIntent
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // selectedOrder casts the adapter, so the snapshot is refreshed only when one is set.
        if (ordersRecycler.adapter is ProductReviewsOrderAdapter) order = selectedOrder

        // May store null when no order was ever set.
        outState.putParcelable("ORDER", order)

        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Runs after onCreate, so only the field changes; nothing here passes the restored value
        // to the adapter.
        order = getParcelableCompat(savedInstanceState, "ORDER", ProductReviewsOrder::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResultIfChanged()
                super.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setResultIfChanged() {
        // With no adapter nothing was chosen, and no result is set.
        if (ordersRecycler.adapter !is ProductReviewsOrderAdapter) return
        val selectedOrder = selectedOrder

        // Compared with equals: if the caller passed TIME DESCENDING and the user kept it, no
        // result is set and the caller sees the default canceled result.
        if (orderFromIntent != selectedOrder) {
            val data = Intent()
            data.putExtra("products_order", selectedOrder)
            setResult(RESULT_OK, data)
        }
    }

    private val selectedOrder: ProductReviewsOrder
        get() {
            // Both callers check the adapter type before reading this.
            val adapter = ordersRecycler.adapter as ProductReviewsOrderAdapter
            return adapter.orders[adapter.selectedPosition]
        }

    private val orderFromIntent: ProductReviewsOrder?
        get() = intent.getParcelableExtraCompat("products_order", ProductReviewsOrder::class.java)
}
