/*
 * Base class for the app's Robolectric tests. Before each test it takes MainActivity through
 * setup, runs AsyncTasks inline and drains the main looper. The helpers find the group fragments,
 * tap list rows, settle the drawer and walk from a group down to a story. list descends through
 * last children, because both the group frame and the drawer layout keep their list last.
 */
package com.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.lovetips.R;
import com.sm.SMItemSelection;
import com.ui.StoryFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity with the shipped assets, running AsyncTasks in order on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void start() {
        // Background tasks run on the calling thread, so they finish in the order they start; idle
        // then runs what they post back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup takes the activity through create, start and resume, so its views and fragments
        // exist before the test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected List<SMItemSelection> groups() {
        List<SMItemSelection> groups = new ArrayList<>();
        // Only group fragments are kept, in the order the fragment manager lists them; the drawer
        // fragment is skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SMItemSelection) {
                groups.add((SMItemSelection) f);
            }
        }
        return groups;
    }

    /** Draws frames until the drawer has settled; Robolectric draws none by itself. */
    protected DrawerLayout settledDrawer() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms advance one second of looper time, with a draw after each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
        return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    protected static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Takes the last child at each level until it reaches a ListView; a view with none on that
        // path makes the cast fail.
        return list(((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1));
    }

    protected static void tap(ListView list, int position) {
        // performItemClick needs a row view, so one is built from the adapter; the position also
        // serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    protected ListView drawerRows() {
        return list(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView());
    }

    protected static String text(StoryFragment story, int id) {
        return ((TextView) story.getView().findViewById(id)).getText().toString();
    }

    /** Runs the timed reveal one task at a time until the story text contains end. */
    protected static String revealed(StoryFragment story, String end) throws InterruptedException {
        // At most 100 rounds of a 20 ms real sleep, about two seconds; the text is then returned
        // whether or not it contains end.
        for (int i = 0; i < 100 && !text(story, R.id.tv_item).contains(end); i++) {
            Thread.sleep(20);
            // Tasks run one at a time, so the loop stops as soon as end appears instead of running
            // the whole reveal.
            while (!shadowOf(Looper.getMainLooper()).isIdle() && !text(story, R.id.tv_item).contains(end)) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return text(story, R.id.tv_item);
    }

    protected StoryFragment openStory(int position) {
        // Always goes through the first group, its first layer1 item and its first layer2 item;
        // position picks the story.
        SMItemSelection group = groups().get(0);
        tap(list(group.getView()), 0);
        tap(list(group.front().getView()), 0);
        tap(list(group.front().getView()), position);
        // After the three taps, the front of the stack is the story screen.
        return (StoryFragment) group.front();
    }
}
