/*
 * Gender choices for a spinner, held as a constant on a source-retention annotation: values 1 and
 * 2, paired with the male and female string resources.
 */
package fr.fensavo.etudeseco.utils.options;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.ui.common.widget.spinner.SpinnerItem;
import fr.fensavo.etudeseco.ui.common.widget.spinner.SpinnerItemList;

@Retention(RetentionPolicy.SOURCE)
public @interface GenderOptions {

    SpinnerItemList options = new SpinnerItemList(
            new SpinnerItem(1, R.string.tag_gender_male),
            new SpinnerItem(2, R.string.tag_gender_female)
    );
}
