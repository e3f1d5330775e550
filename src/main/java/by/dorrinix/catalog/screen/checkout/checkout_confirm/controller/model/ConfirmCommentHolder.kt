package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

/**
 * Declares no fields; ConfirmCommentHolder_ViewBinding has nowhere to put the view it looks up.
 */
class ConfirmCommentHolder : BaseEpoxyHolder()
