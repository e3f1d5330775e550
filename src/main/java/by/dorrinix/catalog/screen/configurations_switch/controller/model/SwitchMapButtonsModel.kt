/*
 * Renders a parameter's configuration entries as Chip views inside a FlowLayout and forwards chip
 * taps to a listener. On each bind, the new entry list is diffed on a computation thread against
 * the list stored in the layout's tag by the previous bind. The result is then applied on the main
 * thread. An insertion, removal or move rebuilds every chip, while content-only changes rebind
 * chips in place. The holder keeps the pending diff's Disposable, so the next bind or an unbind
 * cancels it.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model

import android.text.Html
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.ui.view.configuration.Chip
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.nex3z.flowlayout.FlowLayout
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass(layout = R.layout.view_switch_map_buttons)
abstract class SwitchMapButtonsModel : EpoxyModelWithHolder<SwitchMapButtonsModel.ButtonsHolder>() {

    @EpoxyAttribute
    var configurations: List<ConfigurationMapEntry> = emptyList()

    @EpoxyAttribute
    lateinit var parameterName: String

    /**
     * May be null; chips then still get click listeners, but taps do nothing.
     */
    @EpoxyAttribute
    var listener: OnConfigurationSelectedListener? = null

    override fun bind(holder: ButtonsHolder) {
        bindButtons(holder)
    }

    private fun bindButtons(holder: ButtonsHolder) {
        val parameterName = parameterName
        val configurations = configurations
        val listener = listener
        // Cancels a diff still running from an earlier bind so its result cannot overwrite this
        // one.
        holder.disposable?.dispose()
        // The previously bound list is kept in the layout's tag and diffed against the new one
        holder.disposable = io.reactivex.Observable.fromCallable {
            // Move detection is on. An unset or non-list tag becomes a null old list with size
            // zero, so every new entry is reported as inserted and all chips are built.
            DiffUtil.calculateDiff(
                holder.ConfigurationDiffCallback(holder.flowLayout.tag as? List<ConfigurationMapEntry>, configurations),
                true
            )
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribe {
                val changeCallback = holder.ButtonsChangeCallback(
                    holder.flowLayout,
                    parameterName,
                    configurations,
                    listener
                )
                // Content changes are rebound through onChanged, while insertions, removals and
                // moves only set changed.
                it.dispatchUpdatesTo(changeCallback)
                // Any structural change rebuilds all chips from the new list rather than patching
                // positions. For example, going from [A, B] to [A, B, C] reports one insertion, so
                // both old chips are removed and three new ones are added.
                if (changeCallback.changed) {
                    holder.flowLayout.removeAllViews()
                    configurations.forEach { configuration ->
                        holder.flowLayout.addView(
                            Chip(holder.context).apply {
                                ButtonsHolder.bindButton(this, parameterName, configuration, listener)
                            }
                        )
                    }
                } else {
                    // Every existing chip is rebound from the new list, up to the smaller of the
                    // child count and the list size.
                    for (i in 0 until minOf(holder.flowLayout.childCount, configurations.size)) {
                        ButtonsHolder.bindButton(holder.flowLayout.getChildAt(i) as Chip, parameterName, configurations[i], listener)
                    }
                }
                // Kept as the old list for the next bind's diff.
                holder.flowLayout.tag = configurations
            }
    }


    /**
     * Disposing stops a pending diff from touching the layout after unbind; the tag and the chips
     * stay on the view.
     */
    override fun unbind(holder: ButtonsHolder) {
        holder.disposable?.dispose()
    }

    class ButtonsHolder : ViewHolderModel<FlowLayout>() {

        val flowLayout: FlowLayout
            get() = view

        var disposable: io.reactivex.disposables.Disposable? = null

        companion object {


            /**
             * Sets a chip's text, look and click handling from one entry; used both for new chips
             * and for rebinding existing ones.
             */
            fun bindButton(
                chipView: Chip,
                parameterName: String,
                configuration: ConfigurationMapEntry,
                listener: OnConfigurationSelectedListener?
            ) {
                // A null name leaves the chip's previous text as it was. For example, "a<5 & b"
                // becomes "a&lt;5 &amp; b", while "&nbsp;" is kept as an entity.
                configuration.name?.let { text ->
                    // Stray '<' before digits and bare '&' are escaped so Html keeps them as text
                    chipView.text = text
                        .replace("\n", "<br/>")
                        .replace("<(?=[0-9])".toRegex(), "&lt;")
                        .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                        .let {
                            // Html.fromHtml turns the inserted <br/> into line breaks and decodes
                            // the remaining entities.
                            Html.fromHtml(it)
                        }
                }

                // A state outside these four leaves the chip's current look as it was.
                when (configuration.state) {
                    ConfigurationMapEntry.State.ACTIVE -> chipView.applyState(Chip.State.ENABLED)
                    ConfigurationMapEntry.State.INACTIVE -> chipView.applyState(Chip.State.DISABLED)
                    ConfigurationMapEntry.State.SELECTED -> chipView.applyState(Chip.State.SELECTED)
                    ConfigurationMapEntry.State.SELECTED_PROCESS -> chipView.applyState(Chip.State.SELECTED_PROCESS)
                    else -> {
                    }
                }

                // Only entries that are not SELECTED and have a product key are clickable. Other
                // chips have their listener cleared, which matters because chips are reused across
                // binds.
                if(configuration.state != ConfigurationMapEntry.State.SELECTED && configuration.productKey != null){
                    chipView.setOnClickListener {
                        listener?.onConfigurationSelected(parameterName, configuration)
                    }
                }else{
                    chipView.setOnClickListener(null)
                }
            }
        }

        inner class ButtonsChangeCallback(
            val flowLayout: FlowLayout,
            val parameterName: String,
            val configurations: List<ConfigurationMapEntry>,
            val listener: OnConfigurationSelectedListener?
        ) : ListUpdateCallback {
            var changed: Boolean = false

            override fun onInserted(position: Int, count: Int) {
                changed = true
            }

            override fun onRemoved(position: Int, count: Int) {
                changed = true
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                changed = true
            }

            /**
             * Rebinds each chip whose index is within position..position + count, inclusive of
             * both ends, and that still has an entry in the new list.
             */
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                for (i in 0 until flowLayout.childCount) {
                    val view = flowLayout.getChildAt(i)
                    if (i in position..position + count && i < configurations.size) {
                        ButtonsHolder.bindButton(view as Chip, parameterName, configurations[i], listener)
                    }
                }
            }

        }

        /**
         * Entries with equal names count as the same item, and whole entries are compared for
         * content. With a null old list both checks return false, but the old size is then zero.
         */
        inner class ConfigurationDiffCallback(
            val oldItems: List<ConfigurationMapEntry>?,
            private val newItems: List<ConfigurationMapEntry>
        ) : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems?.size ?: 0
            override fun getNewListSize() = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems != null && oldItems[oldItemPosition].name == newItems[newItemPosition].name

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems != null && oldItems[oldItemPosition] == newItems[newItemPosition]

        }

    }

    /**
     * Receives the parameter name together with the tapped entry; called only for entries that are
     * not SELECTED and have a product key.
     */
    interface OnConfigurationSelectedListener {
        fun onConfigurationSelected(parameterName: String, configuration: ConfigurationMapEntry)
    }

}
