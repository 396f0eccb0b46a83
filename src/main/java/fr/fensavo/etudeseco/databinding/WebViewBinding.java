/*
 * Base type that holds the four views of a web page screen; a subclass constructor sets them once,
 * together with the observable slot count.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base binding of a web page screen with a back header and an offline text.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    public final ImageView buttonBack;
    public final TextView textBack;
    public final TextView textTitle;
    public final WebView webMain;

    protected WebViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView buttonBack,
            TextView textBack,
            TextView textTitle,
            WebView webMain) {
        // Passes the slot count to ViewDataBinding before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.textBack = textBack;
        this.textTitle = textTitle;
        this.webMain = webMain;
    }
}
