package androidx.databinding;

/** Normally generated into the app by the data-binding compiler; the app has no binding adapters. */
public interface DataBindingComponent {
}
