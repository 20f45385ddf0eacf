/*
 * Robolectric tests of StoryFragment: reading a story's HTML as plain text shown in parts,
 * stepping through a group's three stories with buttons, flings and a title picker, with
 * wraparound at both ends, and a zoomed text size that carries over to the next story opened.
 * Every action is followed by idle so that posted work has run before the asserts.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.appsbangla.lovetips.R;
import com.ui.StoryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StoryTest extends AppTest {

    /**
     * Clicks the view with this id inside the story and then idles, so handlers it posts have run.
     */
    private static void click(StoryFragment story, int id) {
        story.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Sends one gesture to the scroll view: DOWN at x=200, three MOVEs and UP at x=200+4*dx, 10 ms
     * apart. With dx=40 the finger ends at 360, 160 px to the right.
     */
    private static void fling(StoryFragment story, float dx) {
        View view = story.getView().findViewById(R.id.scrollView);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 200 + i * dx, 100, 0));
        }
        idle();
    }

    @Test
    public void storyRevealsItsHtmlChunkByChunk() throws Exception {
        StoryFragment story = openStory(0);
        String first = revealed(story, "home.");
        // The text up to "home." is the title and the first sentence on one line. The full text
        // must extend it and hold no '<', so the markup is stripped.
        assertEquals("Rain When it rains, share an umbrella, walk home.\n", first);
        String all = revealed(story, "shoes.");
        assertTrue(all.startsWith(first + "Small things are remembered longest: a warm cup of tea"));
        assertFalse(all.contains("<"));
        // Pausing, resuming and waiting 300 ms must leave the text, the counter and the title as
        // they were.
        controller.pause().resume();
        idle();
        Thread.sleep(300);
        idle();
        assertEquals(all, text(story, R.id.tv_item));
        assertEquals("1/3", text(story, R.id.tv_conuter));
        assertEquals("Rain", text(story, R.id.spinner_stories));
    }

    @Test
    public void buttonsAndFlingsStepThroughStoriesAndWrap() throws Exception {
        StoryFragment story = openStory(0);
        // Prev from 1/3 wraps to 3/3, and next from 3/3 wraps back to 1/3.
        click(story, R.id.btn_prev);
        assertEquals("3/3", text(story, R.id.tv_conuter));
        click(story, R.id.btn_next);
        assertEquals("1/3", text(story, R.id.tv_conuter));
        // A rightward drag moves forward to 2/3. Two leftward drags go back to 1/3 and then wrap
        // to 3/3.
        fling(story, 40);
        assertEquals("2/3", text(story, R.id.tv_conuter));
        fling(story, -40);
        fling(story, -40);
        assertEquals("3/3", text(story, R.id.tv_conuter));
        assertEquals("Letters", text(story, R.id.spinner_stories));
        assertTrue(revealed(story, "found.").startsWith("Letters"));
    }

    @Test
    public void choosingATitleOpensThatStory() throws Exception {
        StoryFragment story = openStory(0);
        // The title view opens a dialog that lists the three titles in story order, and picking
        // index 1 jumps to the second story.
        click(story, R.id.spinner_stories);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter titles = picker.getListView().getAdapter();
        assertEquals(3, titles.getCount());
        assertEquals("Morning Walk", titles.getItem(1));
        assertEquals("Letters", titles.getItem(2));
        shadowOf(picker).clickOnItem(1);
        idle();
        assertEquals("2/3", text(story, R.id.tv_conuter));
        assertEquals("Morning Walk", text(story, R.id.spinner_stories));
        assertTrue(revealed(story, "talk.").startsWith("Morning Walk"));
    }

    @Test
    public void zoomChangesTextSizeNeverBelow15AndKeepsIt() {
        StoryFragment story = openStory(0);
        ZoomControls zoom = (ZoomControls) story.getView().findViewById(R.id.zoomControls1);
        TextView text = (TextView) story.getView().findViewById(R.id.tv_item);
        // Child 1 raises the size by 1 and child 0 lowers it, never below 15: in gives 16, out
        // twice gives 15, in twice gives 17.
        zoom.getChildAt(1).performClick();
        assertEquals(16f, text.getTextSize(), 0);
        zoom.getChildAt(0).performClick();
        zoom.getChildAt(0).performClick();
        assertEquals(15f, text.getTextSize(), 0);
        zoom.getChildAt(1).performClick();
        zoom.getChildAt(1).performClick();
        activity.onBackPressed();
        idle();
        // Back goes to the story list, and row 1 opens another story, which must keep size 17.
        tap(list(groups().get(0).front().getView()), 1);
        story = (StoryFragment) groups().get(0).front();
        assertEquals(17f, ((TextView) story.getView().findViewById(R.id.tv_item)).getTextSize(), 0);
    }
}
