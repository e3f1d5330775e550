/*
 * An empty class with no members; the checkout presenter factory holds an instance.
 */
package by.dorrinix.catalog.core.di.checkout

class CheckoutModule
