/*
 * Holds animation resource ids as int constants: six consecutive values in name order, which
 * Android resolves at runtime through its resource APIs.
 */
package com.tencent.mm.sdk;

public final class R$anim {
    public static final int fade_out = 2130968576;
    public static final int pop_in = 2130968577;
    public static final int pop_out = 2130968578;
    public static final int push_up_in = 2130968579;
    public static final int tile_in = 2130968580;
    public static final int tile_out = 2130968581;

    public R$anim() {
    }
}
