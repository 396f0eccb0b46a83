/*
 * An ArrayList of SpinnerItem that is filled from varargs and adds lookup by key.
 */
package fr.fensavo.etudeseco.ui.common.widget.spinner;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class SpinnerItemList extends ArrayList<SpinnerItem> {

    public SpinnerItemList(SpinnerItem... items) {
        Collections.addAll(this, items);
    }

    /**
     * Scans in order and returns the first item whose key equals the argument; if none matches,
     * logs an error through Timber and throws IllegalArgumentException.
     */
    public SpinnerItem findByKey(String key) {
        for (SpinnerItem item : this)
            if (item.getKey().equals(key))
                return item;
        Timber.e("Unknow required key on spinner : %s", key);
        throw new IllegalArgumentException(key);
    }
}
