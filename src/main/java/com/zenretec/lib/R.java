package com.zenretec.lib;

public final class R {
	
	public final static class style {
		public final static int zenretec_activity = 2131231084;
		public final static int zenretec_activity_anim = 2131231085;
		public final static int zenretec_dialog_anim = 2131231087;
		public final static int zenretec_dialog = 2131231086;
		public final static int zenretec_task_dialog = 2131231089;
		public final static int zenretec_task_horizontal_dialog = 2131231090;
		public final static int zenretec_task_theme = 2131231091;
		public final static int zenretec_taskLYJMenuStyle = 2131231088;
	}
		
	public final static class string {
		public final static int zenretec_adTag = 2131099761;
		public final static int zenretec_cancel = 2131099699;
		public final static int zenretec_close = 2131099700;
		public final static int zenretec_do_you_like = 2131099701;
		public final static int zenretec_download = 2131099702;
		public final static int zenretec_exit = 2131099703;
		public final static int zenretec_exit_app = 2131099704;
		public final static int zenretec_exit_tip_text = 2131099705;
		public final static int zenretec_follow = 2131099706;
		public final static int zenretec_install = 2131099707;
		public final static int zenretec_more = 2131099708;
		public final static int zenretec_more_app = 2131099709;
		public final static int zenretec_more_classic_apps = 2131099710;
		public final static int zenretec_no = 2131099711;
		public final static int zenretec_offer_complete_action = 2131099712;
		public final static int zenretec_offer_next = 2131099713;
		public final static int zenretec_offer_start = 2131099714;
		public final static int zenretec_offer_tip = 2131099715;
		public final static int zenretec_offer_tip_earn = 2131099716;
		public final static int zenretec_offer_tip_free = 2131099717;
		public final static int zenretec_offer_tip_title = 2131099718;
		public final static int zenretec_play_now = 2131099719;
		public final static int zenretec_start_now = 2131099720;
		public final static int zenretec_task_loading_video = 2131099784;
		public final static int zenretec_yes = 2131099721;
	}
	
	public final static class layout {
		public final static int zenretec_activity_web = 2130968662;
		public final static int zenretec_banner = 2130968663;
		public final static int zenretec_banner_1 = 2130968664;
		public final static int zenretec_banner_2 = 2130968665;
		public final static int zenretec_banner_fb = 2130968666;
		public final static int zenretec_exit_1 = 2130968667;
		public final static int zenretec_exit_l_p_1 = 2130968668;
		public final static int zenretec_exit_noad_1 = 2130968669;
		public final static int zenretec_interstitial_l = 2130968670;
		public final static int zenretec_interstitial_l_fb = 2130968671;
		public final static int zenretec_interstitial_l_fb_ni = 2130968672;
		public final static int zenretec_interstitial_l_i_1 = 2130968673;
		public final static int zenretec_interstitial_l_i_2 = 2130968674;
		public final static int zenretec_interstitial_l_i_3 = 2130968675;
		public final static int zenretec_interstitial_l_i_4 = 2130968676;
		public final static int zenretec_interstitial_no_image = 2130968677;
		public final static int zenretec_interstitial_p = 2130968678;
		public final static int zenretec_interstitial_p_fb_1 = 2130968679;
		public final static int zenretec_interstitial_p_fb_2 = 2130968680;
		public final static int zenretec_interstitial_p_fb_3 = 2130968681;
		public final static int zenretec_interstitial_p_fb_4 = 2130968682;
		public final static int zenretec_interstitial_p_fb_ni_1 = 2130968683;
		public final static int zenretec_interstitial_p_fb_ni_2 = 2130968684;
		public final static int zenretec_interstitial_p_i_1 = 2130968685;
		public final static int zenretec_interstitial_p_i_2 = 2130968686;
		public final static int zenretec_interstitial_p_i_3 = 2130968687;
		public final static int zenretec_interstitial_p_i_4 = 2130968688;
		public final static int zenretec_interstitial_p_i_5 = 2130968689;
		public final static int zenretec_interstitial_small = 2130968690;
		public final static int zenretec_native = 2130968691;
		public final static int zenretec_native_1 = 2130968692;
		public final static int zenretec_native_2 = 2130968693;
		public final static int zenretec_native_mediaview = 2130968694;
		public final static int zenretec_rewardsmsg_dialog = 2130968695;
		public final static int zenretec_rule_horizontal_dialog = 2130968696;
		public final static int zenretec_rule_vertical_dialog = 2130968697;
		public final static int zenretec_sdec_horizontal_dialog = 2130968698;
		public final static int zenretec_sdec_vertical_dialog = 2130968699;
		public final static int zenretec_view_loading_video = 2130968700;
	}
	
