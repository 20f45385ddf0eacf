/*
 * Robolectric tests of the drawer and its group fragments: the state at start, switching groups,
 * opening a story inside a group and backing out one level at a time. In each case the shown group
 * must be the one held in NavDrawerItem.parentFragment.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidhive.info.materialdesign.model.NavDrawerItem;

import com.appsbangla.lovetips.R;
import com.sm.SMItemSelection;
import com.ui.Layer1Fragment;
import com.ui.Layer2Fragment;
import com.ui.StoryFragment;
import com.xml.Layer1Obj;

import org.junit.Test;

import java.util.List;

public class NavigationTest extends AppTest {

    @Test
    public void startBuildsDrawerFromAssetsAndShowsFirstGroup() {
        ListView rows = drawerRows();
        // Each drawer row renders as a TextView with a group name, one row per group, in order.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Love", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
        assertEquals("Friendship", ((TextView) rows.getAdapter().getView(1, null, rows)).getText().toString());
        List<SMItemSelection> groups = groups();
        // The static parentFragment must be the very object of the shown group, while the second
        // group exists but stays hidden.
        assertSame(groups.get(0), NavDrawerItem.parentFragment);
        assertFalse(groups.get(0).isHidden());
        assertTrue(groups.get(1).isHidden());
        Layer1Obj layer1 = (Layer1Obj) list(groups.get(0).getView()).getAdapter().getItem(0);
        // Indices 0, 0 and 2 pick the third story under the first entry at each level, which
        // checks that nesting and order are kept.
        assertEquals("layer1/layer1/layer1/story3.xml", layer1.getLayer2Objs().get(0).getLayer3Objs().get(2).getStoryPath());
        assertTrue(settledDrawer().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerRowShowsItsGroupAndPausesTheStoryItLeaves() throws Exception {
        StoryFragment story = openStory(2);
        revealed(story, "found.");
        // Choosing row 1 must hide group 0, close the drawer and leave the open story's text
        // empty.
        tap(drawerRows(), 1);
        List<SMItemSelection> groups = groups();
        assertTrue(groups.get(0).isHidden());
        assertFalse(groups.get(1).isHidden());
        assertSame(groups.get(1), NavDrawerItem.parentFragment);
        assertFalse(settledDrawer().isDrawerOpen(GravityCompat.START));
        assertEquals("", text(story, R.id.tv_item));
        // Back on row 0, the same story shows again, starting from its title.
        tap(drawerRows(), 0);
        assertTrue(revealed(story, "found.").startsWith("Letters"));
    }

    @Test
    public void groupListsOpenDownToTheChosenStory() throws Exception {
        StoryFragment story = openStory(1);
        assertEquals(3, story.layer2Frag.layer3Objs.size());
        assertEquals("2/3", text(story, R.id.tv_conuter));
        assertTrue(revealed(story, "talk.").startsWith("Morning Walk"));
    }

    @Test
    public void backGoesUpOneLevelAtATime() {
        openStory(0);
        SMItemSelection group = groups().get(0);
        // Back from a story clears storyView and puts Layer2Fragment in front, and the action_back
        // menu item then goes up one more level.
        activity.onBackPressed();
        idle();
        assertFalse(StoryFragment.storyView);
        assertTrue(group.front() instanceof Layer2Fragment);
        shadowOf(activity).clickMenuItem(R.id.action_back);
        idle();
        assertTrue(group.front() instanceof Layer1Fragment);
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, list(group.getView()).getVisibility());
        // One more back at the top level must not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
