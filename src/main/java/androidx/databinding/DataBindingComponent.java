package androidx.databinding;

/**
 * What the data-binding compiler writes for the app: the component that instance binding adapters
 * would come from. The app has none, so it is empty.
 */
public interface DataBindingComponent {
}
