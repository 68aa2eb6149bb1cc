/*
 * A collector that rethrows its stored exception on every emit instead of accepting values.
 */
package app.flow;

import app.coroutine.Continuation;
import app.kotlin.Unit;

public final class ThrowingCollector implements FlowCollector<Object> {

    public final Throwable exception;


    public ThrowingCollector(Throwable exception) {
        this.exception = exception;
    }


    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        // sneakyThrow never returns; its RuntimeException return type only lets this line use
        // throw, so checked exceptions escape undeclared.
        throw ThrowingCollector.<RuntimeException>sneakyThrow(exception);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

}
