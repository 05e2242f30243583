/*
 * Marker type for the interstitial callback, which the listener casts to InterstitialRequest.
 */
package app.ad.gdt.interstitial;

public interface InterstitialCallback
{
}
