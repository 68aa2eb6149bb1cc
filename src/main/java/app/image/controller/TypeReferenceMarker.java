/*
 * Empty generic marker interface; TypeReference and the builder's constant use it.
 */
package app.image.controller;

public interface TypeReferenceMarker<INFO> {
}
