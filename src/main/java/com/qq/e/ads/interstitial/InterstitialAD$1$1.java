/*
 * Completes interstitial setup once a factory is available. It builds the ad core from three
 * values captured by the outer callback, attaches a listener adapter, then issues any load
 * requests counted before setup finished.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class InterstitialAD$1$1 implements Runnable {
    private POFactory val$a;
    private InterstitialAD$1 b;

    InterstitialAD$1$1(InterstitialAD$1 outer, POFactory factory) {
        this.b = outer;
        this.val$a = factory;
    }

    @Override
    public void run() {
        try {
            if (this.val$a != null) {
                this.b.this$0.a = this.val$a.getIADView(this.b.val$a, this.b.val$b, this.b.val$c);
                this.b.this$0.a.setAdListener(this.b.this$0.new ADListenerAdapter((byte) 0));
                InterstitialAD.access$2600(this.b.this$0, true);
                // Calls loadAD while getAndDecrement returns a positive value, once for each
                // counted request.
                while (this.b.this$0.f.getAndDecrement() > 0) {
                    this.b.this$0.loadAD();
                }
            }
        } catch (Throwable e) {
            GDTLogger.e("Exception while init IAD Core", e);
        } finally {
            // Reached even when the factory is null or setup throws; errors are only logged.
            InterstitialAD.access$2600(this.b.this$0, true);
        }
    }
}
