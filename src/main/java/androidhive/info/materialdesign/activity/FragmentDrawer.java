/*
 * Builds the navigation drawer's view in code and switches which group fragment is visible when a
 * row is tapped. The hosting activity gets the view through the fragment lifecycle, then calls
 * setUp to bind the DrawerLayout and toolbar, then initAdapter with the groups. setUp must run
 * before a row is tapped or openDrawer is called, because both use the stored drawerLayout and
 * containerView. Each NavDrawerItem is both a row and a fragment, so the adapter and the click
 * handler read from the same list.
 */
package androidhive.info.materialdesign.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidhive.info.materialdesign.model.NavDrawerItem;

import com.appsbangla.lovetips.R;

import java.util.ArrayList;

/**
 * The drawer: an optional header image over one row per group; a tapped row's group is shown and
 * the others are hidden.
 */
public class FragmentDrawer extends Fragment {
    private ListView listView;
    private ImageView header;
    private DrawerLayout drawerLayout;
    /**
     * The drawer's own view in the activity, found in setUp; openDrawer and closeDrawer act on it.
     */
    private View containerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is added first and the list last, so the list is always the layout's last
        // child.
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.color.rowBackground);
        header = new ImageView(getActivity());
        listView = new ListView(getActivity());
        layout.addView(header);
        layout.addView(listView);
        return layout;
    }

    public void initAdapter(final ArrayList<NavDrawerItem> items, final int rowBackground) {
        // Needs at least one item: the divider color for every row is taken from the first item
        // only.
        listView.setDivider(new ColorDrawable(items.get(0).dividerColor));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<NavDrawerItem>(getActivity(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates or reuses the one-line row, which is a TextView; the
                // text it sets from toString is then replaced with the item's title.
                TextView row = (TextView) super.getView(position, convertView, parent);
                NavDrawerItem item = items.get(position);
                row.setText(item.title);
                row.setTextSize(item.textSize);
                // The icon sits left of the text; 0 as a resource id means no drawable, which is
                // how showIcon=false leaves the row without one.
                row.setCompoundDrawablesWithIntrinsicBounds(item.showIcon ? item.icon : 0, 0, 0, 0);
                row.setCompoundDrawablePadding(16);
                row.setBackgroundResource(rowBackground);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every other group is hidden and the tapped one shown in a single transaction, so
                // exactly one group is visible afterwards; tapping the current group just shows it
                // again.
                NavDrawerItem item = items.get(position);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                for (NavDrawerItem e : items) {
                    if (e != item) {
                        transaction.hide(e);
                    }
                }
                transaction.show(item).commit();
                // The shown group becomes the one that receives back events.
                NavDrawerItem.parentFragment = item;
                drawerLayout.closeDrawer(containerView);
            }
        });
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        // fragmentId is the drawer fragment's container in the activity layout; that view is what
        // gets opened and closed.
        containerView = getActivity().findViewById(fragmentId);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState sets the toolbar indicator to match whether the drawer is open or closed right
        // now.
        toggle.syncState();
    }

    public void profilerImage(boolean show, int image) {
        header.setImageResource(image);
        // show=false removes the header from the layout, so the list starts at the top; the image
        // is set either way.
        header.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(containerView);
    }
}
