/*
 * Shows a QR bitmap from the launching intent with one of two messages, picked by a boolean flag,
 * over a semi-transparent black background. The screen closes when its draggable root is dragged
 * away or tapped. SnackbarSlideInListener reads the public dragLayout and snackbarContent
 * properties to slide the snackbar in after the first layout pass. While the screen is open,
 * system brightness is set to 255 if the app may write settings, and the old value is put back in
 * onDestroy.
 */
package by.dorrinix.catalog.screen.qr_info

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.QrInfoActivityBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import navigation.TransitionType
import navigation.closeScreen
import navigation.finishWithTransition
import navigation.getParcelableExtraCompat

class QrInfoActivity: BaseActivity() {

    companion object {
        /**
         * Extra keys the launching intent must use for the bitmap and the credit flag.
         */
        private const val KEY_IMAGE = "image"
        private const val KEY_IS_CREDIT = "is_credit"
    }

    private val binding by lazy {
        QrInfoActivityBinding.inflate(layoutInflater)
    }

    /**
     * Public so SnackbarSlideInListener can reach these views through the activity.
     */
    val dragLayout by lazy { binding.root }
    val snackbarContent by lazy { binding.snackbarContent }

    private val qrImage by lazy { binding.qrCode }
    private val qrMessage by lazy { binding.qrMessage }

    /**
     * Stays null unless brightness was actually changed, so onDestroy only restores a value it
     * really overwrote.
     */
    private var savedBrightness: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        qrImage.setImageBitmap(intent.getParcelableExtraCompat(KEY_IMAGE, Bitmap::class.java))
        // A missing flag reads as false and gives the non-credit message.
        if (intent.getBooleanExtra(KEY_IS_CREDIT, false)) {
            qrMessage.text = getString(R.string.confirm_qr_code_message_courier_prime_credit)
        } else {
            qrMessage.text = getString(R.string.confirm_qr_code_message_courier_prime)
        }

        val draggableView = dragLayout

        draggableView.setOnDragDismissedListener { closeScreen() }

        draggableView.setOnClickListener { hideKeyboardAndFinish() }

        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))

        // Waiting for layout means the snackbar already has its measured height when the animation
        // starts.
        draggableView.viewTreeObserver.addOnGlobalLayoutListener(SnackbarSlideInListener(this))

        // Screen brightness is raised to maximum while the code is shown and restored in onDestroy
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                savedBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                // 255 is the top of the system brightness scale.
                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (savedBrightness != null) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, savedBrightness!!)
        }
    }

    /**
     * Closing by tap uses the CLOSE transition, while a drag dismissal goes through closeScreen
     * instead.
     */
    override fun hideKeyboardAndFinish() = finishWithTransition(TransitionType.CLOSE)
}
