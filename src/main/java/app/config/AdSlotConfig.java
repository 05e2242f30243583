/*
 * Picks uniformly from a fixed array: express requests choose from two ids and plain requests from
 * one, so the plain pick is always that single id.
 */
package app.config;

import java.util.Random;

/**
 * TT banner slot ids; each request takes one of them at random.
 */
public final class AdSlotConfig {
    private static final String[] expressBannerSlots = {"YOUR_TT_EXPRESS_BANNER_ID_1", "YOUR_TT_EXPRESS_BANNER_ID_2"};
    private static final String[] bannerSlots = {"YOUR_TT_BANNER_ID"};
    private static final Random random = new Random();

    public static String pickRandomSlot(boolean express) {
        String[] slots = express ? expressBannerSlots : bannerSlots;
        return slots[random.nextInt(slots.length)];
    }
}
