/*
 * Lets the user pick the sort order and rating filter for a shop's reviews and hands the chosen
 * ShopReviewsState back to the caller. The moxy presenter is seeded from the intent extras and
 * calls showFilters, which builds both lists. The presenter reloads the review count and drives
 * the progress bar and status button. Every way out, whether the Done button, up or back, passes
 * the presenter's current state to setResultState, which sets RESULT_OK only when that state
 * differs from the one the screen was opened with.
 */
package by.dorrinix.catalog.screen.filter_shop_reviews

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrder
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrderField
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrderRule
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsState
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity

import app.ui.binding.ToolbarBinding
import app.ui.binding.ToolbarContainerBinding
import ui.rating.ShopRatingAdapter
import ui.rating.ShopReviewsOrderAdapter
import ui.extensions.getParcelableCompat
import lists.setUpDefaults
import by.dorrinix.core.utils.Plurals
import ui.util.show
import ui.visibility.hide

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.get

/**
 * Экран фильтра отзывов магазина
 * */
class ShopReviewsFilterActivity : BaseMvpActivity(), ShopReviewsFilterView {

    /**
     * moxyPresenter runs this block only when the presenter is first created, so intent extras are
     * read once; a missing "reviews_count" becomes 0, and a missing state leaves facetsState null.
     */
    private val presenter by moxyPresenter {
        val presenter = get<ShopReviewsFilterPresenter>()
        val shopReviewsState = intent.getParcelableCompat("facets_state", ShopReviewsState::class.java)
        val reviewsCount = intent.getIntExtra("reviews_count", 0)
        val shop = intent.getParcelableCompat("shop", Shop::class.java)
        if (shopReviewsState != null) {
            // The presenter works on a new ShopReviewsState built from the extra, and
            // setResultState later compares it with the extra read again from the intent.
            presenter.facetsState = ShopReviewsState(shopReviewsState)
        }
        presenter.reviewsCount = reviewsCount
        presenter.shop = shop
        presenter
    }

    lateinit var toolbar: Toolbar
    lateinit var orderFilterRecycler: RecyclerView
    lateinit var ratingFilterRecycler: RecyclerView
    lateinit var statusView: Button
    lateinit var progressBar: MaterialProgressBar

    /** При тапе на кнопку "Готово" обратно возвращаем результат [ShopReviewsState], а
    * представление само преобразует его в [Intent] */
    private fun finishWithResult() {
        presenter.viewState.setResultState(presenter.facetsState)
        // Calls super.finish() rather than this class's finish(), which would pass the same result
        // a second time.
        super.finish()
    }

    override fun setResultState(shopReviewsState: ShopReviewsState?) {
        // The comparison uses equals; if nothing changed, no result is set and the caller sees its
        // default, such as RESULT_CANCELED.
        if (intent.getParcelableCompat("facets_state", ShopReviewsState::class.java) != shopReviewsState) {
            val intent = Intent().apply {
                putExtra("facets_state", shopReviewsState)
            }
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun showReviewsCount(number: Int) {
        // A count of 0 shows the empty-count text; otherwise, for example 5, the count goes
        // through Plurals with the one, two, five and zero forms and is put into
        // shop_reviews_count.
        statusView.text = if (number == 0) {
            getString(R.string.shop_reviews_count_empty)
        } else {
            getString(
                R.string.shop_reviews_count,
                if (number == 0) {
                    getString(R.string.label_reviews_empty)
                } else {
                    Plurals.formatPlural(
                        this, number, R.string.label_reviews_one, R.string.label_reviews_two,
                        R.string.label_reviews_five, R.string.label_reviews_zero, null
                    )
                }
            )
        }
        // Showing a count also ends loading, since it follows a finished request.
        showProgress(false)
    }

    override fun showFilters(shopReviewsState: ShopReviewsState?, reviewsCount: Int) {
        orderFilterRecycler.setHasFixedSize(true)
        orderFilterRecycler.setUpDefaults()
        ratingFilterRecycler.setUpDefaults()
        // Without a state only the recycler defaults are applied and both lists stay empty.
        if (shopReviewsState != null) {
            showReviewsCount(reviewsCount)
            // Both lists sit inside the NestedScrollView found under R.id.content, so their own
            // nested scrolling is off and the outer view does the scrolling.
            orderFilterRecycler.isNestedScrollingEnabled = false
            ratingFilterRecycler.isNestedScrollingEnabled = false
            // Offers two orders, newest and oldest by time, and passes the current order so the
            // adapter knows which one is chosen.
            orderFilterRecycler.adapter = ShopReviewsOrderAdapter(
                this, listOf(
                    ShopReviewsOrder(ShopReviewsOrderField.TIME, ShopReviewsOrderRule.DESCENDING),
                    ShopReviewsOrder(ShopReviewsOrderField.TIME, ShopReviewsOrderRule.ASCENDING)
                ), shopReviewsState.order
            )
            ratingFilterRecycler.adapter = ShopRatingAdapter(
                this,
                shopReviewsState.rating
            )
        }
    }

    /**
     * Also reached from back and from up (see onOptionsItemSelected), so the result is set
     * whichever way the screen closes.
     */
    override fun finish() {
        presenter.viewState.setResultState(presenter.facetsState)
        super.finish()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            progressBar.show()
        } else {
            progressBar.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_filter_shop_reviews, null, false)
        // id view, которой не нашлось в разметке, для текста ошибки
        var missingId = R.id.content
        if (root.findViewById<NestedScrollView>(R.id.content) != null) {
            missingId = R.id.layout_status
            if (root.findViewById<FrameLayout>(R.id.layout_status) != null) {
                missingId = R.id.rvOrderFilter
                val rvOrderFilter = root.findViewById<RecyclerView>(R.id.rvOrderFilter)
                if (rvOrderFilter != null) {
                    missingId = R.id.rvRatingFilter
                    val rvRatingFilter = root.findViewById<RecyclerView>(R.id.rvRatingFilter)
                    if (rvRatingFilter != null) {
                        missingId = R.id.text_status
                        val text_status = root.findViewById<Button>(R.id.text_status)
                        if (text_status != null) {
                            missingId = R.id.toolbar_layout
                            val toolbarView = root.findViewById<View>(R.id.toolbar_layout)
                            if (toolbarView != null) {
                                val toolbarLayout = ToolbarContainerBinding.bind(toolbarView)

                                // The layout root must be a LinearLayout, otherwise this cast
                                // throws.
                                setContentView(root as LinearLayout)
                                toolbar = (toolbarLayout.toolbarView as ToolbarBinding).toolbar
                                progressBar = toolbarLayout.toolbarProgress as MaterialProgressBar
                                orderFilterRecycler = rvOrderFilter
                                ratingFilterRecycler = rvRatingFilter
                                statusView = text_status
                                // This button shows the review count and also acts as Done.
                                text_status.setOnClickListener { finishWithResult() }
                                setSupportActionBar(toolbar)
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home){
            // Calls finish() directly so the result is set before the screen closes.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
