// Stand-in for android.arch.lifecycle:viewmodel 1.1 ViewModelProvider (not served): returns the view model
// of a class kept in a ViewModelStore, creating it through the Factory the first time.
package android.arch.lifecycle;

public class ViewModelProvider {
    private static final String KEY_PREFIX = "android.arch.lifecycle.ViewModelProvider.DefaultKey:";

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        this(owner.getViewModelStore(), factory);
    }

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String name = modelClass.getCanonicalName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return get(KEY_PREFIX + name, modelClass);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(String key, Class<T> modelClass) {
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            return (T) model;
        }
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }
}
