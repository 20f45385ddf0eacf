/*
 * A text view that, when tapped, opens a dialog listing its strings. It reports the chosen index
 * through an AdapterView item click listener, in the same form a list view would use.
 */
package com.base.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the chosen item; a tap lists all items, and the one chosen goes to the item click listener.
 */
public class CustomSpinnerV2 extends TextView {
    /**
     * addItem appends to this list; duplicates are kept and nothing ever clears it.
     */
    private ArrayList<String> items = new ArrayList<String>();
    private AdapterView.OnItemClickListener listener;

    public CustomSpinnerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is rebuilt on each tap, so items added later appear the next time the
                // dialog opens.
                new AlertDialog.Builder(getContext())
                        .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no listener set, a choice only closes the dialog.
                                if (listener != null) {
                                    // The dialog's list is passed as the parent and this view as
                                    // the clicked view; the index is used for both position and
                                    // id.
                                    listener.onItemClick(((AlertDialog) dialog).getListView(), CustomSpinnerV2.this, which, which);
                                }
                            }
                        }).show();
            }
        });
    }

    public void addItem(ArrayList<String> items) {
        this.items.addAll(items);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }
}
