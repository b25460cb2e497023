package com.solraren.imgmeta;

public final class R {
    public static final class anim {
        private anim() {}

        public static int cx_fade_in = 0x7f030025;

        public static int cx_fade_out = 0x7f030026;

        public static int dialog_enter = 0x7f03002b;

        public static int dialog_exit = 0x7f03002c;
    }

    public static final class attr {
        private attr() {}

        public static int customIsAttach = 0x7f01012e;

        public static int customIsDrag = 0x7f01012f;

        public static int funPicStyle = 0x7f0101b0;

        public static int leftTitle = 0x7f01025e;

        public static int midTitle = 0x7f0102a0;

        public static int picTitle = 0x7f0102eb;

        public static int rightTitle = 0x7f01031f;

        public static int selectPicBg = 0x7f01033f;

        public static int showMid = 0x7f010350;

        public static int showMidImg = 0x7f010351;

        public static int showPic = 0x7f010354;

        public static int showRightImg = 0x7f010355;

        public static int tips = 0x7f010442;

        public static int tl_divider_color = 0x7f01044f;

        public static int tl_divider_padding = 0x7f010450;

        public static int tl_divider_width = 0x7f010451;

        public static int tl_indicator_color = 0x7f010452;

        public static int tl_indicator_corner_radius = 0x7f010453;

        public static int tl_indicator_gravity = 0x7f010454;

        public static int tl_indicator_height = 0x7f010455;

        public static int tl_indicator_margin_bottom = 0x7f010456;

        public static int tl_indicator_margin_left = 0x7f010457;

        public static int tl_indicator_margin_right = 0x7f010458;

        public static int tl_indicator_margin_top = 0x7f010459;

        public static int tl_indicator_style = 0x7f01045a;

        public static int tl_indicator_width = 0x7f01045b;

        public static int tl_indicator_width_equal_title = 0x7f01045c;

        public static int tl_tab_margin = 0x7f01045d;

        public static int tl_tab_padding = 0x7f01045e;

        public static int tl_tab_padding_txt_bottom = 0x7f01045f;

        public static int tl_tab_show_board = 0x7f010460;

        public static int tl_tab_space_equal = 0x7f010461;

        public static int tl_tab_width = 0x7f010462;

        public static int tl_textAllCaps = 0x7f010463;

        public static int tl_textBold = 0x7f010464;

        public static int tl_textSelectColor = 0x7f010465;

        public static int tl_textSelectType = 0x7f010466;

        public static int tl_textUnselectColor = 0x7f010467;

        public static int tl_underline_color = 0x7f010468;

        public static int tl_underline_gravity = 0x7f010469;

        public static int tl_underline_height = 0x7f01046a;
    }

    public static final class color {
        private color() {}

        public static int black = 0x7f050021;

        public static int blackLine = 0x7f050022;

        public static int blackText = 0x7f050023;

        public static int blue = 0x7f050026;

        public static int blue_dark = 0x7f050027;

        public static int bottomIconGray = 0x7f050028;

        public static int buttonGray = 0x7f05002f;

        public static int colorAccent = 0x7f050037;

        public static int colorGrayBg = 0x7f050038;

        public static int colorPrimary = 0x7f050039;

        public static int colorStudioBg = 0x7f05003b;

        public static int colorVip = 0x7f05003c;

        public static int colorVipButton = 0x7f05003d;

        public static int colorVipGo = 0x7f05003e;

        public static int colorVipPriceBg = 0x7f05003f;

        public static int color_0F40F5 = 0x7f050041;

        public static int color_101010 = 0x7f050042;

        public static int color_12486B = 0x7f050043;

        public static int color_161616 = 0x7f050044;

        public static int color_1F4968 = 0x7f050045;

        public static int color_2083f7 = 0x7f050046;

        public static int color_274A65 = 0x7f050047;

        public static int color_31991f = 0x7f050048;

        public static int color_333333 = 0x7f050049;

        public static int color_40798C = 0x7f05004b;

        public static int color_4095E5 = 0x7f05004c;

        public static int color_50_000000 = 0x7f05004d;

        public static int color_534E4E = 0x7f05004f;

        public static int color_707070 = 0x7f050052;

        public static int color_777878 = 0x7f050053;

        public static int color_9a9a9a = 0x7f050056;

        public static int color_C1F9CC = 0x7f050057;

        public static int color_D7DAE2 = 0x7f050058;

        public static int color_DAFFFB = 0x7f05005a;

        public static int color_EFF1f2 = 0x7f05005c;

        public static int color_F90000 = 0x7f05005d;

        public static int color_cccccc = 0x7f05005f;

        public static int color_f2f2f2 = 0x7f050060;

        public static int color_f5f5f5 = 0x7f050061;

        public static int color_f5fccd = 0x7f050062;

        public static int color_f8f8f8 = 0x7f050063;

        public static int color_fbfbfb = 0x7f050064;

        public static int faderrGrey = 0x7f050095;

        public static int lightGray = 0x7f0500b1;

        public static int lightGray2 = 0x7f0500b2;

        public static int mainColor = 0x7f0500b6;

        public static int purple_700 = 0x7f050132;

        public static int red = 0x7f050135;

        public static int transparent = 0x7f05014d;

        public static int un_select = 0x7f050157;

        public static int white = 0x7f05015b;
    }

    public static final class dimen {
        private dimen() {}

        public static int action_bar_height = 0x7f060051;

        public static int bottom_action_min_height = 0x7f060054;

        public static int bottom_action_text_size = 0x7f060055;

        public static int color_item_size = 0x7f06005a;

        public static int con_content_guide_line_width = 0x7f060062;

        public static int control_corner_radius = 0x7f060063;

        public static int input_tx_height = 0x7f0600c7;

        public static int login_guide_line_width = 0x7f0600cb;

        public static int normal_btn_height = 0x7f0601b2;

        public static int stitching_padding_size = 0x7f0601c3;

        public static int stitching_padding_size_h = 0x7f0601c4;

        public static int stitching_section_size = 0x7f0601c5;

        public static int studio_btn_height = 0x7f0601c6;
    }

    public static final class drawable {
        private drawable() {}

        public static int banner_3_red_book = 0x7f070057;

        public static int banner_bayes_tools = 0x7f070058;

        public static int banner_collage = 0x7f070059;

        public static int banner_contact = 0x7f07005a;

        public static int baseline_adjust_24 = 0x7f07005b;

        public static int baseline_arrow_back_ios_new_24 = 0x7f07005c;

        public static int baseline_cancel_24 = 0x7f07005d;

        public static int baseline_check_24 = 0x7f07005e;

        public static int baseline_check_circle_24 = 0x7f07005f;

        public static int baseline_close_26 = 0x7f070060;

        public static int baseline_expand_less_24 = 0x7f070061;

        public static int baseline_expand_more_24 = 0x7f070062;

        public static int baseline_lock_open_24 = 0x7f070063;

        public static int bg_aco_blue = 0x7f070066;

        public static int bg_bottom_studio_control = 0x7f070067;

        public static int bg_btn_oa59f7_r35 = 0x7f070068;

        public static int bg_dv_buy = 0x7f07006a;

        public static int bg_selected_stroke = 0x7f07006e;

        public static int bg_selected_stroke_1 = 0x7f07006f;

        public static int bg_splash_layer = 0x7f070070;

        public static int bg_top_fff_r24 = 0x7f070071;

        public static int bg_vip_ensure_button = 0x7f070072;

        public static int bg_vip_price = 0x7f070073;

        public static int bg_vip_price_unsel = 0x7f070074;

        public static int bg_vip_top = 0x7f070075;

        public static int checkbox_selector_1 = 0x7f070080;

        public static int cut_size_shape = 0x7f070081;

        public static int dialog_notify_bg = 0x7f070089;

        public static int gradient_borde = 0x7f07008d;

        public static int ic_baseline_account_circle_24 = 0x7f0700a1;

        public static int ic_close_1 = 0x7f0700a4;

        public static int ic_close_2 = 0x7f0700a5;

        public static int ic_close_3 = 0x7f0700a6;

        public static int ic_dashboard_black_24dp = 0x7f0700a8;

        public static int ic_down = 0x7f0700a9;

        public static int ic_garbage = 0x7f0700aa;

        public static int ic_launcher_background = 0x7f0700ad;

        public static int ic_question = 0x7f0700b2;

        public static int ic_upload = 0x7f0700b4;

        public static int ic_vip_home_tips = 0x7f0700b5;

        public static int ic_vip_logo = 0x7f0700b6;

        public static int ic_vip_purchase = 0x7f0700b7;

        public static int icon_agree_checked = 0x7f0700b8;

