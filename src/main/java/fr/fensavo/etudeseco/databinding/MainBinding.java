/*
 * Exposes the main screen's views as typed final fields: a DrawerLayout with its NavigationView,
 * an AppBarLayout with the shared toolbar, a BottomNavigationView, the FrameLayout that hosts
 * fragments, a brand image and two TextViews. The abstract class only stores what a subclass
 * resolves and passes to the constructor, and it declares a bindable PublicationEntity slot.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.ui.common.widget.CenteredToolbar;

public abstract class MainBinding extends ViewDataBinding {
    /**
     * The constructor never assigns this field, so it stays null until a subclass sets it.
     */
    @Bindable
    protected PublicationEntity mViewModel;
    public final android.widget.FrameLayout containerFragment;
    public final ImageView iconDrawerBrand;
    public final AppBarLayout layoutAppbarTop;
    public final DrawerLayout drawerLayout;
    public final TextView networkBanner;
    public final CenteredToolbar toolbarShared;
    public final TextView tvVersion;
    public final BottomNavigationView viewBottomNav;
    public final NavigationView viewDrawerNav;

    /**
     * Parameters are positional. networkBanner and tvVersion are both TextViews, so swapping them
     * still compiles but puts each reference on the other view.
     */
    protected MainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                          android.widget.FrameLayout containerFragment, ImageView iconDrawerBrand,
                          AppBarLayout layoutAppbarTop, DrawerLayout drawerLayout,
                          TextView networkBanner, CenteredToolbar toolbarShared, TextView tvVersion,
                          BottomNavigationView viewBottomNav, NavigationView viewDrawerNav) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFragment = containerFragment;
        this.iconDrawerBrand = iconDrawerBrand;
        this.layoutAppbarTop = layoutAppbarTop;
        this.drawerLayout = drawerLayout;
        this.networkBanner = networkBanner;
        this.toolbarShared = toolbarShared;
        this.tvVersion = tvVersion;
        this.viewBottomNav = viewBottomNav;
        this.viewDrawerNav = viewDrawerNav;
    }

}
