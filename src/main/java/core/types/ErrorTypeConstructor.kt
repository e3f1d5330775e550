/*
 * Describes an error type: it has no parameters or supertypes, reports ErrorUtils.errorClass as
 * its descriptor and DefaultBuiltIns as its built-ins, and prints a fixed message.
 */
package core.types

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class ErrorTypeConstructor(
    val owner: ErrorTypeKind,
    vararg val formatParams: String,
) : TypeConstructor {

    /**
     * Built once: formatParams fill the owner's debugMessage, and that text then fills
     * ErrorEntity.ERROR_TYPE.debugText; toString returns it.
     */
    val message: String = ErrorEntity.ERROR_TYPE.debugText.format(owner.debugMessage.format(*formatParams))

    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()

    override fun getSupertypes(): Collection<KotlinType> = emptyList()

    override fun d(): Boolean = false

    override fun getDeclarationDescriptor(): ClassifierDescriptor? = ErrorUtils.errorClass

    override fun getBuiltIns(): KotlinBuiltIns = DefaultBuiltIns.Instance

    override fun toString(): String = message
}