        public static int icon_agree_uncheck = 0x7f0700b9;

        public static int icon_clock_cover = 0x7f0700ba;

        public static int icon_clock_mask = 0x7f0700bb;

        public static int icon_clock_shape = 0x7f0700bc;

        public static int icon_cover_aixin = 0x7f0700bd;

        public static int icon_cover_wujiaoxing = 0x7f0700be;

        public static int icon_ellipse_1_cover = 0x7f0700bf;

        public static int icon_ellipse_1_mask = 0x7f0700c0;

        public static int icon_ellipse_1_shape = 0x7f0700c1;

        public static int icon_ellipse_2_cover = 0x7f0700c2;

        public static int icon_ellipse_2_mask = 0x7f0700c3;

        public static int icon_ellipse_2_shape = 0x7f0700c4;

        public static int icon_leafage_cover = 0x7f0700c5;

        public static int icon_leafage_mask = 0x7f0700c6;

        public static int icon_leafage_shape = 0x7f0700c7;

        public static int icon_mask_aixin = 0x7f0700c8;

        public static int icon_mask_wujiaoxing = 0x7f0700c9;

        public static int icon_qq = 0x7f0700ca;

        public static int icon_weixin = 0x7f0700cb;

        public static int limited_time_free = 0x7f0700cc;

        public static int outline_circle_24 = 0x7f07013f;

        public static int outline_lock_24 = 0x7f070140;

        public static int rectangle_white_bg = 0x7f070141;

        public static int rectangle_white_dialog = 0x7f070142;

        public static int shape_bg_black = 0x7f07014a;

        public static int shape_bg_c40798c_r44 = 0x7f07014b;

        public static int shape_bg_cdafffb_r40 = 0x7f07014c;

        public static int shape_bg_ceff1f2_r6 = 0x7f07014d;

        public static int shape_bg_cf5fccd_r6 = 0x7f07014e;

        public static int shape_bg_control_title = 0x7f07014f;

        public static int shape_bg_g06add3 = 0x7f070150;

        public static int shape_blue_line_btn_unselect = 0x7f070154;

        public static int shape_normal_btn = 0x7f070155;

        public static int shape_red_btn_selected = 0x7f070159;

        public static int shape_round_blue_button = 0x7f07015a;

        public static int share_button_bg = 0x7f07015c;

        public static int share_button_invite = 0x7f07015d;

        public static int vip_banner = 0x7f070188;

        public static int zip_banner = 0x7f070189;
    }

    public static final class id {
        private id() {}

        public static int barrierBtn = 0x7f080083;

        public static int barrierOtherLogin = 0x7f080084;

        public static int btnAsslSelect = 0x7f080097;

        public static int btnPay = 0x7f080098;

        public static int btnSelect = 0x7f080099;

        public static int btn_assg_select = 0x7f08009d;

        public static int btn_assl_select = 0x7f08009e;

        public static int btn_fm_vip_go = 0x7f08009f;

        public static int btn_ipo = 0x7f0800a0;

        public static int cbAgree = 0x7f0800b0;

        public static int cbAgreeProtocol = 0x7f0800b1;

        public static int civIbmImg = 0x7f0800c1;

        public static int civIcscImg = 0x7f0800c2;

        public static int clFrame = 0x7f0800c3;

        public static int clPicRoot = 0x7f0800c4;

        public static int clRoot = 0x7f0800c5;

        public static int clRootView = 0x7f0800c6;

        public static int clView = 0x7f0800c7;

        public static int cl_as_bk = 0x7f0800c8;

        public static int cl_asfc_bottom = 0x7f0800c9;

        public static int cl_asgc_bottom = 0x7f0800ca;

        public static int cl_asr_bottom = 0x7f0800cb;

        public static int cl_assg_bottom = 0x7f0800cc;

        public static int cl_assl_bottom = 0x7f0800cd;

        public static int cl_ast_bottom = 0x7f0800ce;

        public static int cl_asz_bottom = 0x7f0800cf;

        public static int cl_dce = 0x7f0800d0;

        public static int cl_ic_root = 0x7f0800d1;

        public static int cl_igc_root = 0x7f0800d2;

        public static int cl_ima = 0x7f0800d3;

        public static int cl_isl_root = 0x7f0800d4;

        public static int cpi_dhra_top = 0x7f0800ee;

        public static int cvFun = 0x7f0800f5;

        public static int dhs_iv_1 = 0x7f080105;

        public static int dhs_tv_2 = 0x7f080106;

        public static int dhs_tv_3 = 0x7f080107;

        public static int dragView = 0x7f08011a;

        public static int etAstCtx = 0x7f080129;

        public static int etFunName = 0x7f08012a;

        public static int etH = 0x7f08012b;

        public static int etW = 0x7f08012c;

        public static int et_asr_h = 0x7f08012d;

        public static int et_asr_w = 0x7f08012e;

        public static int et_asz_expect = 0x7f08012f;

        public static int ffvFun = 0x7f080134;

        public static int flAd = 0x7f080141;

        public static int flAd2 = 0x7f080142;

        public static int flBanner = 0x7f080143;

        public static int flIbmRoot = 0x7f080144;

        public static int flIcscContainer = 0x7f080145;

        public static int fl_fm_ad = 0x7f080147;

        public static int fl_iba_ad = 0x7f080148;

        public static int fm_smart_refresh = 0x7f08014c;

        public static int glEnd = 0x7f080155;

        public static int glLine = 0x7f080156;

        public static int glStart = 0x7f080157;

        public static int gl_assg_l1 = 0x7f080158;

        public static int glvCover = 0x7f08015c;

        public static int group4 = 0x7f080160;

        public static int groupPayMethod = 0x7f080162;

        public static int groupPixels = 0x7f080163;

        public static int groupRatio = 0x7f080164;

        public static int groupSeekBar = 0x7f080165;

        public static int groupUid = 0x7f080166;

        public static int guideline = 0x7f08016a;

        public static int guidelineEnd = 0x7f08016b;

        public static int guidelineStart = 0x7f08016c;

        public static int guideline_left = 0x7f08016d;

        public static int guideline_right = 0x7f08016e;

        public static int hwBtn = 0x7f08017a;

        public static int includContent = 0x7f080191;

        public static int includTop = 0x7f080192;

        public static int includeFrame = 0x7f080193;

        public static int includeFun = 0x7f080194;

        public static int includeRv = 0x7f080195;

        public static int ivAipLeft = 0x7f08019e;

        public static int ivAipRight = 0x7f08019f;

        public static int ivAircraft = 0x7f0801a0;

        public static int ivCheck = 0x7f0801a4;

        public static int ivClose = 0x7f0801a5;

        public static int ivDvClose = 0x7f0801a8;

        public static int ivEmptyBg = 0x7f0801a9;

        public static int ivExpand = 0x7f0801aa;

        public static int ivFunIcon = 0x7f0801ab;

        public static int ivHw = 0x7f0801ac;

        public static int ivIbmCtx = 0x7f0801ad;

        public static int ivIbmRs = 0x7f0801ae;

        public static int ivIcTop = 0x7f0801af;

        public static int ivIcon = 0x7f0801b0;

        public static int ivIcscContent = 0x7f0801b1;

        public static int ivIcscLeft = 0x7f0801b2;

        public static int ivIcscRight = 0x7f0801b3;

        public static int ivIptIcon = 0x7f0801b6;

        public static int ivLeft = 0x7f0801b7;

        public static int ivLock = 0x7f0801b8;

        public static int ivOpen = 0x7f0801b9;

        public static int ivPic = 0x7f0801ba;

        public static int ivQq = 0x7f0801bc;

        public static int ivRight = 0x7f0801bd;

        public static int ivTabIcon = 0x7f0801c3;

        public static int ivTips = 0x7f0801c4;

        public static int ivVip = 0x7f0801c5;

        public static int ivVipClose = 0x7f0801c6;

        public static int ivWechat = 0x7f0801c7;

        public static int ivWxChat = 0x7f0801c8;

        public static int iv_assg_color_picker = 0x7f0801da;

        public static int iv_assl_color_picker = 0x7f0801db;

        public static int iv_ast_color_picker = 0x7f0801dc;

        public static int iv_ast_color_picker_2 = 0x7f0801dd;

        public static int iv_aw_logo = 0x7f0801de;

        public static int iv_dhs_bg = 0x7f0801e1;

        public static int iv_dhs_cancel = 0x7f0801e2;

        public static int iv_fm_head = 0x7f0801e3;

        public static int iv_fm_vip_icon = 0x7f0801e4;

        public static int iv_iba_content = 0x7f0801e8;

