/*
 * Resolves SocialAuthenticationViewModel through Koin against the activity's ViewModelStore.
 * Repeated calls for the same activity, including after a configuration change, therefore get the
 * stored instance. The opt-in allows the internal Koin calls used here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package by.dorrinix.authentication.feature.social

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelInitializer(private val activity: ComponentActivity) : () -> SocialAuthenticationViewModel {
    /**
     * The qualifier, the extras producer and the parameters are all fixed to null. The default
     * definition is therefore used, with the activity's default creation extras and no parameters.
     */
    private val qualifier: Qualifier? = null
    private val extrasProducer: (() -> CreationExtras)? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): SocialAuthenticationViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            SocialAuthenticationViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
