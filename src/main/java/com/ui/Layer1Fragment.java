/*
 * Lists a layer1 item's layer2 children and pushes the next screen onto the owning group.
 */
package com.ui;

import android.view.View;
import android.widget.AdapterView;

import com.xml.Layer2Obj;

import java.util.ArrayList;

/**
 * Lists a layer1 item's layer2 items; a tap opens that item's stories.
 */
public class Layer1Fragment extends ListFragmentNested<Layer2Obj> {
    /**
     * Must be set before the fragment is added, because onCreateView lists it.
     */
    public ArrayList<Layer2Obj> layer2Objs;

    @Override
    ArrayList<Layer2Obj> items() {
        return layer2Objs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Layer2Fragment fragment = new Layer2Fragment();
        fragment.layer3Objs = layer2Objs.get(position).getLayer3Objs();
        // The new screen joins the same group's stack, above this one.
        group().open(fragment);
    }
}