	public final static class id {
		public final static int zenretec_adLayout = 2131427752;
		public final static int zenretec_adTitleTextView = 2131427754;
		public final static int zenretec_adDescTextView = 2131427755;
		public final static int zenretec_adIconImageView = 2131427753;
		public final static int zenretec_adIcon = 2131427757;
		public final static int zenretec_adDesc = 2131427759;
		public final static int zenretec_adTitle = 2131427758;
		public final static int zenretec_adAction = 2131427760;
		public final static int zenretec_adChoicesLayout = 2131427761;
		public final static int zenretec_adTag = 2131427762;
		public final static int zenretec_exitContentTextView = 2131427763;
		public final static int zenretec_adImageView = 2131427765;
		public final static int zenretec_exitLayout = 2131427766;
		public final static int zenretec_moreBtn = 2131427769;
		public final static int zenretec_noBtn = 2131427770;
		public final static int zenretec_yesBtn = 2131427768;
		public final static int zenretec_installBtn = 2131427756;
		public final static int zenretec_nativeAdMedia = 2131427771;
		public final static int zenretec_nativeAdIcon = 2131427772;
		public final static int zenretec_nativeAdTitle = 2131427773;
		public final static int zenretec_nativeAdDesc = 2131427774;
		public final static int zenretec_nativeAdCallToAction = 2131427778;
		public final static int zenretec_nativeAdClose = 2131427777;
		public final static int zenretec_nativeAdMediaBig = 2131427790;
		public final static int zenretec_titleLayout = 2131427784;
		public final static int zenretec_contentLayout = 2131427782;
		public final static int zenretec_closeBtn = 2131427779;
		public final static int zenretec_rootLayout = 2131427780;
		public final static int zenretec_mediaLayout_view = 2131427781;
		public final static int zenretec_top_title = 2131427785;
		public final static int zenretec_leftCloseBtn = 2131427787;
		public final static int zenretec_rightCloseBtn = 2131427788;
		public final static int zenretec_adMedia = 2131427792;
		public final static int zenretec_adImageViewP = 2131427789;
		public final static int zenretec_adImageViewL = 2131427786;
		public final static int zenretec_actionLayout = 2131427776;
		public final static int zenretec_buttonLayout = 2131427775;
		public final static int zenretec_adTagLayout = 2131427783;
		public final static int zenretec_mediaLayout = 2131427793;
		public final static int zenretec_ivClose = 2131427794;
		
		public final static int zenretec_tv_congratulations = 2131427795;
		public final static int zenretec_tv_rewards_msg = 2131427796;
		public final static int zenretec_tvButton = 2131427797;
		public final static int zenretec_left_container = 2131427799;
		public final static int zenretec_topright_container = 2131427798;
		public final static int zenretec_rule_bottom_button = 2131427802;
		public final static int zenretec_rule_horizontal_close = 2131427800;
		public final static int zenretec_rule_horizontal_content = 2131427801;
		public final static int zenretec_rule_horizontal_earn = 2131427803;
		public final static int zenretec_rule_horizontal_rewardsIcon = 2131427804;
		public final static int zenretec_rule_horizontal_rewardsCount = 2131427805;
		public final static int zenretec_rule_horizontal_icon = 2131427806;
		public final static int zenretec_rule_horizontal_title = 2131427807;
		public final static int zenretec_rule_ivClose = 2131427809;
		public final static int zenretec_rule_icon = 2131427810;
		public final static int zenretec_rule_title = 2131427811;
		public final static int zenretec_rule_tvContent = 2131427812;
		public final static int zenretec_rule_button = 2131427813;
		public final static int zenretec_rule_earn = 2131427814;
		public final static int zenretec_rule_rewardsIcon = 2131427815;
		public final static int zenretec_rule_rewardsCount = 2131427816;
		
