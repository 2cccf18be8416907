package android.databinding;

/**
 * The app's data binding component. Every binding adapter of the app (FloatSkinAdapters) is
 * static, so the component has no adapter getters.
 */
public interface DataBindingComponent {
}
