/*
 * Launcher screen that ties the recent-file and favourite-folder lists to the open, create and
 * merge actions. onCreate builds the helpers first, because the loader, the adapters and the
 * banner must exist before the views and listeners that use them are wired. The history and
 * favourite lists are filled from preferences in onResume and again whenever SubtitleLoader
 * reports an outcome. The ad frame is checked once, at creation, and AdsBanner decides whether it
 * shows.
 */
package video.tools.easysubtitles;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ads.premium.base.FragmentHelper;
import com.c.a.dialog.GenericDialog;
import com.c.a.filechooser.FavoritesStore;

import video.tools.easysubtitles.data.AdvancedActions;
import video.tools.easysubtitles.data.SubtitleLoader;
import video.tools.easysubtitles.dialogs.NewFileDialog;
import video.tools.easysubtitles.editor.AdsBanner;
import video.tools.easysubtitles.model.HistoryAdapter;
import video.tools.easysubtitles.model.SubtitleHistory;

/**
 * The launcher: the recent files, the favourite folders and the buttons that open, create and
 * merge subtitle files.
 */
public class EasySubtitleActivity extends FragmentActivity {
    SubtitleLoader subtitleLoader;
    AdvancedActions settings;
    HistoryAdapter historyAdapter;
    ArrayAdapter<String> favAdapter;
    AdsBanner adsBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        settings = new AdvancedActions();
        settings.setActivity(this);
        // The loader reports back through HistoryReloadListener, so the lists refresh after a
        // successful open and after a failed one.
        subtitleLoader = new SubtitleLoader(this, new HistoryReloadListener(this));
        adsBanner = new AdsBanner();
        adsBanner.setActions(settings);

        historyAdapter = new HistoryAdapter(this);
        ListView historyList = (ListView) findViewById(R.id.HistoryList);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new SubtitleItemClick(this));

        favAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView favList = (ListView) findViewById(R.id.FavoriteList);
        favList.setAdapter(favAdapter);
        favList.setOnItemClickListener(new SearchItemClick(this));

        findViewById(R.id.bOpen).setOnClickListener(new OpenClickListener(this));
        findViewById(R.id.bAdvanced).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.bHelp).setOnClickListener(new ExportClickListener(this));
        findViewById(R.id.bPremium).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.bRefresh).setOnClickListener(new ResumeClickListener(this));
        findViewById(R.id.bAds).setOnClickListener(new ToolbarClickListener(this));
        // Runs only at creation, not on resume, so the ad frame is decided once per activity
        // instance.
        reloadAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilled on every resume so files opened, saved or renamed in the editor appear when the
        // user comes back.
        reloadLists();
    }

    EasySubtitleActivity getContext() {
        return this;
    }

    /**
     * Shows the open-file picker.
     */
    void showOpenDialog() {
        new NewFileDialog(this, new SearchCallbackImpl(this)).show();
    }

    /**
     * Reloads the history and favourites lists from the preferences.
     */
    void reloadLists() {
        // The history adapter needs notifyDataSetChanged after setFiles; ArrayAdapter's clear and
        // addAll notify by themselves by default.
        historyAdapter.setFiles(SubtitleHistory.getHistory(this));
        historyAdapter.notifyDataSetChanged();
        favAdapter.clear();
        favAdapter.addAll(FavoritesStore.getFavorites(this));
    }

    /**
     * The ads frame shows only while the banner has an ad.
     */
    void reloadAds() {
        // With the AdsBanner shown here this is always false, so no fragment is attached and the
        // frame ends up GONE.
        boolean available = adsBanner.showIfAvailable(this);
        if (available)
            FragmentHelper.showFragment(this, adsBanner, R.id.ads_frame, true);
        // Visibility is set on both outcomes, so a frame that was visible is hidden again when no
        // ad is available.
        findViewById(R.id.ads_frame).setVisibility(available ? View.VISIBLE : View.GONE);
    }

    /**
     * The clear-history button (android:onClick in main.xml) asks first.
     */
    public void confirmClearHistory(View view) {
        // This method only asks; the Yes/No answer goes to ProcessingCallback.
        new GenericDialog(this, new ProcessingCallback(this)).setTextResIds(
                R.string.Confirm, R.string.MsgHistoryClearConfirm, R.string.Yes, R.string.No).show();
    }
}
