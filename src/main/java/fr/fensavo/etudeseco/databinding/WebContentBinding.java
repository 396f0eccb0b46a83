/*
 * Exposes the views of a publication content screen as typed final fields: a WebView and a
 * ScrollView for the body, a media image with a play button, three TextViews, ConstraintLayout and
 * LinearLayout containers, two ProgressBars and a SpeedDialView. A subclass resolves each view and
 * passes it to the constructor, which only stores it. The bindable PublicationEntity slot stays
 * null until a subclass assigns it.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.leinardi.android.speeddial.SpeedDialView;

import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;

public abstract class WebContentBinding extends ViewDataBinding {
    @Bindable
    protected PublicationEntity mViewModel;
    public final ImageView backButton;
    public final ConstraintLayout layoutContent;
    public final ImageView mediaImage;
    public final ImageButton playButton;
    public final ConstraintLayout layoutFooter;
    public final LinearLayout layoutButtons;
    public final ProgressBar progressTop;
    public final ProgressBar progressBottom;
    public final ScrollView scrollContent;
    public final SpeedDialView speedDial;
    public final TextView backText;
    public final TextView textSubtitle;
    public final TextView textBody;
    public final WebView webContent;

    /**
     * Arguments are positional and several share a type: backButton and mediaImage are ImageViews,
     * layoutContent and layoutFooter are ConstraintLayouts, progressTop and progressBottom are
     * ProgressBars, and three TextViews follow one another. Swapping two same-typed arguments
     * still compiles but stores each reference in the wrong field.
     */
    protected WebContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                ImageView backButton, ConstraintLayout layoutContent, ImageView mediaImage,
                                ImageButton playButton, ConstraintLayout layoutFooter,
                                LinearLayout layoutButtons, ProgressBar progressTop,
                                ProgressBar progressBottom, ScrollView scrollContent, SpeedDialView speedDial,
                                TextView backText, TextView textSubtitle, TextView textBody,
                                WebView webContent) {
        // The local field count is handed to ViewDataBinding, which uses it to size its array of
        // observed-field listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.layoutContent = layoutContent;
        this.mediaImage = mediaImage;
        this.playButton = playButton;
        this.layoutFooter = layoutFooter;
        this.layoutButtons = layoutButtons;
        this.progressTop = progressTop;
        this.progressBottom = progressBottom;
        this.scrollContent = scrollContent;
        this.speedDial = speedDial;
        this.backText = backText;
        this.textSubtitle = textSubtitle;
        this.textBody = textBody;
        this.webContent = webContent;
    }

}
