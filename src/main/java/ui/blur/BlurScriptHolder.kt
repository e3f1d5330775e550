/*
 * Keeps the RenderScript context and the blur intrinsic, both created on first use, plus an output
 * allocation and the size it was made for.
 */
package ui.blur

import android.content.Context
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

internal class BlurScriptHolder(context: Context) {
    private val renderScriptLazy: Lazy<RenderScript> = lazy { RenderScript.create(context) }
    private val blurScriptLazy: Lazy<ScriptIntrinsicBlur> = lazy { ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)) }

    var outAllocation: Allocation? = null

    /**
     * -1 never matches a real bitmap size, so the first blur always creates the output allocation.
     */
    var cachedWidth = -1
    var cachedHeight = -1

    val renderScript: RenderScript
        get() = renderScriptLazy.value

    val blurScript: ScriptIntrinsicBlur
        get() = blurScriptLazy.value
}
