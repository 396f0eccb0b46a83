/*
 * Stand-in for the data binding 3.x runtime's android.databinding.DataBinderMapper (with the merging
 * that 3.x's MergedDataBinderMapper does). com.android.databinding:library 1.3.1 expects this class
 * to be generated per app: its DataBindingUtil builds `new DataBinderMapper()` and asks it for
 * bindings, layout ids and BR names. Here that instance (the plain base class) merges the app's
 * mappers: android.databinding.DataBinderMapperImpl (the per-app entry point) and the mappers each
 * one lists in collectDependencies(). Subclasses are mappers of their own and override what they map.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBinderMapper {

    /**
     * The app's minSdkVersion, which ViewDataBinding 1.3.1 reads from here (the generated mapper
     * carried it) to choose how it tags views.
     */
    public static final int TARGET_MIN_SDK = 19;

    private List<DataBinderMapper> mappers;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /**
     * The mappers this instance merges: none for a subclass (so a subclass that does not override a
     * method maps nothing there, and building one never builds another root), else the per-app
     * mapper and, depth first, the dependencies of each mapper, each class once.
     */
    private synchronized List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            add(found, new HashSet<Class<?>>(), new DataBinderMapperImpl());
            mappers = found;
        }
        return mappers;
    }

    private static void add(List<DataBinderMapper> found, Set<Class<?>> seen, DataBinderMapper mapper) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        found.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(found, seen, dependency);
        }
    }
}
