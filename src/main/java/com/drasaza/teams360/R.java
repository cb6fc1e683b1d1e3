package com.drasaza.teams360;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int backColor=0x7f050007;
        public static final int background=0x7f050008;
        public static final int black=0x7f050001;
        public static final int dialog_link=0x7f050006;
        public static final int hor_line=0x7f050009;
        public static final int permission_background=0x7f050005;
        public static final int permission_border=0x7f050004;
        public static final int possible_result_points=0x7f05000c;
        public static final int result_view=0x7f05000d;
        public static final int ssl_text_label=0x7f050002;
        public static final int ssl_text_value=0x7f050003;
        public static final int viewfinder_frame=0x7f05000a;
        public static final int viewfinder_mask=0x7f05000b;
        public static final int white=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int dp10=0x7f060002;
        public static final int sp14=0x7f060003;
        public static final int sp20=0x7f060004;
        public static final int text_size_20=0x7f060011;
        public static final int text_size_22=0x7f060010;
        public static final int text_size_24=0x7f06000f;
        public static final int text_size_26=0x7f06000e;
        public static final int text_size_28=0x7f06000d;
        public static final int text_size_30=0x7f06000c;
        public static final int text_size_32=0x7f06000b;
        public static final int text_size_34=0x7f06000a;
        public static final int text_size_36=0x7f060009;
        public static final int text_size_38=0x7f060008;
        public static final int text_size_40=0x7f060007;
        public static final int text_size_42=0x7f060006;
        public static final int text_size_44=0x7f060005;
        public static final int title_button_height=0x7f060013;
        public static final int title_height=0x7f060012;
        public static final int title_rightButton_padding=0x7f060014;
        public static final int title_text_size=0x7f060015;
    }
    public static final class drawable {
        public static final int back_button_default_style=0x7f020000;
        public static final int back_icon=0x7f020001;
        public static final int button_details_gohome=0x7f020002;
        public static final int change=0x7f020003;
        public static final int ic_dialog_browser_certificate_partially_secure=0x7f020004;
        public static final int ic_dialog_browser_security_bad=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int icon_account=0x7f020007;
        public static final int icon_password_icon=0x7f020008;
        public static final int login_logo=0x7f020009;
        public static final int login_more_icon=0x7f02000a;
        public static final int point_normal=0x7f02000b;
        public static final int point_press=0x7f02000c;
        public static final int splash_bg=0x7f02000d;
        public static final int title_bar_bg=0x7f02000e;
        public static final int toast_frame=0x7f02000f;
        public static final int translate=0x7f020010;
        public static final int white_cicle_corner_bg=0x7f020011;
    }
    public static final class id {
        public static final int KoboBrowser=0x7f070022;
        public static final int auto_focus=0x7f070001;
        public static final int by_common=0x7f070031;
        public static final int by_common_header=0x7f070030;
        public static final int by_org=0x7f070033;
        public static final int by_org_header=0x7f070032;
        public static final int by_org_unit=0x7f070035;
        public static final int by_org_unit_header=0x7f070034;
        public static final int change_icon_camera=0x7f07000e;
        public static final int change_icon_cancel=0x7f07000f;
        public static final int change_icon_native=0x7f07000d;
        public static final int circleProgressBar=0x7f070023;
        public static final int decode=0x7f070002;
        public static final int decode_failed=0x7f070003;
        public static final int decode_succeeded=0x7f070004;
        public static final int details_imageview_gohome=0x7f070010;
        public static final int details_textview_title=0x7f070011;
        public static final int edittext_account=0x7f070012;
        public static final int edittext_password=0x7f070013;
        public static final int encode_failed=0x7f070005;
        public static final int encode_succeeded=0x7f070006;
        public static final int expires_on=0x7f07003a;
        public static final int expires_on_header=0x7f070039;
        public static final int imageview_cover=0x7f070026;
        public static final int imageview_more=0x7f070017;
        public static final int imageview_refresh=0x7f070020;
        public static final int issued_on=0x7f070038;
        public static final int issued_on_header=0x7f070037;
        public static final int issued_to_header=0x7f070029;
        public static final int launch_product_query=0x7f070007;
        public static final int placeholder=0x7f070027;
        public static final int preview_view=0x7f070024;
        public static final int quit=0x7f070008;
        public static final int restart_preview=0x7f070009;
        public static final int return_scan_result=0x7f07000a;
        public static final int search_book_contents_failed=0x7f07000b;
        public static final int search_book_contents_succeeded=0x7f07000c;
        public static final int selected_view=0x7f070000;
        public static final int textview_back=0x7f07001e;
        public static final int textview_contact = 0x7f07001a;
        public static final int textview_forget_password = 0x7f070016;
        public static final int textview_login = 0x7f070014;
        public static final int textview_next = 0x7f070021;
        public static final int textview_offical_site =0x7f07001d;
        public static final int textview_picture_manager = 0x7f07001b;
        public static final int textview_quick_dial = 0x7f070018;
        public static final int textview_register = 0x7f070015;
        public static final int textview_scan = 0x7f070019;
        public static final int textview_title = 0x7f07001f;
        public static final int textview_update = 0x7f07001c;
        public static final int title_separator=0x7f070028;
        public static final int to_common=0x7f07002b;
        public static final int to_common_header=0x7f07002a;
        public static final int to_org=0x7f07002d;
        public static final int to_org_header=0x7f07002c;
        public static final int to_org_unit=0x7f07002f;
        public static final int to_org_unit_header=0x7f07002e;
    	public final static int toast_layout = 0x7f07003d;
    	public final static int tvMessage = 0x7f07003e;
        public static final int validity_header=0x7f070036;
        public static final int viewfinder_view=0x7f070025;
        public static final int warning=0x7f07003b;
        public static final int warnings_header=0x7f07003c;
    }


    public static final class layout {
        public static final int change_icon_activity=0x7f030000;
        public static final int details_title=0x7f030001;
        public static final int login_activity=0x7f030002;
        public static final int main_activity=0x7f030003;
        public static final int main_browser_activity=0x7f030004;
        public static final int my_browser_activity=0x7f030005;
        public static final int qr_code_scan=0x7f030006;
        public static final int splach_activity=0x7f030007;
        public static final int ssl_certificate=0x7f030008;
        public static final int ssl_warning=0x7f030009;
        public static final int ssl_warnings=0x7f03000a;
        public static final int toast_layout=0x7f03000b;
        public static final int top_title=0x7f03000c;
        public static final int top_title_left=0x7f03000d;
        public static final int top_title_left_right=0x7f03000e;
        public static final int top_title_right=0x7f03000f;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
    }
    public static final class string {
        public static final int DownSuspended=0x7f08000a;
        public static final int action_settings=0x7f080002;
        public static final int app_name=0x7f080000;
        public static final int book_downloaded=0x7f080013;
        public static final int browserFrame307Post=0x7f08000f;
        public static final int browserFrameFileErrorLabel=0x7f08000d;
        public static final int browserFrameNetworkErrorLabel=0x7f08000c;
        public static final int browserFrameRedirect=0x7f08000e;
        public static final int cancel=0x7f080010;
        public static final int common_name=0x7f080020;
        public static final int connection_error=0x7f080005;
        public static final int download_successfully=0x7f080014;
        public static final int error_code_message_unknown=0x7f080007;
        public static final int expires_on=0x7f080026;
        public static final int fail_by_network=0x7f080006;
        public static final int hello_world=0x7f080001;
        public static final int issued_by=0x7f080023;
        public static final int issued_on=0x7f080025;
        public static final int issued_to=0x7f08001f;
        public static final int loadSuspended=0x7f080009;
        public static final int loadSuspendedTitle=0x7f080008;
        public static final int not_enough_space_internal=0x7f080012;
        public static final int not_enough_space_internal_title=0x7f080011;
        public static final int ok=0x7f08000b;
        public static final int org_name=0x7f080021;
        public static final int org_unit=0x7f080022;
        public static final int progress_message_get_data=0x7f080003;
        public static final int progress_message_set_data=0x7f080004;
        public static final int scan_retry=0x7f080028;
        public static final int scan_tip=0x7f080027;
        public static final int scan_title=0x7f080029;
        public static final int security_warning=0x7f080017;
        public static final int ssl_certificate=0x7f08001d;
        public static final int ssl_certificate_is_valid=0x7f08001e;
        public static final int ssl_continue=0x7f080016;
        public static final int ssl_expired=0x7f08001b;
        public static final int ssl_mismatch=0x7f08001a;
        public static final int ssl_not_yet_valid=0x7f08001c;
        public static final int ssl_untrusted=0x7f080019;
        public static final int ssl_warnings_header=0x7f080015;
        public static final int validity_period=0x7f080024;
        public static final int view_certificate=0x7f080018;
    }
    public static final class style {
        public static final int AttachmentDialog=0x7f090001;
        public static final int title_right_button=0x7f090000;
    }
}
