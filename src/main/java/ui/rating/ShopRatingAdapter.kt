/*
 * RecyclerView adapter for a single-choice list of six rating rows: row 0 shows a text label and
 * rows 1 to 5 show a RatingView. The adapter keeps selectedIndex, seeded from the constructor.
 * Each holder's click handlers call notifyRatingSelected, which moves the selection to that row,
 * rebinds the old and new rows so that only the new radio button is checked, and posts a
 * RatingClickedEvent on the EventBus.
 */
package ui.rating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.RatingView
import eventbus.EventBus
import screen.events.RatingClickedEvent
import ui.util.gone
import ui.util.show

class ShopRatingAdapter(
    context: Context,
    selected: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var selectedIndex = selected

    override fun getItemCount() = listOf(0, 1, 2, 3, 4, 5).size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RatingViewHolder(inflater.inflate(R.layout.view_review_rating, parent, false))

    override fun onBindViewHolder(holderBase: RecyclerView.ViewHolder, position: Int) {
        val holder = (holderBase as RatingViewHolder)
        val rating = holder.ratingView
        val name = holder.nameView
        // Both branches set the visibility of both views, because a recycled holder may come from
        // the other kind of row.
        if (position == 0) {
            name.show()
            name.setText(R.string.label_shop_reviews_rating_whatever)
            rating.gone()
        } else {
            name.gone()
            rating.show()
            // Position times ten, so row 3 gets 30.
            rating.setRating(position * 10)
        }

        val selected = position == selectedIndex
        holder.radioButton.isChecked = selected
    }

    /**
     * It is inner so that holders can read and write the adapter's selectedIndex and call its
     * notify methods.
     */
    inner class RatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ratingView : RatingView = view.findViewById(R.id.rating)
        val radioButton : RadioButton = view.findViewById(R.id.button_radio)
        val nameView : TextView = view.findViewById(R.id.text_name)

        init {
            view.findViewById<View>(R.id.view).setOnClickListener(RatingClickListener(this, 0))
            view.findViewById<View>(R.id.button_radio).setOnClickListener(RatingClickListener(this, 1))
        }
        fun notifyRatingSelected() {
            val previouslySelectedIndex = selectedIndex
            selectedIndex = adapterPosition
            notifyItemChanged(previouslySelectedIndex)
            // Tapping the row that is already selected notifies that row twice and still posts the
            // event.
            notifyItemChanged(selectedIndex)
            EventBus.post(RatingClickedEvent(selectedIndex))
        }
    }
}
