/*
 * Declares an empty class; the comparison presenter factory keeps one.
 */
package by.dorrinix.catalog.core.di.comparison

class ComparisonModule
