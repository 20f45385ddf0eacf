/*
 * Declares the hooks that a screen stacked inside a group receives as the group hides it, shows it
 * again or pops it.
 */
package androidhive.info.materialdesign.utility;

import android.support.v4.app.Fragment;

/**
 * A screen stacked inside a drawer group: hide() when its group is left, awake() when it is shown
 * again, onBackPressed() when back closes it.
 */
public abstract class FragmentNested extends Fragment {
    public abstract void awake();

    public abstract void hide();

    public abstract void onBackPressed();

    public abstract void reload();
}
