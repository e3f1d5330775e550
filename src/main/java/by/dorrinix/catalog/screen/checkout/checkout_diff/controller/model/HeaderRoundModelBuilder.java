/*
 * Builder contract for HeaderRoundModel_, whose single setter takes the header text and returns
 * the builder.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model;

public interface HeaderRoundModelBuilder {
    HeaderRoundModelBuilder setText(CharSequence charSequence);
}
