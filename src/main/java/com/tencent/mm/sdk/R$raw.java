/*
 * Raw resource ids. t1 to t5 run consecutively from 2131034114, so tk equals t1 + (k - 1). For k =
 * 5 that gives 2131034118.
 */
package com.tencent.mm.sdk;

public final class R$raw {
    public static final int click = 2131034112;
    public static final int crash = 2131034113;
    public static final int t1 = 2131034114;
    public static final int t2 = 2131034115;
    public static final int t3 = 2131034116;
    public static final int t4 = 2131034117;
    public static final int t5 = 2131034118;

    public R$raw() {
    }
}
