/*
 * Binds the optional comment field of the cancel screen and reports each edit back through the
 * listener. Bind detaches the previous text watcher, writes the model's comment, then attaches a
 * new watcher, so only later text changes reach onCommentChanged and onCommentEditFinished. The
 * hint depends on whether the chosen reason demands a comment, and the error text comes from the
 * model until the user types.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import android.text.InputFilter
import android.text.InputType
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputEditText
import filters.SmsCodeInputFilter

@EpoxyModelClass
abstract class CancelCommentModel : EpoxyModelWithHolder<CancelCommentModel.CancelCommentHolder>() {

    @EpoxyAttribute @JvmField
    var comment: CharSequence? = null

    @EpoxyAttribute @JvmField
    var reason: CancelReason? = null

    @EpoxyAttribute @JvmField
    var error: String? = null

    @EpoxyAttribute
    lateinit var listener: CancelCommentListener

    override fun bind(holder: CancelCommentHolder) {
        val comment = comment
        val reason = reason
        val error = error
        // A null reason falls back to an optional comment and the plain hint.
        val commentRequired = reason?.commentRequired ?: false

        // The old watcher is removed before setText. Otherwise writing the stored comment would
        // fire the watcher, echo the text to the listener and clear the error set below.
        holder.commentWatcher?.let { holder.cancelCommentView.removeTextChangedListener(it) }
        // A null comment leaves whatever text the reused view already holds.
        if (comment != null) {
            with(holder.cancelCommentView) {
                setText(comment)
                setSelection(comment.length)
            }
        }
        holder.commentWatcher = holder.CancelCommentWatcher().also { holder.cancelCommentView.addTextChangedListener(it) }
        // Input passes SmsCodeInputFilter first and is then capped at 255 characters.
        holder.cancelCommentView.filters = arrayOf(SmsCodeInputFilter(), InputFilter.LengthFilter(255))
        holder.cancelCommentView.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
        holder.cancelInputLayout.setHint(if (commentRequired) R.string.hint_add_complaint_comment_required else R.string.hint_add_complaint_comment)
        holder.cancelInputLayout.error = error
    }

    override fun getDefaultLayout(): Int = R.layout.view_cancel_comment

    inner class CancelCommentHolder : ViewHolderModel() {
        val cancelCommentView: TextInputEditText by bind(R.id.cancelCommentView)
        val cancelInputLayout: OnlinerInputLayout by bind(R.id.cancelInputLayout)
        var commentWatcher: CancelCommentWatcher? = null

        inner class CancelCommentWatcher : CallbackTextWatcher() {
            /**
             * Every text change sends the new text, clears the shown error, then signals
             * onCommentEditFinished, in that order.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)

                listener.onCommentChanged(s.toString())
                cancelInputLayout.error = null
                listener.onCommentEditFinished()
            }
        }
    }

    interface CancelCommentListener {
        fun onCommentChanged(text: String)
        fun onCommentEditFinished()
    }
}
