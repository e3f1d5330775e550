/*
 * Hosts the cart order cancellation screen. onCreate copies the order number, cancel type,
 * encrypted key and prime flag from the launching intent into the view model, then composes
 * CartOrderCancelContent so the first composition already sees them.
 */
package by.dorrinix.catalog.orders.order_cancel

import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class CartOrderCancelActivity : BaseActivity() {
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { CartOrderCancelViewModel(this) }

    private val cartOrderNumber: String
        get() = intent.getStringExtra("cart_order").orEmpty()

    private val cancelType: CancelType
        get() = CancelType.entries[intent.getIntExtra("CANCEL_TYPE", DEFAULT_CODE)]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.orderKey = cartOrderNumber
        viewModel.cancelType = cancelType
        viewModel.encryptedOrderKey = intent.getStringExtra("order_encrypted_key").orEmpty()
        viewModel.isPrime = intent.getBooleanExtra("IS_PRIME", false)

        setContent { CartOrderCancelContent(activity = this) }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
