/*
 * Receives the events of the ads SDKAgent shows. SDKAgent.show hands the registered listener,
 * which may be null, to each CachedAd's show.
 */
package com.zenretec.lib;

import com.zenretec.lib.ads.model.AdBase;

/** Ad lifecycle callbacks, registered through SDKAgent.setAdListener. */
public interface AdListener {
    void onAdLoadSucceeded(AdBase adBase);

    void onAdNoFound(AdBase adBase);

    void onAdError(AdBase adBase, String error, Exception e);

    void onAdClosed(AdBase adBase);

    void onRewarded(AdBase adBase);

    void onAdShow(AdBase adBase);
}
