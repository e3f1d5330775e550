package extensions

import android.content.Context
import by.dorrinix.ui.base.ViewHolderModel

/**
 * The context of a holder's item view, as the order-info holders read it.
 */
fun ViewHolderModel.getContext(): Context = itemView.context
