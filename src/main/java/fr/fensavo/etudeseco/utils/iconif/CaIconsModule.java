package fr.fensavo.etudeseco.utils.iconif;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * Registers the app's icons (CaIconsIcons) with Iconify, from the font in assets/fonts/caicons.ttf.
 */
public class CaIconsModule implements IconFontDescriptor {

    /**
     * This path is relative to assets. ECOIconsModule and SplashIconsModule read it too, so a move
     * needs only this change.
     */
    static final String TTF_FILE_NAME = "fonts/caicons.ttf";

    @Override
    public String ttfFileName() {
        return TTF_FILE_NAME;
    }

    @Override
    public Icon[] characters() {
        // Every constant is registered, so a new enum value is available in markup with no other
        // change.
        return CaIconsIcons.values();
    }
}
