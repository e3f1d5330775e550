package by.dorrinix.payment.feature.base

import android.content.Context
import by.dorrinix.ui.base.BaseEpoxyHolder
import by.dorrinix.ui.base.KotlinEpoxyHolder
import by.dorrinix.ui.base.ViewHolderModel

val BaseEpoxyHolder.context: Context get() = itemView.context

val KotlinEpoxyHolder.context: Context get() = itemView.context

val ViewHolderModel.context: Context get() = itemView.context

/**
 * Function form of the property above; both read the row's view context.
 */
fun ViewHolderModel.context(): Context = itemView.context

fun BaseEpoxyHolder.context(): Context = itemView.context

/**
 * The same row context under the other names the models read it by.
 */
val BaseEpoxyHolder.baseHolderContext: Context get() = itemView.context

@JvmName("holderContextOf")
fun BaseEpoxyHolder.getBaseHolderContext(): Context = itemView.context

@JvmName("baseHolderContextOf")
fun getBaseHolderContext(holder: BaseEpoxyHolder): Context = holder.itemView.context
