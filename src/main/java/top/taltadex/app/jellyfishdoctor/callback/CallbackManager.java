package top.taltadex.app.jellyfishdoctor.callback;

import java.util.EnumMap;
import java.util.Map;

/**
 * Global callbacks between screens, one per CallbackType. A later addCallback replaces the earlier
 * one; adding null removes it. Main thread only.
 */
public class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    private final Map<CallbackType, IGlobalCallback<?>> callbacks = new EnumMap<>(CallbackType.class);

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(CallbackType type, IGlobalCallback<?> callback) {
        callbacks.put(type, callback);
    }

    /**
     * Returns null when nothing is registered for type.
     */
    @SuppressWarnings("unchecked")
    public <T> IGlobalCallback<T> getCallback(CallbackType type) {
        return (IGlobalCallback<T>) callbacks.get(type);
    }
}
