/*
 * Maps layout names to resource ids, passed where Android expects a layout, such as setContentView
 * or LayoutInflater.inflate. The 21 values run without gaps from 2130903040 to 2130903060, in name
 * order.
 */
package com.tencent.mm.sdk;

public final class R$layout {
    public static final int activity_main = 2130903040;
    /**
     * The six alert_dialog entries are consecutive, from 2130903041 to 2130903046.
     */
    public static final int alert_dialog = 2130903041;
    public static final int alert_dialog_menu_layout = 2130903042;
    public static final int alert_dialog_menu_list_layout = 2130903043;
    public static final int alert_dialog_menu_list_layout_cancel = 2130903044;
    public static final int alert_dialog_menu_list_layout_special = 2130903045;
    public static final int alert_dialog_menu_list_layout_title = 2130903046;
    public static final int bomb_dialog = 2130903047;
    public static final int entry = 2130903048;
    public static final int gameover_dialog = 2130903049;
    public static final int input_dialog = 2130903050;
    /**
     * intro1_layout and intro2_layout differ by one, at 2130903051 and 2130903052.
     */
    public static final int intro1_layout = 2130903051;
    public static final int intro2_layout = 2130903052;
    public static final int item_tile = 2130903053;
    public static final int menu_dialog = 2130903054;
    public static final int rank_dialog = 2130903055;
    public static final int rank_item = 2130903056;
    public static final int shop_dialog = 2130903057;
    public static final int shop_item = 2130903058;
    public static final int view_downloading_notify = 2130903059;
    public static final int webalert = 2130903060;

    public R$layout() {
    }
}