        public static int iv_ic_color = 0x7f0801e9;

        public static int iv_ic_select = 0x7f0801ea;

        public static int iv_ifp_img = 0x7f0801ec;

        public static int iv_igc_top = 0x7f0801ed;

        public static int iv_iia_ctx = 0x7f0801ee;

        public static int iv_im_icon = 0x7f0801f0;

        public static int iv_ima_icon = 0x7f0801f1;

        public static int iv_ima_point = 0x7f0801f2;

        public static int iv_isl_pic = 0x7f0801f4;

        public static int iv_logo = 0x7f0801f7;

        public static int iv_scan_1 = 0x7f08020c;

        public static int ivtIbmMain = 0x7f08020d;

        public static int ivtIcscMain = 0x7f08020e;

        public static int layoutCheckProtocol = 0x7f080215;

        public static int layoutOpus = 0x7f080216;

        public static int layoutSetWH = 0x7f080217;

        public static int lineLeft = 0x7f080221;

        public static int lineRight = 0x7f080222;

        public static int llContent = 0x7f080227;

        public static int llIpt = 0x7f080228;

        public static int llLifeLong = 0x7f080229;

        public static int llView = 0x7f08022a;

        public static int ll_al_agree = 0x7f080231;

        public static int ll_asr_custom = 0x7f080232;

        public static int ll_im_root = 0x7f080238;

        public static int ll_ivpt_root = 0x7f08023a;

        public static int picLeft = 0x7f0802be;

        public static int picMid = 0x7f0802bf;

        public static int picRight = 0x7f0802c0;

        public static int picTitleBisectView = 0x7f0802c1;

        public static int pvProtocol = 0x7f0802cc;

        public static int rivIbmImg = 0x7f0802e5;

        public static int rlView = 0x7f0802e7;

        public static int rl_isl_pic = 0x7f0802f1;

        public static int rvAipList = 0x7f080301;

        public static int rvAssgColors = 0x7f080304;

        public static int rvAssgCtx = 0x7f080305;

        public static int rvAsslCtx = 0x7f080306;

        public static int rvAsslCtxH = 0x7f080307;

        public static int rvAstArranges = 0x7f080308;

        public static int rvColor = 0x7f080309;

        public static int rvFun = 0x7f08030a;

        public static int rvOperate = 0x7f08030c;

        public static int rvPayMethod = 0x7f08030d;

        public static int rvPic = 0x7f08030e;

        public static int rvPrice = 0x7f08030f;

        public static int rvQuality = 0x7f080310;

        public static int rvQuestion = 0x7f080311;

        public static int rvScale = 0x7f080312;

        public static int rvVipFun = 0x7f080313;

        public static int rv_asfc_format = 0x7f080315;

        public static int rv_asgc_normal = 0x7f080316;

        public static int rv_assl_colors = 0x7f080317;

        public static int rv_ast_colors = 0x7f080318;

        public static int rv_ast_colors_2 = 0x7f080319;

        public static int rv_ast_styles = 0x7f08031a;

        public static int rv_dce = 0x7f08031b;

        public static int rv_fm_list = 0x7f08031c;

        public static int rv_fm_own = 0x7f08031d;

        public static int rv_ft_mini = 0x7f08031e;

        public static int sbLineInner = 0x7f080322;

        public static int sbLineOut = 0x7f080323;

        public static int sbNum = 0x7f080324;

        public static int sbSeekBar = 0x7f080325;

        public static int sb_asr_percent = 0x7f080326;

        public static int sb_assl_line_inner = 0x7f080327;

        public static int sb_assl_line_out = 0x7f080328;

        public static int sb_assl_pos = 0x7f080329;

        public static int sb_ast_txt = 0x7f08032a;

        public static int sb_ast_txt_2 = 0x7f08032b;

        public static int sb_asz_percent = 0x7f08032c;

        public static int srlRefresh = 0x7f080360;

        public static int srvAsrRatio = 0x7f080367;

        public static int stTitle = 0x7f080368;

        public static int swAd = 0x7f080378;

        public static int sw_asr_lock = 0x7f080379;

        public static int szdivCtx = 0x7f08037a;

        public static int szivIpiCtx = 0x7f08037b;

        public static int textFifth = 0x7f080390;

        public static int textFirst = 0x7f080391;

        public static int textFourth = 0x7f080392;

        public static int textSecond = 0x7f080393;

        public static int textSixth = 0x7f080394;

        public static int textThird = 0x7f080395;

        public static int titleBar = 0x7f0803a6;

        public static int tv03 = 0x7f0803c4;

        public static int tv05 = 0x7f0803c5;

        public static int tv07 = 0x7f0803c6;

        public static int tv4 = 0x7f0803c7;

        public static int tv4Tips = 0x7f0803c8;

        public static int tvAgree = 0x7f0803c9;

        public static int tvAgreeProtocol = 0x7f0803ca;

        public static int tvAllSelect = 0x7f0803cb;

        public static int tvAppName = 0x7f0803cc;

        public static int tvAsCacheSize = 0x7f0803d1;

        public static int tvAsr03 = 0x7f0803d2;

        public static int tvBuy = 0x7f0803d3;

        public static int tvBuyTips = 0x7f0803d4;

        public static int tvChange = 0x7f0803d5;

        public static int tvContent = 0x7f0803d6;

        public static int tvCopy = 0x7f0803d7;

        public static int tvCut = 0x7f0803d8;

        public static int tvDelete = 0x7f0803d9;

        public static int tvDescription = 0x7f0803da;

        public static int tvDown = 0x7f0803db;

        public static int tvDvTips = 0x7f0803dc;

        public static int tvEmail = 0x7f0803dd;

        public static int tvExtend = 0x7f0803df;

        public static int tvFunName = 0x7f0803e0;

        public static int tvGarbage = 0x7f0803e1;

        public static int tvHorizontal = 0x7f0803e2;

        public static int tvHot = 0x7f0803e3;

        public static int tvHw = 0x7f0803e4;

        public static int tvIcContent = 0x7f0803e5;

        public static int tvIcscList = 0x7f0803e6;

        public static int tvIcscPx = 0x7f0803e7;

        public static int tvInvite = 0x7f0803ea;

        public static int tvIptTitle = 0x7f0803eb;

        public static int tvLeft = 0x7f0803ec;

        public static int tvLine1 = 0x7f0803ed;

        public static int tvLogin = 0x7f0803ee;

        public static int tvOriPrice = 0x7f0803ef;

        public static int tvOtherTitle = 0x7f0803f0;

        public static int tvPay = 0x7f0803f1;

        public static int tvPayLifeLong = 0x7f0803f2;

        public static int tvPayLifeLongOri = 0x7f0803f3;

        public static int tvPrice = 0x7f0803f6;

        public static int tvPriceIcon = 0x7f0803f7;

        public static int tvPrivacy = 0x7f0803f8;

        public static int tvProcess = 0x7f0803f9;

        public static int tvProtocol = 0x7f0803fa;

        public static int tvQuality = 0x7f0803fb;

        public static int tvQuickWxLogin = 0x7f0803fc;

        public static int tvQuit = 0x7f0803fd;

        public static int tvRecordNumber = 0x7f0803fe;

        public static int tvRight = 0x7f0803ff;

        public static int tvRot = 0x7f080400;

        public static int tvSetWH = 0x7f080401;

        public static int tvSize = 0x7f080402;

        public static int tvTabTitle = 0x7f080403;

        public static int tvTips = 0x7f080404;

        public static int tvTitle = 0x7f080405;

        public static int tvTitle3 = 0x7f080406;

        public static int tvUid = 0x7f080407;

        public static int tvUidLeft = 0x7f080408;

        public static int tvUpload = 0x7f080409;

        public static int tvVersion = 0x7f08040a;

        public static int tvVertical = 0x7f08040b;

        public static int tvVip = 0x7f08040c;

        public static int tvWatchVideo = 0x7f08040d;

        public static int tv_acu_01 = 0x7f08040e;

        public static int tv_as_quality = 0x7f080422;

        public static int tv_as_status = 0x7f080423;

        public static int tv_asfc_02 = 0x7f080424;

        public static int tv_asr_02 = 0x7f080425;

        public static int tv_asr_pos = 0x7f080426;

        public static int tv_asr_result = 0x7f080427;

        public static int tv_asr_tips = 0x7f080428;

        public static int tv_assg_01 = 0x7f080429;

        public static int tv_assg_03 = 0x7f08042a;

        public static int tv_assg_04 = 0x7f08042b;

        public static int tv_assg_add = 0x7f08042c;

        public static int tv_assg_line_inner = 0x7f08042d;

