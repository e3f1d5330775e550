/*
 * Shows prime support info for one order. onCreate starts loadSupportInfo for the order_key extra
 * in the view model's scope and composes MitaVikContent, and onDestroy cancels that scope.
 */
package by.dorrinix.catalog.orders.prime_support

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class MitaVikActivity : BaseActivity() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    private val orderKey by lazy { intent.getStringExtra("order_key") }
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { MitaVikViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val model = viewModel
        // A missing order_key extra is passed on as an empty string.
        val key: String = orderKey.orEmpty()
        model.viewModelScope.launch { model.loadSupportInfo(key) }

        setContent { MitaVikContent(activity = this) }
    }

    override fun onDestroy() {
        // Stops a load that is still running before the activity is torn down.
        viewModel.viewModelScope.cancel()
        super.onDestroy()
    }
}
