/*
 * Builds a two-level RecyclerView list for a tree facet. Each top-level node found among the
 * filter's dictionary contents becomes a header row, followed by toggle rows for those of its
 * children that are also found. The constructor flattens the tree into items and seeds
 * selectedContents from the ids already stored in the filter for this facet. All toggle holders
 * share one ToggleListener, which flips membership in selectedContents and reports when the
 * facet's maximumCount is reached; at that point the fragment listener is told and the switch is
 * forced off.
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
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.screen.filter_products.facet.FilterFacetFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.math.roundToInt

class TreeFacetAdapter(
    context: Context,
    private val filter: CatalogFilter,
    private val facet: TreeFacet,
    fragment: DictionaryFacetAdapter.OnMaxCountListener
) : RecyclerView.Adapter<TreeFacetAdapter.FacetViewHolder>() {

    private val facetListener: DictionaryFacetAdapter.OnMaxCountListener =
        fragment

    data class TreeFacetContent(val facetContent: FacetContent, val facets: List<FacetContent>)

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val sections = mutableListOf<TreeFacetContent>()
    private val selectedContents = ArraySet<FacetContent>()
    /**
     * One instance serves every toggle holder and gives it access to this adapter's selection and
     * limit.
     */
    private val choiceListener = ToggleListener(this)
    /**
     * Rows in display order, where the first value is the view type: 0 for a header, 1 for a
     * toggle.
     */
    val items = mutableListOf<Pair<Int, FacetContent>>()

    init {
        val contents = filter.getDictionaries(facet)
        sections.clear()
        items.clear()

        /**
         * A node missing from contents is skipped along with all its children, while a missing
         * child is dropped on its own. For example, node A with children a1 and a2, where only A
         * and a2 are found, gives rows (0,A),(1,a2).
         */
        facet.nodes.forEach { treeNode ->
            contents.find { it.id == treeNode.id }?.let { content ->
                val facets = arrayListOf<FacetContent>()
                items += Pair(0, content)
                treeNode.children.forEach { child ->
                    contents.find { it.id == child.id }?.let {
                        items += Pair(1, it)
                        facets += it
                    }
                }
                sections += TreeFacetContent(content, facets)
            }
        }

        items.forEach {
            // Headers are never marked selected, so only children count toward the selection.
            if (it.first == 0) return@forEach
            if (filter.getDictionaryIds(facet.id).contains(it.second.id)) {
                selectedContents += it.second
            }
        }
    }

    override fun getItemViewType(position: Int) = items[position].first

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacetViewHolder {
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.view_section, parent, false)
                SectionViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.view_choise_toggle, parent, false)
                ToggleViewHolder(view, facet, facetListener)
            }
            else -> {
                throw RuntimeException("View type is not supported")
            }
        }
    }

    class ToggleListener(
        private val adapter: TreeFacetAdapter
    ) : ChoiceListener {

        /**
         * Called from the switch's checked-change listener, so every change to a switch flips this
         * content's membership.
         */
        override fun onToggle(content: FacetContent) {
            if (adapter.selectedContents.contains(content)) {
                adapter.selectedContents.remove(content)
            } else {
                adapter.selectedContents.add(content)
            }
        }

        override fun isLimitReached(): Boolean {
            // With maximumCount 3 and three contents selected, this returns true, so a fourth
            // click is refused.
            return adapter.selectedContents.size >= adapter.facet.maximumCount
        }
    }

    class ToggleViewHolder(
        view: View,
        private val facet: TreeFacet,
        private val facetListener: DictionaryFacetAdapter.OnMaxCountListener
    ) :
        FacetViewHolder(view) {

        private val nameView: TextView = view.findViewById(R.id.text_name)
        private val switcher: SwitchMaterial = view.findViewById(R.id.switcher)
        private val divider: View = view.findViewById(R.id.divider)
        private lateinit var boundContent: FacetContent
        private lateinit var choiceListener: ChoiceListener

        init {
            // A click anywhere on the row flips the switch, and the checked-change listener set in
            // bind records the change. At the limit the switch is forced off instead: a checked
            // row is deselected this way, and an unchecked row stays unchanged.
            view.findViewById<View>(R.id.view).setOnClickListener {
                if (choiceListener.isLimitReached()) {
                    facetListener.onMaxCountReached(facet.maximumCount)
                    switcher.isChecked = false
                } else {
                    switcher.isChecked = !switcher.isChecked
                }
            }
        }

        fun bind(
            facetContent: FacetContent,
            listener: ChoiceListener,
            facetContentsChoices: MutableSet<FacetContent>,
            isLast: Boolean
        ) {
            this.boundContent = facetContent
            this.choiceListener = listener

            nameView.text = facetContent.name

            switcher.apply {
                // Detaching the listener first stops the programmatic isChecked below from firing
                // onToggle and flipping a recycled row's selection.
                setOnCheckedChangeListener(null)
                isChecked = facetContentsChoices.contains(facetContent)
                setOnCheckedChangeListener { _, _ -> choiceListener.onToggle(boundContent) }
            }

            divider.visibility = if (isLast) View.GONE else View.VISIBLE

            itemView.apply {
                when (isLast) {
                    true -> {
                        // Converts 20 dp to pixels using the system density, for example 20 × 2.0
                        // = 40 px of bottom padding under a section's last toggle.
                        setPadding(
                            paddingLeft, paddingTop, paddingRight,
                            (Resources.getSystem().displayMetrics.density * 20f).roundToInt()
                        )
                    }
                    false -> setPadding(paddingLeft, paddingTop, paddingRight, INITIAL_VALUE)
                }
            }
        }

        companion object {
            const val INITIAL_VALUE = 0
        }
    }

    interface ChoiceListener {
        fun onToggle(content: FacetContent)
        fun isLimitReached(): Boolean
    }

    open class FacetViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class SectionViewHolder(view: View) : FacetViewHolder(view) {

        private val nameView: TextView = view.findViewById(R.id.text_name)
        private val divider: View = view.findViewById(R.id.divider)

        fun bind(name: String, isFirst: Boolean) {
            nameView.text = name
            divider.visibility = if (isFirst) View.GONE else View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: FacetViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val sectionViewHolder = holder as SectionViewHolder
                val name = items[position].second.name
                // Only the first header hides its divider, so every later section is separated by
                // a line.
                val isFirst = position == 0

                sectionViewHolder.bind(name, isFirst)
            }
            1 -> {
                val toggleViewHolder = holder as ToggleViewHolder

                // True when this toggle is the last row or the next row is a header; the size
                // check short-circuits before items[position + 1] can go out of bounds. For
                // example, rows (0,A),(1,a1),(1,a2),(0,B) give true at position 2 and false at
                // position 1.
                val isNext = items.size == position + 1 || items[position + 1].first == 0
                val content = items[position].second

                toggleViewHolder.bind(content, choiceListener, selectedContents, isNext)
            }
            else -> throw RuntimeException("View type is not supported")
        }
    }
}
