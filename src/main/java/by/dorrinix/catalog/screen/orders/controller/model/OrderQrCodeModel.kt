/*
 * Binds the QR code block at the top of an order. bind decodes the qrCode string into a bitmap
 * with RoundedQrBitmap and shows it. Taps send that bitmap and the two prime flags to
 * QrCodeListener. The error-or-default top background uses the same three-way rule as
 * OrderProductModel, with isPrime in the pending-payment role and isCourierPayment in the
 * pre-authorized role. One of four messages is then chosen from the courier and prime flags.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.format.RoundedQrBitmap
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class OrderQrCodeModel : EpoxyModelWithHolder<OrderQrCodeModel.QrCodeHolder>() {

    interface QrCodeListener {
        fun onQrCodeClick(bitmap: Bitmap?, isProductFlow: Boolean, isPrimeCredit: Boolean)
    }

    @EpoxyAttribute
    @JvmField var qrCodeListener: QrCodeListener? = null
    /**
     * The setter is hidden from Java callers, and the value must be set before bind reads it.
     */
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var qrCode: String
    @EpoxyAttribute
    @JvmField var paymentStatus: PaymentStatus? = null
    @EpoxyAttribute
    @JvmField var cartOrderStatus: CartOrderStatus? = null
    @EpoxyAttribute
    @JvmField var actionLogStatus: OrderActionLogStatus? = null
    @EpoxyAttribute
    @JvmField var isCourierPayment: Boolean = false
    /**
     * Defaults to courier delivery; it is only consulted for the message when isPrime is false.
     */
    @EpoxyAttribute
    @JvmField var isCourier: Boolean = true
    @EpoxyAttribute
    @JvmField var isPrime: Boolean = false
    @EpoxyAttribute
    @JvmField var isPrimeCredit: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.order_qr_code_view

    override fun bind(holder: QrCodeHolder) {

        val listener = this.qrCodeListener
        val qrCode = this.qrCode
        val paymentStatus = this.paymentStatus
        val orderStatus = this.cartOrderStatus
        val actionLogStatus = this.actionLogStatus
        val isCourierPayment = this.isCourierPayment
        val isCourier = this.isCourier
        val isPrime = this.isPrime
        val isPrimeCredit = this.isPrimeCredit

        // The same bitmap is displayed and handed to the click listener, so the listener receives
        // exactly what is shown.
        val qrCodeBitmap = RoundedQrBitmap.decodeQrCode(qrCode)

        holder.qrCode.setImageBitmap(qrCodeBitmap)
        holder.qrCode.setOnClickListener(OrderQrCodeClickListener(qrCodeBitmap, listener, isPrime, isPrimeCredit))

        // For example, NEW with AUTHORIZING is an error for courier payment but not for prime.
        // CONFIRMED with AUTHORIZING is an error unless the user changed the payment.
        val hasError = if (isPrime)
            orderStatus == CartOrderStatus.NEW
                    && paymentStatus == PaymentStatus.AUTH_FAILED
        else if (isCourierPayment)
            orderStatus == CartOrderStatus.NEW && (paymentStatus == PaymentStatus.AUTH_FAILED || paymentStatus == PaymentStatus.AUTHORIZING)
        else
            orderStatus == CartOrderStatus.CONFIRMED
                    && (paymentStatus == PaymentStatus.AUTH_FAILED
                    || (paymentStatus == PaymentStatus.AUTHORIZING
                    && actionLogStatus != OrderActionLogStatus.PAYMENT_CHANGE_BY_USER))

        if (hasError)
            holder.itemView.setBackgroundResource(R.drawable.order_top_error)

        else
            holder.itemView.setBackgroundResource(R.drawable.order_top_default)

        // Non-prime orders choose between the courier and pickup-point messages. Prime orders
        // ignore isCourier and use the credit message only when isPrimeCredit is true.
        if (isCourier && !isPrime)
            holder.qrCodeMessageView.setText(R.string.confirm_qr_code_message_courier)

        else if (!isCourier && !isPrime)
            holder.qrCodeMessageView.setText(R.string.confirm_qr_code_message_pickup_point)

        else if (isPrimeCredit && isPrime)
            holder.qrCodeMessageView.setText(R.string.confirm_qr_code_message_courier_prime_credit)
        else
            holder.qrCodeMessageView.setText(R.string.confirm_qr_code_message_courier_prime)
    }

    class QrCodeHolder : ViewHolderModel() {
        val qrCode: ImageView by viewById(R.id.qr_code)
        val qrCodeMessageView: TextView by viewById(R.id.qr_code_message)
    }
}
