/*
 * Builder interface for the balance list model, whose setters each return the builder so calls can
 * be chained.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info.controller.model;

public interface TellenixBalanceModelBuilder {
    TellenixBalanceModelBuilder withStringId(CharSequence id);

    TellenixBalanceModelBuilder setBalance(TellenixBalanceModel.TellenixBalanceData balance);

    TellenixBalanceModelBuilder setListener(TellenixBalanceModel.Listener listener);

}
