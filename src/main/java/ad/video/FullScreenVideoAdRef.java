/*
 * Mutable box that the load listener fills with the loaded holder; it stays empty until then.
 */
package ad.video;

public final class FullScreenVideoAdRef {
    
    public FullScreenVideoAdHolder holder;
}
