/*
 * Holds the Koin module built from AddPhotosModuleDefinition on first access.
 */
package addphotos

import dsl.KoinContext

object AddPhotosModule {
	val module = KoinContext.createModule(AddPhotosModuleDefinition)
}
