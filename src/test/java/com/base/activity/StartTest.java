package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidhive.info.materialdesign.model.NavDrawerItem;

import com.appsbangla.lovetips.R;
import com.sm.SMItemSelection;
import com.xml.Layer1Obj;

import org.junit.Test;

import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void startBuildsDrawerFromAssetsAndShowsFirstGroup() {
        ListView rows = list(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView());
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Love", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
        assertEquals("Friendship", ((TextView) rows.getAdapter().getView(1, null, rows)).getText().toString());
        List<SMItemSelection> groups = groups();
        assertSame(groups.get(0), NavDrawerItem.parentFragment);
        assertFalse(groups.get(0).isHidden());
        assertTrue(groups.get(1).isHidden());
        Layer1Obj layer1 = (Layer1Obj) list(groups.get(0).getView()).getAdapter().getItem(0);
        assertEquals("layer1/layer1/layer1/story3.xml", layer1.getLayer2Objs().get(0).getLayer3Objs().get(2).getStoryPath());
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
    }
}
