package fr.fensavo.etudeseco.utils.navigation;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * Shared-element transition used when a fragment replaces another: the shared views move and
 * resize together from their old bounds to their new ones.
 */
public class ChangeBoundsTransition extends TransitionSet {

    public ChangeBoundsTransition() {
        // The three transitions run at once, so position, scale and image matrix change in step
        // instead of one after another.
        setOrdering(ORDERING_TOGETHER);
        // ChangeBounds moves and resizes the views. ChangeTransform animates scale and rotation.
        // ChangeImageTransform animates an ImageView's image matrix, so a shared image does not
        // jump.
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
