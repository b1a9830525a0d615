package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler normally generates next to the binding
 * classes. The app's binding adapters are all static, so the component has no getters.
 */
public interface DataBindingComponent {
}
