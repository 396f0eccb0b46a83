/*
 * Language choices for a spinner, with codes "fr" and "en" in the same order in both lists. The
 * lists differ only in their label resources: one set for French labels and one for English
 * labels.
 */
package fr.fensavo.etudeseco.utils.options;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.ui.common.widget.spinner.SpinnerItem;
import fr.fensavo.etudeseco.ui.common.widget.spinner.SpinnerItemList;

@Retention(RetentionPolicy.SOURCE)
public @interface LocaleOptions {

    SpinnerItemList frenchLabelOptions = new SpinnerItemList(
            new SpinnerItem("fr", R.string.tag_locale_french_fr),
            new SpinnerItem("en", R.string.tag_locale_english_fr)
    );

    SpinnerItemList englishLabelOptions = new SpinnerItemList(
            new SpinnerItem("fr", R.string.tag_locale_french_en),
            new SpinnerItem("en", R.string.tag_locale_english_en)
    );
}
