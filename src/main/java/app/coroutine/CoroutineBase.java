package app.coroutine;

/**
 * Base of the coroutine helpers; it holds nothing itself.
 */
public class CoroutineBase {
}
