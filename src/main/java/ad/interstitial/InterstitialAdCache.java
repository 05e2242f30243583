/*
 * Keeps the most recently loaded interstitial holder in one static field shared across the
 * process.
 */
package ad.interstitial;

public final class InterstitialAdCache {

    public static InterstitialAdHolder currentHolder;
}
