/*
 * Flattens a TreeFacet into a two-level list, with one header row per node that has a matching
 * dictionary in the filter, followed by switch rows for its matched children. The init block
 * builds items and treeContents, then preselects the children whose ids the filter already holds
 * for this facet. Binding a child row attaches sectionListener, which updates selectedContents and
 * checks facet.maximumCount. Toggles that pass that check post SomeFilterChangedEvent on the
 * shared event bus. Both holder types bind their views with ButterKnife in their constructors.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.event.Events.EventsBusHolder
import by.dorrinix.catalog.core.event.SomeFilterChangedEvent

import com.google.android.material.switchmaterial.SwitchMaterial

import io.reactivex.plugins.RxJavaPlugins

class TreeFilterAdapter(
    context: Context,
    private val filter: CatalogFilter,
    private val facet: TreeFacet,
    private val listener: DictionaryFilterAdapter.Listener
) : RecyclerView.Adapter<TreeFilterAdapter.ViewHolder>() {

    // View type 0 is a parent node header, 1 is one of its child entries
    internal val items = mutableListOf<Pair<Int, FacetContent>>()
    /**
     * One entry per matched node, pairing the header content with its matched children, filled in
     * init.
     */
    internal val treeContents = mutableListOf<TreeFacetContent>()
    private val inflater = LayoutInflater.from(context)
    /**
     * Selected child entries. Binding reads the switch state from here because holders are
     * recycled.
     */
    internal val selectedContents = ArraySet<FacetContent>()

    init {
        val dictionaries = filter.getDictionaries(facet)
        treeContents.clear()
        items.clear()
        for (node in facet.nodes) {
            // A node with no matching dictionary is skipped together with all of its children.
            dictionaries.find { d -> d.id == node.id }?.let { d: FacetContent ->
                val subs = mutableListOf<FacetContent>()
                items += 0 to d
                for (s in node.children) {
                    // Unmatched children are dropped, so a header can end up with no rows under
                    // it.
                    dictionaries.find { it.id == s.id }?.let { e ->
                        items += 1 to e
                        subs += e
                    }
                }
                treeContents += TreeFacetContent(d, subs)
            }
        }
        items.forEach { pair: Pair<Int, FacetContent> ->
            if (pair.first == 0) return@forEach
            val pair2 = pair.second
            if (filter.getDictionaryIds(facet.id).contains(pair2.id)) {
                selectedContents.add(pair.second)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].first

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                (holder as HeaderViewHolder).apply {
                    name.text = items[position].second.name
                    // The first row has its top divider hidden so the list does not open with a
                    // separator.
                    divider.visibility = if (position == 0) View.GONE else View.VISIBLE
                }
            }
            1 -> {
                (holder as SectionViewHolder).apply {
                    // A row is last in its group at the end of the list or when the next row is a
                    // header. The size check runs first, so position + 1 is never read out of
                    // range. For [H,C,C,H,C], positions 2 and 4 are last.
                    val isLast = items.size == position + 1 || items[position + 1].first == 0
                    val item = items[position].second
                    content = item
                    selectionListener = sectionListener
                    name.text = item.name
                    // The old listener is cleared before restoring the checked state so that
                    // rebinding a recycled holder does not toggle content or post an event.
                    choice.setOnCheckedChangeListener(null)
                    choice.isChecked = selectedContents.contains(item)
                    choice.setOnCheckedChangeListener { _, _ ->
                        if (selectionListener?.isLimitReached() == true) {
                            if (choice.isChecked) {
                                choice.isChecked = false
                                dictionaryListener.onMaximumCountReached(facet.maximumCount)
                                return@setOnCheckedChangeListener
                            }
                        }
                        content?.let {
                            // This flips membership in selectedContents instead of reading
                            // isChecked, so set and switch agree only while every change goes
                            // through this listener.
                            selectionListener?.toggleContent(it)
                            EventsBusHolder.bus.post(SomeFilterChangedEvent())
                        }
                    }
                    divider.visibility = if (isLast) View.GONE else View.VISIBLE
                    rootView.apply {
                        if (isLast) {
                            // The last child of a group gets 20 dp of bottom padding, converted
                            // with the system density: at density 2.0 that is 40 px.
                            setPadding(
                                paddingLeft, paddingTop, paddingRight,
                                Math.round(Resources.getSystem().displayMetrics.density * 20.0f)
                            )
                        } else {
                            // Other rows reset the bottom padding to 0, because a recycled holder
                            // may still carry the last-row padding.
                            setPadding(paddingLeft, paddingTop, paddingRight, 0)
                        }
                    }
                }
            }
            else -> throw RuntimeException("View type is not supported")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(inflater.inflate(R.layout.view_section, parent, false))
            // Child rows get the facet and the outer listener for limit reporting.
            1 -> SectionViewHolder(
                inflater.inflate(R.layout.view_choise_toggle, parent, false), facet,
                listener
            )
            else -> throw RuntimeException("View type is not supported")
        }
    }

    private val sectionListener = object : SectionListener {
        override fun toggleContent(facetContent: FacetContent) {
            when {
                // A non-negative index means the content is present, so it is removed; otherwise
                // it is added.
                selectedContents.indexOf(facetContent) >= 0 -> selectedContents.remove(
                    facetContent
                )
                else -> selectedContents.add(facetContent)
            }
        }

        // The check uses >=, so with maximumCount 3 and three entries selected, any further
        // selection is refused.
        override fun isLimitReached() = selectedContents.size >= facet.maximumCount
    }

    interface SectionListener {
        fun toggleContent(facetContent: FacetContent)
        fun isLimitReached(): Boolean
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class HeaderViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.text_name)
        lateinit var name: TextView

        @BindView(R.id.divider)
        lateinit var divider: View

        init {
            ButterKnife.bind(this, view)
        }
    }

    class SectionViewHolder(
        view: View,
        internal val facet: TreeFacet,
        val dictionaryListener: DictionaryFilterAdapter.Listener
    ) : ViewHolder(view) {

        @BindView(R.id.text_name)
        lateinit var name: TextView

        @BindView(R.id.switcher)
        lateinit var choice: SwitchMaterial

        @BindView(R.id.divider)
        lateinit var divider: View
        val rootView: View = view
        var content: FacetContent? = null
        var selectionListener: SectionListener? = null

        init {
            ButterKnife.bind(this, view)
        }

        /**
         * Tapping the row toggles the switch, which runs the same checked-change listener as a
         * direct switch tap.
         */
        @OnClick(R.id.view)
        fun setUpChoiceView() {
            choice.toggle()
        }
    }

    /**
     * Pairs a header's content with its matched child contents.
     */
    data class TreeFacetContent(val facetContent: FacetContent, val facets: List<FacetContent>)
}
