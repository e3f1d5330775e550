/*
 * Declares an empty class whose instance the PririVex presenter factory null-checks.
 */
package by.dorrinix.catalog.core.di.checkout_cvv

class PririVexModule
