package ui.util

import android.content.Context
import by.dorrinix.ui.base.ViewHolderModel

/**
 * Context of the holder's item view, which rows use to resolve colours, strings and drawables.
 */
val ViewHolderModel.holderContext: Context
    get() = itemView.context
