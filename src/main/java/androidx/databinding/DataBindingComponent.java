package androidx.databinding;

/**
 * The app's binding component. It has no getters, because no binding adapter of the app is an
 * instance method.
 */
public interface DataBindingComponent {
}
