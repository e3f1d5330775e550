package ui.context

import android.content.Context
import by.dorrinix.ui.base.ViewHolderModel

/**
 * The context of the view this holder is bound to.
 */
fun ViewHolderModel.contextOf(): Context = itemView.context
