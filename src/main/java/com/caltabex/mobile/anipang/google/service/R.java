package com.caltabex.mobile.anipang.google.service;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int imageAspectRatio = 2130771972;
        public static final int circleCrop = 2130771973;
        public static final int mapType = 2130771974;
        public static final int cameraBearing = 2130771975;
        public static final int cameraTargetLat = 2130771976;
        public static final int cameraTargetLng = 2130771977;
        public static final int cameraTilt = 2130771978;
        public static final int cameraZoom = 2130771979;
        public static final int liteMode = 2130771980;
        public static final int uiCompass = 2130771981;
        public static final int uiRotateGestures = 2130771982;
        public static final int uiScrollGestures = 2130771983;
        public static final int uiTiltGestures = 2130771984;
        public static final int uiZoomControls = 2130771985;
        public static final int uiZoomGestures = 2130771986;
        public static final int useViewLifecycle = 2130771987;
        public static final int zOrderOnTop = 2130771988;
        public static final int uiMapToolbar = 2130771989;
    }

    public static final class raw {
        public static final int gtm_analytics = 2130968576;
        public static final int heart1 = 2130968577;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.liteMode, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop, R.attr.uiMapToolbar};
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
    }

    public static final class string {
        public static final int accept = 2131230720;
        public static final int app_name = 2131230721;
        public static final int common_android_wear_notification_needs_update_text = 2131230722;
        public static final int common_android_wear_update_text = 2131230723;
        public static final int common_android_wear_update_title = 2131230724;
        public static final int common_google_play_services_enable_button = 2131230725;
        public static final int common_google_play_services_enable_text = 2131230726;
        public static final int common_google_play_services_enable_title = 2131230727;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131230728;
        public static final int common_google_play_services_install_button = 2131230729;
        public static final int common_google_play_services_install_text_phone = 2131230730;
        public static final int common_google_play_services_install_text_tablet = 2131230731;
        public static final int common_google_play_services_install_title = 2131230732;
        public static final int common_google_play_services_invalid_account_text = 2131230733;
        public static final int common_google_play_services_invalid_account_title = 2131230734;
        public static final int common_google_play_services_needs_enabling_title = 2131230735;
        public static final int common_google_play_services_network_error_text = 2131230736;
        public static final int common_google_play_services_network_error_title = 2131230737;
        public static final int common_google_play_services_notification_needs_installation_title = 2131230738;
        public static final int common_google_play_services_notification_needs_update_title = 2131230739;
        public static final int common_google_play_services_notification_ticker = 2131230740;
        public static final int common_google_play_services_unknown_issue = 2131230741;
        public static final int common_google_play_services_unsupported_text = 2131230742;
        public static final int common_google_play_services_unsupported_title = 2131230743;
        public static final int common_google_play_services_update_button = 2131230744;
        public static final int common_google_play_services_update_text = 2131230745;
        public static final int common_google_play_services_update_title = 2131230746;
        public static final int common_open_on_phone = 2131230747;
        public static final int common_signin_button_text = 2131230748;
        public static final int common_signin_button_text_long = 2131230749;
        public static final int create_calendar_message = 2131230750;
        public static final int create_calendar_title = 2131230751;
        public static final int decline = 2131230752;
        public static final int hello = 2131230753;
        public static final int kakao_app_name = 2131230754;
        public static final int options_clear = 2131230755;
        public static final int options_exit = 2131230756;
        public static final int options_register = 2131230757;
        public static final int options_unregister = 2131230758;
        public static final int store_picture_message = 2131230759;
        public static final int store_picture_title = 2131230760;
        public static final int story_dont_have_permission = 2131230761;
        public static final int story_failed_to_upload = 2131230762;
        public static final int story_permission_friends = 2131230763;
        public static final int story_permission_public = 2131230764;
        public static final int story_tap_to_write_a_post = 2131230765;
        public static final int story_title = 2131230766;
        public static final int story_upload = 2131230767;
        public static final int story_uploading = 2131230768;
        public static final int story_thumbnail = 2131230769;
    }

    public static final class style {
        public static final int A_StzNotificationBadge = 2131296256;
        public static final int A_StzNotificationText = 2131296257;
        public static final int A_StzNotificationTime = 2131296258;
        public static final int A_StzNotificationTitle = 2131296259;
        public static final int A_StzNotificationTitleSub = 2131296260;
        public static final int StzNotificationBadge = 2131296261;
        public static final int StzNotificationText = 2131296262;
        public static final int StzNotificationTime = 2131296263;
        public static final int StzNotificationTitle = 2131296264;
        public static final int StzNotificationTitleSub = 2131296265;
        public static final int Theme_IAPTheme = 2131296266;
        public static final int Theme_NoShadow = 2131296267;
        public static final int edit_content = 2131296268;
        public static final int story_dialog = 2131296269;
        public static final int story_title = 2131296270;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class drawable {
        public static final int background = 2130837504;
        public static final int common_full_open_on_phone = 2130837505;
        public static final int common_ic_googleplayservices = 2130837506;
        public static final int common_signin_btn_icon_dark = 2130837507;
        public static final int common_signin_btn_icon_disabled_dark = 2130837508;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837509;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837510;
        public static final int common_signin_btn_icon_disabled_light = 2130837511;
        public static final int common_signin_btn_icon_focus_dark = 2130837512;
        public static final int common_signin_btn_icon_focus_light = 2130837513;
        public static final int common_signin_btn_icon_light = 2130837514;
        public static final int common_signin_btn_icon_normal_dark = 2130837515;
        public static final int common_signin_btn_icon_normal_light = 2130837516;
        public static final int common_signin_btn_icon_pressed_dark = 2130837517;
        public static final int common_signin_btn_icon_pressed_light = 2130837518;
        public static final int common_signin_btn_text_dark = 2130837519;
        public static final int common_signin_btn_text_disabled_dark = 2130837520;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837521;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837522;
        public static final int common_signin_btn_text_disabled_light = 2130837523;
        public static final int common_signin_btn_text_focus_dark = 2130837524;
        public static final int common_signin_btn_text_focus_light = 2130837525;
        public static final int common_signin_btn_text_light = 2130837526;
        public static final int common_signin_btn_text_normal_dark = 2130837527;
        public static final int common_signin_btn_text_normal_light = 2130837528;
        public static final int common_signin_btn_text_pressed_dark = 2130837529;
        public static final int common_signin_btn_text_pressed_light = 2130837530;
        public static final int game_alert = 2130837531;
        public static final int game_bg = 2130837532;
        public static final int game_button = 2130837533;
        public static final int game_input = 2130837534;
        public static final int game_input_bg = 2130837535;
        public static final int game_input_temp = 2130837536;
        public static final int game_lock2_all = 2130837537;
        public static final int game_lock2_friends = 2130837538;
        public static final int game_lock_all = 2130837539;
        public static final int game_lock_friends = 2130837540;
        public static final int game_photo = 2130837541;
        public static final int game_top_bar_land = 2130837542;
        public static final int game_top_bar_port = 2130837543;
        public static final int game_top_button = 2130837544;
        public static final int ic_action_search = 2130837545;
        public static final int ic_launcher = 2130837546;
        public static final int ic_plusone_medium_off_client = 2130837547;
        public static final int ic_plusone_small_off_client = 2130837548;
        public static final int ic_plusone_standard_off_client = 2130837549;
        public static final int ic_plusone_tall_off_client = 2130837550;
        public static final int ic_stat_gcm = 2130837551;
        public static final int icon = 2130837552;
        public static final int icon_kakao = 2130837553;
        public static final int icon_small_noti_white = 2130837554;
        public static final int menu_balloon_none = 2130837555;
        public static final int powered_by_google_dark = 2130837556;
        public static final int powered_by_google_light = 2130837557;
        public static final int selector_permission = 2130837558;
        public static final int toast_bi = 2130837559;
        public static final int toast_border = 2130837560;
        public static final int toast_default_profile_image = 2130837561;
        public static final int toast_rabbit = 2130837562;
        public static final int wait = 2130837563;
    }

    public static final class color {
        public static final int transparent = 2131034123;
        public static final int white = 2131034124;
        public static final int black = 2131034112;
        public static final int common_action_bar_splitter = 2131034113;
        public static final int common_signin_btn_dark_text_default = 2131034114;
        public static final int common_signin_btn_dark_text_disabled = 2131034115;
        public static final int common_signin_btn_dark_text_focused = 2131034116;
        public static final int common_signin_btn_dark_text_pressed = 2131034117;
        public static final int common_signin_btn_default_background = 2131034118;
        public static final int common_signin_btn_light_text_default = 2131034119;
        public static final int common_signin_btn_light_text_disabled = 2131034120;
        public static final int common_signin_btn_light_text_focused = 2131034121;
        public static final int common_signin_btn_light_text_pressed = 2131034122;
        public static final int common_signin_btn_text_light = 2131034126;
        public static final int common_signin_btn_text_dark = 2131034125;
    }

    public static final class layout {
        public static final int a_stz_notification = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int base_post_story_activity = 2130903042;
        public static final int kakao_toast = 2130903043;
        public static final int layout_header_subpage_with_button = 2130903044;
        public static final int layout_thumbnail_detail = 2130903045;
        public static final int layout_write_article = 2130903046;
        public static final int main = 2130903047;
        public static final int stz_notification = 2130903048;
        public static final int toast = 2130903049;
        public static final int view_custom_toast = 2130903050;
    }

    public static final class menu {
        public static final int activity_main = 2131361792;
    }

    public static final class id {
        public static final int none = 2131099648;
        public static final int adjust_height = 2131099650;
        public static final int adjust_width = 2131099649;
        public static final int normal = 2131099651;
        public static final int satellite = 2131099652;
        public static final int terrain = 2131099653;
        public static final int hybrid = 2131099654;
        public static final int a_stz_custom_notification = 2131099655;
        public static final int a_stz_notification_image = 2131099656;
        public static final int a_stz_notification_title = 2131099657;
        public static final int a_stz_notification_time = 2131099658;
        public static final int a_stz_notification_text = 2131099659;
        public static final int a_stz_notification_badge_text = 2131099660;
        public static final int a_stz_notification_image2 = 2131099661;
        public static final int screen_wait = 2131099662;
        public static final int base_post_story_activity_tv_title = 2131099663;
        public static final int base_post_story_activity_btn_post = 2131099664;
        public static final int base_post_story_activity_iv_thumbnail = 2131099665;
        public static final int kakao_toast_layout_root = 2131099666;
        public static final int kakao_image_toast = 2131099667;
        public static final int kakao_text_sender = 2131099668;
        public static final int kakao_text_toast = 2131099669;
        public static final int kakao_image_toast_animal = 2131099670;
        public static final int ID_BT_NEXT_ACTION = 2131099671;
        public static final int ID_TV_TITLE = 2131099672;
        public static final int LAYOUT_THUMBNAIL_DETAIL_DIALOG = 2131099673;
        public static final int ID_IV_THUMBNAIL = 2131099674;
        public static final int ID_RL_WRITEARTICLE = 2131099675;
        public static final int ID_RL_TITLE = 2131099676;
        public static final int ID_SV_SCROLLVIEW = 2131099677;
        public static final int ID_RL_CONTENT = 2131099678;
        public static final int ID_ET_CONTENT = 2131099679;
        public static final int ID_IV_THUMB_MASK = 2131099680;
        public static final int ID_CB_PERMISSION = 2131099681;
        public static final int display = 2131099682;
        public static final int stz_custom_notification = 2131099683;
        public static final int stz_notification_image = 2131099684;
        public static final int stz_notification_title = 2131099685;
        public static final int stz_notification_time = 2131099686;
        public static final int stz_notification_text = 2131099687;
        public static final int stz_notification_badge_text = 2131099688;
        public static final int stz_notification_image2 = 2131099689;
        public static final int toast_layout_root = 2131099690;
        public static final int image_toast = 2131099691;
        public static final int text_sender = 2131099692;
        public static final int text_toast = 2131099693;
        public static final int image_toast_rabbit = 2131099694;
        public static final int ID_VIEW_CUSTOM_TOAST = 2131099695;
        public static final int ID_IV_ICON = 2131099696;
        public static final int ID_TV_NOTI = 2131099697;
        public static final int menu_settings = 2131099698;
    }
}
