/*
 * Runs the deferred setup of a banner once a factory is available. It builds the banner core from
 * four values captured by the outer callback, attaches a listener adapter and adds the core's
 * view. It then replays settings and load requests that were stored on the BannerView before the
 * core existed.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class BannerView$1$1 implements Runnable {
    private POFactory val$a;
    private BannerView$1 b;

    BannerView$1$1(BannerView$1 outer, POFactory factory) {
        this.b = outer;
        this.val$a = factory;
    }

    @Override
    public void run() {
        try {
            if (this.val$a != null) {
                this.b.this$0.a = this.val$a.getBannerView(this.b.val$a, this.b.val$c, this.b.val$b, this.b.val$d);
                this.b.this$0.a.setAdListener(this.b.this$0.new ADListenerAdapter((byte) 0));
                this.b.this$0.addView(this.b.this$0.a.getView());
                BannerView.access$2600(this.b.this$0, true);
                // Each stored setting is reapplied only if it was set, so unset options are never
                // passed to the core.
                if (this.b.this$0.h != null) {
                    this.b.this$0.setDownConfirmPilicy(this.b.this$0.h);
                }
                if (this.b.this$0.f != null) {
                    this.b.this$0.setRefresh(this.b.this$0.f);
                }
                if (this.b.this$0.g != null) {
                    this.b.this$0.setRollAnimation(this.b.this$0.g);
                }
                if (this.b.this$0.i != null) {
                    this.b.this$0.setShowClose(this.b.this$0.i);
                }
                // Calls loadAD once per pending request; with the post-decrement, a count of 2
                // gives two loads and leaves the field at -1.
                while (this.b.this$0.j-- > 0) {
                    this.b.this$0.loadAD();
                }
            }
        } catch (Throwable e) {
            GDTLogger.e("Exception while init Banner Core", e);
        } finally {
            // Runs whether the factory was null, setup threw, or setup succeeded, so this call
            // with true always happens.
            BannerView.access$2600(this.b.this$0, true);
        }
    }
}
