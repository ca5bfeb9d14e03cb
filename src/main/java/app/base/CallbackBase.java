package app.base;

import callback.Callback;

/**
 * Abstract base that adds nothing to Callback; concrete subclasses implement all of it.
 */
public abstract class CallbackBase implements Callback {
}
