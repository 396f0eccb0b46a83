package fr.fensavo.etudeseco.utils.iconif;

import com.joanzapata.iconify.Icon;

/**
 * The app's icons, drawn from the glyphs of the font CaIconsModule names (a copy of DejaVu Sans);
 * the key of each is its name, as written in Iconify markup ({ca_livre1}).
 */
public enum CaIconsIcons implements Icon {
    /**
     * Each character must exist in fonts/caicons.ttf, or the icon draws as a missing glyph.
     */
    ca_ca('\u25C6'),
    ca_play('\u25B6'),
    ca_tous_reseaux('\u21AA'),
    ca_livre1('\u2691'),
    ca_feuille1('\u2630'),
    ca_favori('\u2605'),
    ca_loupe('\u26B2'),
    ca_individu_seul2('\u263A'),
    ca_service_unit('\u2699'),
    ca_question2('\u2139'),
    ca_archive('\u25A4'),
    ca_cadenas('\u2612');

    private final char character;

    CaIconsIcons(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        // The key is the constant's name, so renaming a constant breaks every markup such as
        // {ca_livre1} that uses it.
        return name();
    }

    @Override
    public char character() {
        return character;
    }
}
