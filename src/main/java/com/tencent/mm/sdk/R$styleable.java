/*
 * Index constants point into AspectKeptContainer. Index 0 holds 2130771968, which is R$attr.src,
 * and index 1 holds R$attr.aspect.
 */
package com.tencent.mm.sdk;

public final class R$styleable {
    public static final int AspectKeptContainer_aspect = 1;
    public static final int AspectKeptContainer_src = 0;
    public static final int[] AspectKeptContainer = new int[]{2130771968, 2130771969};

    public R$styleable() {
    }
}
