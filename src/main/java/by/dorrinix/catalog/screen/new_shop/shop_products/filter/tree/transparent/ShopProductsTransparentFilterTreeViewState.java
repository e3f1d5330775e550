/*
 * Queues and forwards the transparent filter-tree view's calls through Moxy in a fixed order:
 * build a command, pass it to viewCommands.beforeApply, return if no view is attached, call every
 * attached view, then run afterApply. The three commands carry a message, a product count, and a
 * schema with its navigation pairs. Each has its own tag and uses AddToEndSingleStrategy, so a
 * view attached later receives at most one command of each kind, the newest.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent;

import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection;

import java.util.List;

import kotlin.Pair;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class ShopProductsTransparentFilterTreeViewState extends MvpViewState<ShopProductFilterTreeTransparentView> implements ShopProductFilterTreeTransparentView {
  
  @Override
  public void showMessage(String title) {
    final SetTitleCommand command = new SetTitleCommand(title);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopProductFilterTreeTransparentView controller : this.views) {
      controller.showMessage(title);
    }
    viewCommands.afterApply(command);
  }
  
  public class SetTitleCommand extends ViewCommand {
    public final String title;
    
    public SetTitleCommand(String title) {
      super("showMessage", AddToEndSingleStrategy.class);
      this.title = title;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopProductFilterTreeTransparentView) view).showMessage(title);
    }
  }
  
  @Override
  public void showProductsCount(int count) {
    final UpdateCountCommand command = new UpdateCountCommand(count);
    
    // The command is queued before the view check, so a count sent while no view is attached is
    // still delivered on replay.
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopProductFilterTreeTransparentView controller : this.views) {
      controller.showProductsCount(count);
    }
    viewCommands.afterApply(command);
  }
  
  public class UpdateCountCommand extends ViewCommand {
    public final int count;
    
    public UpdateCountCommand(int count) {
      // Repeated counts collapse under AddToEndSingleStrategy: calling showProductsCount with 10
      // and then 4 leaves only the command holding 4 in the queue.
      super("updateCount", AddToEndSingleStrategy.class);
      this.count = count;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopProductFilterTreeTransparentView) view).showProductsCount(count);
    }
  }
  
  
  @Override
  public void showSchema(List<SchemaSection> sections, List<Pair<String, String>> navigation) {
    // sections and navigation go into one command, so a replay never shows sections with
    // navigation taken from another call.
    final ShowSectionsCommand command = new ShowSectionsCommand(sections, navigation);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopProductFilterTreeTransparentView controller : this.views) {
      controller.showSchema(sections, navigation);
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowSectionsCommand extends ViewCommand {
    public final List<SchemaSection> sections;
    public final List<Pair<String, String>> navigation;
    
    public ShowSectionsCommand(List<SchemaSection> sections, List<Pair<String, String>> navigation) {
      super("showSchema", AddToEndSingleStrategy.class);
      this.sections = sections;
      this.navigation = navigation;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopProductFilterTreeTransparentView) view).showSchema(sections, navigation);
    }
  }
  
}
