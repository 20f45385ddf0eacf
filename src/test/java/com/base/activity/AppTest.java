package com.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sm.SMItemSelection;
import com.ui.StoryFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity with the shipped assets, running AsyncTasks in order on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected List<SMItemSelection> groups() {
        List<SMItemSelection> groups = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SMItemSelection) {
                groups.add((SMItemSelection) f);
            }
        }
        return groups;
    }

    protected static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        return list(((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1));
    }

    protected static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    protected StoryFragment openStory(int position) {
        SMItemSelection group = groups().get(0);
        tap(list(group.getView()), 0);
        tap(list(group.front().getView()), 0);
        tap(list(group.front().getView()), position);
        return (StoryFragment) group.front();
    }
}
