/*
 * The four visibility levels a ReflectCallable can report.
 */
package app.reflect.model;

public enum ReflectVisibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE;
    }
