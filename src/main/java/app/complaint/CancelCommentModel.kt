/*
 * The complaint comment field. CancelCommentBaseModel binds an edit field that limits input to 255
 * characters and shows the current error. The holder's single text watcher forwards each edit to
 * the listener of whichever model was bound last. CancelCommentModel adds the fixed id and the
 * setters for error and listener, and makes both take part in equality.
 */
package app.complaint

import android.text.InputFilter
import android.text.InputType
import android.view.ViewParent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputEditText
import filters.SmsCodeInputFilter

abstract class CancelCommentBaseModel : EpoxyModelWithHolder<CancelCommentBaseModel.CancelCommentHolder>() {

    lateinit var listener: CancelCommentListener
    var error: String? = null

    override fun getDefaultLayout() = R.layout.view_cancel_comment

    override fun bind(holder: CancelCommentHolder) =
        holder.run {
            val error = error

            // The holder outlives its models, so the watcher reads the listener through
            // boundModel. Pointing it at this model routes edits to this model's listener.
            boundModel = this@CancelCommentBaseModel
            // Removing the watcher before adding it keeps repeated binds from registering it
            // twice, which would report each edit twice.
            cancelCommentView.removeTextChangedListener(commentWatcher)
            cancelCommentView.addTextChangedListener(commentWatcher)
            // Assigning the filters replaces any that were already set, so rebinding never stacks
            // them.
            cancelCommentView.filters =
                arrayOf(SmsCodeInputFilter(), InputFilter.LengthFilter(MAX_COMMENT_LENGTH))
            cancelCommentView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            cancelInputLayout.setHint(R.string.hint_complaint_explain)
            cancelInputLayout.setError(error)
        }

    interface CancelCommentListener {
        fun onCommentChanged(comment: String)
        fun onCommentEdited()
    }

    inner class CancelCommentHolder : ViewHolderModel() {
        val cancelCommentView by viewById<TextInputEditText>(R.id.cancelCommentView)
        val cancelInputLayout by viewById<OnlinerInputLayout>(R.id.cancelInputLayout)
        /**
         * Starts as the model that created the holder, and each bind then replaces it.
         */
        var boundModel: CancelCommentBaseModel = this@CancelCommentBaseModel
        val commentWatcher = CancelCommentWatcher()

        inner class CancelCommentWatcher : CallbackTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // For every change, the order is: report the new text, clear any shown error, then
                // signal the edit.
                super.onTextChanged(s, start, before, count)
                boundModel.listener.onCommentChanged(s.toString())
                cancelInputLayout.setError(null)
                boundModel.listener.onCommentEdited()
            }
        }
    }

    companion object {
        const val MAX_COMMENT_LENGTH: Int = 255
    }
}

/**
 * The complaint screen's comment row, built by ComplaintController: the setters it calls and the
 * holder the base model binds.
 */
class CancelCommentModel : CancelCommentBaseModel() {

    /**
     * Gives the row a fixed id, so Epoxy treats it as the same row across rebuilds.
     */
    fun init(): CancelCommentModel {
        id("cancelComment")
        return this
    }

    fun setError(error: String?): CancelCommentModel {
        onMutation()
        this.error = error
        return this
    }

    // The controller's listener is null until the screen sets it; the row then keeps the last one.
    private var listenerSet = false

    /**
     * A null listener still counts as a mutation but leaves the previous listener in place.
     */
    fun setListener(listener: CancelCommentListener?): CancelCommentModel {
        onMutation()
        if (listener != null) {
            this.listener = listener
            listenerSet = true
        }
        return this
    }

    override fun createNewHolder(parent: ViewParent): CancelCommentHolder = CancelCommentHolder()

    // Epoxy rebinds a row only when its model differs from the last one, so the error and whether a
    // listener is set take part.
    override fun equals(other: Any?): Boolean =
        other is CancelCommentModel && super.equals(other) && error == other.error && listenerSet == other.listenerSet

    /**
     * listenerSet is left out of the hash. Models that equals calls equal still get equal hashes.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (error?.hashCode() ?: 0)
}
