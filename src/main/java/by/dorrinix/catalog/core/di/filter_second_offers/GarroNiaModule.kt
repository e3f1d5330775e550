/*
 * Empty, memberless class that the GarroNia presenter factory receives as its module.
 */
package by.dorrinix.catalog.core.di.filter_second_offers

class GarroNiaModule
