/*
 * Shows the values of one dictionary facet as a checkbox list and tracks which of them the user
 * has chosen. The constructor copies the facet's values from the catalog filter and sorts them
 * twice: popular values first, then values the filter already holds move to the top. The same
 * filter seeds selectedContents, which every bind reads and every click changes. Each accepted
 * click posts SomeFilterChangedEvent, and a check that would go past facet.maximumCount is undone
 * and reported to the Listener.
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

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryFacet
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.event.SomeFilterChangedEvent

import java.util.ArrayList
import java.util.Comparator
import java.util.HashSet

class DictionaryFilterAdapter(
    context: Context,
    private val catalogFilter: CatalogFilter,
    private val facet: DictionaryFacet,
    private val listener: Listener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    internal val allContents: MutableList<FacetContent> =
        ArrayList(catalogFilter.getDictionaries(facet))

    internal var shownContents: MutableList<FacetContent>? = null

    internal val selectedContents: MutableSet<FacetContent>

    init {
        val popularDictionaries = facet.popularDictionaries
        if (popularDictionaries != null && popularDictionaries.isNotEmpty()) {
            // sortWith is stable, so the second sort keeps this order inside the chosen and
            // unchosen groups. For example, with popular ids [7, 3] and items 3, 5, 7 where 5 is
            // chosen, this gives 7, 3, 5 and the next sort gives 5, 7, 3.
            allContents.sortWith(DictionaryFacetContentComparator(facet))
        }
        allContents.sortWith(ChoicedFiltersComparator())
        shownContents = allContents

        selectedContents = HashSet()
        // itemCount reads shownContents, so this loop has to run after shownContents is assigned,
        // or the !! in getItemCount throws.
        for (i in 0 until itemCount) {
            val content = shownContents!![i]
            if (catalogFilter.getDictionaryIds(facet.id).contains(content.id)) {
                selectedContents.add(content)
            }
        }
    }

    override fun getItemCount() = shownContents!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val facetContent = shownContents!![position]
        viewHolder.content = facetContent
        val text = facetContent.name?.replace("\n", "<br/>") ?: ""
        // Escape '<' before a digit and bare '&' so that Html does not misread them
        val formatText = text
            .replace(Regex("<(?=[0-9])"), "&lt;")
            .replace(Regex("&(?![^\\s]*;)"), "&amp;")
        // For example, "<5 & x" reaches Html as "&lt;5 &amp; x", while an entity such as "&nbsp;"
        // passes through unchanged.
        viewHolder.name!!.text = Html.fromHtml(formatText)
        // The checkbox state comes from selectedContents, not from the view, so a recycled row
        // shows the state of its new item.
        viewHolder.choice!!.isChecked = selectedContents.contains(facetContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.view_filter_dictionary, parent, false))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var content: FacetContent? = null

        @JvmField
        @BindView(R.id.text_name)
        var name: TextView? = null

        @JvmField
        @BindView(R.id.checkbox)
        var choice: CheckBox? = null

        init {
            ButterKnife.bind(this, view)
        }


        @OnClick(R.id.checkbox)
        fun setUpChoice() {
            when {
                // The checkbox has already toggled itself when this runs, so isChecked is the new
                // state. Unchecking is always allowed. Checking is allowed only below the limit:
                // with maximumCount 3 and three values already chosen, a fourth check goes to the
                // else branch.
                selectedContents.size < facet.maximumCount || !choice!!.isChecked -> {
                    val clickedContent = content // Smart cast to not nullable type
                    if (clickedContent != null) {
                        // Membership is flipped here rather than copied from isChecked, so the set
                        // and the checkbox stay in step only while they already agree.
                        if (selectedContents.contains(clickedContent)) {
                            selectedContents.remove(clickedContent)
                        } else {
                            selectedContents.add(clickedContent)
                        }

                        // The event is posted only after the set has changed, and never when the
                        // holder has no content.
                        Events.EventsBusHolder.bus.post(SomeFilterChangedEvent())
                    }
                }
                else -> {
                    // This undoes the check the user just made, so the box stays cleared at the
                    // limit.
                    choice!!.isChecked = false
                    listener.onMaximumCountReached(facet.maximumCount)
                }
            }

        }

        @OnClick(R.id.view)
        fun setUpChoiceView() {
            // A tap on the row area toggles the checkbox in code first, so setUpChoice sees the
            // same state as after a direct tap on the box.
            choice!!.toggle()
            setUpChoice()
        }

    }

    class DictionaryFacetContentComparator(
        private val facet: DictionaryFacet
    ) : Comparator<FacetContent> {
        override fun compare(left: FacetContent, right: FacetContent): Int {
            val leftIsPopular = isPopular(left)
            val rightIsPopular = isPopular(right)
            return when {
                leftIsPopular && rightIsPopular -> {
                    // Both ids are in the popular list, so neither index is -1, and the difference
                    // follows the list order.
                    facet.popularDictionaries!!.indexOf(left.id) - facet.popularDictionaries!!.indexOf(
                        right.id
                    )
                }
                leftIsPopular && !rightIsPopular -> {
                    -1
                }
                !leftIsPopular && rightIsPopular -> {
                    1
                }
                else -> {
                    // Values that are not popular are ordered by name, ignoring case.
                    left.name.compareTo(right.name, ignoreCase = true)
                }
            }
        }

        fun isPopular(content: FacetContent): Boolean {
            val popularDictionaries = facet.popularDictionaries
            return popularDictionaries != null && popularDictionaries.contains(content.id)
        }
    }

    inner class ChoicedFiltersComparator : Comparator<FacetContent> {
        override fun compare(left: FacetContent, right: FacetContent): Int {
            // The filter's chosen ids are read again on every comparison, and ties return 0 so the
            // stable sort keeps the earlier order.
            val leftIsChoiced = catalogFilter.getDictionaryIds(facet.id).contains(left.id)
            val rightIsChoiced = catalogFilter.getDictionaryIds(facet.id).contains(right.id)
            return when {
                leftIsChoiced.not() && rightIsChoiced -> 1
                leftIsChoiced && rightIsChoiced.not() -> -1
                else -> 0
            }
        }
    }

    /**
     * Called with the limit when a check is refused.
     */
    interface Listener {
        fun onMaximumCountReached(maximumCount: Int)
    }

}
