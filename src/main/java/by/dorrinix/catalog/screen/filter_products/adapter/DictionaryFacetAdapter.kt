/*
 * Lists one dictionary facet's values as checkable rows and keeps the chosen ones in
 * selectedContents. The constructor copies the filter's values, puts popular ones first when the
 * facet names any, then moves values already in the filter to the top and fills selectedContents
 * from the same filter check. Binding sets each row's checked state from selectedContents, not
 * from the filter. Clicks reach toggleSelection through DictionaryClickListener, which enforces
 * maximumCount, flips set membership and posts a FilterChangedEvent.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryFacet
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.screen.filter_products.facet.FilterFacetFragment
import eventbus.EventBus
import screen.events.FilterChangedEvent
import java.util.Collections

class DictionaryFacetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val inflater: LayoutInflater
    /**
     * Full sorted list built once in the constructor; contents is the list the adapter counts and
     * binds, and starts as this same list.
     */
    val allContents: ArrayList<FacetContent>
    var contents: List<FacetContent>
    val filter: CatalogFilter
    val facet: DictionaryFacet
    /**
     * Values the user has chosen, checked by FacetContent equality; this set, not the checkbox,
     * decides what toggleSelection adds or removes.
     */
    val selectedContents: HashSet<FacetContent>
    val listener: OnMaxCountListener

    /**
     * Told the facet's maximumCount when a check would go past it.
     */
    interface OnMaxCountListener {
        fun onMaxCountReached(maxCount: Int)
    }

    constructor(context: Context, filter: CatalogFilter, facet: DictionaryFacet, listener: OnMaxCountListener) {
        this.inflater = LayoutInflater.from(context)
        this.facet = facet
        this.filter = filter
        this.listener = listener

        val sortedContents = ArrayList(filter.getDictionaries(facet))
        // With no popular ids the values keep the filter's order and are not sorted by name.
        if (facet.popularDictionaries != null && !facet.popularDictionaries.isEmpty()) {
            Collections.sort(sortedContents, PopularityComparator(facet))
        }
        // Collections.sort is stable, so this pass keeps the popularity or filter order inside the
        // selected group and inside the unselected group.
        Collections.sort(sortedContents, SelectedFirstComparator())
        this.allContents = sortedContents
        this.contents = allContents

        selectedContents = HashSet<FacetContent>()
        // itemCount already reads contents here, so every sorted value is checked once against the
        // filter.
        for (i in 0 until itemCount) {
            val c = contents[i]
            if (isSelected(facet, filter, c)) {
                selectedContents.add(c)
            }
        }
    }

    override fun getItemCount(): Int = contents!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = inflater.inflate(R.layout.view_filter_dictionary, parent, false)
        return DictionaryViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DictionaryViewHolder
        val content = contents!![position]
        holder.content = content

        // Escape characters that would otherwise break the HTML markup
        var name = content.name
        // Newlines become line breaks. A "<" before a digit is escaped so that "<5" is not parsed
        // as a tag. A "&" is escaped unless a ";" follows before any whitespace. For example, "A &
        // B" becomes "A &amp; B", while "&amp;" stays as it is.
        name = name?.replace("\n", "<br/>") ?: ""
        name = name.replace("<(?=[0-9])".toRegex(), "&lt;")
        name = name.replace("&(?![^\\s]*;)".toRegex(), "&amp;")
        holder.nameView.text = Html.fromHtml(name)
        // Driven by selectedContents, so a rebound row shows the user's current choice rather than
        // the filter's state.
        holder.checkBox.isChecked = selectedContents!!.contains(content)
    }

    // Popular entries first in their listed order, the rest alphabetically
    class PopularityComparator(val facet: DictionaryFacet) : Comparator<FacetContent> {
        override fun compare(lhs: FacetContent, rhs: FacetContent): Int {
            val popular1 = facet.popularDictionaries != null && facet.popularDictionaries.contains(lhs.id)
            val popular2 = facet.popularDictionaries != null && facet.popularDictionaries.contains(rhs.id)
            if (popular1 && popular2) {
                val index1 = if (facet.popularDictionaries != null) facet.popularDictionaries.indexOf(lhs.id) else -1
                val index2 = if (facet.popularDictionaries != null) facet.popularDictionaries.indexOf(rhs.id) else -1
                // Earlier in popularDictionaries sorts first: with the list [7, 3], ids 3 and 7
                // give 1 - 0 = 1, so 7 comes before 3.
                return index1 - index2
            } else if (popular1) {
                return -1
            } else if (popular2) {
                return 1
            }

            // Values that are not popular come after all popular ones and are ordered by name,
            // ignoring case.
            return lhs.name.compareTo(rhs.name, ignoreCase = true)
        }
    }

    inner class SelectedFirstComparator : Comparator<FacetContent> {
        override fun compare(lhs: FacetContent, rhs: FacetContent): Int {
            // Returns 0 for two selected or two unselected values, so together with the stable
            // sort it only splits the two groups.
            val selected1 = DictionaryFacetAdapter.isSelected(facet, filter, lhs)
            val selected2 = DictionaryFacetAdapter.isSelected(facet, filter, rhs)
            if (!selected1 && selected2) {
                return 1
            }
            if (selected1 && !selected2) {
                return -1
            }
            return 0
        }
    }

    inner class DictionaryViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val nameView: TextView
        val checkBox: CheckBox
        var content: FacetContent? = null

        init {
            nameView = rootView.findViewById(R.id.text_name)
            checkBox = rootView.findViewById(R.id.checkbox)

            // The row area uses kind 0 and flips the checkbox itself; the checkbox uses kind 1
            // because it toggles on its own click.
            rootView.findViewById<View>(R.id.view).setOnClickListener(DictionaryClickListener(this, 0))
            rootView.findViewById<View>(R.id.checkbox).setOnClickListener(DictionaryClickListener(this, 1))
        }

        fun toggleSelection() {
            // At the limit, a click that just checked the box is undone. With maximumCount 3 and
            // three values chosen, checking a fourth clears it again, reports 3 and leaves the set
            // unchanged. Unchecking still passes, since isChecked is then false.
            if (selectedContents!!.size >= facet.maximumCount && checkBox.isChecked) {
                checkBox.isChecked = false
                listener.onMaxCountReached(facet.maximumCount)
                return
            }

            val current = content
            if (current != null) {
                // Membership is flipped from the set's own state, so the set stays right even if
                // the checkbox shows a stale value.
                if (selectedContents!!.contains(current)) {
                    selectedContents!!.remove(current)
                } else {
                    selectedContents!!.add(current)
                }

                // Posts the row position and the checkbox's new state; nothing is posted when no
                // content has been bound yet.
                EventBus.post(FilterChangedEvent(adapterPosition, checkBox.isChecked))
            }
        }
    }

    companion object {
        @JvmStatic
        fun isSelected(facet: DictionaryFacet, filter: CatalogFilter, content: FacetContent): Boolean {
            // A value counts as selected when the filter's id list for this facet holds its id.
            return filter.getDictionaryIds(facet.id).contains(content.id)
        }
    }
}
