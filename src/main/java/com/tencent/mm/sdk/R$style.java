/*
 * Style and theme ids, used wherever Android expects a style resource, such as a dialog theme.
 * AppTheme holds the lowest value.
 */
package com.tencent.mm.sdk;

public final class R$style {
    public static final int AppTheme = 2131296256;
    public static final int DataSheetAnimation = 2131296261;
    public static final int DialogAnimation = 2131296257;
    public static final int MMButton = 2131296259;
    public static final int MMLineActionButton = 2131296260;
    public static final int MMLineButton = 2131296258;
    public static final int MMTheme_DataSheet = 2131296262;

    public R$style() {
    }
}
