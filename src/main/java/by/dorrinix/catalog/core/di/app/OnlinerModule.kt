/*
 * Memberless module class held and null-checked by the OnlinerModule factories.
 */
package by.dorrinix.catalog.core.di.app

class OnlinerModule
