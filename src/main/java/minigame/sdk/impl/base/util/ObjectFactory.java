package minigame.sdk.impl.base.util;

/**
 * Lazily creates one instance through create() and hands the same one out on every get().
 */
public abstract class ObjectFactory<T> {
    private T instance;

    public abstract T create();

    public final synchronized T get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
}
