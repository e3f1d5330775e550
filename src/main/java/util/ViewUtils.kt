package util

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.price.PriceAmount
import by.dorrinix.catalog.core.format.RangeFormatter
import by.dorrinix.catalog.ui.view.recyclerview.NestedScrollViewWithRecycler
import by.dorrinix.ui.base.ViewHolderModel
import kotlin.math.roundToInt
import ui.extensions.setBackgroundResourcePreservePadding
import ui.extensions.setButtonBackgroundColor
import ui.extensions.setCheckedIfChanged
import ui.util.gone
import ui.util.show

object ViewUtils {

    /**
     * Walks up the parents until one is exactly NestedScrollViewWithRecycler; subclasses don't
     * match, and the root gives null.
     */
    fun findScrollViewParent(view: View): View? {
        val parent = view.parent

        return when {
            view.parent?.javaClass === NestedScrollViewWithRecycler::class.java -> view.parent as View
            parent is View -> findScrollViewParent(view.parent as View)
            else -> null
        }

    }

    @Suppress("DEPRECATION")
    fun getScreenWidth(context: Context): Int {
        // API 30+: window width minus navigation bar and cutout insets, even when they are hidden.
        // Example: 1080 wide with insets 0 and 126 gives 954.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = wm.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                )
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            // Older APIs use the size of the default display.
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            display.getSize(size)
            size.x
        }
    }

    fun getContext(holder: ViewHolderModel): Context = holder.itemView.context

    /**
     * Rounds a pixel size to the nearest whole pixel, halves up: 2.5 gives 3.
     */
    fun roundToPx(px: Float): Int = px.roundToInt()

    /** [roundToPx] under the names the views and holders call it by. */
    fun roundToInt(px: Float): Int = roundToPx(px)

    fun roundPx(px: Float): Int = roundToPx(px)

    /**
     * Null when the computed size is not a number, e.g. before the screen width is known.
     */
    fun roundPxOrNull(px: Double): Int? = if (px.isNaN()) null else px.roundToInt()

    fun enable(view: View) = ui.extensions.enable(view)

    fun disable(view: View) = ui.extensions.disable(view)

    fun show(view: View) = view.show()

    fun hide(view: View) = view.gone()

    fun setChecked(checkBox: CheckBox, checked: Boolean) = setCheckedIfChanged(checkBox, checked)

    fun setBackgroundRes(view: View, resId: Int) = setBackgroundResourcePreservePadding(view, resId)

    fun setBackgroundTint(button: Button, color: Int) = setButtonBackgroundColor(button, color)

    /**
     * True when some part of the view is shown on the screen; a view whose parent is gone or
     * that is scrolled out of its window gives false.
     */
    fun isVisibleOnScreen(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())

    fun formatRange(context: Context, start: String?, end: String?): String? =
        RangeFormatter.formatRangeText(context, start, end)

    /**
     * A null amount gives null; a null currency is read as empty. See
     * OnlinerAccount.Type.parseCurrencyAmount for the accepted forms.
     */
    fun toPriceAmount(amount: String?, currency: String?, parseCents: Boolean): PriceAmount? =
        amount?.let { OnlinerAccount.Type.parseCurrencyAmount(it, currency.orEmpty(), parseCents) }

    /**
     * Text to show for an error already passed through the error transformers. No connection
     * gives the no-internet text; otherwise the backend's own message when [useErrorText] is set
     * and one came, else the general error text. A null error gives null.
     */
    fun getErrorMessage(context: Context, error: Throwable?, useErrorText: Boolean): String? = when {
        error == null -> null
        error is InternetException -> context.getString(R.string.message_error_no_internet_available)
        useErrorText && !error.message.isNullOrBlank() -> error.message
        else -> context.getString(R.string.message_error_general)
    }
}
