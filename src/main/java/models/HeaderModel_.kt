package models

import android.view.ViewParent
import app.navigation.view.StreamNavigationModel

/**
 * The streams row under the super-price block (stream_navigation_holder), with setters for the
 * controller. There is one such row, so it takes a fixed id.
 */
class HeaderModel_ : StreamNavigationModel() {

    override fun createNewHolder(parent: ViewParent): StreamNavigationHolder = StreamNavigationHolder()

    fun assignId(): HeaderModel_ = apply { id(HeaderModel_::class.java.name) }

    fun setListener(listener: StreamNavigationListener?): HeaderModel_ = apply {
        onMutation()
        this.listener = listener
    }
}
