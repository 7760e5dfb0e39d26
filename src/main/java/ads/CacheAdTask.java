/*
 * A Runnable that requests caching for all four ad types through AdManager.cacheAd, logging any
 * exception instead of letting it escape the handler.
 */
package ads;

final class CacheAdTask implements Runnable {

    @Override
    public void run() {
        try {
            AdManager.cacheAd("interstitial");
            AdManager.cacheAd("native");
            AdManager.cacheAd("banner");
            AdManager.cacheAd("video");
        } catch (Exception e) {
            AdLogger.logError("cacheAd error!", e);
        }
    }
}
