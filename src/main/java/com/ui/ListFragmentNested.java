/*
 * Base class for the nested list screens. It builds a list of names from items() and routes taps
 * to the subclass through onItemClick. The stack hooks do nothing unless a subclass overrides
 * them.
 */
package com.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidhive.info.materialdesign.utility.FragmentNested;

import com.appsbangla.lovetips.R;
import com.sm.SMItemSelection;

import java.util.ArrayList;

/**
 * A nested screen that lists items by name; a tap reaches onItemClick.
 */
public abstract class ListFragmentNested<T> extends FragmentNested implements AdapterView.OnItemClickListener {

    /**
     * Also used for SMItemSelection's top list. The one-line row shows each item's toString, which
     * for content items is the name.
     */
    public static <T> ListView listOf(Context context, ArrayList<T> items, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(context);
        list.setBackgroundResource(R.color.rowBackground);
        list.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(listener);
        return list;
    }

    /**
     * Read each time the view is created, so it must be set before the fragment is added.
     */
    abstract ArrayList<T> items();

    /**
     * Valid only when this fragment was added through an SMItemSelection's child manager; any
     * other parent makes the cast fail.
     */
    SMItemSelection group() {
        return (SMItemSelection) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return listOf(getActivity(), items(), this);
    }

    @Override
    public void awake() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void reload() {
    }
}
