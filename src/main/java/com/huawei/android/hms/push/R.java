package com.huawei.android.hms.push;

public final class R {
    public static final class color {
        public static final int upsdk_black = 2131099992;
        public static final int upsdk_blue_text_007dff = 2131099993;
        public static final int upsdk_category_button_select_pressed = 2131099994;
        public static final int upsdk_category_button_select_stroke = 2131099995;
        public static final int upsdk_white = 2131099996;
    }

    public static final class dimen {
        public static final int upsdk_dialog_content_size = 2131166023;
        public static final int upsdk_dialog_subtitle_size = 2131166024;
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131231024;
        public static final int upsdk_cancel_normal = 2131231025;
        public static final int upsdk_cancel_pressed = 2131231026;
        public static final int upsdk_third_download_bg = 2131231027;
        public static final int upsdk_update_all_button = 2131231028;
    }

    public static final class id {
        public static final int action = 2131361807;
        public static final int appsize_textview = 2131361842;
        public static final int big_pic = 2131361853;
        public static final int cancel_imageview = 2131361898;
        public static final int content_layout = 2131361943;
        public static final int content_textview = 2131361945;
        public static final int divider = 2131361974;
        public static final int download_info_progress = 2131361976;
        public static final int hms_message_text = 2131362052;
        public static final int hms_progress_bar = 2131362053;
        public static final int hms_progress_text = 2131362054;
        public static final int icon = 2131362059;
        public static final int line1 = 2131362153;
        public static final int line3 = 2131362154;
        public static final int linear_buttons = 2131362155;
        public static final int linear_icons = 2131362156;
        public static final int name = 2131362361;
        public static final int name_layout = 2131362362;
        public static final int name_textview = 2131362363;
        public static final int right_btn = 2131362476;
        public static final int size = 2131362536;
        public static final int size_layout = 2131362537;
        public static final int small_btn = 2131362539;
        public static final int smallicon = 2131362540;
        public static final int status_bar_latest_event_content = 2131362566;
        public static final int text = 2131362602;
        public static final int third_app_dl_progress_text = 2131362615;
        public static final int third_app_dl_progressbar = 2131362616;
        public static final int third_app_warn_text = 2131362617;
        public static final int title = 2131362620;
        public static final int version = 2131362867;
        public static final int version_layout = 2131362868;
        public static final int version_textview = 2131362869;
    }

    public static final class layout {
        public static final int hms_download_progress = 2131493006;
        public static final int hwpush_buttons_layout = 2131493008;
        public static final int hwpush_icons_layout = 2131493009;
        public static final int hwpush_layout2 = 2131493010;
        public static final int hwpush_layout4 = 2131493011;
        public static final int hwpush_layout7 = 2131493012;
        public static final int hwpush_layout8 = 2131493013;
        public static final int upsdk_app_dl_progress_dialog = 2131493166;
        public static final int upsdk_ota_update_view = 2131493167;
    }

    public static final class string {
        public static final int connect_server_fail_prompt_toast = 2131820632;
        public static final int getting_message_fail_prompt_toast = 2131820670;
        public static final int hms_abort = 2131820673;
        public static final int hms_abort_message = 2131820674;
        public static final int hms_bindfaildlg_message = 2131820675;
        public static final int hms_bindfaildlg_title = 2131820676;
        public static final int hms_cancel = 2131820677;
        public static final int hms_check_failure = 2131820678;
        public static final int hms_check_no_update = 2131820679;
        public static final int hms_checking = 2131820680;
        public static final int hms_confirm = 2131820681;
        public static final int hms_download_failure = 2131820682;
        public static final int hms_download_no_space = 2131820683;
        public static final int hms_download_retry = 2131820684;
        public static final int hms_downloading = 2131820685;
        public static final int hms_downloading_loading = 2131820686;
        public static final int hms_downloading_new = 2131820687;
        public static final int hms_gamebox_name = 2131820688;
        public static final int hms_install = 2131820689;
        public static final int hms_install_message = 2131820690;
        public static final int hms_push_channel = 2131820691;
        public static final int hms_retry = 2131820692;
        public static final int hms_update = 2131820693;
        public static final int hms_update_message = 2131820694;
        public static final int hms_update_message_new = 2131820695;
        public static final int hms_update_title = 2131820696;
        public static final int no_available_network_prompt_toast = 2131820776;
        public static final int third_app_dl_cancel_download_prompt_ex = 2131820876;
        public static final int third_app_dl_install_failed = 2131820877;
        public static final int third_app_dl_sure_cancel_download = 2131820878;
        public static final int upsdk_app_dl_installing = 2131820907;
        public static final int upsdk_app_download_info_new = 2131820908;
        public static final int upsdk_app_size = 2131820909;
        public static final int upsdk_app_version = 2131820910;
        public static final int upsdk_cancel = 2131820911;
        public static final int upsdk_checking_update_prompt = 2131820912;
        public static final int upsdk_choice_update = 2131820913;
        public static final int upsdk_detail = 2131820914;
        public static final int upsdk_install = 2131820915;
        public static final int upsdk_ota_app_name = 2131820916;
        public static final int upsdk_ota_cancel = 2131820917;
        public static final int upsdk_ota_force_cancel_new = 2131820918;
        public static final int upsdk_ota_notify_updatebtn = 2131820919;
        public static final int upsdk_ota_title = 2131820920;
        public static final int upsdk_update_check_no_new_version = 2131820921;
        public static final int upsdk_updating = 2131820922;
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131886598;
    }
}
