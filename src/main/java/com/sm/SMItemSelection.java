/*
 * Shows one group's layer1 list inside a frame and keeps a stack of nested screens over it in its
 * child fragment manager. A tap on the list, or on a nested list, calls open, which hides whatever
 * is in front and pushes the new screen. onBackEvent pops the front screen and uncovers the one
 * beneath it, or the list once the stack is empty. onHiddenChanged runs when the drawer hides or
 * shows this group, and passes the change on to the front screen only.
 */
package com.sm;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidhive.info.materialdesign.model.NavDrawerItem;
import androidhive.info.materialdesign.utility.FragmentNested;
import androidhive.info.materialdesign.utility.FragmentParent;

import com.ui.Layer1Fragment;
import com.ui.ListFragmentNested;
import com.ui.StoryFragment;
import com.xml.Layer1Obj;

import java.util.ArrayList;

/**
 * A group's screen: the list of its layer1 items, with the screens opened from it stacked on top;
 * back closes the front one.
 */
public class SMItemSelection extends NavDrawerItem implements FragmentParent {
    private ArrayList<Layer1Obj> layer1Objs;
    /**
     * The stack, oldest first. It must stay in step with the child manager: one fragment is added
     * per open and one removed per back.
     */
    private ArrayList<FragmentNested> nested = new ArrayList<FragmentNested>();
    /**
     * A fresh view id for each instance, so each group's nested screens go into its own frame even
     * with several groups in the activity.
     */
    private int containerId = View.generateViewId();
    private ListView list;

    public SMItemSelection(Context context, boolean showIcon, String title, int icon, int textSize, int dividerColor,
                           ArrayList<Layer1Obj> layer1Objs) {
        super(context, showIcon, title, icon, textSize, dividerColor);
        this.layer1Objs = layer1Objs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setId(containerId);
        // The list is a plain view, not a fragment, so it is hidden and shown by visibility rather
        // than by transactions.
        list = ListFragmentNested.listOf(getActivity(), layer1Objs, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Layer1Fragment fragment = new Layer1Fragment();
                // The new screen gets the tapped layer1's layer2 children before it is added,
                // because its view is built from them.
                fragment.layer2Objs = layer1Objs.get(position).getLayer2Objs();
                open(fragment);
            }
        });
        frame.addView(list);
        return frame;
    }

    public void open(FragmentNested fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The first push hides the list, and later pushes hide the previous screen, so only the
        // new one is visible. For example, with a Layer1Fragment in front, opening a
        // Layer2Fragment hides the Layer1Fragment.
        if (nested.isEmpty()) {
            list.setVisibility(View.GONE);
        } else {
            transaction.hide(front());
        }
        transaction.add(containerId, fragment).commit();
        nested.add(fragment);
    }

    /**
     * Precondition: the stack is not empty, otherwise get(-1) throws.
     */
    public FragmentNested front() {
        return nested.get(nested.size() - 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (nested.isEmpty()) {
            return;
        }
        if (hidden) {
            front().hide();
        } else {
            front().awake();
        }
    }

    @Override
    public void onBackEvent() {
        // Back with nothing stacked does nothing here.
        if (nested.isEmpty()) {
            return;
        }
        // The popped screen is told through onBackPressed before it is removed.
        FragmentNested fragment = nested.remove(nested.size() - 1);
        fragment.onBackPressed();
        // Popping any nested screen clears the static story flag, not only popping a story.
        StoryFragment.storyView = false;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().remove(fragment);
        // If the stack is now empty the list comes back; otherwise the next screen down is shown.
        // For example, popping a story reveals the Layer2Fragment under it.
        if (nested.isEmpty()) {
            list.setVisibility(View.VISIBLE);
        } else {
            transaction.show(front());
        }
        transaction.commit();
    }
}
