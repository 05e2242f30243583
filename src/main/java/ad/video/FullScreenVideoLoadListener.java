/*
 * Turns the result of a full-screen video load into calls on the requester. The first ad is
 * wrapped in a holder, stored in the shared ref, and delivered inside an AdWrapper to the delegate
 * of the AdLoadCallbackWrapper passed in as callback. Errors and empty lists go to that delegate's
 * onError, with a null message replaced by an empty string.
 */
package ad.video;

import app.ads.AdLoadCallbackWrapper;

import app.ad.callback.AdWrapper;

import ad.log.AdLogger;

import ad.request.AdRequestOptions;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class FullScreenVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    
    /**
     * Shared with whoever created this listener, who can read the loaded holder from it; a later
     * successful load overwrites it.
     */
    public final FullScreenVideoAdRef ref;
    
    public final FullScreenVideoCallback callback;
    
    public final AdRequestOptions options;

    /**
     * The delegate is told about the failure before it is logged.
     */
    @Override public void onError(int code, @Nullable String msg) {
        ((AdLoadCallbackWrapper)callback).delegate.onError(code, msg==null?"": msg);
        AdLogger.INSTANCE.logDebug("快手全屏视频------------> 请求失败 code = " + code + ",msg = " + msg);
    }
    
    @Override public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        // A null or empty list is reported as code 404, and any ads after the first are dropped.
        if (adList != null && adList.size() > 0) {
            AdLogger.INSTANCE.logDebug("快手全屏视频------------> 请求成功 " + options.codeId);
            KsFullScreenVideoAd ad = adList.get(0);
            // The ref is filled before the delegate is told, so it is already set when onLoaded
            // runs.
            ref.holder = new FullScreenVideoAdHolder(ad, this.options);
            ((AdLoadCallbackWrapper)callback).delegate.onLoaded(new AdWrapper(ref.holder));
        } else {
            ((AdLoadCallbackWrapper)callback).delegate.onError(404,"请求成功,但是未分配广告");
            AdLogger.INSTANCE.logDebug("快手全屏视频------------> 请求成功,但是未分配广告");
        }
    }
    
    @Override public void onRequestResult(int adNumber) {
        AdLogger.INSTANCE.logDebug("快手全屏视频------------> 请求完毕 adNumber = " + adNumber);
    }
    
    /**
     * The callback must be an AdLoadCallbackWrapper, because every result path casts it to reach
     * its delegate.
     */
    public FullScreenVideoLoadListener(FullScreenVideoAdRef ref,
            FullScreenVideoCallback callback, AdRequestOptions options) {
        this.ref = ref;
        this.callback = callback;
        this.options = options;
    }
}
