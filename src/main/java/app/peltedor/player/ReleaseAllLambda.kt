/*
 * Calls release on every value of a map, each cast to StoryItemView; the keys are ignored.
 */
package app.peltedor.player

import kotlin.jvm.internal.Lambda

object ReleaseAllLambda : Lambda<Unit>(1), (Map<*, *>) -> Unit {
    override fun invoke(map: Map<*, *>) {
        map.forEach { (_, v) -> (v as StoryItemView).release() }
    }
}
