/*
 * Declares a generic two-parameter type with no fields or methods.
 */
package app.generic;

public class Pair2<K, V> {
}
