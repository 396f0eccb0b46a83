/*
 * Holds a key and a label resource for a spinner entry. Equality, hashing and toString use only
 * the key, so items that share a key but have different labels compare equal.
 */
package fr.fensavo.etudeseco.ui.common.widget.spinner;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString(of = "key")
@EqualsAndHashCode(of = "key")
public class SpinnerItem {

    private String key;
    private int textResId;
    private String text;

    public SpinnerItem(String key, int textResId) {
        this.key = key;
        this.textResId = textResId;
    }

    /**
     * A numeric key is stored as its decimal string, so 42 becomes "42".
     */
    public SpinnerItem(int key, int textResId) {
        this.key = Integer.toString(key);
        this.textResId = textResId;
    }
}
