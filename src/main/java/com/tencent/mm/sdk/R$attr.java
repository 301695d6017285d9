/*
 * Two attribute ids; src has the lower value, so it comes first in AspectKeptContainer's array.
 */
package com.tencent.mm.sdk;

public final class R$attr {
    public static final int aspect = 2130771969;
    public static final int src = 2130771968;

    public R$attr() {
    }
}
