/*
 * Interface for reading and writing a single string value.
 */
package app.events;

public interface KeyValueStore {
    String getString();

    void putString(String value);
}
