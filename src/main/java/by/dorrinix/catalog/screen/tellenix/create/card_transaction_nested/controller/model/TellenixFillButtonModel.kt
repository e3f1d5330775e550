/*
 * Epoxy model that shows one button with a progress indicator beside it. bind forwards each button
 * click to the listener and picks one of three visual states from fillButtonData.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.view.View

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.disable
import ui.util.enable
import ui.util.invisible
import ui.util.show

abstract class TellenixFillButtonModel : EpoxyModelWithHolder<TellenixFillButtonModel.TellenixFillButtonHolder>() {

    interface Listener {
        fun onFillButtonClick()
    }

    /**
     * Defaults describe the idle state: the button is enabled and no progress is shown.
     */
    data class FillButtonData(
        val enableFillButton: Boolean = true,
        val progress: Boolean = false,
    )

    @EpoxyAttribute
    @JvmField
    var listener: Listener? = null

    @EpoxyAttribute
    @JvmField
    var fillButtonData: FillButtonData? = null

    override fun bind(
        holder: TellenixFillButtonHolder
    ) {
        // Copying to locals means the click lambda calls the listener set at bind time, not
        // whatever the field holds later.
        val fillButtonData = this.fillButtonData
        val listener = this.listener

        holder.transferButton.setOnClickListener {
            listener?.onFillButtonClick()
        }

        when {
            // Progress takes priority over enableFillButton, so FillButtonData(enableFillButton =
            // true, progress = true) still disables the button and shows progress.
            fillButtonData?.progress == true -> {
                holder.transferButton.disable()
                holder.progress.show()
            }
            fillButtonData?.enableFillButton == true -> {
                holder.transferButton.enable()
                holder.progress.invisible()
            }
            else -> {
                // A null fillButtonData also lands here, disabling the button with progress
                // hidden.
                holder.transferButton.disable()
                holder.progress.invisible()
            }
        }
    }

    class TellenixFillButtonHolder : BaseEpoxyHolder() {

        @BindView(R.id.transfer_button)
        lateinit var transferButton: View

        @BindView(R.id.progress)
        lateinit var progress: View

    }
}
