/*
 * Maps string names to resource ids. Text comes from Resources.getString or a similar call.
 * Passing the id where a CharSequence is expected is a different overload, and it shows the id's
 * resource rather than the number. The values are not in name order: app_name holds the lowest,
 * 2131230720.
 */
package com.tencent.mm.sdk;

public final class R$string {
    public static final int app_cancel = 2131230743;
    public static final int app_name = 2131230720;
    /**
     * app_ok and app_cancel are adjacent, at 2131230742 and 2131230743.
     */
    public static final int app_ok = 2131230742;
    public static final int bomb = 2131230722;
    public static final int confirm = 2131230725;
    public static final int free_bomb = 2131230741;
    public static final int give_up = 2131230726;
    public static final int hint_bomb_tile = 2131230737;
    public static final int hint_gameover = 2131230736;
    /**
     * hint_yes is 2131230738, one below hint_no at 2131230739.
     */
    public static final int hint_no = 2131230739;
    public static final int hint_yes = 2131230738;
    public static final int input_hint = 2131230724;
    /**
     * main_score, main_rank and main_count run in that order, from 2131230744 to 2131230746.
     */
    public static final int main_count = 2131230746;
    public static final int main_rank = 2131230745;
    public static final int main_score = 2131230744;
    public static final int rank_day = 2131230730;
    /**
     * rank_hint_day, rank_hint_week and rank_hint_jiong are 2131230733 to 2131230735, in that
     * order.
     */
    public static final int rank_hint_day = 2131230733;
    public static final int rank_hint_jiong = 2131230735;
    public static final int rank_hint_week = 2131230734;
    public static final int rank_jiong = 2131230732;
    public static final int rank_name = 2131230728;
    public static final int rank_score = 2131230729;
    public static final int rank_sort = 2131230727;
    public static final int rank_week = 2131230731;
    public static final int red_word = 2131230747;
    public static final int restart = 2131230723;
    public static final int shop = 2131230740;
    public static final int title_activity_main = 2131230721;

    public R$string() {
    }
}
