/*
 * Adapts owner's a() into a no-argument function; each invoke calls a() again.
 */
package app.peltedor.player

import kotlin.jvm.internal.Lambda

internal class LayerProviderFunction(private val owner: LayerProvider) : Lambda<AlphaLayer>(0), Function0<AlphaLayer> {
    override fun invoke(): AlphaLayer {
        return owner.a()
    }
}
