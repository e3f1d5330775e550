/*
 * Turns a tap on a product parameter into a ParameterDescriptionClickedEvent that carries the
 * parameter's name and description, and hands it to the shared event bus.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.view.View

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.core.backend.entity.product.ProductParameter
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.event.ParameterDescriptionClickedEvent

class ParameterViewHolderBindClickListener(private val parameter: ProductParameter) : View.OnClickListener {

    override fun onClick(v: View) {
        Events.EventsBusHolder.bus.c(
            ParameterDescriptionClickedEvent(
                parameter.name ?: run {
                    OnlinerAccount.Type.empty(String.Companion)
                    ""
                },
                parameter.description!!
            )
        )
    }
}
