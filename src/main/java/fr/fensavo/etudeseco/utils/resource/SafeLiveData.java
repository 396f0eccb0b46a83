/*
 * MutableLiveData whose setValue falls back to postValue when the direct set throws, as it does
 * off the main thread.
 */
package fr.fensavo.etudeseco.utils.resource;

import android.arch.lifecycle.MutableLiveData;

public class SafeLiveData<T> extends MutableLiveData<T> {

    @Override public void setValue(T value) {
        try {
            super.setValue(value);
        } catch (Exception e) {
            super.postValue(value);

        }
    }
}
