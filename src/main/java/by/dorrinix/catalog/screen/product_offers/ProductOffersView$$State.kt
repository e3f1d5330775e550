/*
 * Lets the presenter drive ProductOffersView through Moxy's view state. Every method builds a
 * command holding its arguments, passes it to the queue's strategy, forwards the call to each
 * attached view, and lets the strategy decide what remains queued. Four screen states (offers,
 * progress, empty, error) go through the project's AddToEndSingleByTagStateStrategy under the
 * shared tag "STATE". The filter button and tellenix screens keep their latest call for replay.
 * Skipped commands reach only the views attached at call time, and the rest wait in the queue
 * until delivered once.
 */
package by.dorrinix.catalog.screen.product_offers

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.mapping.entity.product.ProductOfferEntity
import by.dorrinix.catalog.core.mapping.entity.product.raldavia.RaldaviaEntity
import by.dorrinix.catalog.core.mapping.entity.town.DeliveryTownEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `ProductOffersView$$State` : MvpViewState<ProductOffersView>(), ProductOffersView {

    //region commands
    /**
     * setFilterButtonCommand
     */
    override fun setFilterButton(visible: Boolean) {
        val command = SetFilterButtonCommand(visible)

        // Runs before the view check, so the strategy has already queued, replaced or ignored the
        // command by the time it is known whether any view can receive it.
        viewCommands.beforeApply(command)

        // With no view attached the method ends here without afterApply, and whatever beforeApply
        // queued is replayed when a view attaches, so the presenter may call these methods at any
        // point in the view's lifecycle.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setFilterButton(visible)
        }

        // This is where OneExecutionStateStrategy commands leave the queue after a live delivery;
        // for AddToEndSingleStrategy, as here, the command stays for replay.
        viewCommands.afterApply(command)
    }
    /**
     * Only the newest visibility is kept. Calling setFilterButton(true) and then
     * setFilterButton(false) while detached leaves just the false command, so a view that attaches
     * afterwards gets the button hidden.
     */
    inner class SetFilterButtonCommand(val visible: Boolean)
        : ViewCommand<ProductOffersView>("setFilterButton", AddToEndSingleStrategy::class.java) {
            override fun apply(view: ProductOffersView) {
                view.setFilterButton(visible)
            }
        }

    /**
     * showOffersCommand
     */
    override fun showOffers(
        offers: List<ProductOfferEntity>,
        town: DeliveryTownEntity,
        title: String,
        productId: Int?
    ) {
        // If this runs while detached, the command waits in the queue with all four arguments;
        // productId may be null and is passed through unchanged.
        val command = ShowOffersCommand(offers, town, title, productId)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showOffers(offers, town, title, productId)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Shares the tag "STATE" with ShowProgressCommand, ShowEmptyCommand and ShowErrorCommand, so
     * the tag-based strategy receives one key for all four screen states rather than one key per
     * method name.
     */
    inner class ShowOffersCommand(
        val offers: List<ProductOfferEntity>,
        val town: DeliveryTownEntity,
        val title: String,
        val productId: Int?
    ) : ViewCommand<ProductOffersView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
            override fun apply(view: ProductOffersView) {
                view.showOffers(offers, town, title, productId)
            }
        }

    /**
     * updateOffersCommand
     */
    override fun updateOffers(it: List<ProductOfferEntity>, count: Int?) {
        val command = UpdateOffersCommand(it, count)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateOffers(it, count)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Unlike the full showOffers state, a list update is delivered once and then dropped, so it is
     * not replayed on reattach. Two updates made while detached are both applied, in call order,
     * when a view attaches.
     */
    inner class UpdateOffersCommand(val it: List<ProductOfferEntity>, val count: Int?)
        : ViewCommand<ProductOffersView>("updateOffers", OneExecutionStateStrategy::class.java) {
            override fun apply(view: ProductOffersView) {
                view.updateOffers(it, count)
            }
        }

    /**
     * showProgressCommand
     */
    override fun showProgress() {
        val command = ShowProgressCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }
    /**
     * Carries no arguments; its only link to the other screen states is the "STATE" tag it passes
     * to the strategy.
     */
    inner class ShowProgressCommand : ViewCommand<ProductOffersView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showProgress()
        }
    }

    /**
     * showEmptyCommand
     */
    override fun showEmpty(town: DeliveryTownEntity) {
        val command = ShowEmptyCommand(town)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmpty(town)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Keeps the town so the replayed empty state receives the same argument under the same STATE
     * tag.
     */
    inner class ShowEmptyCommand(val town: DeliveryTownEntity) : ViewCommand<ProductOffersView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showEmpty(town)
        }
    }

    /**
     * showErrorSnackCommand
     */
    override fun showErrorSnack(message: String) {
        val command = ShowErrorSnackCommand(message)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorSnack(message)
        }

        viewCommands.afterApply(command)
    }
    inner class ShowErrorSnackCommand(val message: String) : ViewCommand<ProductOffersView>("showErrorSnack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showErrorSnack(message)
        }
    }

    /**
     * showErrorSnackResIdCommand
     */
    override fun showErrorSnackResId(messageResId: Int) {
        // Builds ShowErrorSnack1Command rather than ShowErrorSnackCommand, so the string and
        // resource-id variants stay distinct classes with their own argument types.
        val command = ShowErrorSnack1Command(messageResId)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorSnackResId(messageResId)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Shares the tag "showErrorSnack" with ShowErrorSnackCommand, yet OneExecutionStateStrategy
     * still queues each one separately and removes each after its own delivery.
     */
    inner class ShowErrorSnack1Command(val messageResId: Int) : ViewCommand<ProductOffersView>("showErrorSnack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showErrorSnackResId(messageResId)
        }
    }

    /**
     * showErrorCommand
     */
    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }
    /**
     * A failure is shown as a screen state under the STATE tag, like offers, progress and empty,
     * while text errors go through the one-shot snack commands above.
     */
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<ProductOffersView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showError(error)
        }
    }

    /**
     * startOfferFiltersCommand
     */
    override fun startOfferFilters() {
        val command = StartOfferFiltersCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.startOfferFilters()
        }

        viewCommands.afterApply(command)
    }
    /**
     * SkipStrategy neither queues nor removes anything, so a startOfferFilters call made with no
     * view attached is lost and never replayed.
     */
    inner class StartOfferFiltersCommand : ViewCommand<ProductOffersView>("startOfferFilters", SkipStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.startOfferFilters()
        }
    }

    /**
     * showOfferViewCommand
     */
    override fun showOfferView() {
        val command = ShowOfferViewCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showOfferView()
        }

        viewCommands.afterApply(command)
    }
    inner class ShowOfferViewCommand : ViewCommand<ProductOffersView>("showOfferView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showOfferView()
        }
    }


    /**
     * showCartCommand
     */
    override fun showCart(show: Boolean) {
        val command = ShowCartCommand(show)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCart(show)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Also skipped when detached: a view that attaches after showCart(true) was called never
     * receives that call.
     */
    inner class ShowCartCommand(val show: Boolean) : ViewCommand<ProductOffersView>("showCart", SkipStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showCart(show)
        }
    }


    /**
     * showCartViewCommand
     */
    override fun showCartView(offerId: Long?, cartId: Long?) {
        val command = ShowCartViewCommand(offerId, cartId)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCartView(offerId, cartId)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Both ids may be null and are handed to the view unchanged; the command leaves the queue
     * after one delivery.
     */
    inner class ShowCartViewCommand(val offerId: Long?, val cartId: Long?) : ViewCommand<ProductOffersView>("showCartView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showCartView(offerId, cartId)
        }
    }


    /**
     * showTellenixBannerLoginCommand
     */
    override fun showTellenixBannerLogin() {
        val command = ShowTellenixBannerLoginCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTellenixBannerLogin()
        }

        viewCommands.afterApply(command)
    }
    /**
     * Delivered once, unlike the tellenix screen commands below, which stay queued and are
     * replayed on reattach.
     */
    inner class ShowTellenixBannerLoginCommand : ViewCommand<ProductOffersView>("showTellenixBannerLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showTellenixBannerLogin()
        }
    }


    /**
     * showTellenixScreenCommand
     */
    override fun showTellenixScreen(telleNix: TelleNix) {
        val command = ShowTellenixScreenCommand(telleNix)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTellenixScreen(telleNix)
        }

        viewCommands.afterApply(command)
    }
    /**
     * AddToEndSingleStrategy keeps this after delivery, so the tellenix screen is requested again
     * whenever a view reattaches, until a newer call of this command replaces it.
     */
    inner class ShowTellenixScreenCommand(val telleNix: TelleNix) : ViewCommand<ProductOffersView>("showTellenixScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showTellenixScreen(telleNix)
        }
    }


    /**
     * showCreateTellenixScreenCommand
     */
    override fun showCreateTellenixScreen() {
        val command = ShowCreateTellenixScreenCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCreateTellenixScreen()
        }

        viewCommands.afterApply(command)
    }
    /**
     * Replayed on reattach in the same way as ShowTellenixScreenCommand, but with no arguments.
     */
    inner class ShowCreateTellenixScreenCommand : ViewCommand<ProductOffersView>("showCreateTellenixScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showCreateTellenixScreen()
        }
    }


    /**
     * showOfferScreenCommand
     */
    override fun showOfferScreen(offerId: Int) {
        val command = ShowOfferScreenCommand(offerId)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showOfferScreen(offerId)
        }

        viewCommands.afterApply(command)
    }
    /**
     * offerId is an Int here, while ShowCartViewCommand and ShowRaldaviaScreenCommand take Long
     * offer ids.
     */
    inner class ShowOfferScreenCommand(val offerId: Int) : ViewCommand<ProductOffersView>("showOfferScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showOfferScreen(offerId)
        }
    }


    /**
     * showRaldaviaScreenCommand
     */
    override fun showRaldaviaScreen(
        uri: String,
        raldavia: RaldaviaEntity,
        title: String,
        offerId: Long,
        isMarketplace: Boolean,
        priceContainer: PriceContainer?
    ) {
        val command = ShowRaldaviaScreenCommand(uri, raldavia, title, offerId, isMarketplace, priceContainer)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRaldaviaScreen(uri, raldavia, title, offerId, isMarketplace, priceContainer)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Holds all six arguments for a single delayed delivery; priceContainer may be null and is
     * forwarded as it is.
     */
    inner class ShowRaldaviaScreenCommand(
        val uri: String,
        val raldavia: RaldaviaEntity,
        val title: String,
        val offerId: Long,
        val isMarketplace: Boolean,
        val priceContainer: PriceContainer?
    ) : ViewCommand<ProductOffersView>("showRaldaviaScreen", OneExecutionStateStrategy::class.java) {
            override fun apply(view: ProductOffersView) {
                view.showRaldaviaScreen(uri, raldavia, title, offerId, isMarketplace, priceContainer)
            }
        }


    /**
     * showPickupPointsScreenCommand
     */
    override fun showPickupPointsScreen(productId: Long, countDelivery: Int) {
        val command = ShowPickupPointsScreenCommand(productId, countDelivery)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPickupPointsScreen(productId, countDelivery)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Queued until it is delivered once, like the other screen-opening commands apart from the
     * tellenix ones.
     */
    inner class ShowPickupPointsScreenCommand(
        val productId: Long,
        val countDelivery: Int
    ) : ViewCommand<ProductOffersView>("showPickupPointsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductOffersView) {
            view.showPickupPointsScreen(productId, countDelivery)
        }
    }
//endregion
}
