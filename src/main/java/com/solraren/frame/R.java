package com.solraren.frame;

public final class R {
    public static final class anim {
        public static int cx_fade_in = 2130903077;
        public static int cx_fade_out = 2130903078;
        public static int pickerview_slide_in_bottom = 2130903110;
        public static int pickerview_slide_out_bottom = 2130903111;
        private anim() {}
    }
    public static final class color {
        public static int black = 2131034145;
        public static int blackLine = 2131034146;
        public static int blackText = 2131034147;
        public static int black_line = 2131034148;
        public static int blue = 2131034150;
        public static int blue_dark = 2131034151;
        public static int color_0A59F7 = 2131034176;
        public static int color_101010 = 2131034178;
        public static int color_93D2F3 = 2131034197;
        public static int color_9a9a9a = 2131034198;
        public static int color_cccccc = 2131034207;
        public static int grayText = 2131034264;
        public static int gray_line = 2131034265;
        public static int lightGray = 2131034289;
        public static int lightGray2 = 2131034290;
        public static int light_blue = 2131034291;
        public static int lineBlue = 2131034292;
        public static int mainBlue = 2131034293;
        public static int mainColor = 2131034294;
        public static int pageBg = 2131034405;
        public static int red = 2131034421;
        public static int redHW = 2131034422;
        public static int test = 2131034436;
        public static int trans = 2131034441;
        public static int trans_blue = 2131034442;
        public static int trans_gray = 2131034443;
        public static int trans_gray_dark = 2131034444;
        public static int white = 2131034459;
        public static int yellow = 2131034460;
        private color() {}
    }
    public static final class drawable {
        public static int bg_round_red = 2131165292;
        public static int dialog_title_bg = 2131165323;
        public static int seekbar_style = 2131165510;
        public static int seekbar_style_grey = 2131165511;
        public static int seekbar_style_reverse = 2131165512;
        public static int seekbar_thumb = 2131165513;
        public static int shape_normal_btn = 2131165525;
        private drawable() {}
    }
    public static final class id {
        public static int base_dialog_bottom_container = 2131230853;
        public static int wvAw = 2131231968;
        private id() {}
    }
    public static final class layout {
        public static int activity_web = 2131427389;
        public static int dialog_base_bottom = 2131427411;
        private layout() {}
    }
    public static final class mipmap {
        public static int icon_back = 2131492913;
        public static int icon_more = 2131492947;
        public static int icon_size_lock = 2131492957;
        private mipmap() {}
    }
    public static final class string {
        public static int ask_permission_failed = 2131689626;
        public static int ask_permission_pic = 2131689627;
        public static int go_to_setting = 2131689733;
        public static int install_wx = 2131689794;
        public static int install_xhs = 2131689795;
        public static int net_failed = 2131689911;
        public static int no_app_markets = 2131689912;
        public static int tips_working = 2131690062;
        public static int wrong_url = 2131690220;
        private string() {}
    }
    public static final class style {
        public static int MySeekBar = 2131755283;
        public static int custom_dialog2 = 2131755856;
        public static int picker_view_slide_anim = 2131755863;
        private style() {}
    }
    public static final class xml {
        public static int filepaths = 2131886083;
        public static int network_security_config = 2131886085;
        private xml() {}
    }
}
