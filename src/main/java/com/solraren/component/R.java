package com.solraren.component;

public final class R {
    public static final class style {
        private style() { }

        public static int animation = 2131755853;
        public static int custom_dialog2 = 2131755856;
        public static int dialog_2_button = 2131755857;
        public static int TitleBarDefaultStyle = 2131755648;
        public static int picker_view_slide_anim = 2131755863;
    }

    public static final class anim {
        private anim() { }

        public static int cx_fade_in = 2130903077;
        public static int cx_fade_out = 2130903078;
        public static int enter = 2130903102;
        public static int exit = 2130903103;
    }

    public static final class attr {
        private attr() { }

        public static int actionImage = 2130771988;
        public static int titleBarTitle = 2130773060;
        public static int isNoTitle = 2130772463;
        public static int backImage = 2130772043;
        public static int actionText = 2130772010;
        public static int tb_background_color = 2130772972;
        public static int tb_title_textColor = 2130772987;
        public static int tb_left_action_textStyle = 2130772978;
        public static int tb_left_action_textColor = 2130772975;
        public static int tb_left_action_img = 2130772973;
        public static int tb_left_action_textPaddingRight = 2130772977;
        public static int tb_title_text = 2130772986;
        public static int tb_right_action_textStyle = 2130772984;
        public static int tb_right_action_textColor = 2130772981;
        public static int tb_right_action_text = 2130772980;
        public static int tb_title_textStyle = 2130772988;
        public static int tb_left_action_textPaddingLeft = 2130772976;
        public static int tb_left_action_text = 2130772974;
        public static int tb_right_action_textPaddingLeft = 2130772982;
        public static int tb_right_only_show_img = 2130772985;
        public static int tb_right_action_textPaddingRight = 2130772983;
        public static int tb_right_action_img = 2130772979;
    }

    public static final class color {
        private color() { }

        public static int colorVipPriceBg = 2131034175;
        public static int black = 2131034145;
        public static int red = 2131034421;
        public static int color_2083f7 = 2131034182;
        public static int white = 2131034459;
        public static int color_3681ff = 2131034186;
        public static int color_808080 = 2131034196;
        public static int color_60_97f6f7 = 2131034193;
        public static int color_E9EBEE = 2131034203;
        public static int blue = 2131034150;
        public static int color_5790B7 = 2131034192;
        public static int color_101010 = 2131034178;
        public static int color_D9D9DC = 2131034201;
        public static int color_525252 = 2131034190;
        public static int color_333333 = 2131034185;
        public static int color_FFFFFF = 2131034206;
    }

    public static final class drawable {
        private drawable() { }

        public static int shape_white_circle_side = 2131165531;
        public static int bg_guide_opus = 2131165291;
        public static int ic_continue = 2131165351;
        public static int shape_bg_gwhiteblue_r24 = 2131165523;
        public static int shape_bg_g9997f6f7_r22 = 2131165521;
        public static int bg_detainment = 2131165289;
        public static int ic_up = 2131165363;
        public static int bg_top_fff_r24 = 2131165297;
        public static int baseline_star_border_35 = 2131165284;
        public static int ic_give_up = 2131165355;
        public static int ic_back = 2131165344;
        public static int shape_bg_gwhite_r22 = 2131165522;
        public static int bg_2083f7_r4 = 2131165285;
        public static int ic_close = 2131165347;
        public static int dialog_title_bg = 2131165323;
        public static int dialog_white_radius_bg = 2131165324;
    }

    public static final class layout {
        private layout() { }

        public static int dialog_my_alert = 2131427420;
        public static int activity_compat_status_bar = 2131427357;
        public static int alite_msg_btn_2_dialog = 2131427391;
        public static int dialog_evaluate = 2131427416;
        public static int dialog_bottom_membership = 2131427413;
        public static int dialog_progress_alert = 2131427421;
        public static int dialog_user_privacy = 2131427423;
        public static int dialog_base_bottom = 2131427411;
        public static int dialog_detainment = 2131427415;
        public static int title_bar_layout = 2131427597;
    }

    public static final class id {
        private id() { }

