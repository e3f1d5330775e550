/*
 * Binds a QR row: on each bind, RoundedQrBitmap turns the qrCode string into a bitmap, which is
 * shown in an ImageView and handed with the prime flags to the listener on tap. A message below it
 * is picked from the prime and courier flags.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.RoundedQrBitmap
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class QrCodeModel : EpoxyModelWithHolder<QrCodeModel.QrCodeHolder>() {

    override fun getDefaultLayout() = R.layout.order_info_qr_code_view

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var qrCode: String

    @EpoxyAttribute
    @JvmField var qrCodeListener: QrCodeListener? = null

    @EpoxyAttribute
    @JvmField var isCourier: Boolean = true

    @EpoxyAttribute
    @JvmField var isPrime: Boolean = false

    @EpoxyAttribute
    @JvmField var isPrimeCredit: Boolean = false

    override fun bind(holder: QrCodeHolder) {
        val qrCodeListener = qrCodeListener
        // Decoded once per bind, so the image shown and the bitmap passed on click are the same
        // object.
        val bitmap =
            RoundedQrBitmap.decodeQrCode(qrCode)
        val isPrime = isPrime
        val isPrimeCredit = isPrimeCredit
        holder.qrCode.run {
            setImageBitmap(bitmap)
            setOnClickListener { qrCodeListener?.onQrCodeClick(bitmap, isPrime, isPrimeCredit) }
        }
        // Order matters: both prime flags together win, then isPrime alone, then isCourier; the
        // pickup-point text appears only when isPrime is false and isCourier was set to false,
        // since it defaults to true.
        holder.qrCodeMessageView.setText(
            when {
                isPrime && isPrimeCredit -> R.string.confirm_qr_code_message_courier_prime_credit
                isPrime -> R.string.confirm_qr_code_message_courier_prime
                isCourier -> R.string.confirm_qr_code_message_courier
                else -> R.string.confirm_qr_code_message_pickup_point
            }
        )
    }

    class QrCodeHolder : ViewHolderModel() {

        val qrCode by viewById<ImageView>(R.id.qr_code)
        val qrCodeMessageView by viewById<TextView>(R.id.qr_code_message)

    }

    interface QrCodeListener {
        fun onQrCodeClick(bitmap: Bitmap, isPrime: Boolean, isPrimeCredit: Boolean)
    }
}
