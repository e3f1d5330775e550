/*
 * Epoxy footer model that shows either a progress bar or an error text with a retry button. bind
 * chooses between them from errorOrProgress, and retry clicks are forwarded to listener.
 */
package by.dorrinix.catalog.ui.epoxy.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.makeVisible
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.setInvisible
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.catalog.ui.epoxy.ErrorOrProgress
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

@EpoxyModelClass(layout = R.layout.model_error_or_progress)
abstract class ErrorOrProgressModel : EpoxyModelWithHolder<ErrorOrProgressModel.ErrorOrProgressHolder>() {

    /**
     * Not an EpoxyAttribute, so it takes no part in Epoxy's model diffing.
     */
    @JvmField
    var listener: ErrorOrProgressModel.Listener? = null

    @EpoxyAttribute
    @JvmField
    var errorOrProgress: ErrorOrProgress? = null

    override fun bind(holder: ErrorOrProgressHolder) {
        // A null errorOrProgress falls through to the progress branch, the same as isError false.
        if (errorOrProgress != null && errorOrProgress!!.isError) {
            holder.footerProgress.setInvisible()
            holder.retry.makeVisible()
            holder.errorReason.makeVisible()
            // For example, ErrorOrProgress(true) with no message shows
            // error_message_general_error.
            if (errorOrProgress?.message != null) {
                holder.errorReason.text = errorOrProgress?.message
            } else {
                holder.errorReason.setText(R.string.error_message_general_error)
            }
        } else {
            holder.footerProgress.makeVisible()
            holder.retry.setInvisible()
            holder.errorReason.setInvisible()
        }

        // Set on every bind and reads listener only at click time, so a listener assigned later
        // still gets the click, while a null listener makes the click do nothing.
        holder.retry.setOnClickListener { if (listener != null) listener!!.onRetry() }
    }

    /**
     * ButterKnife fills these fields in BaseEpoxyHolder.bindView, so they are usable only from
     * bind onward.
     */
    class ErrorOrProgressHolder : BaseEpoxyHolder() {
        @BindView(R.id.footerProgress)
        lateinit var footerProgress: MaterialProgressBar
        @BindView(R.id.retry)
        lateinit var retry: TextView
        @BindView(R.id.error_reason)
        lateinit var errorReason: TextView
    }

    interface Listener {
        fun onRetry()
    }
}
