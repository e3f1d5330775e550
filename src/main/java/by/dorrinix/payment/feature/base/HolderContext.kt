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
