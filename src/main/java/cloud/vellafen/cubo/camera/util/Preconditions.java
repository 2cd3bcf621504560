/*
 * Static guard helpers that return their argument unchanged, so checks can sit inside expressions.
 * Failures throw NullPointerException or IllegalArgumentException.
 */
package cloud.vellafen.cubo.camera.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Preconditions {
    /**
     * Throwing here blocks instances even when the constructor is reached by reflection.
     */
    private Preconditions() {
        throw new AssertionError("No instance.");
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static @NonNull <T> T requireNonNull(T object) throws NullPointerException
    {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static @NonNull <T> T requireNonNull(@Nullable T object, @NonNull String msg) throws NullPointerException
    {
        if (object == null) {
            throw new NullPointerException(msg);
        }
        return object;
    }

    /**
     * A null class, a null object or a non-matching object all throw IllegalArgumentException. The
     * cast is reached only after isInstance returns true.
     */
    public static @NonNull <T> T isInstanceOf(@NonNull Class<T> parentClassOrInterface,
                                                     Object object) throws IllegalArgumentException {
        try {
            if (requireNonNull(parentClassOrInterface).isInstance(object)) {
                return (T) object;
            }
            throw new IllegalArgumentException();
        } catch (NullPointerException e) {
            throw new IllegalArgumentException();
        }
    }
}
