/*
 * Shows an onboarding page for an order: its title, its message, a QR image decoded from the
 * entity's string, and the order key in upper case. All of these come from a QrOnboardingEntity
 * extra. bindEntity runs in onCreate and again in onNewIntent after setIntent, so a reused
 * instance shows the newest entity. The back key is swallowed, and the button records the order
 * key in QrOnboardingStorage before finishing.
 */
package by.dorrinix.catalog.screen.qr_onboarding

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.RoundedQrBitmap
import by.dorrinix.catalog.core.storage.qr_onboarding.QrOnboardingStorage
import by.dorrinix.catalog.databinding.QrOnboardingActivityBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import extensions.getExtra
import org.koin.android.ext.android.inject
import java.util.Locale

class QrOnboardingActivity : BaseActivity() {

    /**
     * Injected lazily by Koin on first access.
     */
    private val storage: QrOnboardingStorage by inject()

    private lateinit var qrCodeImageView: ImageView
    private lateinit var qrTitleView: TextView
    private lateinit var qrMessageView: TextView
    private lateinit var orderKeyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        QrOnboardingActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            qrCodeImageView = it.qrCodeImage
            qrTitleView = it.qrTitle
            qrMessageView = it.qrMessage
            orderKeyView = it.orderKey

            // If the extra is missing, nothing is stored, but the screen still finishes.
            it.goToOrderInfo.setOnClickListener {
                // The order's key is stored so its onboarding is not shown again; finishing
                // returns to the order info screen that opened this one.
                intent.extras?.getExtra(QrOnboardingEntity.EXTRA, QrOnboardingEntity::class.java)?.let { entity -> storage.switchStartToFalse(entity.orderKey) }
                finish()
            }

            bindEntity()
        }
    }

    // The back button is ignored on this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before bindEntity, which reads the activity's intent; without it the
        // old entity would be bound again.
        setIntent(intent)
        bindEntity()
    }

    private fun bindEntity() {
        val entity = intent.extras?.getExtra(QrOnboardingEntity.EXTRA, QrOnboardingEntity::class.java)

        // With no entity, the views keep whatever text and image they already had.
        if (entity != null) {
            qrTitleView.text = entity.title
            qrMessageView.text = entity.message

            val bitmap = RoundedQrBitmap.decodeQrCode(entity.qrCode)
            qrCodeImageView.setImageBitmap(bitmap)

            // A key such as "ab12" is shown as "AB12", inserted into the mask string.
            orderKeyView.text = getString(R.string.qr_screen_order_key_mask, entity.orderKey.uppercase(Locale.getDefault()))
        }

    }
}
