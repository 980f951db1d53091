/*
 * Base for one ad bound to the activity it was built with. Subclasses load in preload, put the ad
 * up in show, release it in destroy, and keep isLoad current for isLoaded.
 */
package com.common.ads;

import android.app.Activity;

public abstract class AdsPlatform {
    protected Activity contextActivity;
    protected AdsListener listener;
    protected boolean isLoad;
    protected boolean isAutoShow;

    public AdsPlatform(Activity activity) {
        this.contextActivity = activity;
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

    public void setAutoShow(boolean isAutoShow) {
        this.isAutoShow = isAutoShow;
    }

    public boolean isLoaded() {
        return isLoad;
    }

    public abstract void preload();

    public abstract boolean show();

    public abstract void destroy();

    public abstract int getAdsType();
}
