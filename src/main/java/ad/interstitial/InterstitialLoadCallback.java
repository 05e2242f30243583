package ad.interstitial;

/**
 * Marker type. The load listener casts it to RewardAdBridge to reach its listener.
 */
public interface InterstitialLoadCallback {
}
