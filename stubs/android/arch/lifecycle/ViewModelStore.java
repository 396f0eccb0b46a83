// Stand-in for android.arch.lifecycle:viewmodel 1.1 ViewModelStore (not served): keeps view models by key
// and clears them (onCleared) when the owner is finally destroyed.
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> models = new HashMap<>();

    public ViewModelStore() {
    }

    final void put(String key, ViewModel model) {
        ViewModel previous = models.put(key, model);
        if (previous != null && previous != model) {
            previous.onCleared();
        }
    }

    final ViewModel get(String key) {
        return models.get(key);
    }

    public final void clear() {
        for (ViewModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
