/*
 * Memberless open module class that the ModelsModule factories here hold and null-check.
 */
package by.dorrinix.catalog.core.di.app

open class ModelsModule
