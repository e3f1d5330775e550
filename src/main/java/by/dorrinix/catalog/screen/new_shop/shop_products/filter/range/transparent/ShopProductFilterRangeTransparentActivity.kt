/*
 * Shows a range input for one filter over a dimmed window, with two price fields, a clear action
 * and a filter button. onCreate binds the views and attaches ButtonClickListener with three
 * actions: tapping the drag layout closes the screen, the filter button writes both bounds and
 * closes, and clear empties both bounds. The presenter comes from ScopeProvider and gets the
 * activity's shopProductFilter before its first view attach. The presenter then calls setRange
 * with watchText true, which passes both fields' text streams back to it. setRangeIndex puts the
 * matching product count on the filter button.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.futured.hauler.HaulerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityShopProductsRangeFilterBinding
import by.dorrinix.catalog.util.PriceInputObservable
import by.dorrinix.ui.text.PriceEditText
import androidx.core.content.ContextCompat
import filter.FilterActivity
import moxy.ktx.MoxyKtxDelegate
import di.ScopeProvider
import by.dorrinix.core.utils.Plurals
import navigation.ActivityTransitions
import navigation.TransitionType
import util.ViewUtils
import ui.util.invisible
import ui.util.moveCursorToEnd

class ShopProductFilterRangeTransparentActivity : FilterActivity(), ShopProductFilterRangeTransparentView {
    companion object
    // region presenter
    val presenter: ShopProductFilterRangeTransparentPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ShopProductFilterRangeTransparentPresenter::class.java.name + ".presenter"
    ) {
        // The factory runs when Moxy creates the presenter under this key, and productFilter is
        // set here because onFirstViewAttach reads it right after.
        ScopeProvider.scopeOf(this).get<ShopProductFilterRangeTransparentPresenter>().apply {
            productFilter = shopProductFilter
        }
    }
    // endregion
    lateinit var dragLayout: HaulerView
    lateinit var from: PriceEditText
    private lateinit var to: PriceEditText
    private lateinit var title: TextView
    private lateinit var clear: TextView
    lateinit var snackbarContent: CoordinatorLayout
    private lateinit var filterButton: Button

    // region ShopProductFilterRangeTransparentView
    override fun setRangeIndex(size: Int) {
        // Plurals.formatPlural chooses among the one, two, five and zero labels for size.
        filterButton.text = Plurals.formatPlural(
            this, size, R.string.label_search_products_shop_one,
            R.string.label_search_products_shop_two,
            R.string.label_search_products_shop_five,
            R.string.label_search_products_shop_zero
        )
    }
    // endregion
    // region BaseShopProductFilterRangeView
    override fun setClearVisible(visible: Boolean) {
        clear.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The first attach passes watchText true, and the clear path passes false, so both field
     * streams are handed to the presenter only from the first load.
     */
    override fun setRange(from: String, to: String, watchText: Boolean) {
        this.from.setText(from)
        this.from.moveCursorToEnd()
        this.to.setText(to)
        if (watchText) {
            presenter.trackFromInput(PriceInputObservable.observePriceText(this.from))
            presenter.trackToInput(PriceInputObservable.observePriceText(this.to))
        }
    }

    override fun showTitle(title: String) {
        this.title.text = title
    }
    // endregion
    fun closeScreen() {
        ActivityTransitions.finishWithTransition(this, TransitionType.CLOSE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityShopProductsRangeFilterBinding.inflate(layoutInflater).apply {
            setContentView(root)
            this@ShopProductFilterRangeTransparentActivity.dragLayout = root
            from = parent.from
            to = parent.to
            title = parent.title
            clear = parent.clear
            this@ShopProductFilterRangeTransparentActivity.snackbarContent = snackbarContent
            this@ShopProductFilterRangeTransparentActivity.filterButton = filterButton
            // The binding's close view is hidden, so the screen is left by tapping the drag
            // layout, dragging it away, or pressing the filter button.
            invisible(parent.close)
        }
        // A drag-away ends the screen with finishDismissed instead of the CLOSE transition that
        // closeScreen uses.
        dragLayout.setOnDragDismissedListener(::dragDismissed)
        dragLayout.setOnClickListener(ButtonClickListener(this, 0))
        // The activity's window shows the black_60 color behind the sheet.
        window.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(this, R.color.black_60))
        )
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(RangeTransparentSnackbarListener(this))
        filterButton.setOnClickListener(ButtonClickListener(this, 1))
        clear.setOnClickListener(ButtonClickListener(this, 2))
        // Callers can tint the filter button and its text through the "back_color" and
        // "font_color" int extras; without them, clear_blue and white_three are used.
        ViewUtils.setBackgroundTint(
            filterButton,
            intent.getIntExtra("back_color", ContextCompat.getColor(this, R.color.clear_blue))
        )
        filterButton.setTextColor(
            intent.getIntExtra("font_color", ContextCompat.getColor(this, R.color.white_three))
        )
    }

    private fun dragDismissed(it: Any) {
        ActivityTransitions.finishDismissed(this)
    }
}
