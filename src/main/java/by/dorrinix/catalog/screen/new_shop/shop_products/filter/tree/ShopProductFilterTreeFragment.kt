/*
 * Android fragment that shows one tree-shaped product filter as a list of schema sections, with a
 * title, a close button and a select-all/clear toggle. onCreateView binds the views and wires both
 * buttons to ActionClickListener; onViewCreated then attaches a ShopProductsFilterTreeController
 * whose adapter feeds the RecyclerView. The presenter pushes the title and sections in through
 * showMessage and showSchema, and section taps go back out through onSectionSelected into the
 * presenter's shared filter. The host, when it implements Listener, is held between onAttach and
 * onDetach.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import by.dorrinix.catalog.databinding.FragmentShopProductsTreeFilterBinding
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.controller.ShopProductsFilterTreeController
import callbacks.Listener
import filter.FilterFragment
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

class ShopProductFilterTreeFragment :
    FilterFragment(),
    ShopProductFilterTreeView,
    ShopProductsFilterTreeController.SectionSelectListener {

    companion object {
        // Tag of class
        val TAG: String? = ShopProductFilterTreeFragment::class.simpleName
    }

    /**
     * Assigned by the presenters binder through its bind method; onSectionSelected and
     * ActionClickListener both read it.
     */
    @InjectPresenter internal lateinit var presenter: ShopProductFilterTreePresenter

    // Injected instance handed to Moxy by the presenters binder
    internal val injectedPresenter: ShopProductFilterTreePresenter by inject()

    private lateinit var recyclerView: RecyclerView

    private lateinit var clearView: TextView

    private lateinit var titleView: TextView

    internal var listener: Listener? = null

    private var treeController: ShopProductsFilterTreeController? = null

    override fun showMessage(title: String) {
        titleView.text = title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing Listener is kept; otherwise the close and showFilterButton
        // calls do nothing because of the safe calls.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context
        if (context != null) {
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            // When context is null the controller stays null, and later showSchema calls skip
            // setSections.
            treeController = ShopProductsFilterTreeController()
            treeController?.setListener(this)
            recyclerView.adapter = treeController?.adapter
        }
        listener?.showFilterButton()
    }

    override fun showSchema(sections: List<SchemaSection>, selectedKeys: List<Pair<String, String>>) {
        // The label mirrors toggleSelectAll: with nothing selected the button selects all,
        // otherwise it clears all.
        if (selectedKeys.isEmpty()) {
            clearView.setText(R.string.filter_selected_all)
        } else {
            clearView.setText(R.string.filter_clear_all)
        }
        treeController?.setSections(sections, selectedKeys)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShopProductsTreeFilterBinding.inflate(inflater, container, false)
        recyclerView = binding.recycler
        titleView = binding.title
        clearView = binding.clear
        // Index 0 closes the panel and index 1 toggles select-all; see ActionClickListener.
        binding.close.setOnClickListener(ActionClickListener(this, 0))
        binding.clear.setOnClickListener(ActionClickListener(this, 1))
        return binding.root
    }

    override fun onSectionSelected(key: String, value: String) {
        presenter.shopProductFilter.updateArrayFilterItem(presenter.args.name, key, value, true)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
