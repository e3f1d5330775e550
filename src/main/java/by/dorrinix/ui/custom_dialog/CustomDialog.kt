/*
 * Shows a dialog built from a Builder's title, message, choice list and two action buttons, and
 * lays them out in onCreate. A section is hidden when its builder value is null or empty. List
 * rows go through CustomDialogController, and a choice closes the dialog via DialogItemListener.
 * Button taps go through ButtonClickListener, which reads the listeners back from the builder at
 * tap time.
 */
package by.dorrinix.ui.custom_dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.databinding.CustomDialogBinding
import androidx.appcompat.app.AppCompatDialog
import kotlin.math.roundToInt
import ui.util.gone
import ui.util.show

class CustomDialog constructor(context: Context, val builder: Builder) :
    AppCompatDialog(context, 0) {
    private var controller: CustomDialogController? = null

    /**
     * Inflated on first access, which is setContentView in onCreate; the lazy child views below
     * read from it afterwards.
     */
    private val binding: CustomDialogBinding by lazy {
        CustomDialogBinding.inflate(
            layoutInflater
        )
    }

    private val titleView: TextView by lazy { binding.title }
    private val messageView: TextView by lazy { binding.message }
    private val dividerView: View by lazy { binding.divider }
    private val recyclerView: RecyclerView by lazy { binding.recycler }

    private val actionsView: ConstraintLayout by lazy { binding.actions }
    private val acceptView: TextView by lazy { binding.accept }
    private val declineView: TextView by lazy { binding.decline }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        if (builder.title.isNullOrEmpty()) {
            titleView.gone()
        } else {
            titleView.text = builder.title
        }
        // The divider is hidden whatever the content is.
        dividerView.gone()
        if (builder.message.isNullOrEmpty()) {
            messageView.gone()
        } else {
            messageView.text = builder.message
            messageView.movementMethod = ScrollingMovementMethod()
            dividerView.gone()
            // With no title, the message gets a 24dp top inset from the system density; at density
            // 2.0 this is 48px. With a title, the title's padding is cleared so the message sits
            // right under it.
            if (builder.title.isNullOrEmpty()) {
                messageView.setPadding(
                    0, (Resources.getSystem().displayMetrics.density * 24f).roundToInt(), 0, 0
                )
            } else {
                titleView.setPadding(0, 0, 0, 0)
            }
        }

        // The controller is created only when there are items, and its selection callback
        // dismisses this dialog.
        if (builder.items.isNotEmpty()) {
            recyclerView.show()
            controller = CustomDialogController(DialogItemListener(this))
            recyclerView.adapter = controller?.adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            controller?.submitModel(builder)
        } else {
            recyclerView.gone()
        }

        // The actions row is hidden only when both texts are empty; otherwise each button is shown
        // or hidden on its own.
        if (builder.positiveText.isNullOrEmpty() && builder.negativeText.isNullOrEmpty()) {
            actionsView.gone()
        } else {
            actionsView.show()

            if (builder.positiveText.isNullOrEmpty()) {
                acceptView.gone()
            } else {
                acceptView.show()
                acceptView.text = builder.positiveText
                // Index 0 means accept and index 1 means decline for ButtonClickListener.
                acceptView.setOnClickListener(ButtonClickListener(this, 0))
            }
            if (builder.negativeText.isNullOrEmpty()) {
                declineView.gone()
            } else {
                declineView.show()
                declineView.text = builder.negativeText
                declineView.setOnClickListener(ButtonClickListener(this, 1))
            }
        }
    }

    /**
     * Collects the dialog's settings. Text setters resolve string resources through the given
     * context and return the builder for chaining.
     */
    class Builder(val context: Context) {
        var title: String? = null
        var message: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        /**
         * The controller replaces entries here in place when the selection changes.
         */
        val items = arrayListOf<ChooseItem>()

        fun setTitle(@StringRes titleId: Int) = apply {
            this.title = context.getString(titleId)
        }

        fun setPositiveButton(@StringRes positiveTextId: Int, listener: DialogInterface.OnClickListener?) = apply {
            this.positiveText = context.getString(positiveTextId)
            this.positiveListener = listener
        }

        /**
         * The decline button gets no listener, so tapping it only dismisses the dialog.
         */
        fun setNegativeButton(@StringRes negativeTextId: Int) = apply {
            this.negativeText = context.getString(negativeTextId)
            this.negativeListener = null
        }

        fun build(): CustomDialog {
            return CustomDialog(context, this)
        }
    }

    /**
     * Each value is one list row; its id finds the row on selection and serves as its Epoxy model
     * id.
     */
    data class ChooseItem(
        val id: Int,
        @StringRes val text: Int,
        val needRadioButton: Boolean,
        val isSelected: Boolean
    )
}
