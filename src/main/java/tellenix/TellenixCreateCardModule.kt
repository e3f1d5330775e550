package tellenix

import dsl.KoinContext

object TellenixCreateCardModule {
	/**
	 * The module is built once, when TellenixCreateCardModule is first accessed.
	 */
	val module = KoinContext.createModule(TellenixCreateCardModuleDefinition)
}
