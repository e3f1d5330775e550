/*
 * Keeps a phone field starting with the "+375" prefix: an emptied field gets the prefix back, and
 * any text shorter than the prefix is cleared. onTextChanged records the latest text so
 * afterTextChanged can carry a lone character over.
 */
package app.widget

import android.text.Editable
import android.text.TextWatcher

class PhoneNumberWatcher : TextWatcher {

    private var lastText: String? = null
    private var pendingPrefix: String? = null

    override fun beforeTextChanged(phone: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(phone: CharSequence, start: Int, before: Int, count: Int) {
        lastText = phone.toString()
    }

    @Synchronized
    override fun afterTextChanged(editablePhone: Editable) {
        if (editablePhone.isEmpty()) {
            pendingPrefix?.let { pending ->
                if (pending.isNotEmpty()) {
                    editablePhone.append(pending)
                    pendingPrefix = null
                } else {
                    editablePhone.append("+375")
                }
            } ?: editablePhone.append("+375")
        }

        if (editablePhone.length < "+375".length) {
            if (editablePhone.length == 1) {
                // If all text is replaced by "5", pending becomes "+3755". clear() then fires this
                // watcher again with an empty field, which appends "+3755".
                pendingPrefix = String.format("%s%s", "+375", lastText)
            }
            editablePhone.clear()
        }
        if (!editablePhone.toString().startsWith("+")) {
            editablePhone.insert(0, "+")
        }
    }
}
