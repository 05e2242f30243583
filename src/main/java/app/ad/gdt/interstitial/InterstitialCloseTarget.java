/*
 * Marker type for a holder's close target, cast to CloseListenerImpl on close.
 */
package app.ad.gdt.interstitial;

public interface InterstitialCloseTarget
{
}
