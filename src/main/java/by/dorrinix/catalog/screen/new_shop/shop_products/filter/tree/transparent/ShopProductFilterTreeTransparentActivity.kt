/*
 * Shows a transparent filter screen where the user checks shop schema sections. Each tap goes
 * straight into the shared product filter, and presenter callbacks fill in the section list, the
 * selection, the title and the product count. onCreate inflates the layout, makes the tree
 * controller the RecyclerView adapter with this activity as its listener, and wires the two
 * buttons. moxyPresenter creates the presenter lazily and gives it this screen's shopProductFilter
 * before it is used.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.controller.ShopProductsFilterTreeController
import androidx.core.content.ContextCompat
import filter.FilterActivity
import moxy.ktx.moxyPresenter
import by.dorrinix.core.utils.Plurals.formatPlural
import util.ViewUtils

class ShopProductFilterTreeTransparentActivity : FilterActivity(), ShopProductFilterTreeTransparentView, ShopProductsFilterTreeController.SectionSelectListener {

    private lateinit var recycler: RecyclerView
    private lateinit var title: TextView
    private lateinit var clear: TextView
    private lateinit var filterButton: Button
    /**
     * This is null until onCreate runs, so showSchema skips the row update through ?. if it is
     * called earlier.
     */
    private var controller: ShopProductsFilterTreeController?=null

    // The presenter is resolved from the dependency scope and bound to this screen's filter storage
    val presenter by moxyPresenter {
        this@ShopProductFilterTreeTransparentActivity.scope
                .get<ShopProductFilterTreeTransparentPresenter>(ShopProductFilterTreeTransparentPresenter::class, null, null)
                .apply { shopProductFilter = this@ShopProductFilterTreeTransparentActivity.shopProductFilter }
    }

    override fun showSchema(sections: List<SchemaSection>, selectedKeys: List<Pair<String, String>>) {
        // With no selected keys the label uses filter_selected_all, otherwise filter_clear_all; in
        // both cases the same click toggles through the presenter.
        if (selectedKeys.isEmpty()) {
            clear.setText(R.string.filter_selected_all)
        } else {
            clear.setText(R.string.filter_clear_all)
        }
        controller?.setSections(sections, selectedKeys)
    }

    override fun showMessage(title: String) {
        this.title.text = title
    }

    override fun showProductsCount(count: Int) {
        // The four resources give the one, two, five and zero wordings, and formatPlural chooses
        // among them by count.
        filterButton.text = formatPlural(this, count,
                R.string.label_search_products_shop_one,
                R.string.label_search_products_shop_two,
                R.string.label_search_products_shop_five,
                R.string.label_search_products_shop_zero)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_shop_products_tree_filter, null, false)
        // Each required view is looked up explicitly, so a missing one fails at once with its
        // resource name instead of later as an uninitialized lateinit.
        val clearView = ViewFinder.find(root, R.id.clear) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.clear))
        val button = ViewFinder.find(root, R.id.filter_button) as Button?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.filter_button))
        val recyclerView = ViewFinder.find(root, R.id.recycler) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recycler))
        val titleView = ViewFinder.find(root, R.id.title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))

        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        setContentView(root as FrameLayout)

        controller = ShopProductsFilterTreeController()
        controller?.setListener(this)

        recycler = recyclerView
        title = titleView
        clear = clearView
        filterButton = button

        clear.setOnClickListener(ButtonClickListener(this, 1))
        filterButton.setOnClickListener(ButtonClickListener(this, 2))

        // The colors come from the back_color and font_color intent extras, with app colors as the
        // fallback when the caller passes none.
        ViewUtils.setBackgroundTint(filterButton, intent.getIntExtra("back_color", ContextCompat.getColor(this, R.color.clear_blue)))
        filterButton.setTextColor(intent.getIntExtra("font_color", ContextCompat.getColor(this, R.color.white_three)))
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = controller?.adapter
    }

    override fun onSectionSelected(key: String, value: String) {
        // The activity keeps no selection of its own: the tapped key and title go to the shared
        // filter under args.name, and the rows change only through a later showSchema call.
        presenter.shopProductFilter.updateArrayFilterItem(presenter.args.name, key, value, true)
    }
}
