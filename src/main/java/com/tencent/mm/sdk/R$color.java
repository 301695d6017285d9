/*
 * Maps color names to resource ids, not to color values. A caller must resolve an id through
 * Resources before drawing with it, because the raw int passed as a color would be read as an ARGB
 * value and give the wrong color.
 */
package com.tencent.mm.sdk;

public final class R$color {
    public static final int TextColor = 2131099662;
    public static final int bgColor = 2131099663;
    public static final int black = 2131099651;
    public static final int blue = 2131099652;
    public static final int content_color = 2131099666;
    public static final int darkgrey = 2131099654;
    public static final int grey = 2131099653;
    public static final int half_transparent = 2131099661;
    public static final int lightgrey = 2131099656;
    public static final int lightransparent = 2131099658;
    public static final int mm_btn_text = 2131099667;
    public static final int mm_style_one_btn_text = 2131099668;
    public static final int mm_style_two_btn_text = 2131099669;
    public static final int navpage = 2131099660;
    /**
     * ranklist_divider_color holds the lowest id, 2131099648. The numbering does not follow the
     * name order of this list, so no entry's id can be found from its position here.
     */
    public static final int ranklist_divider_color = 2131099648;
    public static final int royalblue = 2131099665;
    public static final int semitransparent = 2131099657;
    public static final int shoplist_divider_color = 2131099649;
    public static final int steelblue = 2131099664;
    public static final int toasterro = 2131099655;
    public static final int transparent = 2131099659;
    public static final int white = 2131099650;

    public R$color() {
    }
}