        public static int tv_assg_line_out = 0x7f08042e;

        public static int tv_assg_num = 0x7f08042f;

        public static int tv_assl_01 = 0x7f080430;

        public static int tv_assl_02 = 0x7f080431;

        public static int tv_assl_03 = 0x7f080432;

        public static int tv_assl_add = 0x7f080433;

        public static int tv_assl_t1 = 0x7f080434;

        public static int tv_assl_t2 = 0x7f080435;

        public static int tv_assl_t3 = 0x7f080436;

        public static int tv_assl_t4 = 0x7f080437;

        public static int tv_ast_00 = 0x7f080438;

        public static int tv_ast_01 = 0x7f080439;

        public static int tv_ast_01_2 = 0x7f08043a;

        public static int tv_ast_02 = 0x7f08043b;

        public static int tv_ast_02_2 = 0x7f08043c;

        public static int tv_ast_03 = 0x7f08043d;

        public static int tv_ast_03_2 = 0x7f08043e;

        public static int tv_ast_11 = 0x7f08043f;

        public static int tv_ast_12 = 0x7f080440;

        public static int tv_asz_02 = 0x7f080441;

        public static int tv_asz_04 = 0x7f080442;

        public static int tv_asz_percent = 0x7f080443;

        public static int tv_dhra_action = 0x7f08044c;

        public static int tv_dhra_title = 0x7f08044d;

        public static int tv_dhs_giveup = 0x7f08044e;

        public static int tv_dhs_invite = 0x7f08044f;

        public static int tv_fc_title = 0x7f080464;

        public static int tv_fm_01 = 0x7f080465;

        public static int tv_fm_inf = 0x7f080466;

        public static int tv_fm_name = 0x7f080467;

        public static int tv_fm_title = 0x7f080468;

        public static int tv_ifc_ctx = 0x7f08046a;

        public static int tv_igc_content = 0x7f08046b;

        public static int tv_im_title = 0x7f08046d;

        public static int tv_ima_detail = 0x7f08046e;

        public static int tv_ima_name = 0x7f08046f;

        public static int tv_name = 0x7f08047a;

        public static int tv_scan = 0x7f08048c;

        public static int tv_scan_1 = 0x7f08048d;

        public static int tv_scan_2 = 0x7f08048e;

        public static int vBg01 = 0x7f0804a5;

        public static int vBg04 = 0x7f0804a6;

        public static int vBg05 = 0x7f0804a7;

        public static int vBg06 = 0x7f0804a8;

        public static int vBg07 = 0x7f0804a9;

        public static int v_acu_mail = 0x7f0804aa;

        public static int v_al_line = 0x7f0804ab;

        public static int v_avp_bg = 0x7f0804ac;

        public static int v_bg_03 = 0x7f0804ad;

        public static int v_dhra_line = 0x7f0804ae;

        public static int v_fcp = 0x7f0804b1;

        public static int v_fm_own = 0x7f0804b2;

        public static int v_fm_vip_bg = 0x7f0804b3;

        public static int v_ima_line = 0x7f0804b4;

        public static int vbpvTips = 0x7f0804b7;

        public static int viewBg = 0x7f0804be;

        public static int viewBgCache = 0x7f0804bf;

        public static int viewBgUid = 0x7f0804c0;

        public static int viewBottom = 0x7f0804c1;

        public static int viewCenterPoint = 0x7f0804c3;

        public static int viewFun = 0x7f0804c4;

        public static int viewLine = 0x7f0804c6;

        public static int viewLine2 = 0x7f0804c7;

        public static int viewRedBook = 0x7f0804c8;

        public static int viewTop = 0x7f0804ca;

        public static int viewWx = 0x7f0804cb;

        public static int viweBg = 0x7f0804d5;

        public static int vpMain = 0x7f0804d8;

        public static int xb_ft_top = 0x7f0804e3;

        public static int zi_ap = 0x7f0804e6;
    }

    public static final class layout {
        private layout() {}

        public static int activity_about_us = 0x7f0b001c;

        public static int activity_connect_us = 0x7f0b001e;

        public static int activity_cut = 0x7f0b001f;

        public static int activity_image = 0x7f0b0021;

        public static int activity_image_preview = 0x7f0b0022;

        public static int activity_login = 0x7f0b0023;

        public static int activity_main = 0x7f0b0024;

        public static int activity_opus = 0x7f0b0025;

        public static int activity_picture_quality = 0x7f0b0028;

        public static int activity_question = 0x7f0b0029;

        public static int activity_result = 0x7f0b002a;

        public static int activity_scan = 0x7f0b002b;

        public static int activity_setting = 0x7f0b002d;

        public static int activity_studio_cut = 0x7f0b002e;

        public static int activity_studio_format_change = 0x7f0b002f;

        public static int activity_studio_grid_cut = 0x7f0b0030;

        public static int activity_studio_resize = 0x7f0b0031;

        public static int activity_studio_rotate = 0x7f0b0032;

        public static int activity_studio_stitching_grid = 0x7f0b0033;

        public static int activity_studio_stitching_lines = 0x7f0b0034;

        public static int activity_studio_stitching_long = 0x7f0b0035;

        public static int activity_studio_text = 0x7f0b0036;

        public static int activity_studio_text_bottom_fun = 0x7f0b0037;

        public static int activity_studio_watermark = 0x7f0b0038;

        public static int activity_studio_watermark2 = 0x7f0b0039;

        public static int activity_studio_zip = 0x7f0b003a;

        public static int activity_vip_pay = 0x7f0b003b;

        public static int activity_vip_pay_home = 0x7f0b003c;

        public static int activity_welcome = 0x7f0b003e;

        public static int check_protocol = 0x7f0b0042;

        public static int dialog_bottom_login = 0x7f0b0054;

        public static int dialog_continue_edit = 0x7f0b0056;

        public static int dialog_hw_resume_alert = 0x7f0b0059;

        public static int dialog_limited_time_free = 0x7f0b005a;

        public static int dialog_loading = 0x7f0b005b;

        public static int dialog_share_vip_free = 0x7f0b005e;

        public static int dialog_vip_new = 0x7f0b0060;

        public static int fragment_composition = 0x7f0b0061;

        public static int fragment_me = 0x7f0b0062;

        public static int fragment_tool = 0x7f0b0063;

        public static int im_banner_ad = 0x7f0b006e;

        public static int include_common_studio_content = 0x7f0b006f;

        public static int include_frame = 0x7f0b0070;

        public static int item_banner = 0x7f0b0071;

        public static int item_base_muti = 0x7f0b0072;

        public static int item_colors = 0x7f0b0073;

        public static int item_cut = 0x7f0b0074;

        public static int item_fcp_p = 0x7f0b0075;

        public static int item_format_change = 0x7f0b0076;

        public static int item_fun_edit = 0x7f0b0077;

        public static int item_grid_cut = 0x7f0b0078;

        public static int item_icon_section = 0x7f0b0079;

        public static int item_me = 0x7f0b007d;

        public static int item_me_own_app = 0x7f0b007e;

        public static int item_picture_quality = 0x7f0b0081;

        public static int item_preview_img = 0x7f0b0082;

        public static int item_preview_operate = 0x7f0b0083;

        public static int item_preview_tool = 0x7f0b0084;

        public static int item_protocol = 0x7f0b0085;

        public static int item_question = 0x7f0b0086;

        public static int item_stitching_grid = 0x7f0b0087;

        public static int item_stitching_lins = 0x7f0b0088;

        public static int item_stitching_long_horizontal = 0x7f0b0089;

        public static int item_stitching_long_vertical = 0x7f0b008a;

        public static int item_tool_home_mini = 0x7f0b008b;

        public static int item_vip_fun = 0x7f0b008c;

        public static int item_vip_pay_tips = 0x7f0b008d;

        public static int item_vip_pay_type = 0x7f0b008e;

        public static int item_vip_pay_type_home = 0x7f0b008f;

        public static int item_vip_price = 0x7f0b0090;

        public static int item_vip_price_home = 0x7f0b0091;

        public static int layout_drag_view = 0x7f0b0092;

        public static int layout_frame = 0x7f0b0093;

        public static int layout_fun_top = 0x7f0b0094;

        public static int layout_normal_recycle_view = 0x7f0b0095;

        public static int layout_set_wh = 0x7f0b0096;

        public static int layout_tab = 0x7f0b0097;

        public static int layout_title_bisect = 0x7f0b0098;

        public static int layout_title_bisect_item = 0x7f0b0099;

        public static int popview_stitching_section = 0x7f0b00f7;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int chuizhi = 0x7f0c0000;

        public static int dl_vip_close = 0x7f0c0005;

