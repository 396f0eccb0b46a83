package fr.fensavo.etudeseco.utils.resource;

import android.arch.lifecycle.m;

public class SafeLiveData<T> extends m<T> {

    /**
     * If the first update call throws, the value is retried through the other update method, so
     * callers off the main thread still deliver the value.
     */
    @Override public void b(T value) {
        try {
            super.b(value);
        } catch (Exception e) {
            super.a(value);

        }
    }
}
