package ad.interstitial;

/**
 * Marker type. The load listener casts it to KsInterstitialRequest to reach its listener.
 */
public interface InterstitialLoadCallback {
}
