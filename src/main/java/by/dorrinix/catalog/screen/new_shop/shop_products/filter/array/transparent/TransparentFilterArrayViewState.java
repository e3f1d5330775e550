/*
 * Forwards calls for the transparent array filter view to every attached view and records them for
 * views that attach later. Each of the six methods follows the same order: build a command, call
 * beforeApply so the strategy updates the queue, return if there is no view, otherwise call every
 * view and then afterApply. The items, error and loading commands share the tag "STATE" under
 * AddToEndSingleTagStrategy, so only one of those states is queued at a time. The product count,
 * title and selected keys each keep just their latest command. On attach the view therefore gets
 * one state plus the newest count, title and selection.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.transparent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import model.items.ArrayItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public final class TransparentFilterArrayViewState extends MvpViewState<ShopProductFilterArrayTransparentView> implements ShopProductFilterArrayTransparentView {
    @Override
    public final void showProductsCount(int count) {
        TransparentFilterArrayViewState.UpdateCountCommand command = new TransparentFilterArrayViewState.UpdateCountCommand(count);
        // Queueing before the view check means a count sent while detached is shown once a view
        // attaches.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayTransparentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayTransparentView v = iterator.next();
            // Each attached view gets the same count; the loop has no early exit, so every view is
            // updated.
            v.showProductsCount(count);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showQuery(String title) {
        // Queued under the tag "setTitle", but delivered to the views through showQuery.
        TransparentFilterArrayViewState.SetTitleCommand command = new TransparentFilterArrayViewState.SetTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayTransparentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayTransparentView v = iterator.next();
            v.showQuery(title);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showSelectedKeys(List<Pair<String, String>> keys) {
        // The command keeps the caller's list reference, so changes made to that list afterwards
        // show up in a replay.
        TransparentFilterArrayViewState.UpdateSelectedArrayCommand command = new TransparentFilterArrayViewState.UpdateSelectedArrayCommand(keys);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayTransparentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayTransparentView v = iterator.next();
            v.showSelectedKeys(keys);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showError(Throwable e) {
        // Shares the "STATE" tag with the items and loading commands, so a failure removes stale
        // items from the replay queue.
        TransparentFilterArrayViewState.ShowErrorCommand command = new TransparentFilterArrayViewState.ShowErrorCommand(e);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayTransparentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayTransparentView v = iterator.next();
            v.showError(e);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        // showLoading is recorded as ClearCommand; its tag makes it evict any queued items or
        // error.
        TransparentFilterArrayViewState.ClearCommand command = new TransparentFilterArrayViewState.ClearCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayTransparentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayTransparentView v = iterator.next();
            v.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showItems(ArrayList<ArrayItem> items, List<Pair<String, String>> selected) {
        // Items and selection are stored in one command, so a replay restores both in one
        // showItems call.
        TransparentFilterArrayViewState.RestoreItemsCommand command = new TransparentFilterArrayViewState.RestoreItemsCommand(items, selected);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductFilterArrayTransparentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductFilterArrayTransparentView v = iterator.next();
            v.showItems(items, selected);
        }

        this.viewCommands.afterApply(command);
    }

    public final class UpdateCountCommand extends ViewCommand<ShopProductFilterArrayTransparentView> {
        public final int count;

        public UpdateCountCommand(int count) {
            // AddToEndSingleStrategy removes the previous UpdateCountCommand and appends this one,
            // so counts 5, 8 and 3 leave only 3 queued.
            super("updateCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public final void apply(ShopProductFilterArrayTransparentView v) {
            v.showProductsCount(this.count);
        }
    }

    public final class UpdateSelectedArrayCommand extends ViewCommand<ShopProductFilterArrayTransparentView> {
        public final List<Pair<String, String>> selected;

        public UpdateSelectedArrayCommand(List<Pair<String, String>> selected) {
            // Matching is by command class, so a newer selection replaces the older one without
            // touching the count or "STATE" entries.
            super("updateSelectedArray", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public final void apply(ShopProductFilterArrayTransparentView v) {
            v.showSelectedKeys(this.selected);
        }
    }

    public final class RestoreItemsCommand extends ViewCommand<ShopProductFilterArrayTransparentView> {
        public final List<Pair<String, String>> selected;
        public final ArrayList<ArrayItem> items;

        public RestoreItemsCommand(ArrayList<ArrayItem> items, List<Pair<String, String>> selected) {
            // The "STATE" tag ties this command to ShowErrorCommand and ClearCommand: the calls
            // showItems, showLoading leave only the loading command queued.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.items = items;
            this.selected = selected;
        }

        @Override
        public final void apply(ShopProductFilterArrayTransparentView v) {
            v.showItems(this.items, this.selected);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<ShopProductFilterArrayTransparentView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            // The Throwable is stored as given, including null, and replayed to the view
            // unchanged.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(ShopProductFilterArrayTransparentView v) {
            v.showError(this.error);
        }
    }

    public final class ClearCommand extends ViewCommand<ShopProductFilterArrayTransparentView> {
        public ClearCommand() {
            // Has no payload; on replay it only calls showLoading.
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public final void apply(ShopProductFilterArrayTransparentView v) {
            v.showLoading();
        }
    }

    public final class SetTitleCommand extends ViewCommand<ShopProductFilterArrayTransparentView> {
        public final String title;

        public SetTitleCommand(String title) {
            // Keeps only the newest title, separate from the "STATE" entry.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public final void apply(ShopProductFilterArrayTransparentView v) {
            v.showQuery(this.title);
        }
    }
}
