/*
 * Creates instances by finding the requested class among the given InitializerSpecs and invoking
 * the matching initializer with the supplied extras. The overload without extras always throws.
 */
package viewmodel

import androidx.lifecycle.g0_2
import androidx.lifecycle.h0_2

class InitializerViewModelFactory(
    vararg val initializers: InitializerSpec<*>
) : h0_2.a_2 {

    override fun a(modelClass: Class<*>): g0_2 {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun b(
        modelClass: Class<*>,
        extras: MutableCreationExtras
    ): g0_2 {
        // Every matching initializer is run; the last match decides the result.
        var viewModel: g0_2? = null
        for (initializerSpec in initializers) {
            // Class equality is exact, so a subclass or superclass of modelClass does not match.
            if (initializerSpec.clazz == modelClass) {
                // A result that is not a g0_2 becomes null and replaces any earlier match.
                viewModel = initializerSpec.initializer.invoke(extras) as? g0_2
            }
        }

        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

}
