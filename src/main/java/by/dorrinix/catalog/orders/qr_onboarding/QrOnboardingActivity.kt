/*
 * Hosts the QR onboarding screen, composing QrOnboardingContent with this activity as soon as
 * onCreate runs, with no intent data or window setup.
 */
package by.dorrinix.catalog.orders.qr_onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.arch.base.activity.BaseActivity

class QrOnboardingActivity : BaseActivity() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { QrOnboardingContent(activity = this) }
    }
}
