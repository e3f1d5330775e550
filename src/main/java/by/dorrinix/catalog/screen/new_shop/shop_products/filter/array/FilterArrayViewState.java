/*
 * Forwards the presenter's calls for the array filter view to every attached view and keeps a
 * replay queue for views that attach later. Each public method wraps its arguments in a command
 * and hands it to beforeApply before checking for views, so the queue is updated even when nothing
 * is attached. The loading, error and items commands share the tag "STATE" under
 * AddToEndSingleTagStrategy, so at most one of these screen states is queued at a time. The title
 * and the selected keys each keep only their own latest command, next to that state.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import model.items.ArrayItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public final class FilterArrayViewState extends MvpViewState<ShopProductFilterArrayView> implements ShopProductFilterArrayView {

    @Override
    public final void showQuery(String title) {
        FilterArrayViewState.SetTitleCommand command = new FilterArrayViewState.SetTitleCommand(title);
        // Queued first, so a title set while the view is detached still reaches it on attach.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayView v = iterator.next();
            v.showQuery(title);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showSelectedKeys(List<Pair<String, String>> keys) {
        // The command holds the same list object it was given. Later changes to that list show up
        // when the command is replayed.
        FilterArrayViewState.UpdateSelectedArrayCommand command = new FilterArrayViewState.UpdateSelectedArrayCommand(keys);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayView v = iterator.next();
            v.showSelectedKeys(keys);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showError(Throwable e) {
        FilterArrayViewState.ShowErrorCommand command = new FilterArrayViewState.ShowErrorCommand(e);
        // Because it shares the "STATE" tag, this error replaces a queued loading or items
        // command, and a view attaching after a failure sees only the error.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayView v = iterator.next();
            v.showError(e);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        // showLoading is recorded as ClearCommand, which replaces any queued items or error state.
        FilterArrayViewState.ClearCommand command = new FilterArrayViewState.ClearCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayView v = iterator.next();
            v.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showItems(ArrayList<ArrayItem> items, List<Pair<String, String>> selected) {
        // Items and selection travel in one command, so a replay restores both together rather
        // than items with a stale selection.
        FilterArrayViewState.RestoreItemsCommand command = new FilterArrayViewState.RestoreItemsCommand(items, selected);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayView v = iterator.next();
            v.showItems(items, selected);
        }

        this.viewCommands.afterApply(command);
    }

    public final class UpdateSelectedArrayCommand extends ViewCommand<ShopProductFilterArrayView> {
        public final List<Pair<String, String>> selected;

        public UpdateSelectedArrayCommand(List<Pair<String, String>> selected) {
            // AddToEndSingleStrategy matches by command class, not by tag, so this command sits
            // beside the "STATE" command instead of replacing it.
            super("updateSelectedArray", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public final void apply(ShopProductFilterArrayView v) {
            v.showSelectedKeys(this.selected);
        }
    }

    public final class RestoreItemsCommand extends ViewCommand<ShopProductFilterArrayView> {
        public final List<Pair<String, String>> selected;
        public final ArrayList<ArrayItem> items;

        public RestoreItemsCommand(ArrayList<ArrayItem> items, List<Pair<String, String>> selected) {
            // Trace of the tag rule: the calls showLoading, showItems, showError, showLoading
            // leave only the last ClearCommand queued.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.items = items;
            this.selected = selected;
        }

        @Override
        public final void apply(ShopProductFilterArrayView v) {
            v.showItems(this.items, this.selected);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<ShopProductFilterArrayView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            // Same tag as RestoreItemsCommand and ClearCommand, so error, loading and items are
            // mutually exclusive in the queue.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(ShopProductFilterArrayView v) {
            v.showError(this.error);
        }
    }

    public final class ClearCommand extends ViewCommand<ShopProductFilterArrayView> {
        public ClearCommand() {
            // Carries no data; replaying it just calls showLoading again.
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public final void apply(ShopProductFilterArrayView v) {
            v.showLoading();
        }
    }


    public final class SetTitleCommand extends ViewCommand<ShopProductFilterArrayView> {
        public final String title;

        public SetTitleCommand(String title) {
            // The tag string is "setTitle", but apply calls showQuery; only the latest title is
            // kept.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public final void apply(ShopProductFilterArrayView v) {
            v.showQuery(this.title);
        }
    }
}
