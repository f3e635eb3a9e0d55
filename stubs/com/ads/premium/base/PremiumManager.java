package com.ads.premium.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

/**
 * Billing stand-in for the in-app purchase. No store is reachable here: it always answers unpaid
 * and every purchase is refused. Only a test's own call to setPaid changes that.
 */
public abstract class PremiumManager {
    private Activity activity;
    private boolean paid;

    protected abstract String getPublicKey();

    protected abstract String getSku();

    protected abstract String getDialogMessage();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * For tests only: the store itself never sets this.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * True when paid; otherwise shows the buy dialog and returns false.
     */
    public boolean ensurePremium() {
        if (!paid) {
            new AlertDialog.Builder(activity)
                    .setMessage(getDialogMessage())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> onButtonClicked())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        return paid;
    }

    public boolean checkEnabled() {
        return ensurePremium();
    }

    public boolean isEnabled() {
        return paid;
    }

    public boolean isActive() {
        return paid;
    }

    public boolean isEditable() {
        return paid;
    }

    /**
     * Asks the store for the purchase of getSku(); the store is not reachable, so it is refused.
     */
    public void onButtonClicked() {
        Toast.makeText(activity, "Purchase of " + getSku() + " refused: the store is not available",
                Toast.LENGTH_LONG).show();
    }
}
