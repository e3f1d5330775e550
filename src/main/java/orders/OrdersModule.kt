/*
 * Holds the Koin module built from OrdersModuleDefinition on first access.
 */
package orders

import dsl.KoinContext

object OrdersModule {
	val module = KoinContext.createModule(OrdersModuleDefinition)
}
