/*
 * Empty generic base for image controllers; build() returns this type.
 */
package app.image.controller;

import app.image.interfaces.Controller;

public abstract class AbstractImageController<T, INFO>  implements Controller {

}
