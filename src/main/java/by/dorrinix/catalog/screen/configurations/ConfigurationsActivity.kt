/*
 * Shows a drag-to-dismiss screen listing product configurations for the product key taken from the
 * intent. The presenter receives that key when it is created, and loading starts only when
 * SnackbarEntranceListener finishes its entrance animation. Presenter callbacks switch between the
 * progress, error and content views, showing exactly one of them. Picking a configuration other
 * than the current one returns that product's URL as the activity result. Dragging the screen away
 * finishes it without a transition, while a click closes it with the CLOSE transition.
 */
package by.dorrinix.catalog.screen.configurations

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.futured.hauler.HaulerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.kotlin.delegate.IntentExtraDelegate
import by.dorrinix.catalog.databinding.ActivityConfigurationsBinding
import by.dorrinix.catalog.screen.configurations.controller.ConfigurationsController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import common.handleError
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.util.gone
import navigation.TransitionType
import navigation.finishWithTransition
import navigation.closeScreen as finishWithoutTransition
import ui.util.show

class ConfigurationsActivity : BaseActivity2(),
    ConfigurationsView, ConfigurationsController.ConfigurationListener {

    internal val presenter by moxyPresenter {
        // A missing intent extra turns into an empty key.
        get<ConfigurationsPresenter>().also { it.productKey = productKey.orEmpty() }
    }

    lateinit var configurations: RecyclerView
    lateinit var progress: FrameLayout
    lateinit var error: NestedScrollView
    lateinit var content: ConstraintLayout
    lateinit var snackbarContent: CoordinatorLayout

    lateinit var dragLayout: HaulerView

    /**
     * The controller is created along with the activity and reports clicks back to it through
     * ConfigurationListener.
     */
    private val controller =
        ConfigurationsController(this)
    private val productKey by IntentExtraDelegate<String>(this, KEY_PRODUCT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityConfigurationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        configurations = binding.configurations
        progress = binding.progress
        error = binding.error.error
        content = binding.content
        snackbarContent = binding.snackbarContent
        dragLayout = binding.dragLayout

        // Retry runs the same load again, and the presenter then reports progress, error or data
        // as usual.
        binding.error.retryButton.setOnClickListener { presenter.loadConfigurations() }
        dragLayout.setOnClickListener { closeScreen() }

        configurations.adapter = controller.adapter
        configurations.addItemDecoration(ConfigurationsController.SeparatorDecoration(this))

        // A drag dismissal has already moved the screen away, so it finishes without the close
        // transition.
        dragLayout.setOnDragDismissedListener { finishWithoutTransition() }
        dragLayout.setOnClickListener { closeScreen() }

        // Dims the window behind the sheet.
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        // Waits for the first layout so that the entrance animation can read the measured height
        // of snackbarContent.
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarEntranceListener(this))
    }

    override fun showError(errorThrowable: Throwable) {
        show(error)
        gone(progress)
        gone(content)
        handleError(errorThrowable)
    }

    override fun showProgress() {
        show(progress)
        gone(error)
        gone(content)
    }

    fun closeScreen() {
        finishWithTransition(TransitionType.CLOSE)
    }

    override fun showConfigurations(data: List<Product>) {
        show(content)
        gone(progress)
        gone(error)

        // The current key is passed along with the list that was received.
        controller.setUp(productKey.orEmpty(), data)
    }

    override fun onConfigurationClick(product: Product) {
        // Choosing the product that is already shown closes the screen without setting any result.
        if (productKey != product.key) {
            setResult(RESULT_OK, Intent().apply { data = product.url })
        }
        finishWithTransition(TransitionType.CLOSE)
    }

    companion object {
        private const val KEY_PRODUCT = "KEY_PRODUCT"
    }
}