        public static int tv_right_action_text = 2131231882;
        public static int viewLine = 2131231942;
        public static int ivCancel = 2131231139;
        public static int bold = 2131230861;
        public static int v_dma_line = 2131231919;
        public static int iv_right_action_img = 2131231242;
        public static int tv_dup_content = 2131231838;
        public static int min_float_container = 2131231347;
        public static int tv_title = 2131231887;
        public static int tvEvaluate = 2131231710;
        public static int normal = 2131231394;
        public static int tv_dma_yes = 2131231827;
        public static int view_status_bar_place = 2131231949;
        public static int iv_left_action_img = 2131231222;
        public static int tv_dup_no = 2131231839;
        public static int italic = 2131231132;
        public static int ivStar5 = 2131231170;
        public static int tvContent = 2131231702;
        public static int gl_dma_center = 2131231065;
        public static int ivStar2 = 2131231167;
        public static int ivStar4 = 2131231169;
        public static int ll_Root = 2131231275;
        public static int gl_dup_center = 2131231066;
        public static int tvTips = 2131231748;
        public static int tvTitle = 2131231749;
        public static int clView = 2131230919;
        public static int tv_dpa_title = 2131231828;
        public static int ivClose = 2131231141;
        public static int tv_left_action_text = 2131231856;
        public static int tv_dma_content = 2131231824;
        public static int ivBg = 2131231138;
        public static int ivStar1 = 2131231166;
        public static int tv_dup_t = 2131231840;
        public static int frame_layout_content_place = 2131231055;
        public static int tv_cancel = 2131231813;
        public static int ivTips = 2131231172;
        public static int tv_dup_yes = 2131231841;
        public static int tv_confirm = 2131231817;
        public static int ivContent = 2131231142;
        public static int rl_root = 2131231483;
        public static int tv_dma_t = 2131231826;
        public static int ivStar3 = 2131231168;
        public static int base_dialog_bottom_container = 2131230853;
        public static int ivDetermine = 2131231143;
        public static int tv_dma_no = 2131231825;
        public static int v_dup_line = 2131231920;
        public static int tv_content = 2131231818;
    }

    public static final class string {
        private string() { }

        public static int dialog_privacy_content = 2131689711;
        public static int membership_agreement = 2131689861;
        public static int privacy_protocol_img = 2131689950;
        public static int use_tips_content = 2131690170;
        public static int user_protocol_img = 2131690171;
        public static int time_format_dDay = 2131690047;
        public static int dialog_tips = 2131689718;
        public static int dialog_privacy_end = 2131689712;
        public static int use_tips = 2131690169;
        public static int dialog_privacy_title = 2131689715;
        public static int no_app_markets = 2131689912;
        public static int dialog_privacy_privacyInf = 2131689714;
        public static int dialog_privacy_no = 2131689713;
        public static int dialog_alert_tips = 2131689708;
        public static int dialog_alert_ensure = 2131689707;
        public static int membership_agreement_vivo = 2131689862;
        public static int dialog_alert_confirm = 2131689705;
        public static int dialog_alert_confirm_and_continue = 2131689706;
        public static int dialog_privacy_userInf = 2131689716;
        public static int dialog_privacy_and = 2131689710;
        public static int time_format_yday = 2131690049;
        public static int evaluate_1 = 2131689724;
        public static int evaluate_2 = 2131689725;
        public static int dialog_default_tips = 2131689709;
        public static int dialog_privacy_yes = 2131689717;
        public static int time_format_tday = 2131690048;
        public static int evaluate_go = 2131689726;
        public static int dialog_alert_cancel = 2131689704;
    }

    public static final class xml {
        private xml() { }

        public static int network_security_config = 2131886085;
    }

    public static final class dimen {
        private dimen() { }

        public static int title_bar_height = 2131100104;
    }

    public static final class styleable {
        private styleable() { }

        public static int[] titleBar = { 2130771988, 2130772010, 2130772043, 2130772463, 2130773060 };
        public static int titleBar_actionText = 1;
        public static int[] TitleBar = { 2130772972, 2130772973, 2130772974, 2130772975, 2130772976, 2130772977, 2130772978, 2130772979, 2130772980, 2130772981, 2130772982, 2130772983, 2130772984, 2130772985, 2130772986, 2130772987, 2130772988 };
        public static int TitleBar_tb_right_action_textColor = 9;
        public static int titleBar_titleBarTitle = 4;
        public static int titleBar_backImage = 2;
        public static int TitleBar_tb_right_action_text = 8;
        public static int TitleBar_tb_right_action_textPaddingLeft = 10;
        public static int titleBar_actionImage = 0;
        public static int TitleBar_tb_left_action_textStyle = 6;
        public static int TitleBar_tb_title_textColor = 15;
        public static int TitleBar_tb_title_textStyle = 16;
        public static int TitleBar_tb_left_action_textPaddingRight = 5;
        public static int TitleBar_tb_right_only_show_img = 13;
        public static int TitleBar_tb_left_action_img = 1;
        public static int TitleBar_tb_right_action_img = 7;
        public static int TitleBar_tb_background_color = 0;
        public static int TitleBar_tb_title_text = 14;
        public static int TitleBar_tb_left_action_textColor = 3;
        public static int TitleBar_tb_right_action_textStyle = 12;
        public static int TitleBar_tb_right_action_textPaddingRight = 11;
        public static int titleBar_isNoTitle = 3;
        public static int TitleBar_tb_left_action_text = 2;
        public static int TitleBar_tb_left_action_textPaddingLeft = 4;
    }
}
