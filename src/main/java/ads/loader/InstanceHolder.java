/*
 * Exposes InstanceHolder through an ObjectFactory whose create builds a new InstanceHolder;
 * getInstance returns whatever factory.get() yields.
 */
package ads.loader;

import minigame.sdk.impl.base.util.ObjectFactory;

@androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
public class InstanceHolder {

    public static final ObjectFactory<InstanceHolder> factory = new ObjectFactory<InstanceHolder>() {
        @Override
        public InstanceHolder create() {
            return new InstanceHolder();
        }
    };

    public static final InstanceHolder getInstance() {
        return factory.get();
    }

}
