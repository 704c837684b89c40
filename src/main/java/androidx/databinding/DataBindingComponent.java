package androidx.databinding;

/**
 * The app's binding component, which the build would generate alongside DataBinderMapperImpl. The
 * app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