        public static int dl_vip_img = 0x7f0c0006;

        public static int fcp_empty_bg = 0x7f0c0007;

        public static int fcp_img_1 = 0x7f0c0008;

        public static int fcp_img_2 = 0x7f0c0009;

        public static int ic_grid_cut_0_9 = 0x7f0c000c;

        public static int ic_grid_cut_1_6 = 0x7f0c000d;

        public static int ic_grid_cut_2_6l = 0x7f0c000e;

        public static int ic_grid_cut_3_4 = 0x7f0c000f;

        public static int ic_grid_cut_4_3 = 0x7f0c0010;

        public static int ic_grid_shape_0 = 0x7f0c0011;

        public static int ic_grid_shape_1 = 0x7f0c0012;

        public static int ic_grid_shape_2 = 0x7f0c0013;

        public static int ic_grid_shape_3 = 0x7f0c0014;

        public static int ic_grid_shape_4 = 0x7f0c0015;

        public static int ic_grid_shape_5 = 0x7f0c0016;

        public static int ic_grid_shape_6 = 0x7f0c0017;

        public static int ic_grid_shape_7 = 0x7f0c0018;

        public static int ic_launcher = 0x7f0c0019;

        public static int ic_launcher_foreground = 0x7f0c001a;

        public static int ic_launcher_max = 0x7f0c001b;

        public static int ic_logo_1 = 0x7f0c001c;

        public static int ic_logo_2 = 0x7f0c001d;

        public static int ic_pay_wx = 0x7f0c001e;

        public static int ic_pic_cut = 0x7f0c001f;

        public static int ic_tool_0 = 0x7f0c0020;

        public static int ic_tool_1 = 0x7f0c0021;

        public static int ic_tool_10 = 0x7f0c0022;

        public static int ic_tool_11 = 0x7f0c0023;

        public static int ic_tool_2 = 0x7f0c0024;

        public static int ic_tool_3 = 0x7f0c0025;

        public static int ic_tool_4 = 0x7f0c0026;

        public static int ic_tool_5 = 0x7f0c0027;

        public static int ic_tool_6 = 0x7f0c0028;

        public static int ic_tool_7 = 0x7f0c0029;

        public static int ic_tool_8 = 0x7f0c002a;

        public static int ic_tool_9 = 0x7f0c002b;

        public static int ic_vip_human = 0x7f0c002d;

        public static int icon_app_collage = 0x7f0c002e;

        public static int icon_app_compress = 0x7f0c002f;

        public static int icon_app_pdfmeta = 0x7f0c0030;

        public static int icon_check_no_bg = 0x7f0c0032;

        public static int icon_color_picker = 0x7f0c0033;

        public static int icon_connect_mail = 0x7f0c0034;

        public static int icon_connect_weixin = 0x7f0c0035;

        public static int icon_cover_aixin = 0x7f0c0036;

        public static int icon_cover_hua = 0x7f0c0037;

        public static int icon_cover_liubianxing = 0x7f0c0038;

        public static int icon_cover_neiqieyuan = 0x7f0c0039;

        public static int icon_cover_qieyuanjiao = 0x7f0c003a;

        public static int icon_cover_sanjiao = 0x7f0c003b;

        public static int icon_cover_shuidi = 0x7f0c003c;

        public static int icon_cover_wujiaoxing = 0x7f0c003d;

        public static int icon_cut_free = 0x7f0c003e;

        public static int icon_cut_ori = 0x7f0c003f;

        public static int icon_head_default = 0x7f0c0040;

        public static int icon_mask_aixin = 0x7f0c0041;

        public static int icon_mask_hua = 0x7f0c0042;

        public static int icon_mask_liubianxing = 0x7f0c0043;

        public static int icon_mask_neiqieyuan = 0x7f0c0044;

        public static int icon_mask_qieyuanjiao = 0x7f0c0045;

        public static int icon_mask_sanjiao = 0x7f0c0046;

        public static int icon_mask_shuidi = 0x7f0c0047;

        public static int icon_mask_wujiaoxing = 0x7f0c0048;

        public static int icon_me_fenxiang = 0x7f0c0049;

        public static int icon_me_invite = 0x7f0c004a;

        public static int icon_me_lianxiwomen = 0x7f0c004b;

        public static int icon_me_pingjia = 0x7f0c004c;

        public static int icon_me_shezhi = 0x7f0c004d;

        public static int icon_me_tiaokuan = 0x7f0c004e;

        public static int icon_me_vip_bg = 0x7f0c004f;

        public static int icon_me_yinsizhengce = 0x7f0c0050;

        public static int icon_mirror_x = 0x7f0c0051;

        public static int icon_mirror_y = 0x7f0c0052;

        public static int icon_more = 0x7f0c0053;

        public static int icon_p = 0x7f0c0054;

        public static int icon_pay_ali = 0x7f0c0055;

        public static int icon_pay_weixin = 0x7f0c0056;

        public static int icon_red_book = 0x7f0c0058;

        public static int icon_round_selected = 0x7f0c0059;

        public static int icon_round_unselected = 0x7f0c005a;

        public static int icon_slipe_left = 0x7f0c005e;

        public static int icon_slipe_right = 0x7f0c005f;

        public static int icon_stitching_delete = 0x7f0c0060;

        public static int icon_stitching_replace = 0x7f0c0061;

        public static int icon_stitching_rotate = 0x7f0c0062;

        public static int icon_stitching_sel = 0x7f0c0063;

        public static int icon_txt_bold = 0x7f0c0067;

        public static int icon_txt_center = 0x7f0c0068;

        public static int icon_txt_italic = 0x7f0c0069;

        public static int icon_txt_left = 0x7f0c006a;

        public static int icon_txt_line1 = 0x7f0c006b;

        public static int icon_txt_line2 = 0x7f0c006c;

        public static int icon_txt_right = 0x7f0c006d;

        public static int icon_txt_stroke_7 = 0x7f0c006e;

        public static int icon_vip_logo = 0x7f0c006f;

        public static int icon_vip_logo_unable = 0x7f0c0070;

        public static int img_grid_end = 0x7f0c0071;

        public static int img_grid_first = 0x7f0c0072;

        public static int index_banner = 0x7f0c0073;

        public static int share_dialog_img = 0x7f0c0077;

        public static int shuiping = 0x7f0c0078;

        public static int vip_bg_color = 0x7f0c0079;

        public static int weight_set_target_arrow = 0x7f0c007a;

        public static int white_x = 0x7f0c007b;

        public static int youzhuan = 0x7f0c007c;

        public static int zuozhuan = 0x7f0c007d;
    }

    public static final class string {
        private string() {}

        public static int add_img = 0x7f0f001b;

        public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f0f001d;

        public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f0f001e;

        public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f0f001f;

        public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f0f0020;

        public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f0f0021;

        public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f0f0022;

        public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f0f0023;

        public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f0f0024;

        public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f0f0025;

        public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f0f0026;

        public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f0f0027;

        public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f0f0028;

        public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f0f0029;

        public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f0f002a;

        public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f0f002b;

        public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f0f002c;

        public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f0f002d;

        public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f0f002e;

        public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f0f002f;

        public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f0f0030;

        public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f0f0031;

        public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f0f0032;

        public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f0f0033;

        public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f0f0034;

        public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f0f0035;

        public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f0f0036;

        public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f0f0037;

        public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f0f0038;

        public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f0f0039;

        public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f0f003a;

        public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f0f003b;

        public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f0f003c;

        public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f0f003d;

        public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f0f003e;

        public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f0f003f;

        public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f0f0040;

        public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f0f0041;

        public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f0f0042;

        public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f0f0043;

        public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f0f0044;

        public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f0f0045;

        public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f0f0046;

        public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f0f0047;

        public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f0f0048;

        public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f0f0049;

        public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f0f004a;

        public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f0f004b;

        public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f0f004c;

        public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f0f004d;

        public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f0f004e;

        public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f0f004f;

        public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f0f0050;

        public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f0f0051;

        public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f0f0052;

        public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f0f0053;

        public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f0f0054;

        public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f0f0055;

        public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f0f0056;

        public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f0f0057;

        public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f0f0058;

        public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f0f0059;

        public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f0f005a;

        public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f0f005b;

        public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f0f005c;

        public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f0f005d;

        public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 0x7f0f005e;

        public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f0f005f;

        public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f0f0060;

        public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f0f0061;

        public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f0f0062;

        public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f0f0063;

        public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f0f0064;

        public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f0f0065;

        public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f0f0066;

        public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f0f0067;

        public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f0f0068;

        public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f0f0069;

        public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f0f006a;

        public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f0f006b;

        public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f0f006c;

