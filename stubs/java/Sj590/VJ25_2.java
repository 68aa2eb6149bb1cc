// Stand-in for OkHttp's media type under the project's name (see Gd30_2): the type of a request body.
package Sj590;

public final class VJ25_2 {
}
