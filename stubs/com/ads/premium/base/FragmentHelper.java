package com.ads.premium.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Stand-in for the outside library's fragment helper: shows dialogs and fragments through the
 * support FragmentManager.
 */
public class FragmentHelper {

    public static void showEditNameDialog(FragmentActivity activity, DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment, int containerId, boolean show) {
        showAdsFragment(activity.getSupportFragmentManager(), fragment, containerId, show);
    }

    /**
     * Adds the fragment to the container when it is not there yet, then shows or hides it.
     */
    public static void showAdsFragment(FragmentManager manager, Fragment fragment, int containerId, boolean show) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (show) {
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment);
            }
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }
        transaction.commit();
    }
}