        public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f0f006d;

        public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f0f006e;

        public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f0f006f;

        public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f0f0070;

        public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f0f0071;

        public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f0f0072;

        public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f0f0073;

        public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f0f0074;

        public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f0f0075;

        public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f0f0076;

        public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f0f0077;

        public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f0f0078;

        public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f0f0079;

        public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f0f007a;

        public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f0f007b;

        public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f0f007c;

        public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f0f007d;

        public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f0f007e;

        public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f0f007f;

        public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f0f0080;

        public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f0f0081;

        public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f0f0082;

        public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f0f0083;

        public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f0f0084;

        public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f0f0085;

        public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f0f0086;

        public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f0f0087;

        public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f0f0088;

        public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f0f0089;

        public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f0f008a;

        public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 0x7f0f008b;

        public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f0f008c;

        public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f0f008d;

        public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f0f008e;

        public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f0f008f;

        public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f0f0090;

        public static int agreeProtocol = 0x7f0f0091;

        public static int agreeProtocol2 = 0x7f0f0092;

        public static int agreeProtocolCheck = 0x7f0f0093;

        public static int app_name = 0x7f0f0096;

        public static int app_name_2 = 0x7f0f0097;

        public static int ask_permission_camera_scan = 0x7f0f0099;

        public static int base_bar_back = 0x7f0f009c;

        public static int base_bar_next = 0x7f0f009d;

        public static int base_fill = 0x7f0f009e;

        public static int base_inf_count = 0x7f0f009f;

        public static int base_inf_format = 0x7f0f00a0;

        public static int base_inf_h = 0x7f0f00a1;

        public static int base_inf_size = 0x7f0f00a2;

        public static int base_inf_w = 0x7f0f00a3;

        public static int base_inf_wh = 0x7f0f00a4;

        public static int base_login = 0x7f0f00a5;

        public static int base_login_now = 0x7f0f00a6;

        public static int base_login_quit = 0x7f0f00a7;

        public static int base_normal_account = 0x7f0f00a8;

        public static int base_unlogin = 0x7f0f00a9;

        public static int base_vip_account = 0x7f0f00aa;

        public static int cancel_select_all = 0x7f0f00b3;

        public static int choose_up_to_100 = 0x7f0f00b8;

        public static int clear_cache = 0x7f0f00b9;

        public static int click_to_jump = 0x7f0f00bb;

        public static int connect_jump_failed = 0x7f0f00bc;

        public static int connect_mail = 0x7f0f00bd;

        public static int connect_red_book = 0x7f0f00be;

        public static int connect_tips = 0x7f0f00bf;

        public static int connect_wx = 0x7f0f00c0;

        public static int copied = 0x7f0f00c1;

        public static int copy_right = 0x7f0f00c2;

        public static int cps_title = 0x7f0f00c3;

        public static int cut_shape_5xing = 0x7f0f00c4;

        public static int cut_shape_6bian = 0x7f0f00c5;

        public static int cut_shape_clock = 0x7f0f00c6;

        public static int cut_shape_ellipse_1 = 0x7f0f00c7;

        public static int cut_shape_ellipse_2 = 0x7f0f00c8;

        public static int cut_shape_flower = 0x7f0f00c9;

        public static int cut_shape_heart = 0x7f0f00ca;

        public static int cut_shape_leafage = 0x7f0f00cb;

        public static int cut_shape_rect = 0x7f0f00cc;

        public static int cut_shape_triangle = 0x7f0f00cd;

        public static int cut_shape_water = 0x7f0f00ce;

        public static int cut_shape_yuan = 0x7f0f00cf;

        public static int cut_title_1 = 0x7f0f00d0;

        public static int cut_title_2 = 0x7f0f00d1;

        public static int cut_title_3 = 0x7f0f00d2;

        public static int cut_type_46e = 0x7f0f00d3;

        public static int cut_type_b = 0x7f0f00d4;

        public static int cut_type_byz = 0x7f0f00d5;

        public static int cut_type_dy = 0x7f0f00d6;

        public static int cut_type_free = 0x7f0f00d7;

        public static int cut_type_i1 = 0x7f0f00d8;

        public static int cut_type_i1p = 0x7f0f00d9;

        public static int cut_type_i1s = 0x7f0f00da;

        public static int cut_type_i2 = 0x7f0f00db;

        public static int cut_type_i2s = 0x7f0f00dc;

        public static int cut_type_jsz = 0x7f0f00dd;

        public static int cut_type_ks = 0x7f0f00de;

        public static int cut_type_moment_cover = 0x7f0f00df;

        public static int cut_type_ori = 0x7f0f00e0;

        public static int cut_type_phone = 0x7f0f00e1;

        public static int cut_type_pub_head_pic = 0x7f0f00e2;

        public static int cut_type_redbook = 0x7f0f00e3;

        public static int cut_type_sfz = 0x7f0f00e4;

        public static int cut_type_sub_pic = 0x7f0f00e5;

        public static int cut_type_zh = 0x7f0f00e6;

        public static int dialog_alert_cancel = 0x7f0f00e8;

        public static int dialog_alert_confirm = 0x7f0f00e9;

        public static int dialog_alert_ensure = 0x7f0f00eb;

        public static int dialog_tips_clear_cache = 0x7f0f00f7;

        public static int dialog_yes_subscribe = 0x7f0f00f8;

        public static int err_image_load_exception = 0x7f0f00f9;

        public static int error_la = 0x7f0f00fb;

        public static int format_out = 0x7f0f0102;

        public static int frame_color = 0x7f0f0103;

        public static int go_share = 0x7f0f0104;

        public static int grid_cut_failed = 0x7f0f0106;

        public static int grid_cut_mode = 0x7f0f0107;

        public static int grid_cut_mode2 = 0x7f0f0108;

        public static int grid_cut_type1 = 0x7f0f0109;

        public static int grid_cut_type2 = 0x7f0f010a;

        public static int grid_cut_type3 = 0x7f0f010b;

        public static int grid_cut_type4 = 0x7f0f010c;

        public static int grid_cut_type5 = 0x7f0f010d;

        public static int home_d_1 = 0x7f0f012c;

        public static int home_d_2 = 0x7f0f012d;

        public static int home_d_3 = 0x7f0f012e;

        public static int home_d_4 = 0x7f0f012f;

        public static int home_d_5 = 0x7f0f0130;

        public static int home_vip_privacy = 0x7f0f0131;

        public static int home_vip_user = 0x7f0f0132;

        public static int hw_pay_tip_no_resume = 0x7f0f0133;

        public static int hw_pay_tip_resume_failed = 0x7f0f0134;

        public static int hw_pay_tip_resume_success = 0x7f0f0135;

        public static int hw_pay_tips_cacel = 0x7f0f0136;

        public static int hw_pay_tips_creat_failed = 0x7f0f0137;

        public static int hw_pay_tips_failed = 0x7f0f0138;

        public static int hw_pay_tips_owned = 0x7f0f0139;

        public static int image_delete = 0x7f0f013c;

        public static int image_replace = 0x7f0f013d;

        public static int image_rotate = 0x7f0f013e;

        public static int image_transfer_in_progress = 0x7f0f013f;

        public static int login_acc1 = 0x7f0f0153;

        public static int login_agree_us = 0x7f0f0154;

        public static int login_and = 0x7f0f0155;

        public static int login_auth_failed = 0x7f0f0156;

        public static int login_channel_hw = 0x7f0f0157;

        public static int login_privacy_inf = 0x7f0f0158;

        public static int login_qq = 0x7f0f0159;

        public static int login_quick_wxchat = 0x7f0f015a;

        public static int login_read_tips = 0x7f0f015b;

        public static int login_success = 0x7f0f015c;

        public static int login_user_inf = 0x7f0f015d;

        public static int login_welcome = 0x7f0f015e;

        public static int login_welcome_tips = 0x7f0f015f;

        public static int login_wx = 0x7f0f0160;

        public static int main_app_quit = 0x7f0f0161;

        public static int mapp_name = 0x7f0f0162;

        public static int me_about_us = 0x7f0f0172;

        public static int me_account_2 = 0x7f0f0173;

        public static int me_account_center = 0x7f0f0174;

        public static int me_appraise = 0x7f0f0175;

        public static int me_connect_us = 0x7f0f0176;

        public static int me_end = 0x7f0f0177;

        public static int me_free_vip = 0x7f0f0178;

        public static int me_not_vip = 0x7f0f0179;

        public static int me_own_els = 0x7f0f017a;

        public static int me_pay_again = 0x7f0f017b;

        public static int me_pay_now = 0x7f0f017c;

