// Stand-in for android.arch.lifecycle:viewmodel 1.1 ViewModelStoreOwner (not served); support 28's
// FragmentActivity and Fragment implement it.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
