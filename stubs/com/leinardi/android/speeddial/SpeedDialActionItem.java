// Stand-in for com.leinardi.android:speed-dial (only the AndroidX-only 3.3.0 is served, which
// cannot live beside support 28): the members PublicationActivity calls.
package com.leinardi.android.speeddial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** One action of a SpeedDialView: an id, an icon and a label with its colours. */
public class SpeedDialActionItem {

    private final int id;
    private final Drawable fabImageDrawable;
    private final int fabImageResource;
    private final String label;
    private final int labelColor;
    private final int labelBackgroundColor;

    private SpeedDialActionItem(Builder builder) {
        this.id = builder.id;
        this.fabImageDrawable = builder.fabImageDrawable;
        this.fabImageResource = builder.fabImageResource;
        this.label = builder.label;
        this.labelColor = builder.labelColor;
        this.labelBackgroundColor = builder.labelBackgroundColor;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Colours never set stay 0, which SpeedDialView applies as transparent text and background;
     * the library keeps its default colours for those it is not given.
     */
    public int getLabelColor() {
        return labelColor;
    }

    public int getLabelBackgroundColor() {
        return labelBackgroundColor;
    }

    public Drawable getFabImageDrawable(Context context) {
        if (fabImageDrawable != null) {
            return fabImageDrawable;
        }
        return fabImageResource != 0 ? ContextCompat.getDrawable(context, fabImageResource) : null;
    }

    public static class Builder {
        private final int id;
        private final Drawable fabImageDrawable;
        private final int fabImageResource;
        private String label;
        private int labelColor;
        private int labelBackgroundColor;

        public Builder(int id, Drawable fabImageDrawable) {
            this.id = id;
            this.fabImageDrawable = fabImageDrawable;
            this.fabImageResource = 0;
        }

        public Builder(int id, int fabImageResource) {
            this.id = id;
            this.fabImageDrawable = null;
            this.fabImageResource = fabImageResource;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLabelColor(int labelColor) {
            this.labelColor = labelColor;
            return this;
        }

        public Builder setLabelBackgroundColor(int labelBackgroundColor) {
            this.labelBackgroundColor = labelBackgroundColor;
            return this;
        }

        public SpeedDialActionItem create() {
            return new SpeedDialActionItem(this);
        }
    }
}
