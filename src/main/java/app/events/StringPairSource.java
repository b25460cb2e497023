/*
 * Supplies a pair of strings through two getters, one for the first and one for the second.
 */
package app.events;

public interface StringPairSource {
    String getFirst();

    String getSecond();
}
