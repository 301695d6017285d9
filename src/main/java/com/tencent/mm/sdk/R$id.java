/*
 * Maps view names to int ids, which findViewById matches against the ids set on inflated views.
 * The values run from 2131361792 (rootView) to 2131361869 (info_wv) and are not in name order. Ids
 * that belong together often sit next to each other in number even though they are far apart
 * alphabetically.
 */
package com.tencent.mm.sdk;

public final class R$id {
    public static final int ImageView02 = 2131361819;
    public static final int back = 2131361825;
    /**
     * bomb_panel, bomb_logo and bomb_num take 2131361801, 2131361802 and 2131361803 in that order,
     * which differs from their order here.
     */
    public static final int bomb_logo = 2131361802;
    public static final int bomb_num = 2131361803;
    public static final int bomb_panel = 2131361801;
    public static final int btnSnd = 2131361815;
    public static final int btn_back = 2131361857;
    public static final int btn_buy = 2131361865;
    public static final int btn_continue = 2131361851;
    public static final int btn_free = 2131361860;
    public static final int btn_menu = 2131361804;
    /**
     * btn_yes is 2131361832 and btn_no is one higher at 2131361833.
     */
    public static final int btn_no = 2131361833;
    public static final int btn_rank = 2131361844;
    public static final int btn_rank_switch = 2131361799;
    public static final int btn_rating = 2131361843;
    public static final int btn_restart = 2131361841;
    public static final int btn_share = 2131361842;
    public static final int btn_shop = 2131361852;
    public static final int btn_undo = 2131361800;
    public static final int btn_yes = 2131361832;
    public static final int content_list = 2131361834;
    /**
     * content_view_image, content_view_text1 and content_view_progress are consecutive:
     * 2131361866, 2131361867 and 2131361868.
     */
    public static final int content_view_image = 2131361866;
    public static final int content_view_progress = 2131361868;
    public static final int content_view_text1 = 2131361867;
    public static final int highest = 2131361824;
    /**
     * Each highest_level_k is exactly one above menu_level_k. For example, menu_level_4 is
     * 2131361811 and highest_level_4 is 2131361812. The menu and highest ids alternate from
     * 2131361807 to 2131361814.
     */
    public static final int highest_level_2 = 2131361808;
    public static final int highest_level_3 = 2131361810;
    public static final int highest_level_4 = 2131361812;
    public static final int highest_level_5 = 2131361814;
    public static final int hint_text = 2131361840;
    public static final int image = 2131361862;
    public static final int imageView0 = 2131361837;
    public static final int imageView1 = 2131361806;
    public static final int imageView2 = 2131361838;
    public static final int imageview = 2131361848;
    public static final int info_wv = 2131361869;
    public static final int input_title = 2131361846;
    public static final int intro_group = 2131361827;
    public static final int label = 2131361863;
    public static final int label2 = 2131361864;
    public static final int labelBest = 2131361820;
    public static final int listItems = 2131361856;
    public static final int main_gamefield = 2131361793;
    public static final int main_menu = 2131361805;
    public static final int main_results = 2131361817;
    public static final int menu_level_2 = 2131361807;
    public static final int menu_level_3 = 2131361809;
    public static final int menu_level_4 = 2131361811;
    public static final int menu_level_5 = 2131361813;
    public static final int name = 2131361859;
    public static final int name_edit = 2131361847;
    public static final int pageindicator = 2131361829;
    public static final int pager = 2131361828;
    public static final int popup_layout = 2131361835;
    public static final int popup_text = 2131361836;
    public static final int rank = 2131361858;
    /**
     * rank_day, rank_week and rank_jiong are 2131361853, 2131361854 and 2131361855. They are
     * distinct from R$string.rank_day, which is 2131230730.
     */
    public static final int rank_day = 2131361853;
    public static final int rank_hint = 2131361796;
    public static final int rank_jiong = 2131361855;
    public static final int rank_panel = 2131361795;
    public static final int rank_text = 2131361797;
    public static final int rank_total = 2131361798;
    public static final int rank_week = 2131361854;
    public static final int rateme = 2131361816;
    public static final int red = 2131361845;
    public static final int restart = 2131361826;
    public static final int rootView = 2131361792;
    public static final int score = 2131361850;
    /**
     * scoreCur (2131361821) sits one below scoreBest (2131361822).
     */
    public static final int scoreBest = 2131361822;
    public static final int scoreCur = 2131361821;
    public static final int score_text = 2131361794;
    public static final int shop_hint = 2131361861;
    public static final int show = 2131361823;
    public static final int skip_btn = 2131361849;
    public static final int textScore = 2131361839;
    /**
     * title shares its name with R$drawable.title, but the ints differ, so a mixed-up qualifier
     * picks the wrong kind of resource.
     */
    public static final int title = 2131361818;
    public static final int view_root = 2131361831;
    public static final int white = 2131361830;

    public R$id() {
    }
}
