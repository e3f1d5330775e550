/*
 * Epoxy row for a credit's pending state that switches between two view groups in one layout. The
 * pending attribute decides everything in bind: which of progress_group and pending_group is
 * hidden, which background the root layout gets, and whether the progress attribute reaches the
 * bar.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class CreditPendingStatusModel : EpoxyModelWithHolder<CreditPendingStatusModel.CreditPendingStatusHolder>() {

    @EpoxyAttribute
    @JvmField
    var progress: Int = 0
    @EpoxyAttribute
    var pending: Boolean = false

    override fun bind(holder: CreditPendingStatusHolder) {
        // The two groups are always set opposite to each other, so exactly one of them shows;
        // pending hides progress_group and shows the one held as creditGroup.
        holder.progressGroup.isGone = pending
        holder.creditGroup.isGone = !pending
        if (pending) {
            holder.layout.setBackgroundResource(R.drawable.bg_system_grey)
        } else {
            holder.layout.setBackgroundResource(R.drawable.bg_credit_pending_status)
            holder.progressView.progress = progress
        }
    }

    override fun getDefaultLayout(): Int = R.layout.credit_pending_status_view

    class CreditPendingStatusHolder : ViewHolderModel() {
        val layout by viewById<View>(R.id.layout)
        val progressView by viewById<ProgressBar>(R.id.progress)
        val progressGroup by viewById<Group>(R.id.progress_group)
        val creditGroup by viewById<Group>(R.id.pending_group)
    }
}
