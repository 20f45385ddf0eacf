/*
 * Checks the exit dialog, the publisher link, the rate prompt, the ads with and without a network,
 * the settings store and story loading. dialog always returns the latest AlertDialog, so a test
 * detects a new dialog by comparing it to an earlier one with assertSame.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;

import com.appsbangla.lovetips.R;
import com.base.common.CommonSettings;
import com.base.common.Debug;
import com.base.utility.AppRater;
import com.xml.Story;
import com.xml.XmlLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MiscTest extends AppTest {

    /**
     * Null when no dialog has been shown in the test.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private void online(NetworkInfo network) {
        // null makes the app see no active network; network() saves the real one so it can be put
        // back.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    private NetworkInfo network() {
        return ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    @Test
    public void exitDialogNoKeepsTheAppYesClosesIt() {
        // The exit dialog can't be cancelled, so only its buttons close it.
        shadowOf(activity).clickMenuItem(R.id.action_shutdown);
        assertFalse(shadowOf(dialog()).isCancelable());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());
        // The menu item opens a new dialog for the positive button check.
        shadowOf(activity).clickMenuItem(R.id.action_shutdown);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoOpensThePublisherPage() {
        activity.findViewById(R.id.iv_apps_bangla).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.apps_bangla_web_view_url), intent.getDataString());
    }

    @Test
    public void ratePromptAfterBothThresholdsLaterCountsAgainNeverStops() {
        SharedPreferences prefs = activity.getSharedPreferences(AppRater.PREFS, 0);
        // Launches 1 to 4 stay below the count threshold.
        for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
            AppRater.app_launched(activity);
        }
        assertNull(dialog());
        // A first launch 1 ms after the epoch puts the two-day wait long past, so the fifth launch
        // below prompts.
        prefs.edit().putLong(AppRater.KEY_FIRST_LAUNCH, 1).commit();
        AppRater.app_launched(activity);
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the market details page built from the app's package name.
        assertEquals("market://details?id=com.appsbangla.lovetips", shadowOf(activity).getNextStartedActivity().getDataString());
        // Clearing the flag and setting the count to 5 makes the next launch count 6, which
        // prompts again.
        prefs.edit().putBoolean(AppRater.KEY_DONT_SHOW, false).putLong(AppRater.KEY_LAUNCH_COUNT, AppRater.LAUNCHES_UNTIL_PROMPT).commit();
        AppRater.app_launched(activity);
        press(DialogInterface.BUTTON_NEUTRAL);
        // Later resets the count to 0, so the next launch counts 1 and shows no new dialog.
        AlertDialog later = dialog();
        AppRater.app_launched(activity);
        assertSame(later, dialog());
        // Launches 2 to 5 reach the threshold again, so a new dialog appears.
        for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
            AppRater.app_launched(activity);
        }
        assertNotSame(later, dialog());
        press(DialogInterface.BUTTON_NEGATIVE);
        AlertDialog never = dialog();
        // After never, even a count far past the threshold shows nothing, because the flag returns
        // before any counting.
        prefs.edit().putLong(AppRater.KEY_LAUNCH_COUNT, 100).commit();
        AppRater.app_launched(activity);
        assertSame(never, dialog());
    }

    @Test
    public void bannerShowsOnceLoadedAndOnlyOnline() {
        View banner = activity.findViewById(R.id.adViewBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        NetworkInfo network = network();
        // With no network, opening a story hides the banner; once the network is back, setBannerAd
        // shows it.
        online(null);
        openStory(0);
        assertEquals(View.GONE, banner.getVisibility());
        online(network);
        Debug.setBannerAd(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialAtMostOnceAMinuteAndOnlyOnline() {
        View banner = activity.findViewById(R.id.adViewBanner);
        // Opening the first story shows an ad dialog at once.
        openStory(0);
        AlertDialog ad = dialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
        // After the first ad closes, the banner is left invisible, not gone.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // A second request within the minute shows nothing new.
        activity.onBackPressed();
        activity.show();
        idle();
        assertSame(ad, dialog());
        NetworkInfo network = network();
        online(null);
        // Setting lastRequestTime to 0 puts the last request outside the minute. Offline this
        // still gives no ad; online it gives a new one.
        activity.lastRequestTime = 0;
        activity.show();
        idle();
        assertSame(ad, dialog());
        online(network);
        activity.lastRequestTime = 0;
        activity.show();
        idle();
        assertNotSame(ad, dialog());
        dialog().dismiss();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void settingsStoreKeepsValuesInDefaultPreferences() {
        // The value is read back both through the store and straight from the default preferences
        // under its key.
        CommonSettings.getInstance().setUserName("reader");
        assertEquals("reader", CommonSettings.getInstance().getUserName());
        assertEquals("reader", PreferenceManager.getDefaultSharedPreferences(activity).getString("com.progmaatic.KEY_USER_NAME", null));
    }

    @Test
    public void storyKeepsItsWholeTextAndAMissingFileGivesNoItems() {
        // Reads the first story from a shipped asset.
        Story story = XmlLoader.parseStory("layer1/layer1/layer1/story3.xml", activity).getStories().get(0);
        // The text is kept whole: the line breaks and the <Br> marker stay, and nothing is
        // trimmed.
        assertEquals("Letters\n<Br>Write a short note by hand and leave it where it will be found.\n", story.getStory());
        assertEquals(story.getStory().length(), story.getBuilderLength());
        // A missing asset gives an empty handler, not an exception.
        assertTrue(XmlLoader.parseLayer1("layer9/sub_group.xml", activity).getLayer1Objs().isEmpty());
    }
}
