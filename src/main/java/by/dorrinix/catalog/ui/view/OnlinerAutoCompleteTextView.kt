/*
 * AutoCompleteTextView that keeps its drop-down state across a save and reattachment, and can open
 * its list on focus. onSaveInstanceState stores isPopupShowing in SavedState.
 * onRestoreInstanceState copies it into wasPopupShowing, which onAttachedToWindow uses to show or
 * dismiss the list. showDropDown forces a height recorded by setDropDownHeight onto a popup
 * reached through PopupReflection. CityDelivery selections are turned into text by
 * EvlaDorFormatter.
 */
package by.dorrinix.catalog.ui.view

import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.util.PopupReflection
import app.widget.DismissForwarder

class OnlinerAutoCompleteTextView(context: Context, attrs: AttributeSet) :
    AppCompatAutoCompleteTextView(context, attrs) {
    /**
     * Stays false unless state was restored, so a fresh view dismisses its list on attach.
     */
    private var wasPopupShowing = false
    var attached = false

    var showDropDownOnFocus = false

    // Popup height applied in showDropDown, ignored when -1
    private var dropDownHeight = -1

    interface DismissListener {
        fun onDismiss()
    }

    fun setTextSilently(text: String?) {
        val a = adapter
        var arrayAdapter: ArrayAdapter<*>? = null
        // Only an ArrayAdapter is taken off during setText, so setText has no adapter to filter
        // against. Other adapter types stay attached.
        if (a is ArrayAdapter<*>) {
            arrayAdapter = a
            setAdapter(null)
        }
        setText(text)
        if (arrayAdapter != null) {
            setAdapter(arrayAdapter)
        }
        // Puts the cursor after the last character; for null text the length is 0.
        setSelection(getText().toString().length)
    }

    override fun onAttachedToWindow() {
        attached = true
        super.onAttachedToWindow()
        // Reopens the list only if it was showing when state was saved; otherwise makes sure it is
        // closed.
        if (wasPopupShowing) showDropDown() else dismissDropDown()
    }

    override fun onDetachedFromWindow() {
        attached = false
        super.onDetachedFromWindow()
    }

    public override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (showDropDownOnFocus && attached) {
            // Opens only on gaining focus with empty text. Losing focus, or focus with typed text,
            // leaves the list as it is.
            if (focused && TextUtils.isEmpty(getText())) {
                showDropDown()
            }
        }
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        // Throws ClassCastException for a state that did not come from this class's
        // onSaveInstanceState.
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        wasPopupShowing = ss.popupShowing
    }

    public override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.popupShowing = isPopupShowing
        return ss
    }

    override fun setDropDownHeight(height: Int) {
        super.setDropDownHeight(height)
        // Remembered so that showDropDown can force this height onto the popup after the
        // superclass shows it.
        dropDownHeight = height
    }

    fun setIsShowDropDownOnFocus(value: Boolean) {
        showDropDownOnFocus = value
    }

    fun setOnDismissListener(onDismissListener: DismissListener) {
        setOnDismissListener(DismissForwarder(this, onDismissListener))
    }

    override fun showDropDown() {
        super.showDropDown()
        try {
            // The reflective resize is skipped unless a height was set. On any exception,
            // including a failed cast, the error is logged and the list stays as the superclass
            // showed it.
            if (dropDownHeight != -1) {
                var popupField: Any? = null
                try {
                    // The first lookup is relative to AutoCompleteTextView and the second to
                    // ListPopupWindow. Each result is cast, and a null result stops the resize.
                    popupField = PopupReflection.getPopupField(this, AutoCompleteTextView::class.java) as ListPopupWindow?
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
                if (popupField != null) {
                    popupField = PopupReflection.getPopupField(popupField, ListPopupWindow::class.java) as PopupWindow?
                    if (popupField != null) {
                        // Keeps the current width and replaces only the height.
                        popupField.update(popupField.width, dropDownHeight)
                    }
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }

    override fun convertSelectionToString(selectedItem: Any): CharSequence {
        return if (selectedItem is CityDelivery) {
            // CityDelivery items get a formatted label; any other item falls back to the
            // superclass conversion.
            EvlaDorFormatter.getDeliveryCityLabel(context, selectedItem)
        } else {
            super.convertSelectionToString(selectedItem)
        }

    }

    internal class SavedState : View.BaseSavedState {
        var popupShowing = false

        constructor(superState: Parcelable?) : super(superState)

        constructor(`in`: Parcel) : super(`in`) {
            // One byte holds the flag: 1 reads as showing and any other value as not showing.
            // writeToParcel writes it after the superclass state, in the same order.
            popupShowing = `in`.readByte().toInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (popupShowing) 1 else 0).toByte())
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        const val NO_OFFSET = 0
    }

}
