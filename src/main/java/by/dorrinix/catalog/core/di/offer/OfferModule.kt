/*
 * Empty, memberless class that the offer presenter factory receives as its module.
 */
package by.dorrinix.catalog.core.di.offer

class OfferModule
