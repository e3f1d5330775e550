/*
 * Declares a memberless class whose instance the search presenter factory takes as its first
 * argument.
 */
package by.dorrinix.catalog.core.di.search

class SearchModule
