// Stand-in for the Google Mobile Ads SDK (not the SDK's code): a plain View that reserves its ad
// size's strip. loadAd reaches no ad server; it only keeps the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdRequest mAdRequest;

    public AdView(Context pContext) {
        super(pContext);
    }

    public void setAdSize(AdSize pAdSize) { mAdSize = pAdSize; }
    public AdSize getAdSize() { return mAdSize; }
    public void setAdUnitId(String pAdUnitId) { mAdUnitId = pAdUnitId; }
    public String getAdUnitId() { return mAdUnitId; }
    public void loadAd(AdRequest pAdRequest) { mAdRequest = pAdRequest; }
    public AdRequest getAdRequest() { return mAdRequest; }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(mAdSize.getWidth() * density), Math.round(mAdSize.getHeight() * density));
    }
}
