package vk

import android.content.DialogInterface
import com.vk.api.sdk.ui.VKCaptchaActivity
import com.vk.api.sdk.ui.VKConfirmationActivity
import com.vk.api.sdk.utils.k_2

/**
 * Shared cancel listener: [kind] 0 cancels a [CancelableDialog], 1 finishes a [VKCaptchaActivity]
 * with a cancelled result, any other value finishes a [VKConfirmationActivity].
 */
class CancelDispatchListener(@JvmField val kind: Int, @JvmField val target: Any) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // target must match kind: a mismatched pair throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val cd = target as CancelableDialog
                cd.cancel()
            }
            1 -> {
                val ctx = target as VKCaptchaActivity
                VKCaptchaActivity.d = null
                k_2.b()
                // 0 is Activity.RESULT_CANCELED, so the caller of the captcha activity receives a
                // cancelled result.
                ctx.setResult(0)
                ctx.finish()
            }
            else -> {
                val ctx = target as VKConfirmationActivity
                VKConfirmationActivity.a = false
                ctx.finish()
            }
        }
    }
}
