package by.dorrinix.catalog.screen.orders.controller.model

import android.graphics.Bitmap
import android.view.View

/**
 * An order's QR code click (the order case of the merged app.comparison.view.ActionClickListener).
 * The click goes on only when both the bitmap and the listener are there.
 */
class OrderQrCodeClickListener(
    val bitmap: Bitmap?,
    val listener: OrderQrCodeModel.QrCodeListener?,
    val isPrime: Boolean,
    val isPrimeCredit: Boolean
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (bitmap != null && listener != null) {
            listener.onQrCodeClick(bitmap, isPrime, isPrimeCredit)
        }
    }
}
