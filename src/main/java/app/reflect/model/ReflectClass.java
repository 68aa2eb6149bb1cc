/*
 * Class model, combining classifier identity with annotation access.
 */
package app.reflect.model;

public interface ReflectClass<T> extends ReflectClassifier, ReflectAnnotated {

}
