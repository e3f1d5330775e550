/*
 * Shows either a loading progress bar or an error message with a retry action, chosen from
 * loadingState on every bind. The retry click is rewired on each bind and calls listener.onRetry
 * when a listener is set.
 */
package app.epoxy.models

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.invisible
import ui.util.show
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import settings.ToggleState

abstract class ErrorModel : EpoxyModelWithHolder<ErrorModel.Holder>() {
    @JvmField @EpoxyAttribute var loadingState: ToggleState? = null
    /**
     * DoNotHash leaves the listener out of the model's hash, so swapping only the listener does
     * not make Epoxy treat the model as changed.
     */
    @JvmField @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var listener: Listener? = null

    override fun bind(holder: Holder) {
        // A null loadingState counts as not enabled and shows the progress state.
        if (loadingState?.enabled == true) {
            holder.footerProgress.invisible()
            holder.retry.show()
            holder.errorReason.show()
            loadingState?.label?.let {
                holder.errorReason.text = loadingState?.label
            } ?: run {
                // Fallback text when the state carries no label.
                holder.errorReason.setText(R.string.error_message_general_error)
            }
        } else {
            holder.footerProgress.show()
            holder.retry.invisible()
            holder.errorReason.invisible()
        }
        holder.retry.setOnClickListener { listener?.onRetry() }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_error_model
    }

    class Holder : ViewHolderModel() {
        internal val footerProgress by viewById<MaterialProgressBar>(R.id.footerProgress)
        internal val retry by viewById<TextView>(R.id.retry)
        internal val errorReason by viewById<TextView>(R.id.error_reason)
    }

    interface Listener {
        fun onRetry()
    }
}
