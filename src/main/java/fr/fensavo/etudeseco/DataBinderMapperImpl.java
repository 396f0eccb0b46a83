/*
 * Maps Android data-binding layout resources to their generated binding classes. A layout resource
 * id is first translated through layoutIds into a small local index. getDataBinder then reads the
 * root view's tag, which names the resource folder and layout, and constructs the binding class
 * for that exact variant. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns binding variable ids into names. collectDependencies returns the
 * library's base-adapter mapper. All tables are static and filled once, in class initializers.
 */
package fr.fensavo.etudeseco;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.databinding.AccountFormBindingImpl;
import fr.fensavo.etudeseco.databinding.ContainerLoadingBindingImpl;
import fr.fensavo.etudeseco.databinding.EmailConfirmBindingImpl;
import fr.fensavo.etudeseco.databinding.FavoritesBinding;
import fr.fensavo.etudeseco.databinding.FilterSettingsBinding;
import fr.fensavo.etudeseco.databinding.FiltersBindingImpl;
import fr.fensavo.etudeseco.databinding.HeaderBackAltBindingImpl;
import fr.fensavo.etudeseco.databinding.HeaderBackBindingImpl;
import fr.fensavo.etudeseco.databinding.HolderFilterBindingImpl;
import fr.fensavo.etudeseco.databinding.IndexBinding;
import fr.fensavo.etudeseco.databinding.LibraryBinding;
import fr.fensavo.etudeseco.databinding.LoginBindingImpl;
import fr.fensavo.etudeseco.databinding.MainBindingImpl;
import fr.fensavo.etudeseco.databinding.MainBindingSw320dpImpl;
import fr.fensavo.etudeseco.databinding.MainBindingSw360dpImpl;
import fr.fensavo.etudeseco.databinding.MainBindingSw360dpLandImpl;
import fr.fensavo.etudeseco.databinding.MainBindingSw600dpImpl;
import fr.fensavo.etudeseco.databinding.MainBindingSw600dpLandImpl;
import fr.fensavo.etudeseco.databinding.MediaCardBindingImpl;
import fr.fensavo.etudeseco.databinding.MediaDetailAltBinding;
import fr.fensavo.etudeseco.databinding.MediaDetailBinding;
import fr.fensavo.etudeseco.databinding.PushSettingsBinding;
import fr.fensavo.etudeseco.databinding.SearchBindingImpl;
import fr.fensavo.etudeseco.databinding.SearchSuggestionBindingImpl;
import fr.fensavo.etudeseco.databinding.ThumbnailSwipeBindingImpl;
import fr.fensavo.etudeseco.databinding.VideoItemBindingImpl;
import fr.fensavo.etudeseco.databinding.WebViewBindingImpl;
import fr.fensavo.etudeseco.databinding.BrandIconBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding framework's DataBinderMapper; the framework calls these overrides when
 * it inflates or binds layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a resource id to a local index from 1 to 21. SparseIntArray.get returns 0 for an unknown
   * id, which is why index 0 is never used and getDataBinder tests for a value greater than 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(21);

  static {
    // Indices must match the case labels in getDataBinder; for example, R.layout.activity_main
    // maps to 5, the case that chooses among the screen-width variants.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_account, 2);
    layoutIds.put(R.layout.activity_legal_terms, 3);
    layoutIds.put(R.layout.activity_local_filters, 4);
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_publication, 6);
    layoutIds.put(R.layout.activity_remote_filters, 7);
    layoutIds.put(R.layout.activity_settings, 8);
    layoutIds.put(R.layout.activity_splash, 9);
    layoutIds.put(R.layout.fragment_favorite, 10);
    layoutIds.put(R.layout.fragment_index, 11);
    layoutIds.put(R.layout.fragment_library, 12);
    layoutIds.put(R.layout.fragment_recovery, 13);
    layoutIds.put(R.layout.fragment_search, 14);
    layoutIds.put(R.layout.fragment_sign_in, 15);
    layoutIds.put(R.layout.fragment_sign_up, 16);
    layoutIds.put(R.layout.holder_filter, 17);
    layoutIds.put(R.layout.holder_publication, 18);
    layoutIds.put(R.layout.holder_search_suggestion, 19);
    layoutIds.put(R.layout.holder_thumbnail_default, 20);
    layoutIds.put(R.layout.holder_thumbnail_swipe, 21);
  }

  /**
   * Returns null for a layout id not in layoutIds; for a known layout, a missing or unrecognised
   * tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id to the local index; for example, R.layout.fragment_search becomes
    // 14.
    int localizedLayoutId = layoutIds.get(layoutId);
    // An index of 0 means the id is not one of the layouts listed above.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only way to tell which resource folder's variant was inflated, so a known
      // layout without a tag cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag strings in each case are the same keys listed in InnerLayoutIdLookup. Adding a
      // layout or a variant means updating layoutIds, this switch and that map together.
      switch(localizedLayoutId) {
        // activity_about has a default file and a landscape file, and each has its own binding
        // class.
        case  1: {
          if ("layout/activity_about_0".equals(tag)) {
            return new HeaderBackBindingImpl(component, view);
          }
          if ("layout-land/activity_about_0".equals(tag)) {
            return new HeaderBackAltBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag names a variant not checked above.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ContainerLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_legal_terms_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_legal_terms is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_local_filters_0".equals(tag)) {
            return new FiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_filters is invalid. Received: " + tag);
        }
        // activity_main has six qualifier variants. Each tag is compared exactly, so the order of
        // the checks does not change the result; for example, the tag
        // "layout-sw360dp-land/activity_main_0" yields MainBindingSw360dpLandImpl.
        case  5: {
          if ("layout-sw600dp/activity_main_0".equals(tag)) {
            return new MainBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_main_0".equals(tag)) {
            return new MainBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw360dp/activity_main_0".equals(tag)) {
            return new MainBindingSw360dpImpl(component, view);
          }
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          if ("layout-sw320dp/activity_main_0".equals(tag)) {
            return new MainBindingSw320dpImpl(component, view);
          }
          if ("layout-sw360dp-land/activity_main_0".equals(tag)) {
            return new MainBindingSw360dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // For activity_publication, the default folder gives MediaDetailBinding and the landscape
        // folder gives MediaDetailAltBinding.
        case  6: {
          if ("layout/activity_publication_0".equals(tag)) {
            return new MediaDetailBinding(component, view);
          }
          if ("layout-land/activity_publication_0".equals(tag)) {
            return new MediaDetailAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publication is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_remote_filters_0".equals(tag)) {
            return new FilterSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_filters is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new PushSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new BrandIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FavoritesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new IndexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_library_0".equals(tag)) {
            return new LibraryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_recovery_0".equals(tag)) {
            return new EmailConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recovery is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new AccountFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/holder_filter_0".equals(tag)) {
            return new HolderFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_filter is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/holder_publication_0".equals(tag)) {
            return new MediaCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_publication is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/holder_search_suggestion_0".equals(tag)) {
            return new SearchSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_search_suggestion is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/holder_thumbnail_default_0".equals(tag)) {
            return new VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_thumbnail_default is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/holder_thumbnail_swipe_0".equals(tag)) {
            return new ThumbnailSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_thumbnail_swipe is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because every case above either returns or throws.
    return null;
  }

  /**
   * Overload for a binding that spans several root views; it reads only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input yields null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other views are ignored.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so a known layout with a tagged first view still falls
      // through to return null; only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works in reverse of getDataBinder's tag check: for example, "layout-land/activity_about_0"
   * gives R.layout.activity_about, while a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap returns null for an unknown tag, and the value is unboxed only after the null
    // check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for a BR id; for example, 13 gives "email". Ids with no
   * entry give null, which is what SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a single dependency, the data-binding library's base-adapter mapper, built fresh on
   * each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Filled on first use of convertBrIdToString, because a nested class's static initializer runs
   * only when the class is first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0, "_all", is the name the data-binding library uses for a change to every property at
      // once.
      sKeys.put(0, "_all");
      sKeys.put(1, "publicationIndex");
      sKeys.put(2, "firstname");
      sKeys.put(3, "gender");
      sKeys.put(4, "localeResId");
      sKeys.put(5, "locale");
      sKeys.put(6, "push");
      sKeys.put(7, "lastname");
      sKeys.put(8, "genderResId");
      sKeys.put(9, "password");
      sKeys.put(10, "form");
      sKeys.put(11, "passwordConfirm");
      sKeys.put(12, "rgpd");
      sKeys.put(13, "email");
    }
  }

  /**
   * Holds one entry per tag. Several tags share one resource id, such as the six activity_main
   * variants, which gives 28 keys for 21 layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key has the form folder/layoutname_0, the same strings getDataBinder compares
      // against.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout-land/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_legal_terms_0", R.layout.activity_legal_terms);
      sKeys.put("layout/activity_local_filters_0", R.layout.activity_local_filters);
      sKeys.put("layout-sw600dp/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-sw600dp-land/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-sw360dp/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-sw320dp/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-sw360dp-land/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_publication_0", R.layout.activity_publication);
      sKeys.put("layout-land/activity_publication_0", R.layout.activity_publication);
      sKeys.put("layout/activity_remote_filters_0", R.layout.activity_remote_filters);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      sKeys.put("layout/fragment_index_0", R.layout.fragment_index);
      sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
      sKeys.put("layout/fragment_recovery_0", R.layout.fragment_recovery);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/holder_filter_0", R.layout.holder_filter);
      sKeys.put("layout/holder_publication_0", R.layout.holder_publication);
      sKeys.put("layout/holder_search_suggestion_0", R.layout.holder_search_suggestion);
      sKeys.put("layout/holder_thumbnail_default_0", R.layout.holder_thumbnail_default);
      sKeys.put("layout/holder_thumbnail_swipe_0", R.layout.holder_thumbnail_swipe);
    }
  }
}
