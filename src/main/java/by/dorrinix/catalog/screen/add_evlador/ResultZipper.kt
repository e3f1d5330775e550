/*
 * Keeps the Empty and drops the Resources, so the zip waits for both before emitting.
 */
package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.Empty
import by.dorrinix.catalog.core.backend.entity.delivery.Resources

internal object ResultZipper : Function2<Empty, Resources, Empty> {
	override fun invoke(result1: Empty, result2: Resources): Empty {
		return result1
	}
}