        public static int me_privacy = 0x7f0f017d;

        public static int me_question = 0x7f0f017e;

        public static int me_setting = 0x7f0f017f;

        public static int me_share = 0x7f0f0180;

        public static int me_title = 0x7f0f0181;

        public static int me_usage_tip = 0x7f0f0182;

        public static int me_user_inf = 0x7f0f0183;

        public static int me_vip_ever = 0x7f0f0184;

        public static int my_opus = 0x7f0f01b6;

        public static int none_photo = 0x7f0f01b9;

        public static int open_url_input = 0x7f0f01ba;

        public static int open_vip_fun = 0x7f0f01bb;

        public static int other_app_collage = 0x7f0f01bc;

        public static int other_app_collage_tips = 0x7f0f01bd;

        public static int other_app_compress = 0x7f0f01be;

        public static int other_app_compress_tips = 0x7f0f01bf;

        public static int other_app_pdf = 0x7f0f01c0;

        public static int other_app_pdf_2 = 0x7f0f01c1;

        public static int other_app_pdf_tips = 0x7f0f01c2;

        public static int pay_ali = 0x7f0f01c8;

        public static int pay_bottom_privacy = 0x7f0f01c9;

        public static int pay_bottom_privacy2 = 0x7f0f01ca;

        public static int pay_wx = 0x7f0f01cb;

        public static int permission_down = 0x7f0f01cc;

        public static int pic_quality_hd = 0x7f0f01cd;

        public static int pic_quality_ultra = 0x7f0f01ce;

        public static int preview_back_home = 0x7f0f01d6;

        public static int preview_save_del = 0x7f0f01d7;

        public static int preview_save_photo = 0x7f0f01d8;

        public static int preview_share = 0x7f0f01d9;

        public static int preview_still_edit = 0x7f0f01da;

        public static int price_type_tag = 0x7f0f01db;

        public static int privacy_auth_revocation = 0x7f0f01dc;

        public static int privacy_auth_revocation_detail = 0x7f0f01dd;

        public static int q0 = 0x7f0f01e1;

        public static int q0_detail = 0x7f0f01e2;

        public static int q1 = 0x7f0f01e3;

        public static int q1_detail = 0x7f0f01e4;

        public static int q2 = 0x7f0f01e5;

        public static int q2_detail = 0x7f0f01e6;

        public static int q3 = 0x7f0f01e7;

        public static int q3_detail = 0x7f0f01e8;

        public static int q4 = 0x7f0f01e9;

        public static int q4_detail = 0x7f0f01ea;

        public static int q5 = 0x7f0f01eb;

        public static int q5_detail = 0x7f0f01ec;

        public static int qr_expired = 0x7f0f01ed;

        public static int quit_account = 0x7f0f01ee;

        public static int quit_account1 = 0x7f0f01ef;

        public static int quit_login_title = 0x7f0f01f0;

        public static int quit_tips1 = 0x7f0f01f1;

        public static int quit_tips2 = 0x7f0f01f2;

        public static int quit_tips3 = 0x7f0f01f3;

        public static int quit_tips4 = 0x7f0f01f4;

        public static int record_number = 0x7f0f01f5;

        public static int remove_water_maker = 0x7f0f01f6;

        public static int resize_hope_result = 0x7f0f01f7;

        public static int resize_keep_rotate = 0x7f0f01f8;

        public static int resize_mode_percent = 0x7f0f01f9;

        public static int resize_mode_px = 0x7f0f01fa;

        public static int resize_persent_num = 0x7f0f01fb;

        public static int resize_px_to = 0x7f0f01fc;

        public static int resize_tip_max = 0x7f0f01fd;

        public static int resize_tips = 0x7f0f01fe;

        public static int restore_purchase = 0x7f0f01ff;

        public static int reward_title_2 = 0x7f0f0200;

        public static int reward_title_9 = 0x7f0f0201;

        public static int reward_vip_get = 0x7f0f0202;

        public static int reward_vip_give_up = 0x7f0f0203;

        public static int reward_vip_tip_ctx = 0x7f0f0204;

        public static int rotate_horizontal = 0x7f0f0205;

        public static int rotate_left_90 = 0x7f0f0206;

        public static int rotate_right_90 = 0x7f0f0207;

        public static int rotate_vertical = 0x7f0f0208;

        public static int save = 0x7f0f0209;

        public static int scan_2 = 0x7f0f020d;

        public static int scan_qr = 0x7f0f020e;

        public static int select_all = 0x7f0f0210;

        public static int selected = 0x7f0f0211;

        public static int selected_num_0 = 0x7f0f0212;

        public static int set_size_error = 0x7f0f0213;

        public static int setting_account_status = 0x7f0f0214;

        public static int setting_person_ad = 0x7f0f0215;

        public static int setting_person_ad_tips = 0x7f0f0216;

        public static int setting_picture_quality = 0x7f0f0217;

        public static int setting_uid = 0x7f0f0218;

        public static int share_result_empty = 0x7f0f0219;

        public static int size = 0x7f0f021a;

        public static int specified_size = 0x7f0f021b;

        public static int stitching_grid_s1 = 0x7f0f022e;

        public static int stitching_grid_s2 = 0x7f0f022f;

        public static int stitching_grid_s3 = 0x7f0f0230;

        public static int stitching_grid_s4 = 0x7f0f02f4;

        public static int stitching_horizontal = 0x7f0f0231;

        public static int stitching_line_bottom = 0x7f0f0232;

        public static int stitching_line_space = 0x7f0f0233;

        public static int stitching_line_top = 0x7f0f0234;

        public static int stitching_no_image = 0x7f0f0235;

        public static int stitching_tips_too_large = 0x7f0f0236;

        public static int stitching_tool_cut = 0x7f0f0237;

        public static int stitching_tool_lr = 0x7f0f0238;

        public static int stitching_tool_tb = 0x7f0f0239;

        public static int stitching_vertical = 0x7f0f023a;

        public static int str_copy = 0x7f0f023b;

        public static int sub_pay_tip = 0x7f0f02f5;

        public static int sub_pay_tip_ext = 0x7f0f023c;

        public static int term = 0x7f0f023d;

        public static int text_arrange = 0x7f0f023e;

        public static int tip_usage_deduction_failed = 0x7f0f0242;

        public static int tips_base_hw_err = 0x7f0f0243;

        public static int tips_base_path_err = 0x7f0f0244;

        public static int tips_bitmap_err = 0x7f0f0245;

        public static int tips_clear_done = 0x7f0f0246;

        public static int tips_quit = 0x7f0f0247;

        public static int tips_resize_f1 = 0x7f0f0248;

        public static int tips_resize_f2 = 0x7f0f0249;

        public static int tips_resize_muti_failed = 0x7f0f024a;

        public static int tips_save_failed = 0x7f0f024b;

        public static int tips_save_succ = 0x7f0f024c;

        public static int tips_work_failed = 0x7f0f024d;

        public static int tips_working = 0x7f0f024e;

        public static int title_cut = 0x7f0f024f;

        public static int title_format = 0x7f0f0250;

        public static int title_grid_cut = 0x7f0f0251;

        public static int title_image_water = 0x7f0f0252;

        public static int title_me = 0x7f0f0253;

        public static int title_resize = 0x7f0f0254;

        public static int title_rotate = 0x7f0f0255;

        public static int title_stitching_grid = 0x7f0f0256;

        public static int title_stitching_lines = 0x7f0f0257;

        public static int title_stitching_long = 0x7f0f0258;

        public static int title_tool = 0x7f0f0259;

        public static int title_txt = 0x7f0f025a;

        public static int title_txt_water = 0x7f0f025b;

        public static int title_zip = 0x7f0f025c;

        public static int title_zip_level = 0x7f0f025d;

        public static int title_zip_size = 0x7f0f025e;

        public static int transfer_max_30 = 0x7f0f025f;

        public static int txt_input_def = 0x7f0f0291;

        public static int txt_stroke_color = 0x7f0f0292;

        public static int txt_stroke_width = 0x7f0f0293;

        public static int txt_style = 0x7f0f0294;

        public static int txt_title_1 = 0x7f0f0295;

        public static int txt_title_color = 0x7f0f0296;

        public static int txt_title_trans = 0x7f0f0297;

        public static int update_user_failed = 0x7f0f029e;

        public static int update_user_inf = 0x7f0f029f;

        public static int upload_pc = 0x7f0f02a0;

        public static int upload_pc_success = 0x7f0f02a1;

        public static int upload_to_computer = 0x7f0f02a2;

        public static int vip_dialog_buy = 0x7f0f02bc;

        public static int vip_dialog_content_ctx = 0x7f0f02bd;

