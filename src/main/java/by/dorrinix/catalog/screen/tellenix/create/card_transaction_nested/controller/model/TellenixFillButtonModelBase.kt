/*
 * Shows the fill button with a progress indicator driven by `TellenixFillButtonData`. `bind` sets
 * a click listener that forwards to `TellenixFillButtonListener`. It then picks one of three
 * states: loading disables the button and shows progress, enabled enables it with progress hidden,
 * and anything else, including null data, disables it.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.invisible
import ui.util.show
import ui.util.disable
import ui.util.enable

@EpoxyModelClass
abstract class TellenixFillButtonModelBase : EpoxyModelWithHolder<TellenixFillButtonModelBase.TellenixFillButtonHolder>() {

    @EpoxyAttribute
    @JvmField
    var listener: TellenixFillButtonListener? = null

    @EpoxyAttribute
    @JvmField
    var data: TellenixFillButtonData? = null

    override fun bind(holder: TellenixFillButtonHolder) {
        val item = data
        val host = listener

        // The listener is attached on every bind whatever the state. A null listener makes the tap
        // a no-op.
        holder.transferView().setOnClickListener { host?.onFillButtonClick() }
        when {
            // Progress takes precedence over enabled. A null data falls to the
            // disabled branch.
            item?.loading == true -> {
                holder.transferView().disable()
                holder.progress.show()
            }
            item?.enabled == true -> {
                holder.transferView().enable()
                holder.progress.invisible()
            }
            else -> {
                holder.transferView().disable()
                holder.progress.invisible()
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_tellenix_fill_button

    class TellenixFillButtonHolder : ViewHolderModel() {
        val transferButton: View by viewById(R.id.transfer_button)

        val progress: View by viewById(R.id.progress)

        /**
         * `apply {}` with an empty body returns `transferButton` itself.
         */
        fun transferView() = transferButton.apply {

        }
    }

    /**
     * Default values mean an empty `TellenixFillButtonData()` gives an enabled button that is not
     * loading.
     */
    data class TellenixFillButtonData(
            val enabled: Boolean = true,
            val loading: Boolean = false
    )

    interface TellenixFillButtonListener {
        fun onFillButtonClick()
    }
}
