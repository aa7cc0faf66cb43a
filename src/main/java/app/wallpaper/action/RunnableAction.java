/*
 * Wraps any Function0 as a Function0<Unit>: invoke runs the wrapped action, discards its result
 * and returns Unit, and super(0) sets the Lambda arity.
 */
package app.wallpaper.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunnableAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0 action;

    @Override
    public Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public RunnableAction(Function0 action) {
        super(0);
        this.action = action;
    }
}
