/*
 * Forwards loadUrl to every attached view and saves it as a showPage command under
 * AddToEndSingleStrategy. A view that attaches later gets only the most recent page name replayed.
 */
package by.dorrinix.catalog.screen.by_parts_init;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class PageViewState extends MvpViewState<ByPartsInitView> implements ByPartsInitView {


    public final class ShowPageCommand extends ViewCommand<ByPartsInitView> {

        public final String pageName;

        public ShowPageCommand(String pageName) {
            super("showPage", AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(ByPartsInitView mvpView) {
            mvpView.loadUrl(pageName);
        }
    }

    @Override
    public void loadUrl(String pageName) {
        ShowPageCommand command = new ShowPageCommand(pageName);
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued and is applied when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (ByPartsInitView view : views) {
            view.loadUrl(pageName);
        }

        viewCommands.afterApply(command);
    }
}
