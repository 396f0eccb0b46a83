package fr.fensavo.etudeseco.utils.iconif;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * Icon font module registered by App. The app draws all its icons from CaIconsIcons, so this module
 * shares CaIconsModule's font and adds no icon of its own (Iconify keeps one module per font file).
 */
public class ECOIconsModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        // Reuses CaIconsModule's path, so this module needs no font file of its own.
        return CaIconsModule.TTF_FILE_NAME;
    }

    @Override
    public Icon[] characters() {
        // The array is empty, so registering this module adds no key and none can clash with
        // CaIconsIcons.
        return new Icon[0];
    }
}
