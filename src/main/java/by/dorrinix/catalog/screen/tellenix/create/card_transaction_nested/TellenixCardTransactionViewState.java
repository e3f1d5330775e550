/*
 * Implements TellenixCardTransactionView by turning every call into a Moxy ViewCommand, so the
 * screen's state outlives a detached view. Each public method runs the same sequence: build the
 * command, let the queue apply its strategy, call each attached view, then finish the command. The
 * strategy set on each command decides what a reattaching view sees. Progress and min/max limits
 * keep only their latest value, and 3DS and notice are delivered once. Validation and snackbar
 * errors are never queued. The four STATE-tagged commands displace one another in the queue.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested;

import u7.CreditCardEntity;
import java.util.Iterator;
import java.util.List;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import app.credit.CreditPaymentType;
import kotlin.Pair;

/**
 * Moxy view state for TellenixCardTransactionView. Each call wraps its arguments in a command and
 * queues it under that command's strategy. It then forwards the call to every attached view, and a
 * view that attaches later gets the queued commands replayed. Four commands share the tag "STATE":
 * payment choice, cards, error and cleared fields. Only the latest of those four is kept for
 * replay, and each one replaces whichever came before.
 */
public final class TellenixCardTransactionViewState extends MvpViewState<TellenixCardTransactionView> implements TellenixCardTransactionView {
   /**
    * Its command uses AddToEndSingleStrategy, which removes a queued command of the same class
    * before adding the new one. For example, calling true and then false leaves only false to
    * replay, so a view that reattaches never receives the earlier true.
    */
   @Override
   public final void showFillProgress(boolean inProgress) {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowFillProgressCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowFillProgressCommand(inProgress);
      // beforeApply runs before the view check, so the command enters the queue under its strategy
      // even when no view is attached. That queued copy is what a later attach replays.
      this.viewCommands.beforeApply(command);
      // With no view attached, the method stops after queueing: no view is called and afterApply
      // is skipped.
      if(!this.hasNotView()) {
         // Every attached view gets the same call with the same arguments.
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.showFillProgress(inProgress);
         }

         // afterApply runs only after the views have been served. For one-shot commands this is
         // the step that drops them from the queue, which is why they stay queued while no view is
         // attached.
         this.viewCommands.afterApply(command);
      }

   }

   /**
    * Stored under AddToEndSingleStrategy with tag "showMaxAndMinFillValue": a second call evicts
    * the first, so only the latest max/min pair is replayed.
    */
   @Override
   public final void showConfirmationDetails(String maxValue, String minValue) {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowMaxAndMinFillValueCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowMaxAndMinFillValueCommand(maxValue, minValue);
      this.viewCommands.beforeApply(command);
      if(!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.showConfirmationDetails(maxValue, minValue);
         }

         this.viewCommands.afterApply(command);
      }

   }

   /**
    * One-shot: the URL reaches a view once. If no view is attached it waits in the queue, and once
    * run it is removed, so reattaching does not call show3dsPage again.
    */
   @Override
   public final void show3dsPage(String url) {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.Show3dsCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.Show3dsCommand(url);
      this.viewCommands.beforeApply(command);
      if(!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.show3dsPage(url);
         }

         this.viewCommands.afterApply(command);
      }

   }

   /**
    * One-shot like show3dsPage: a status is delivered once and is not replayed to a view that attaches
    * later.
    */
   @Override
   public final void showNotice(String status) {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowFillStatusCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowFillStatusCommand(status);
      this.viewCommands.beforeApply(command);
      if(!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.showNotice(status);
         }

         this.viewCommands.afterApply(command);
      }

   }

   /**
    * Tagged STATE, so it displaces a queued card list or payment choice. For example, after
    * showCards and then showError, a view that attaches later receives only showError.
    */
   @Override
   public final void showError(Throwable error) {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowErrorCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowErrorCommand(error);
      this.viewCommands.beforeApply(command);
      if(!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.showError(error);
         }

         this.viewCommands.afterApply(command);
      }

   }

   /**
    * The command carries no data. As a STATE command it still evicts a queued showCards, so a view
    * that attaches after clearFields gets the clear and not the old list.
    */
   @Override
   public final void clearFields() {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowContentCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowContentCommand();
      this.viewCommands.beforeApply(command);
      if(!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.clearFields();
         }

         this.viewCommands.afterApply(command);
      }

   }

   /**
    * Under SkipStrategy the command is never queued. If no view is attached the error is lost, and
    * a view that attaches later never sees it.
    */
   @Override
   public final void showFillError(Integer message, String code) {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowSnackbarErrorCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowSnackbarErrorCommand(message, code);
      this.viewCommands.beforeApply(command);
      if(!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.showFillError(message, code);
         }

         this.viewCommands.afterApply(command);
      }

   }

   /**
    * Tagged STATE, so a later showCards, showError or clearFields replaces this choice for replay,
    * and this call likewise replaces any of them.
    */
   @Override
   public final void showPaymentChoice(CreditPaymentType state) {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.SetStateCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.SetStateCommand(state);
      this.viewCommands.beforeApply(command);
      if(!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.showPaymentChoice(state);
         }

         this.viewCommands.afterApply(command);
      }

   }

   /**
    * Also SkipStrategy: the result is shown only to views attached at the moment of the call and
    * is not replayed.
    */
   @Override
   public final void showCardsData(String message, List errors, boolean scrollToError) {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowValidationErrorCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowValidationErrorCommand(errors, message, scrollToError);
      this.viewCommands.beforeApply(command);
      if(!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.showCardsData(message, errors, scrollToError);
         }

         this.viewCommands.afterApply(command);
      }

   }

   /**
    * Items, payment type and key travel in one command, so replay restores them together. A later
    * STATE call drops all three from the queue at once.
    */
   @Override
   public final void showCards(List<CreditCardEntity> items, CreditPaymentType data, String key) {
      by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowItemsStateCommand command = new by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransactionViewState.ShowItemsStateCommand(items, data, key);
      this.viewCommands.beforeApply(command);
      if(!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            TellenixCardTransactionView view = (TellenixCardTransactionView)iterator.next();
            view.showCards(items, data, key);
         }

         this.viewCommands.afterApply(command);
      }

   }

	/**
	 * Tag "show3ds" with OneExecutionStateStrategy: beforeApply queues it and afterApply removes
	 * it once a view has received it.
	 */
	public final class Show3dsCommand extends ViewCommand {
		public final String url;

		public Show3dsCommand(String url) {
			super("show3ds", OneExecutionStateStrategy.class);
			this.url = url;
		}

		/**
		 * apply is what the queue calls when replaying to a newly attached view. The cast is
		 * needed because ViewCommand only knows MvpView.
		 */
		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).show3dsPage(this.url);
		}
	}

	/**
	 * Same one-shot strategy as Show3dsCommand, under its own tag "showFillStatus".
	 */
	public final class ShowFillStatusCommand extends ViewCommand {
		public final String status;

		public ShowFillStatusCommand(String status) {
			super("showFillStatus", OneExecutionStateStrategy.class);
			this.status = status;
		}

		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).showNotice(this.status);
		}
	}

	/**
	 * Uses the shared "STATE" tag with AddToEndSingleTagStrategy, which removes queued commands by
	 * tag rather than by class. That is why four different command classes can replace one
	 * another.
	 */
	public final class SetStateCommand extends ViewCommand {
		public final CreditPaymentType state;

		public SetStateCommand(CreditPaymentType state) {
			super("STATE", AddToEndSingleTagStrategy.class);
			this.state = state;
		}

		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).showPaymentChoice(this.state);
		}
	}

	/**
	 * Under SkipStrategy this command never sits in the queue, so replay never reaches its apply.
	 * The direct call in showCardsData is its only delivery.
	 */
	public final class ShowValidationErrorCommand extends ViewCommand {
		public final List<Pair<String, String>> errors;
		public final String message;
		public final boolean scrollToError;

		public ShowValidationErrorCommand(List errors, String message, boolean scrollToError) {
			super("showValidationError", SkipStrategy.class);
			this.errors = errors;
			this.message = message;
			this.scrollToError = scrollToError;
		}

		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).showCardsData(this.message, this.errors, this.scrollToError);
		}
	}

	/**
	 * The second STATE command. Its fields are the exact arguments of showCards, so replay
	 * reproduces that call.
	 */
	public final class ShowItemsStateCommand extends ViewCommand {
		public final List<CreditCardEntity> items;
		public final CreditPaymentType data;
		public final String key;

		public ShowItemsStateCommand(List items, CreditPaymentType data, String key) {
			super("STATE", AddToEndSingleTagStrategy.class);
			this.items = items;
			this.data = data;
			this.key = key;
		}

		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).showCards(this.items, this.data, this.key);
		}
	}

	/**
	 * The Integer passed to showFillError as message is stored in code, and the String code is
	 * stored in message. apply passes them back in the original order, so the view receives the
	 * arguments as they were given.
	 */
	public final class ShowSnackbarErrorCommand extends ViewCommand {
		public final Integer code;
		public final String message;

		public ShowSnackbarErrorCommand(Integer code, String message) {
			// Under SkipStrategy, like ShowValidationErrorCommand: the direct call in
			// showFillError is the only delivery.
			super("showSnackbarError", SkipStrategy.class);
			this.code = code;
			this.message = message;
		}

		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).showFillError(this.code, this.message);
		}
	}

	/**
	 * The third STATE command. Holding the Throwable keeps it reachable for as long as the command
	 * stays queued.
	 */
	public final class ShowErrorCommand extends ViewCommand {
		public final Throwable error;

		public ShowErrorCommand(Throwable error) {
			super("STATE", AddToEndSingleTagStrategy.class);
			this.error = error;
		}

		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).showError(this.error);
		}
	}

	/**
	 * AddToEndSingleStrategy dedupes by command class, so only one ShowFillProgressCommand can be
	 * queued at a time.
	 */
	public final class ShowFillProgressCommand extends ViewCommand {
		public final boolean inProgress;

		public ShowFillProgressCommand(boolean inProgress) {
			super("showFillProgress", AddToEndSingleStrategy.class);
			this.inProgress = inProgress;
		}

		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).showFillProgress(this.inProgress);
		}
	}

	/**
	 * The fourth STATE command. It has no fields, and replaying it calls clearFields on the
	 * attached view.
	 */
	public final class ShowContentCommand extends ViewCommand {
		public ShowContentCommand() {
			super("STATE", AddToEndSingleTagStrategy.class);
		}

		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).clearFields();
		}
	}

	/**
	 * Deduped by class under AddToEndSingleStrategy, so at most one limits pair waits in the
	 * queue.
	 */
	public final class ShowMaxAndMinFillValueCommand extends ViewCommand {
		public final String maxValue;
		public final String minValue;

		public ShowMaxAndMinFillValueCommand(String maxValue, String minValue) {
			super("showMaxAndMinFillValue", AddToEndSingleStrategy.class);
			this.maxValue = maxValue;
			this.minValue = minValue;
		}

		@Override
		public final void apply(MvpView view) {
			((TellenixCardTransactionView)view).showConfirmationDetails(this.maxValue, this.minValue);
		}
	}
}
