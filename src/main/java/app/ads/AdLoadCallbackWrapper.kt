package app.ads

import ad.video.FullScreenVideoCallback
import app.ad.callback.AdLoadCallback

/**
 * Lets FullScreenVideoLoadListener hand its result to delegate.
 */
class AdLoadCallbackWrapper(@JvmField val delegate: AdLoadCallback) : FullScreenVideoCallback
