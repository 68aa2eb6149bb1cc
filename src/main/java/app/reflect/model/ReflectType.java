/*
 * Type model that only exposes annotations.
 */
package app.reflect.model;

public interface ReflectType extends ReflectAnnotated {

}
