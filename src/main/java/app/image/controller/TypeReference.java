/*
 * Concrete, memberless implementation of the generic TypeReferenceMarker interface.
 */
package app.image.controller;

public class TypeReference<INFO> implements TypeReferenceMarker<INFO> {
    static {
        new TypeReference<>();
    }
}
