/*
 * Declares an empty class held by the configurations presenter factory.
 */
package by.dorrinix.catalog.core.di.configurations

class ConfigurationsModule
