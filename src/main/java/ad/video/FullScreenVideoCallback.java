/*
 * Marker type; the load listener casts it to AdLoadCallbackWrapper to reach its delegate.
 */
package ad.video;

public interface FullScreenVideoCallback {
}
