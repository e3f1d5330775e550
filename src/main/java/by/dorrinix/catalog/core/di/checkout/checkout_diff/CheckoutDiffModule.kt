/*
 * Declares an empty class that the diff presenter factory takes as its first constructor argument.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_diff

class CheckoutDiffModule
