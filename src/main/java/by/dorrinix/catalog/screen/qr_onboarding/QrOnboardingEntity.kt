/*
 * Parcelable data passed to QrOnboardingActivity under EXTRA; the title and message may be null,
 * but the key and QR string may not.
 */
package by.dorrinix.catalog.screen.qr_onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QrOnboardingEntity(
    val orderKey: String,
    val title: String?,
    val message: String?,
    val qrCode: String
) : Parcelable {

    companion object {
        const val EXTRA = "ENTITY"
    }
}
