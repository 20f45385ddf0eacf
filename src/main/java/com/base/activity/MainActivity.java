/*
 * Hosts the story browser: a toolbar, a navigation drawer whose items are built from the asset XML
 * tree, a content container and two kinds of ad. onCreate wires the toolbar, banner and
 * interstitial, and the first onResume builds the drawer items and starts LoadFrags. LoadFrags
 * adds every drawer fragment hidden, shows the first one and stores it in
 * NavDrawerItem.parentFragment. The back key and the back menu action are both handed to that
 * stored fragment. Interstitial loads are throttled by show(), and a load that completes is
 * displayed at once.
 */
package com.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidhive.info.materialdesign.activity.FragmentDrawer;
import androidhive.info.materialdesign.model.NavDrawerItem;
import androidhive.info.materialdesign.utility.FragmentParent;

import com.appsbangla.lovetips.R;
import com.base.common.CommonConstants;
import com.base.utility.AppRater;
import com.base.utility.ConnectionDetector;
import com.base.utility.Print;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sm.SMItemSelection;
import com.ui.IAdView;
import com.ui.StoryFragment;
import com.xml.GroupHandler;
import com.xml.Layer1Handler;
import com.xml.Layer2Handler;
import com.xml.Layer3Handler;
import com.xml.XmlLoader;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity implements IAdView {
    public static boolean forwardTransction = true;
    /**
     * Set by setUpBannerAddview to whether a network was present at that moment; Debug.setBannerAd
     * reads it to decide whether the banner must be set up again.
     */
    public static boolean bannerAdSeted = false;
    AdRequest adRequest;
    /**
     * Time in milliseconds of the last accepted interstitial request; starting at 0 lets the first
     * show() call pass.
     */
    long lastRequestTime = 0;
    /**
     * The product is worked out in int and then widened; with AD_WAIT_IN_MINUTE = 1 it is 60000 ms
     * between interstitial requests.
     */
    long adRequestDifferTime = 1000 * 60 * CommonConstants.AD_WAIT_IN_MINUTE;
    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    private ArrayList<NavDrawerItem> drawerItems;
    private InterstitialAd interstitial;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only created and given its unit id here; nothing is requested until show() passes its
        // time check.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.ad_inter_unit_id));
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerItems = new ArrayList<NavDrawerItem>();
        // The toolbar icon opens the configured web address through an ACTION_VIEW intent, leaving
        // the choice of app to the system.
        mToolbar.findViewById(R.id.iv_apps_bangla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("AAAA", "Clicked");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.apps_bangla_web_view_url)));
                startActivity(i);
            }
        });

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The drawer fragment comes from the layout and is only configured later, in loadData.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        setUpBannerAddview();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }

            @Override
            public void onAdClosed() {
                // After an interstitial closes, the banner stays hidden while a story is on screen
                // and is shown otherwise; INVISIBLE still keeps its layout space.
                if (StoryFragment.storyView) {
                    mAdView.setVisibility(View.INVISIBLE);
                } else {
                    mAdView.setVisibility(View.VISIBLE);
                }

                super.onAdClosed();
            }

        });
    }

    // Walks the asset XML tree (groups -> layer1 -> layer2 -> stories) and builds the drawer items.
    private void loadData() {
        // Asset paths use 1-based positions: group 0, sub-group 1 and item 2 give
        // "layer1/layer2/layer3/root.xml", and that item's first story is
        // "layer1/layer2/layer3/story1.xml".
        GroupHandler gh = XmlLoader.parseGroup("group.xml", this);
        int div_col = getResources().getColor(R.color.textColorPrimary);
        for (int i = 0; i < gh.getGroups().size(); i++) {
            String groupFolderName = "layer" + (i + 1);
            String subGroupFolderLocation = groupFolderName + "/sub_group.xml";
            Layer1Handler layer1hand = XmlLoader.parseLayer1(subGroupFolderLocation, this);
            for (int j = 0; j < layer1hand.getLayer1Objs().size(); j++) {
                String layer1FolderLoc = groupFolderName + "/layer" + (j + 1);
                Layer2Handler layer2hand = XmlLoader.parseLayer2(layer1FolderLoc + "/sub_group.xml", this);
                for (int k = 0; k < layer2hand.getLayer2Objs().size(); k++) {
                    String singleStoryFolderLocation = layer1FolderLoc + "/layer" + (k + 1) + "/root.xml";
                    Layer3Handler layer3Handler = XmlLoader.parseLayer3(singleStoryFolderLocation, this);
                    for (int l = 0; l < layer3Handler.getLayer3Objs().size(); l++) {
                        // Each story object gets its file path, which sits beside the root.xml of
                        // its own folder.
                        layer3Handler.getLayer3Objs().get(l).SetStoryPath(layer1FolderLoc + "/layer" + (k + 1) + "/story" + (l + 1) + ".xml");
                    }
                    layer2hand.getLayer2Objs().get(k).setLayer3RootPath(singleStoryFolderLocation);
                    layer2hand.getLayer2Objs().get(k).addLayer3Objs(layer3Handler.getLayer3Objs());
                }
                layer1hand.getLayer1Objs().get(j).setLayaer2RootPath(layer1FolderLoc + "/sub_group.xml");
                layer1hand.getLayer1Objs().get(j).addLayer2Objs(layer2hand.getLayer2Objs());
            }
            gh.getGroups().get(i).setLayaer1RootPath(subGroupFolderLocation);
            gh.getGroups().get(i).addLayer1Objs(layer1hand.getLayer1Objs());
            // Each top-level group becomes one drawer item that carries its whole parsed subtree,
            // so the drawer has one entry per group.
            drawerItems.add(new SMItemSelection(this, true, gh.getGroups().get(i).getName().toString(), R.drawable.selector_sm_item_app, 18, div_col, layer1hand.getLayer1Objs()));
        }
        // The adapter is filled before setUp attaches the drawer to the layout and toolbar.
        drawerFragment.initAdapter(drawerItems, R.drawable.selector_list_row);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.profilerImage(CommonConstants.SHOW_PROFILER_IMAGE, R.drawable.ic_profile);
        // Started only after drawerItems is complete, because LoadFrags adds exactly those items
        // as fragments.
        new LoadFrags().execute("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean res = false;
        int id = item.getItemId();

        // Both back paths go to whichever fragment is currently stored in
        // NavDrawerItem.parentFragment, which must implement FragmentParent.
        if (id == R.id.action_back) {
            res = true;
            ((FragmentParent) NavDrawerItem.parentFragment).onBackEvent();
        } else if (id == R.id.action_shutdown) {
            res = true;
            exitAppDialog();
        } else {
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty-list check makes loadData run once per activity instance, so later resumes add
        // no duplicate drawer items or fragments.
        if (drawerItems.size() == 0) {
            loadData();
        }
        AppRater.app_launched(this);
        Print.e(this, "onResume");
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Print.e(this, "pause");
        if (mAdView != null)
            mAdView.pause();
    }

    @Override
    public void onBackPressed() {
        Print.e(this, "On back press");
        ((FragmentParent) NavDrawerItem.parentFragment).onBackEvent();
    }

    @Override
    public void show() {
        Print.e(this, "Show In add");
        // Example with a 60000 ms gap: the first call passes, a call 30 s later is ignored and a
        // call 61 s later passes. The time is stored before the network check, so an offline call
        // still starts a new waiting period.
        if (lastRequestTime + adRequestDifferTime <= System.currentTimeMillis()) {
            lastRequestTime = System.currentTimeMillis();
            setUpInAdd();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before destroy so that later ad callbacks no longer reach this
        // activity.
        if (interstitial != null) {
            interstitial.setAdListener(null);
        }

        Print.e(this, "onDestroy");
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        Print.e(this, "onStop");
        super.onStop();
    }

    public void setUpBannerAddview() {
        // Only the network state is recorded; the banner request below is sent either way.
        if (ConnectionDetector.isNetworkPresent(MainActivity.this)) {
            bannerAdSeted = true;
        } else {
            bannerAdSeted = false;
        }
        mAdView = (AdView) findViewById(R.id.adViewBanner);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Print.e(this, "banner Add recived");
                // The banner is made visible only once an ad has actually arrived.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        mAdView.loadAd(adRequest);

    }

    private void setUpInAdd() {
        // Without a network nothing is requested; otherwise the adRequest field is replaced with a
        // new request.
        if (ConnectionDetector.isNetworkPresent(MainActivity.this)) {
            adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    public void displayInterstitial() {
        // Called from onAdLoaded; if the ad is not loaded yet, the call simply does nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void setBannerVisibility(int visibility) {
        mAdView.setVisibility(visibility);
    }

    /**
     * The dialog cannot be dismissed by tapping outside; "yes" finishes the activity and "no" only
     * closes the dialog.
     */
    private void exitAppDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder.setTitle(getString(R.string.tv_exit_title));
        alertDialogBuilder
                .setMessage(getString(R.string.tv_exit_app_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.tv_exit_app_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                MainActivity.this.finish();
                            }
                        })
                .setNegativeButton(getString(R.string.tv_exit_app_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });

        final AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * The background step only posts the fragment work to the UI thread, and the drawer is opened
     * in onPostExecute.
     */
    private class LoadFrags extends AsyncTask<String, Integer, String> {

        public LoadFrags() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Fragment transactions belong on the UI thread; this runs there before onPostExecute.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Each item is committed in its own transaction, tagged with its class name
                    // and hidden, so all items stay attached and switching only changes which one
                    // is visible.
                    for (final NavDrawerItem e : drawerItems) {
                        FragmentTransaction fragmentTransaction = fragmentManager
                                .beginTransaction();
                        fragmentTransaction.add(R.id.container_body, e, e.getClass().getName());
                        fragmentTransaction.hide(e);
                        fragmentTransaction.commit();
                    }
                    // The first drawer item becomes the fragment that receives back events and is
                    // the only one shown at start.
                    NavDrawerItem.parentFragment = drawerItems.get(0);
                    fragmentManager
                            .beginTransaction()
                            .show(drawerItems.get(0))
                            .commit();
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The drawer opens automatically once the fragment setup has been posted.
            drawerFragment.openDrawer();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
