package com.solraren.imagetool;

public final class R {

    public static final class drawable {
        private drawable() {
        }

        public static int baseline_arrow_back_ios_new_24 = 0x7f07005c;
        public static int bg_select = 0x7f07006d;
        public static int shape_picker_title_bg = 0x7f070156;

    }


    public static final class color {
        private color() {
        }

        public static int pickerBottomBg = 0x7f050126;
        public static int pickerBottomBtnBg = 0x7f050127;
        public static int pickerLineBg = 0x7f050128;
        public static int pickerTitleBg = 0x7f050129;
        public static int red = 0x7f050135;
        public static int shadow = 0x7f05013d;
        public static int unPickerBottomBtnBg = 0x7f050156;
        public static int white = 0x7f05015b;

    }


    public static final class string {
        private string() {
        }

        public static int ask_permission_failed = 0x7f0f009a;
        public static int base_bar_back = 0x7f0f009c;
        public static int bmp_e1 = 0x7f0f00ab;
        public static int bmp_e2 = 0x7f0f00ac;
        public static int img_select_over_1 = 0x7f0f0140;
        public static int img_select_over_2 = 0x7f0f0141;
        public static int picker_all = 0x7f0f01cf;
        public static int picker_empty = 0x7f0f01d0;
        public static int picker_item_long = 0x7f0f01d1;
        public static int picker_ok = 0x7f0f01d2;
        public static int picker_ok_num = 0x7f0f01d3;
        public static int picker_preview = 0x7f0f01d4;
        public static int picker_tips = 0x7f0f01d5;
        public static int save_failed_reason_1 = 0x7f0f020a;
        public static int save_failed_reason_3 = 0x7f0f020b;
        public static int save_failed_reason_4 = 0x7f0f020c;

    }


    public static final class id {
        private id() {
        }

        public static int clRoot = 0x7f0800c5;
        public static int flAd = 0x7f080141;
        public static int groupBottom = 0x7f080161;
        public static int ivApsVip = 0x7f0801a1;
        public static int ivIipCheck = 0x7f0801b4;
        public static int ivIipPic = 0x7f0801b5;
        public static int ivPic = 0x7f0801ba;
        public static int ivPicAllCheck = 0x7f0801bb;
        public static int iv_app_select = 0x7f0801d1;
        public static int iv_iig_snap = 0x7f0801ef;
        public static int iv_ipp_pic = 0x7f0801f3;
        public static int ll_iig_root = 0x7f080237;
        public static int rvApsContent = 0x7f080302;
        public static int rvApsGroup = 0x7f080303;
        public static int rvList = 0x7f08030b;
        public static int rv_app_list = 0x7f080314;
        public static int tvApsBack = 0x7f0803cd;
        public static int tvApsEnsure = 0x7f0803ce;
        public static int tvApsPreview = 0x7f0803cf;
        public static int tvApsTitle = 0x7f0803d0;
        public static int tvIipLong = 0x7f0803e8;
        public static int tvIipTitle = 0x7f0803e9;
        public static int tvPicCheck = 0x7f0803f4;
        public static int tvPicTitle = 0x7f0803f5;
        public static int tvTitle = 0x7f080405;
        public static int tv_app_back = 0x7f080413;
        public static int tv_app_title = 0x7f080418;
        public static int tv_iig_title = 0x7f08046c;
        public static int v_ipp_bg = 0x7f0804b5;
        public static int viewBottomBg = 0x7f0804c2;
        public static int viewGroupBg = 0x7f0804c5;
        public static int viewShadow = 0x7f0804c9;
        public static int viewTop = 0x7f0804ca;

    }


    public static final class layout {
        private layout() {
        }

        public static int activity_pic_select = 0x7f0b0026;
        public static int activity_picker_preview = 0x7f0b0027;
        public static int item_image_group = 0x7f0b007a;
        public static int item_image_time = 0x7f0b007b;
        public static int item_img_picker = 0x7f0b007c;
        public static int item_pick_img = 0x7f0b007f;
        public static int item_picker_preview = 0x7f0b0080;

    }


    public static final class mipmap {
        private mipmap() {
        }

        public static int crop_left_bottom = 0x7f0c0001;
        public static int crop_left_top = 0x7f0c0002;
        public static int crop_right_bottom = 0x7f0c0003;
        public static int crop_right_top = 0x7f0c0004;
        public static int ic_checked = 0x7f0c000a;
        public static int ic_done = 0x7f0c000b;
        public static int ic_unchecked = 0x7f0c002c;
        public static int icon_plus_one = 0x7f0c0057;
        public static int icon_round_selected = 0x7f0c0059;
        public static int icon_round_unselected = 0x7f0c005a;
        public static int icon_sharp_down = 0x7f0c005b;
        public static int icon_sharp_up = 0x7f0c005c;
        public static int icon_tx_aa = 0x7f0c0064;
        public static int icon_tx_shanchu = 0x7f0c0065;
        public static int icon_tx_xuanzhuan = 0x7f0c0066;
        public static int icon_vip_logo = 0x7f0c006f;

    }

}
