/*
 * Maps drawable names to int resource ids that Android resolves to images at runtime. The 157
 * constants run without gaps from 2130837504 (barrier) to 2130837660 (zan), in the same
 * alphabetical order as their names. Many names come in normal and pressed pairs, so the two ids
 * of a pair differ by one. Code that steps from one id to the next depends on that adjacency
 * holding.
 */
package com.tencent.mm.sdk;

/**
 * Every field is a static final int, so Java copies each value into the classes that read it at
 * compile time. A changed value here reaches those classes only when they are rebuilt. The public
 * constructor makes an object with no state.
 */
public final class R$drawable {
    public static final int barrier = 2130837504;
    /**
     * The bomb_no and bomb_yes pairs follow the normal-then-pressed order. For example,
     * bomb_yes_normal is 2130837511 and bomb_yes_pressed is 2130837512.
     */
    public static final int bomb_no_normal = 2130837505;
    public static final int bomb_no_pressed = 2130837506;
    public static final int bomb_normal = 2130837507;
    public static final int bomb_panel_normal = 2130837508;
    public static final int bomb_panel_pressed = 2130837509;
    public static final int bomb_selected = 2130837510;
    public static final int bomb_yes_normal = 2130837511;
    public static final int bomb_yes_pressed = 2130837512;
    /**
     * The alert-dialog entries keep base, normal and pressed ids together. The cancel variant has
     * only a normal id, 2130837518, and no pressed one.
     */
    public static final int btn_style_alert_dialog_background = 2130837513;
    public static final int btn_style_alert_dialog_button = 2130837514;
    public static final int btn_style_alert_dialog_button_normal = 2130837515;
    public static final int btn_style_alert_dialog_button_pressed = 2130837516;
    public static final int btn_style_alert_dialog_cancel = 2130837517;
    public static final int btn_style_alert_dialog_cancel_normal = 2130837518;
    public static final int btn_style_alert_dialog_special = 2130837519;
    public static final int btn_style_alert_dialog_special_normal = 2130837520;
    public static final int btn_style_alert_dialog_special_pressed = 2130837521;
    /**
     * btn_style_one and its four states take 2130837522 to 2130837526, in the order disabled,
     * focused, normal, pressed.
     */
    public static final int btn_style_one = 2130837522;
    public static final int btn_style_one_disabled = 2130837523;
    public static final int btn_style_one_focused = 2130837524;
    public static final int btn_style_one_normal = 2130837525;
    public static final int btn_style_one_pressed = 2130837526;
    public static final int circle_corner = 2130837527;
    public static final int close_btn = 2130837528;
    public static final int dialog_bomb = 2130837529;
    public static final int grid_bg = 2130837530;
    /**
     * help_1 and help_2 are adjacent, so help_1 plus one gives help_2 (2130837532).
     */
    public static final int help_1 = 2130837531;
    public static final int help_2 = 2130837532;
    /**
     * The home_* buttons each have a normal and a pressed id. home_undo also has a disable id,
     * 2130837545, which comes before its normal one at 2130837546.
     */
    public static final int home_bomb_normal = 2130837533;
    public static final int home_bomb_num = 2130837534;
    public static final int home_bomb_selected = 2130837535;
    public static final int home_rank_normal = 2130837536;
    public static final int home_rank_pressed = 2130837537;
    public static final int home_restart_normal = 2130837538;
    public static final int home_restart_pressed = 2130837539;
    public static final int home_score_bg = 2130837540;
    public static final int home_share_normal = 2130837541;
    public static final int home_share_pressed = 2130837542;
    public static final int home_shop_normal = 2130837543;
    public static final int home_shop_pressed = 2130837544;
    public static final int home_undo_disable = 2130837545;
    public static final int home_undo_normal = 2130837546;
    public static final int home_undo_pressed = 2130837547;
    public static final int ic_dialog_alert = 2130837548;
    public static final int icon = 2130837549;
    public static final int land = 2130837550;
    public static final int main_menu_bg = 2130837551;
    public static final int menu_continue_btn_normal = 2130837552;
    public static final int menu_continue_btn_pressed = 2130837553;
    /**
     * menu_level_2 to menu_level_5 are consecutive, so level k maps to 2130837554 + (k - 2) for k
     * from 2 to 5. For k = 4 that gives 2130837556, menu_level_4. One step past level 5 lands on
     * menu_level_higest, 2130837558.
     */
    public static final int menu_level_2 = 2130837554;
    public static final int menu_level_3 = 2130837555;
    public static final int menu_level_4 = 2130837556;
    public static final int menu_level_5 = 2130837557;
    public static final int menu_level_higest = 2130837558;
    public static final int menu_normal = 2130837559;
    public static final int menu_pressed = 2130837560;
    public static final int menu_rank_btn_normal = 2130837561;
    public static final int menu_rank_btn_pressed = 2130837562;
    public static final int menu_restart_btn_normal = 2130837563;
    public static final int menu_restart_btn_pressed = 2130837564;
    public static final int menu_shop_btn_normal = 2130837565;
    public static final int menu_shop_btn_pressed = 2130837566;
    public static final int mm_trans = 2130837567;
    public static final int msg_bg = 2130837568;
    public static final int msg_bg_down = 2130837569;
    public static final int msg_btn_no = 2130837570;
    public static final int msg_btn_no_press = 2130837571;
    public static final int msg_btn_yes = 2130837572;
    public static final int msg_btn_yes_press = 2130837573;
    public static final int msg_title = 2130837574;
    public static final int over_best = 2130837575;
    public static final int over_bg = 2130837576;
    public static final int over_btn_resume = 2130837577;
    public static final int over_btn_share = 2130837578;
    public static final int over_title = 2130837579;
    public static final int over_yeah = 2130837580;
    /**
     * page0 and page1 differ by one, so page0 plus an index of 0 or 1 selects the page drawable.
     */
    public static final int page0 = 2130837581;
    public static final int page1 = 2130837582;
    public static final int rank_cell_bg = 2130837583;
    public static final int rank_day_normal = 2130837584;
    public static final int rank_day_selected = 2130837585;
    public static final int rank_dialog_bg = 2130837586;
    public static final int rank_head = 2130837587;
    public static final int rank_head_border = 2130837588;
    public static final int rank_jiong_normal = 2130837589;
    public static final int rank_jiong_selected = 2130837590;
    public static final int rank_list_border = 2130837591;
    public static final int rank_normal = 2130837592;
    public static final int rank_pressed = 2130837593;
    public static final int rank_title = 2130837594;
    public static final int rank_week_normal = 2130837595;
    public static final int rank_week_selected = 2130837596;
    public static final int ranklist_divider = 2130837597;
    public static final int rating_normal = 2130837598;
    public static final int rating_pressed = 2130837599;
    public static final int red_dot = 2130837600;
    public static final int restart_normal = 2130837601;
    public static final int restart_pressed = 2130837602;
    /**
     * role1_0 to role1_5 are six consecutive frame ids, so frame f maps to 2130837603 + f. Frame 3
     * gives 2130837606, role1_3. Frame 6 would give 2130837609, which is role_dead_1_0, so f must
     * stay within 0 to 5.
     */
    public static final int role1_0 = 2130837603;
    public static final int role1_1 = 2130837604;
    public static final int role1_2 = 2130837605;
    public static final int role1_3 = 2130837606;
    public static final int role1_4 = 2130837607;
    public static final int role1_5 = 2130837608;
    /**
     * role_dead_1_0 to role_dead_1_5 run from 2130837609 to 2130837614. Index 6 would reach
     * 2130837615, which is s_off.
     */
    public static final int role_dead_1_0 = 2130837609;
    public static final int role_dead_1_1 = 2130837610;
    public static final int role_dead_1_2 = 2130837611;
    public static final int role_dead_1_3 = 2130837612;
    public static final int role_dead_1_4 = 2130837613;
    public static final int role_dead_1_5 = 2130837614;
    /**
     * s_off comes before s_on by name order, with ids 2130837615 and 2130837616.
     */
    public static final int s_off = 2130837615;
    public static final int s_on = 2130837616;
    /**
     * The selector_* entries fill one run from 2130837617 to 2130837640. Their names echo the
     * pairs above, but their ids are far from those pairs. For example, selector_home_rank is
     * 2130837620 while home_rank_normal is 2130837536.
     */
    public static final int selector_bomb_btn = 2130837617;
    public static final int selector_bomb_btn_no = 2130837618;
    public static final int selector_bomb_btn_yes = 2130837619;
    public static final int selector_home_rank = 2130837620;
    public static final int selector_home_restart = 2130837621;
    public static final int selector_home_share = 2130837622;
    public static final int selector_home_shop = 2130837623;
    public static final int selector_home_undo = 2130837624;
    public static final int selector_menu_btn = 2130837625;
    public static final int selector_menu_continue_btn = 2130837626;
    public static final int selector_menu_rank_btn = 2130837627;
    public static final int selector_menu_restart_btn = 2130837628;
    public static final int selector_menu_shop_btn = 2130837629;
    public static final int selector_msg_btn_no = 2130837630;
    public static final int selector_msg_btn_yes = 2130837631;
    public static final int selector_rank_btn = 2130837632;
    public static final int selector_rating_btn = 2130837633;
    public static final int selector_restart_btn = 2130837634;
    public static final int selector_shop_btn_back = 2130837635;
    public static final int selector_shop_btn_buy = 2130837636;
    public static final int selector_shop_btn_free = 2130837637;
    public static final int selector_shop_free = 2130837638;
    public static final int selector_skip_btn = 2130837639;
    public static final int selector_sound_btn = 2130837640;
    /**
     * seperate and seperate_white are adjacent, at 2130837641 and 2130837642.
     */
    public static final int seperate = 2130837641;
    public static final int seperate_white = 2130837642;
    /**
     * The shop_* entries mostly pair a base id with a press or pressed id, one apart. shop_gold,
     * shop_item_bomb and shop_navbar stand alone.
     */
    public static final int shop_btn_back = 2130837643;
    public static final int shop_btn_back_press = 2130837644;
    public static final int shop_btn_free_gold = 2130837645;
    public static final int shop_btn_free_gold_press = 2130837646;
    public static final int shop_buy_bg = 2130837647;
    public static final int shop_buy_bg_press = 2130837648;
    public static final int shop_buy_normal = 2130837649;
    public static final int shop_buy_pressed = 2130837650;
    public static final int shop_cell_bg = 2130837651;
    public static final int shop_free_normal = 2130837652;
    public static final int shop_free_pressed = 2130837653;
    public static final int shop_gold = 2130837654;
    public static final int shop_item_bomb = 2130837655;
    public static final int shop_navbar = 2130837656;
    public static final int skip_normal = 2130837657;
    public static final int skip_pressed = 2130837658;
    /**
     * The name title also exists in R$id with the value 2131361818. The class qualifier decides
     * which id a reference gets.
     */
    public static final int title = 2130837659;
    public static final int zan = 2130837660;

    public R$drawable() {
    }
}
