package androidx.databinding;

/** Stand-in for the data-binding runtime's ViewDataBinding (the runtime is not served). */
public abstract class ViewDataBinding {
}
