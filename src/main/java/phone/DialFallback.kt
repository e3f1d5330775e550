package phone

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Used when no app can open the dialer: the number goes to the clipboard, so it can be pasted
 * into whatever app places the call.
 */
object DialFallback {
    fun handle(context: Context, phone: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(phone, phone))
    }
}
