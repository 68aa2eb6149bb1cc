/*
 * Anything that exposes a list of annotations through getAnnotations.
 */
package app.reflect.model;

import java.lang.annotation.Annotation;
import java.util.List;

public interface ReflectAnnotated { List<Annotation> getAnnotations(); }
