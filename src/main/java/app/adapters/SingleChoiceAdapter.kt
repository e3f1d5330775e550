/*
 * Shows a list of labelled radio rows of which one is selected, keeping the choice in
 * selectedPosition. The first bind fills it from getInitialSelection. Taps on a row go through
 * ChoiceRowClickListener to ChoiceViewHolder.select, which moves the selection, rebinds the old
 * and new rows and then calls onSelectionChanged.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R

abstract class SingleChoiceAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Integer.MIN_VALUE means no selection yet; any negative value makes the next bind ask
     * getInitialSelection again.
     */
    var selectedPosition = Integer.MIN_VALUE

    protected abstract fun getLabel(context: Context, position: Int): String

    protected abstract fun getInitialSelection(): Int

    protected open fun onSelectionChanged(position: Int) {}

    override fun onBindViewHolder(abstractHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = abstractHolder as ChoiceViewHolder
        val context = holder.itemView.context
        if (selectedPosition < 0) {
            selectedPosition = getInitialSelection()
        }

        val label = getLabel(context, position)
        holder.nameView.text = label

        // Every bind sets the check state both ways, so recycled rows never keep an old check.
        holder.radioButton.isChecked = position == selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.view_choice_single, parent, false)
        return ChoiceViewHolder(view)
    }

    inner class ChoiceViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(R.id.text_name)
        val radioButton = view.findViewById<RadioButton>(R.id.button_radio)

        val adapter: SingleChoiceAdapter
            get() = this@SingleChoiceAdapter

        init {
            // The row body uses kind 0 and the radio button kind 1, since tapping a RadioButton
            // already checks it.
            view.findViewById<View>(R.id.view).setOnClickListener(ChoiceRowClickListener(this, 0))
            view.findViewById<View>(R.id.button_radio).setOnClickListener(ChoiceRowClickListener(this, 1))
        }

        internal fun select() {

            if (selectedPosition == adapterPosition) {
                return
            }

            val unselectedPosition = selectedPosition
            // selectedPosition is updated before the notifications, so the rebound rows read the
            // new value.
            selectedPosition = adapterPosition
            notifyItemChanged(unselectedPosition)
            notifyItemChanged(selectedPosition)
            onSelectionChanged(selectedPosition)
        }

    }
}