        public static int vip_dialog_free = 0x7f0f02be;

        public static int vip_dialog_invite = 0x7f0f02bf;

        public static int vip_dialog_login = 0x7f0f02c0;

        public static int vip_dialog_tips = 0x7f0f02c1;

        public static int vip_dialog_tips_2 = 0x7f0f02c2;

        public static int vip_dialog_title_ctx = 0x7f0f02c3;

        public static int vip_dialog_watch_video = 0x7f0f02c4;

        public static int vip_error_no_pay = 0x7f0f02c5;

        public static int vip_error_no_price = 0x7f0f02c6;

        public static int vip_page_Loading = 0x7f0f02c7;

        public static int vip_pay_again = 0x7f0f02c8;

        public static int vip_pay_failed = 0x7f0f02c9;

        public static int vip_pay_hot = 0x7f0f02ca;

        public static int vip_pay_inf = 0x7f0f02cb;

        public static int vip_pay_intr1 = 0x7f0f02cc;

        public static int vip_pay_intr2 = 0x7f0f02cd;

        public static int vip_pay_intr3 = 0x7f0f02ce;

        public static int vip_pay_intr4 = 0x7f0f02cf;

        public static int vip_pay_list = 0x7f0f02d0;

        public static int vip_pay_net_err = 0x7f0f02d1;

        public static int vip_pay_now = 0x7f0f02d2;

        public static int vip_pay_ori = 0x7f0f02d3;

        public static int vip_pay_succ = 0x7f0f02d4;

        public static int vip_pay_tips1 = 0x7f0f02d5;

        public static int vip_pay_tips3 = 0x7f0f02d6;

        public static int vip_pay_tips4 = 0x7f0f02d7;

        public static int vip_pay_title = 0x7f0f02d8;

        public static int vip_pay_type = 0x7f0f02d9;

        public static int vip_pay_type_2 = 0x7f0f02da;

        public static int vip_share_desc = 0x7f0f02db;

        public static int vip_share_failed = 0x7f0f02dc;

        public static int vip_share_title = 0x7f0f02dd;

        public static int vip_tips_2 = 0x7f0f02de;

        public static int water_img_err1 = 0x7f0f02df;

        public static int water_img_sel = 0x7f0f02e0;

        public static int water_img_single = 0x7f0f02e1;

        public static int water_img_size = 0x7f0f02e2;

        public static int water_img_title = 0x7f0f02e3;

        public static int water_padding = 0x7f0f02e4;

        public static int water_rotate = 0x7f0f02e5;

        public static int water_txt_color = 0x7f0f02e6;

        public static int water_txt_default = 0x7f0f02e7;

        public static int water_txt_hint = 0x7f0f02e8;

        public static int water_txt_single = 0x7f0f02e9;

        public static int water_txt_size = 0x7f0f02ea;

        public static int water_txt_t = 0x7f0f02eb;

        public static int zip_bottom_tip = 0x7f0f02ed;

        public static int zip_hint = 0x7f0f02ee;

        public static int zip_input_check = 0x7f0f02ef;

        public static int zip_kb = 0x7f0f02f0;

        public static int zip_ori = 0x7f0f02f1;

        public static int zip_quality = 0x7f0f02f2;

        public static int zip_result = 0x7f0f02f3;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 0x7f100009;

        public static int AutoSizeImage = 0x7f10000a;

        public static int BaseStudioSection3 = 0x7f1000e5;

        public static int DialogFullScreen = 0x7f1000ed;

        public static int EditFunText1Style = 0x7f1000f5;

        public static int EditFunTextStyle = 0x7f1000f6;

        public static int FullScreenActivity = 0x7f1000f9;

        public static int LeftMoreButton = 0x7f100103;

        public static int MeMoreIcon = 0x7f10010e;

        public static int MySwitch = 0x7f100114;

        public static int MyVipCheck = 0x7f100115;

        public static int NormalBtn = 0x7f10011f;

        public static int NumberInput2Text = 0x7f100120;

        public static int NumberInputText = 0x7f100121;

        public static int OpusFunTextStyle = 0x7f100122;

        public static int PicFunLeftTxt = 0x7f100123;

        public static int PopViewStyle = 0x7f100132;

        public static int RightMoreButton = 0x7f100140;

        public static int RotateTextStyle = 0x7f100141;

        public static int ScrollBarRatioStyle = 0x7f100154;

        public static int SettingFunLeftTxt = 0x7f100155;

        public static int SettingFunLine = 0x7f100156;

        public static int SwitchStyle = 0x7f10019f;

        public static int TipsBottomFunTxt = 0x7f10027f;

        public static int dialog_style = 0x7f100352;

        public static int splash = 0x7f100358;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] FunFrameView = {0x7f0101b0};

        public static int FunFrameView_funPicStyle;

        public static int[] PicTitleBisectView = {0x7f01025e, 0x7f0102a0, 0x7f01031f, 0x7f010350, 0x7f010351,
                0x7f010355};

        public static int PicTitleBisectView_leftTitle;

        public static int PicTitleBisectView_midTitle = 1;

        public static int PicTitleBisectView_rightTitle = 2;

        public static int PicTitleBisectView_showMid = 3;

        public static int PicTitleBisectView_showMidImg = 4;

        public static int PicTitleBisectView_showRightImg = 5;

        public static int[] PicTitleItemView = {0x7f0102eb, 0x7f01033f, 0x7f010354};

        public static int PicTitleItemView_picTitle;

        public static int PicTitleItemView_selectPicBg = 1;

        public static int PicTitleItemView_showPic = 2;

        public static int[] SlidingTabLayout = {0x7f01044f, 0x7f010450, 0x7f010451, 0x7f010452, 0x7f010453,
                0x7f010454, 0x7f010455, 0x7f010456, 0x7f010457, 0x7f010458, 0x7f010459, 0x7f01045a, 0x7f01045b,
                0x7f01045c, 0x7f01045d, 0x7f01045e, 0x7f01045f, 0x7f010460, 0x7f010461, 0x7f010462, 0x7f010463,
                0x7f010464, 0x7f010465, 0x7f010466, 0x7f010467, 0x7f010468, 0x7f010469, 0x7f01046a};

        public static int SlidingTabLayout_tl_divider_color;

        public static int SlidingTabLayout_tl_divider_padding = 1;

        public static int SlidingTabLayout_tl_divider_width = 2;

        public static int SlidingTabLayout_tl_indicator_color = 3;

        public static int SlidingTabLayout_tl_indicator_corner_radius = 4;

        public static int SlidingTabLayout_tl_indicator_gravity = 5;

        public static int SlidingTabLayout_tl_indicator_height = 6;

        public static int SlidingTabLayout_tl_indicator_margin_bottom = 7;

        public static int SlidingTabLayout_tl_indicator_margin_left = 8;

        public static int SlidingTabLayout_tl_indicator_margin_right = 9;

        public static int SlidingTabLayout_tl_indicator_margin_top = 10;

        public static int SlidingTabLayout_tl_indicator_style = 11;

        public static int SlidingTabLayout_tl_indicator_width = 12;

        public static int SlidingTabLayout_tl_indicator_width_equal_title = 13;

        public static int SlidingTabLayout_tl_tab_margin = 14;

        public static int SlidingTabLayout_tl_tab_padding = 15;

        public static int SlidingTabLayout_tl_tab_padding_txt_bottom = 16;

        public static int SlidingTabLayout_tl_tab_show_board = 17;

        public static int SlidingTabLayout_tl_tab_space_equal = 18;

        public static int SlidingTabLayout_tl_tab_width = 19;

        public static int SlidingTabLayout_tl_textAllCaps = 20;

        public static int SlidingTabLayout_tl_textBold = 21;

        public static int SlidingTabLayout_tl_textSelectColor = 22;

        public static int SlidingTabLayout_tl_textSelectType = 23;

        public static int SlidingTabLayout_tl_textUnselectColor = 24;

        public static int SlidingTabLayout_tl_underline_color = 25;

        public static int SlidingTabLayout_tl_underline_gravity = 26;

        public static int SlidingTabLayout_tl_underline_height = 27;

        public static int[] VipBottomTipsView = {0x7f010442};

        public static int VipBottomTipsView_tips;

        public static int[] VipPurchaseDragView = {0x7f01012e, 0x7f01012f};

        public static int VipPurchaseDragView_customIsAttach;

        public static int VipPurchaseDragView_customIsDrag = 1;
    }

    public static final class xml {
        private xml() {}

        public static int animate_scale = 0x7f120001;

        public static int app_stroge_files = 0x7f120002;

        public static int network_security_config = 0x7f120005;
    }
}
