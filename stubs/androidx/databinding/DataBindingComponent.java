package androidx.databinding;

/**
 * Stand-in for AndroidX data binding's DataBindingComponent, which no registry serves. The
 * project's layouts use only static binding adapters, so the component carries no adapters; it is
 * passed through to the bindings unchanged.
 */
public interface DataBindingComponent {
}
