/*
 * Carries a parameter's name and description text as two public, mutable String fields.
 */
package by.dorrinix.catalog.core.event;

public class ParameterDescriptionClickedEvent {
    public String name;
    public String description;

    public ParameterDescriptionClickedEvent(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
