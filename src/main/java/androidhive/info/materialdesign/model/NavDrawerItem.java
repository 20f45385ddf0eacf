/*
 * Stores what a drawer row needs to draw itself (title, icon, text size and divider color) on the
 * fragment that the row shows.
 */
package androidhive.info.materialdesign.model;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * A drawer row and the fragment that it shows; parentFragment is the one shown now, which gets the
 * back events.
 */
public class NavDrawerItem extends Fragment {
    /**
     * Static, so one value is shared across the app; FragmentDrawer sets it on every row tap.
     */
    public static NavDrawerItem parentFragment;
    public Context context;
    public boolean showIcon;
    public String title;
    public int icon;
    public int textSize;
    public int dividerColor;

    public NavDrawerItem(Context context, boolean showIcon, String title, int icon, int textSize, int dividerColor) {
        this.context = context;
        this.showIcon = showIcon;
        this.title = title;
        this.icon = icon;
        this.textSize = textSize;
        this.dividerColor = dividerColor;
    }
}
