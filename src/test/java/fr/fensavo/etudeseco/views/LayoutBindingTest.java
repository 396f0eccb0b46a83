/*
 * Inflates each data-bound layout under the screen qualifiers listed in CASES. For each one it
 * checks that DataBindingUtil picks the expected generated binding class, ties the root view to
 * that binding and leaves no view field null. Faults are gathered in a list and reported together,
 * so one run shows every broken case. Two further tests check resources the code loads directly:
 * an animated download drawable and Iconify icon text. A third checks the text JustifiedTextView
 * holds after it is drawn.
 */
package fr.fensavo.etudeseco.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.joanzapata.iconify.Iconify;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.databinding.*;
import fr.fensavo.etudeseco.ui.common.widget.JustifiedTextView;
import fr.fensavo.etudeseco.utils.iconif.CaIconsIcons;
import fr.fensavo.etudeseco.utils.iconif.CaIconsModule;
import fr.fensavo.etudeseco.utils.iconif.ECOIconsModule;
import fr.fensavo.etudeseco.utils.iconif.SplashIconsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    /**
     * A new inflater per call, wrapped in AppTheme so that theme attributes in the layouts
     * resolve, picks up the qualifiers set just before.
     */
    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /** Screen size/orientation, layout, and the binding class DataBinderMapperImpl must pick for it. */
    private static final Object[][] CASES = {
            {"w300dp-h470dp-port", R.layout.activity_main, MainBindingImpl.class},
            {"w320dp-h470dp-port", R.layout.activity_main, MainBindingSw320dpImpl.class},
            {"w360dp-h640dp-port", R.layout.activity_main, MainBindingSw360dpImpl.class},
            {"w640dp-h360dp-land", R.layout.activity_main, MainBindingSw360dpLandImpl.class},
            {"w600dp-h960dp-port", R.layout.activity_main, MainBindingSw600dpImpl.class},
            {"w960dp-h600dp-land", R.layout.activity_main, MainBindingSw600dpLandImpl.class},
            {"w360dp-h640dp-port", R.layout.activity_about, HeaderBackBindingImpl.class},
            {"w640dp-h360dp-land", R.layout.activity_about, HeaderBackAltBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.activity_publication, MediaDetailBinding.class},
            {"w640dp-h360dp-land", R.layout.activity_publication, MediaDetailAltBinding.class},
            {"w360dp-h640dp-port", R.layout.activity_account, ContainerLoadingBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.activity_legal_terms, WebViewBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.activity_local_filters, FiltersBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.activity_remote_filters, FilterSettingsBinding.class},
            {"w360dp-h640dp-port", R.layout.activity_settings, PushSettingsBinding.class},
            {"w360dp-h640dp-port", R.layout.activity_splash, BrandIconBinding.class},
            {"w360dp-h640dp-port", R.layout.fragment_favorite, FavoritesBinding.class},
            {"w360dp-h640dp-port", R.layout.fragment_index, IndexBinding.class},
            {"w360dp-h640dp-port", R.layout.fragment_library, LibraryBinding.class},
            {"w360dp-h640dp-port", R.layout.fragment_recovery, EmailConfirmBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.fragment_search, SearchBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.fragment_sign_in, LoginBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.fragment_sign_up, AccountFormBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.holder_filter, HolderFilterBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.holder_publication, MediaCardBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.holder_search_suggestion, SearchSuggestionBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.holder_thumbnail_default, VideoItemBindingImpl.class},
            {"w360dp-h640dp-port", R.layout.holder_thumbnail_swipe, ThumbnailSwipeBindingImpl.class},
    };

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithAllItsViews() throws Exception {
        List<String> faults = new ArrayList<>();
        for (Object[] c : CASES) {
            // Qualifiers give width, height and orientation, and the smallest width is the smaller
            // side. So w640dp-h360dp-land counts as sw360 in landscape and gets
            // MainBindingSw360dpLandImpl. w300dp-h470dp-port is under 320 and gets the default
            // MainBindingImpl.
            RuntimeEnvironment.setQualifiers((String) c[0]);
            int layout = (Integer) c[1];
            // Case label such as "activity_main w360dp-h640dp-port", used in each fault message.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout) + " " + c[0];
            ViewDataBinding binding;
            try {
                // No parent and no attaching, so only the binding is built. An exception is
                // recorded and the next case is tried.
                binding = DataBindingUtil.inflate(inflater(), layout, null, false);
            } catch (RuntimeException e) {
                faults.add(name + ": " + e);
                continue;
            }
            // The class must match exactly, not merely as a subclass; a null binding means the
            // layout was not inflated as a data-binding layout.
            if (binding == null || binding.getClass() != c[2]) {
                faults.add(name + ": got " + (binding == null ? null : binding.getClass().getSimpleName()));
                continue;
            }
            // The root view must map back to this same binding instance.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Every view field the screens read (declared on the binding or its bases) is bound.
            for (Class<?> k = binding.getClass(); k != ViewDataBinding.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    // Only instance fields whose type is View or a subclass are checked;
                    // setAccessible lets the test read non-public ones.
                    if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        if (f.get(binding) == null) {
                            faults.add(name + ": " + k.getSimpleName() + "." + f.getName() + " is null");
                        }
                    }
                }
            }
        }
        // The fault list serves as the failure message, with one entry per broken case.
        assertTrue(faults.toString(), faults.isEmpty());
    }

    @Test
    public void drawablesAndIconsTheCodeLoadsResolve() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // PublicationDownloadAdapter casts this to Animatable and starts it.
        Drawable running = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_download_running);
        // create returns null when the resource cannot be loaded as an animated vector.
        assertNotNull(running);
        ((Animatable) running).start();

        // As App.onCreate registers them; the three modules share one font, so Iconify keeps one.
        Iconify.with(new CaIconsModule()).with(new ECOIconsModule()).with(new SplashIconsModule());
        // The string resource formats the token "{ca_livre1}" into its text. Iconify.compute must
        // replace it with the icon's character, and no opening brace may remain, which shows that
        // no token was left unreplaced.
        CharSequence text = Iconify.compute(context, context.getString(R.string.library_main_empty, " {ca_livre1} "));
        assertTrue(text.toString(), text.toString().contains(String.valueOf(CaIconsIcons.ca_livre1.character())));
        assertFalse(text.toString().contains("{"));
    }

    @Test
    public void justifiedTextKeepsTheSpaceAfterALineBreak() {
        JustifiedTextView view = new JustifiedTextView(RuntimeEnvironment.getApplication());
        // Width is fixed at 400 px by an exact measure spec, with unbounded height. The text is
        // read only after the draw call on a bare Canvas, so the assertion depends on that draw.
        view.setLayoutParams(new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText("Une note\nde conjoncture");
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.draw(new Canvas());
        // After drawing, the newline is intact and a single space has been appended at the end.
        assertEquals("Une note\nde conjoncture ", view.getText().toString());
    }
}