		public final static int zenretec_desc_vertical_close = 2131427826;
		public final static int zenretec_desc_vertical_icon = 2131427827;
		public final static int zenretec_desc_vertical_title = 2131427828;
		public final static int zenretec_desc_vertical_content = 2131427829;
		public final static int zenretec_desc_vertical_button = 2131427830;
		public final static int zenretec_desc_vertical_earn = 2131427831;
		public final static int zenretec_desc_vertical_rewardsIcon = 2131427832;
		public final static int zenretec_desc_vertical_rewardsCount = 2131427833;
		
		public final static int zenretec_desc_horizontal_close = 2131427817;
		public final static int zenretec_desc_horizontal_icon = 2131427818;
		public final static int zenretec_desc_horizonyal_title = 2131427819;
		public final static int zenretec_desc_horizonyal_content = 2131427820;
		public final static int zenretec_desc_horizonyal_button = 2131427821;
		public final static int zenretec_desc_horizontal_rewards = 2131427822;
		public final static int zenretec_desc_horizontal_rewardsIcon = 2131427823;
		public final static int zenretec_desc_horizontal_rewardsCount = 2131427824;

		public final static int zenretec_bottomLayout = 2131427767;
		public final static int zenretec_nativeLayout = 2131427764;
		public final static int zenretec_task_container = 2131427745;
		public final static int zenretec_desc_vertical_container = 2131427825;
		public final static int zenretec_rule_titleContainer = 2131427808;
		public final static int zenretec_task_default_clean = 2131427848;

		public final static int zenretec_task_toolbar = 2131427746;
		public final static int zenretec_task_toolbar_title = 2131427747;
		public final static int zenretec_task_webView = 2131427749;
		public final static int zenretec_task_progress = 2131427751;
		public final static int zenretec_task_videoLayout = 2131427750;
		public final static int zenretec_task_nonVideoLayout = 2131427748;
		public final static int zenretec_task_copy = 2131427847;
		public final static int zenretec_task_refresh = 2131427846;
		public final static int zenretec_task_default_browser = 2131427849;
	}
	
	public final static class mipmap {
		public final static int zenretec_task_rewards_bg = 2130903041;
		public final static int zenretec_task_rewards_close = 2130903042;
	}
	
	public final static class anim {
		public final static int zenretec_dialog_enter = 2131034125;
		public final static int zenretec_dialog_exit = 2131034126;
	}
	
