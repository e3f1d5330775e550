/*
 * Base screen for checkout diff steps. It inflates a shared layout with a recycler view and an
 * overlapping progress view, binds them, and then lets the subclass fill the content. It
 * implements the error, progress and close commands. It also navigates back to the cart or to a
 * product page.
 */
package by.dorrinix.catalog.screen.base_checkout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity
import java.io.Serializable

abstract class BaseCheckoutDiffActivity : BaseMvpActivity(), BaseCheckoutDiffMvpView, BaseCheckoutDiffController.Listener {
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.overlap_progress)
    lateinit var overlapProgress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_diff)
        // Binding must follow setContentView and come before setupContent, because subclasses may
        // use recyclerView and overlapProgress there.
        ButterKnife.bind(this, window.decorView)
        setupContent()
    }

    abstract fun setupContent()

    override fun showError(messageRes: Int?, message: String?) {
        var errorMessage = message
        // A non-empty message wins; otherwise the resource text is shown, and with neither the
        // general error text is shown.
        if (errorMessage.isNullOrEmpty()) {
            errorMessage = if (messageRes != null) {
                getString(messageRes)
            } else {
                getString(R.string.message_error_general)
            }
        }
        showSnackbarText(errorMessage)
    }

    override fun closeScreen() {
        finish()
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            OnlinerAccount.Type.makeVisible(overlapProgress)
        } else {
            OnlinerAccount.Type.makeGone(overlapProgress)
        }
    }

    override fun onReturnToOrderClick() {
        val intent = Intent(this, CartPositionsActivity::class.java)
        // Both extras are sent as null. The flags reuse an existing cart screen and clear the
        // activities above it.
        intent.putExtra("CartPositionsActivity.extras.shop.id", null as Serializable?)
        intent.putExtra("CartPositionsActivity.extras.product.id", null as Serializable?)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun openProduct(orderKey: String, offerSlug: String?, photoUri: Uri?) {
        // Opens the product by offer slug and photo uri on its description page.
        startActivity(ProductActivity.createUrlIntent(this, null, offerSlug, photoUri, "PAGE_DESCRIPTION", true))
    }
}
