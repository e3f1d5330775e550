/*
 * Fragment for entering a from/to price range for shop products. Moxy supplies the presenter; its
 * instance comes from Koin and is given the fragment's shop product filter before use. The
 * presenter drives the title, the clear button's visibility and the field values through the
 * RangeView methods. The host activity, when it implements Listener, is told to show its filter
 * button and to close the screen.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.FragmentShopProductsRangeFilterBinding
import by.dorrinix.catalog.util.PriceInputObservable
import by.dorrinix.ui.text.PriceEditText
import callbacks.Listener
import filter.FilterFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject
import ui.util.moveCursorToEnd

class ShopProductFilterRangeFragment : FilterFragment(), RangeView {

    companion object {
        /**
         * simpleName is nullable in Kotlin, so the tag is declared nullable too.
         */
        val TAG: String? = ShopProductFilterRangeFragment::class.simpleName
    }

    private lateinit var title: TextView

    private lateinit var clear: TextView

    private lateinit var from: PriceEditText

    private lateinit var to: PriceEditText

    @InjectPresenter
    lateinit var presenter: ShopProductFilterRangePresenter

    var listener: Listener? = null

    private val presenterProvider: ShopProductFilterRangePresenter by inject()

    /**
     * Moxy calls this to create the presenter; the product filter is assigned here so it is set
     * before the presenter does any work.
     */
    @ProvidePresenter
    fun providePresenter(): ShopProductFilterRangePresenter =
        presenterProvider.apply { productFilter = shopProductFilter }

    override fun setClearVisible(visible: Boolean) {
        clear.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Input tracking is attached only when requestFocus is true, and each such call subscribes new
     * observables to both fields.
     */
    override fun setRange(from: String, to: String, requestFocus: Boolean) {
        this.from.setText(from)
        this.from.moveCursorToEnd()
        this.to.setText(to)

        if (requestFocus) {
            this.presenter.trackFromInput(PriceInputObservable.observePriceText(this.from))
            this.presenter.trackToInput(PriceInputObservable.observePriceText(this.to))
        }
    }

    override fun showTitle(title: String) {
        this.title.text = title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null when the host does not implement Listener, so every call through
        // it is null-safe.
        if (context is Listener) this.listener = context
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val binding =
            FragmentShopProductsRangeFilterBinding.bind(layoutInflater.inflate(R.layout.fragment_shop_products_range_filter, viewGroup, false))
        this.title = binding.title
        this.from = binding.from
        this.to = binding.to
        this.clear = binding.clear

        // Index 0 makes the listener close the screen; index 1 clears the range.
        binding.close.setOnClickListener(RangeClickListener(this, 0))
        this.clear.setOnClickListener(RangeClickListener(this, 1))
        // Posting waits until the field is attached, so focus and the soft keyboard can be
        // applied; the safe cast yields null once the fragment has lost its context.
        this.from.post {
            from.requestFocus()
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(from, InputMethodManager.SHOW_IMPLICIT)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listener?.showFilterButton()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops the fragment from holding the detached host.
        listener = null
    }
}