	public final static class drawable {
		public final static int zenretec_banner_close = 2130837727;
		public final static int zenretec_banner_background = 2130837726;
		public final static int zenretec_icon_bg = 2130837754;
		public final static int zenretec_button_yellow_bg = 2130837746;
		public final static int zenretec_button_shap = 2130837743;
		public final static int zenretec_button_shap_gray = 2130837744;
		public final static int zenretec_button_yellow = 2130837745;
		public final static int zenretec_button_yellow_ing = 2130837747;
		public final static int zenretec_button_gray = 2130837734;
		public final static int zenretec_button_gray_bg = 2130837735;
		public final static int zenretec_button_gray_ing = 2130837736;
		public final static int zenretec_button_green = 2130837737;
		public final static int zenretec_button_green_bg = 2130837738;
		public final static int zenretec_button_green_ing = 2130837739;
		public final static int zenretec_button_green_install = 2130837740;
		public final static int zenretec_button_green_install_bg = 2130837741;
		public final static int zenretec_button_green_install_ing = 2130837742;
		public final static int zenretec_bottom_yellow_bg = 2130837728;
		public final static int zenretec_fb_icon_bg = 2130837751;
		public final static int zenretec_exit_ad_bg = 2130837749;
		public final static int zenretec_exit_no_ad_bg = 2130837750;
		public final static int zenretec_frame_1 = 2130837753;
		public final static int zenretec_fbnative_bg = 2130837752;
		public final static int zenretec_placeholder = 2130837760;
		public final static int zenretec_interstitial_title_bg = 2130837756;
		public final static int zenretec_interstitial_no_image_bg = 2130837755;
		public final static int zenretec_native_border = 2130837757;
		public final static int zenretec_native_button_bg_1 = 2130837758;
		public final static int zenretec_native_button_bg_2 = 2130837759;
		public final static int zenretec_star = 2130837766;
		public final static int zenretec_roundcorner_yellow_bg  = 2130837764;
		public final static int zenretec_roundcorner_white_bg  = 2130837763;
		public final static int zenretec_roundcorner_red_bg  = 2130837762;
		public final static int zenretec_button_close_1  = 2130837731;
		public final static int zenretec_button_close_2  = 2130837732;
		public final static int zenretec_button_close_3  = 2130837733;
		public final static int zenretec_triangle_1  = 2130837776;
		public final static int zenretec_triangle_2  = 2130837777;
		public final static int zenretec_triangle_3  = 2130837778;
		public final static int zenretec_bottomright_yellow_bg = 2130837730;
		public final static int zenretec_bottomright_red_gb = 2130837729;
		public final static int zenretec_close_bg_rule_dg = 2130837748;
		public final static int zenretec_rule_close = 2130837765;
		public final static int zenretec_top_white_bg = 2130837771;
		public final static int zenretec_top_black_bg = 2130837770;
		public final static int zenretec_topright_white_bg = 2130837775;
		public final static int zenretec_topright_red_bg = 2130837774;
		public final static int zenretec_topleft_bottomleft_black_bg = 2130837772;
		public final static int zenretec_topleft_bottomleft_red_bg = 2130837773;
		public final static int zenretec_progress_webview= 2130837761;
		public final static int zenretec_task_black_close = 2130837767;
		public final static int zenretec_task_dialog_close = 2130837768;
		public final static int zenretec_task_dialog_close_ic = 2130837769;
	}
	
	public final static class color {
		public final static int zenretec_color_gray = 2131361894;
		public final static int zenretec_color_primary = 2131361895;
		public final static int zenretec_color_secondary = 2131361896;
		public final static int zenretec_color_tertiary = 2131361897;
		public final static int zenretec_rule_detail_button_bg = 2131361898;
		public final static int zenretec_rule_detail_title_bg = 2131361899;
		public final static int zenretec_task_black = 2131361900;
		public final static int zenretec_task_colorAccent = 2131361901;
		public final static int zenretec_task_colorPrimary = 2131361902;
		public final static int zenretec_task_colorPrimaryDark = 2131361903;
		public final static int zenretec_task_dialog_button = 2131361904;
		public final static int zenretec_task_dialog_rule = 2131361905;
		public final static int zenretec_task_dialog_title = 2131361906;
		public final static int zenretec_task_font_blue = 2131361907;
		public final static int zenretec_task_font_cancel = 2131361908;
		public final static int zenretec_task_font_dialog_content = 2131361909;
		public final static int zenretec_task_gray_999999 = 2131361910;
		public final static int zenretec_task_gray_f4f4f4 = 2131361911;
		public final static int zenretec_task_read = 2131361912;
		public final static int zenretec_task_red_bg = 2131361913;
		public final static int zenretec_task_split_line_dialog = 2131361914;
		public final static int zenretec_task_top_black_bg = 2131361915;
		public final static int zenretec_task_white = 2131361916;
		public final static int zenretec_task_yellow_bg = 2131361917;
	}
	
	public final static class menu {
		public final static int zenretec_task_toolbar_menu = 2131558400;
	}
	
	public final static class styleable {
		public final static int[] zenretec_RoundLayout = {
				2130772232,
				2130772233,
				2130772234,
				2130772235
		};
		public final static int zenretec_RoundLayout_roundTopRightRadius = 0;
		public final static int zenretec_RoundLayout_roundTopLeftRadius = 1;
		public final static int zenretec_RoundLayout_roundBottomRightRadius = 2;
		public final static int zenretec_RoundLayout_roundBottomLeftRadius = 3;
	}
	
}
