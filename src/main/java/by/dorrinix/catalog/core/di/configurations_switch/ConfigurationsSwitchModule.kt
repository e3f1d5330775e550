/*
 * Declares an empty class held by the configurations switch presenter factory.
 */
package by.dorrinix.catalog.core.di.configurations_switch

class ConfigurationsSwitchModule
