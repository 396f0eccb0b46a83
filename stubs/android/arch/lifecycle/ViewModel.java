// Stand-in for android.arch.lifecycle:viewmodel 1.1 ViewModel (not served): a holder of screen data that
// outlives configuration changes; onCleared() is called when its ViewModelStore is cleared.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
