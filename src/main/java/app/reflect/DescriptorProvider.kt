/*
 * Requires implementers of q0_2 to also expose a descriptor property.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.q0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.v_2

interface DescriptorProvider : q0_2 {
    val descriptor: v_2
}
