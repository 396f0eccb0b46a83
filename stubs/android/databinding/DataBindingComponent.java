/*
 * Stand-in for android.databinding.DataBindingComponent, the interface the data binding compiler
 * generates for each app (absent from com.android.databinding:library 1.3.1, which names it).
 * This app declares no instance binding adapters, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
