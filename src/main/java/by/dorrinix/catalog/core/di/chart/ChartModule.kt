/*
 * An empty class with no members; the chart presenter factory holds an instance.
 */
package by.dorrinix.catalog.core.di.chart

class ChartModule
