package fr.fensavo.etudeseco.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.fensavo.etudeseco.utils.form.FormFieldState;

import org.junit.Test;

/**
 * The app-wide state the screens share: values are read under the name they are set.
 */
public class AppStateTest {

    @Test
    public void refreshFlagsAreSetTogetherAndClearedPerScreen() {
        FormFieldState state = new FormFieldState();
        assertFalse(state.isIndexRefreshNeeded());

        // Filters/settings ask both lists to reload; each list clears only its own flag once loaded.
        state.setRefreshNeeded(true);
        state.setIndexRefreshNeeded(false);
        assertFalse(state.isIndexRefreshNeeded());
        assertTrue(state.isFavoritesRefreshNeeded());

        // A pending refresh is an object that is null when none is pending: false clears it.
        assertNull(state.getPendingRefresh());
        state.setPendingRefresh(true);
        assertEquals(Boolean.TRUE, state.getPendingRefresh());
        state.setPendingRefresh(false);
        assertNull(state.getPendingRefresh());
    }

    @Test
    public void clearDropsSessionStateButKeepsTheScreenTitle() {
        FormFieldState state = new FormFieldState();
        state.setPushPublicationId("42");
        state.setPushLocale("fr");
        state.setRefreshNeeded(true);
        state.setPendingRefresh(true);
        state.markServerUnavailable();
        state.setTitleRes(7);

        state.clear();

        assertNull(state.getPushPublicationId());
        assertNull(state.getPushLocale());
        assertFalse(state.isIndexRefreshNeeded() || state.isFavoritesRefreshNeeded());
        assertNull(state.getPendingRefresh());
        assertFalse(state.isServerUnavailable());
        assertEquals(7, state.getTitleRes());
    }
}
