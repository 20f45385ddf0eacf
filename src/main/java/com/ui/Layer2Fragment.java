/*
 * The third level of a group's stack, where a tap builds a story screen and pushes it.
 */
package com.ui;

import android.view.View;
import android.widget.AdapterView;

import com.base.common.Debug;
import com.xml.Layer3Obj;

import java.util.ArrayList;

/**
 * Lists a layer2 item's stories; a tap opens the story screen at that story.
 */
public class Layer2Fragment extends ListFragmentNested<Layer3Obj> {
    /**
     * Set by Layer1Fragment before this fragment is added.
     */
    public ArrayList<Layer3Obj> layer3Objs;

    @Override
    ArrayList<Layer3Obj> items() {
        return layer3Objs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoryFragment fragment = new StoryFragment();
        fragment.layer2Frag = this;
        // The story gets this screen, the tapped position, its asset path and its name before it
        // is pushed.
        fragment.reloadNewItem(position);
        fragment.setStoriesPath(layer3Objs.get(position).getStoryPath());
        fragment.initHeaderMessage(layer3Objs.get(position).getStoryName());
        group().open(fragment);
        // When the flag is on, the hosting activity must implement IAdView, or the cast fails.
        if (Debug.showAd) {
            ((IAdView) getActivity()).show();
        }
    }
}
