package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler writes for each app. The app declares
 * no binding adapters that need an instance, so the component has no getters.
 */
public interface DataBindingComponent {
}
