/*
 * Marker for things that can classify a type.
 */
package app.reflect.model;

public interface ReflectClassifier {

}
