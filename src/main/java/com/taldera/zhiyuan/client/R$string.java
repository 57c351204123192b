package com.taldera.zhiyuan.client;

/**
 * Each field maps a string resource name to the integer id that Android uses to look the string up
 * at run time, for example through Context.getString or Resources.getString. The class is final
 * and holds only static constants, so it is never instantiated or subclassed. The ids are only
 * valid against the resource table packaged with the same build. A hand-edited value makes lookups
 * fail with Resources.NotFoundException, or quietly return a different string.
 */
public final class R$string {
    /**
     * Declaration order does not follow id order, so nothing may depend on the position of a
     * field. This first field has entry 19 (0x7F060013), while lower entries are declared after
     * it.
     */
    public static final int status_bar_notification_info_overflow = 2131099667;
    /**
     * Ids follow the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
     * index. 2131099648 is 0x7F060000, which is package 0x7F, type 0x06 and entry 0. Every field
     * in this class shares the 0x7F06 prefix, so they all belong to one resource type and differ
     * only in the low 16 bits.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_home_description_format = 2131099649;
    public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
    public static final int abc_action_bar_up_description = 2131099651;
    public static final int abc_action_menu_overflow_description = 2131099652;
    public static final int abc_action_mode_done = 2131099653;
    public static final int abc_activity_chooser_view_see_all = 2131099654;
    public static final int abc_activitychooserview_choose_application = 2131099655;
    public static final int abc_capital_off = 2131099656;
    public static final int abc_capital_on = 2131099657;
    public static final int abc_search_hint = 2131099658;
    public static final int abc_searchview_description_clear = 2131099659;
    public static final int abc_searchview_description_query = 2131099660;
    public static final int abc_searchview_description_search = 2131099661;
    public static final int abc_searchview_description_submit = 2131099662;
    public static final int abc_searchview_description_voice = 2131099663;
    public static final int abc_shareactionprovider_share_with = 2131099664;
    public static final int abc_shareactionprovider_share_with_application = 2131099665;
    public static final int abc_toolbar_collapse_description = 2131099666;
    /**
     * These fields are all static final int compile-time constants. The Java compiler copies the
     * numbers into every class that reads them instead of reading this field at run time. If the
     * values change, every referencing class must be recompiled, or it keeps the old ids.
     */
    public static final int umeng_common_action_cancel = 2131099681;
    public static final int umeng_common_action_continue = 2131099682;
    public static final int umeng_common_action_info_exist = 2131099683;
    public static final int umeng_common_action_pause = 2131099684;
    public static final int umeng_common_download_failed = 2131099685;
    public static final int umeng_common_download_finish = 2131099686;
    public static final int umeng_common_download_notification_prefix = 2131099687;
    public static final int umeng_common_info_interrupt = 2131099688;
    public static final int umeng_common_network_break_alert = 2131099689;
    public static final int umeng_common_patch_finish = 2131099690;
    public static final int umeng_common_pause_notification_prefix = 2131099691;
    public static final int umeng_common_silent_download_finish = 2131099692;
    public static final int umeng_common_start_download_notification = 2131099693;
    public static final int umeng_common_start_patch_notification = 2131099694;
    /**
     * This id is entry 337 (2131099985 - 2131099648). It sits well apart from its neighbours, so
     * ids cannot be assumed to run in step with the name prefixes.
     */
    public static final int umeng_common_icon = 2131099985;
    public static final int tb_munion_tip_download_prefix = 2131099959;
    /**
     * Field names must equal the resource names exactly, including this capitalised form. Code
     * refers to the id by name, so renaming a field without renaming the resource breaks every
     * reference.
     */
    public static final int UMAppUpdate = 2131099668;
    public static final int UMBreak_Network = 2131099669;
    public static final int UMDialog_InstallAPK = 2131099670;
    public static final int UMGprsCondition = 2131099671;
    public static final int UMIgnore = 2131099672;
    public static final int UMNewVersion = 2131099673;
    public static final int UMNotNow = 2131099674;
    public static final int UMTargetSize = 2131099675;
    public static final int UMToast_IsUpdating = 2131099676;
    public static final int UMUpdateContent = 2131099677;
    public static final int UMUpdateNow = 2131099678;
    public static final int UMUpdateSize = 2131099679;
    public static final int UMUpdateTitle = 2131099680;
    public static final int appbar_scrolling_view_behavior = 2131099714;
    /**
     * The value is still just an id. Any placeholders live in the resource text, which this class
     * does not describe.
     */
    public static final int character_counter_pattern = 2131099722;
    public static final int no_more_data = 2131099878;
    public static final int load_failure = 2131099858;
    public static final int dot = 2131099773;
    public static final int common_symbol_line = 2131099746;
    public static final int common_minus_zero_yuan = 2131099740;
    public static final int common_minus = 2131099739;
    public static final int common_zero_yuan = 2131099749;
    public static final int common_yuan = 2131099748;
    public static final int common_actual_amount = 2131099727;
    public static final int common_person = 2131099743;
    public static final int common_confirm = 2131099737;
    public static final int common_address = 2131099728;
    public static final int common_payment_order = 2131099742;
    public static final int common_name = 2131099741;
    public static final int common_privilege = 2131099744;
    public static final int common_coupon = 2131099738;
    public static final int common_symbol_price = 2131099747;
    public static final int common_airport_service_not_open = 2131099729;
    public static final int common_commit_failed = 2131099736;
    public static final int common_before = 2131099734;
    public static final int common_commit = 2131099735;
    public static final int common_alipay_way = 2131099733;
    public static final int common_alipay = 2131099730;
    public static final int common_alipay_success = 2131099732;
    public static final int common_alipay_failure = 2131099731;
    public static final int common_retry = 2131099745;
    public static final int home_page = 2131099818;
    public static final int order_list_title = 2131099886;
    public static final int mine = 2131099869;
    public static final int bpd_message_processing = 2131099718;
    public static final int bpd_message_canceled = 2131099716;
    public static final int bpd_message_completed = 2131099717;
    public static final int bpd_message_reservation = 2131099719;
    public static final int vip_coupon_immediate_use = 2131099994;
    public static final int vip_confirm_order = 2131099993;
    public static final int vip_input_count = 2131099999;
    public static final int vip_fee_no_symbol = 2131099997;
    public static final int vip_fee = 2131099996;
    public static final int vip_hint_coupon = 2131099998;
    public static final int vip_detail = 2131099995;
    public static final int full_service_detail = 2131099816;
    public static final int full_flow_service = 2131099814;
    public static final int immediately_booking = 2131099820;
    public static final int coupon_use_way_full_flow = 2131099766;
    public static final int vip_terminal = 2131100008;
    public static final int service_accept_person_phone = 2131099942;
    public static final int vip_serve = 2131100007;
    public static final int order_status_completed = 2131099889;
    public static final int by_the_window = 2131099720;
    public static final int aisle = 2131099711;
    public static final int left_front = 2131099846;
    public static final int left_middle = 2131099847;
    public static final int left_back = 2131099845;
    public static final int right_back = 2131099933;
    public static final int right_middle = 2131099935;
    public static final int right_front = 2131099934;
    public static final int service_status_in_advance = 2131099945;
    public static final int order_status_already_reservation = 2131099887;
    public static final int order_status_desc_already_reservation = 2131099890;
    public static final int order_status_expired = 2131099896;
    public static final int order_status_desc_expired = 2131099893;
    public static final int order_status_desc_cancelled = 2131099891;
    public static final int order_hint_completed = 2131099884;
    public static final int order_hint_booked = 2131099882;
    public static final int order_hint_expired = 2131099885;
    public static final int tip_cancel_boarding_pass = 2131099960;
    public static final int substituting_boarding_pass = 2131099958;
    public static final int order_status_canceled = 2131099888;
    public static final int order_hint_canceled = 2131099883;
    public static final int order_status_in_processing = 2131099897;
    public static final int order_status_desc_in_processing = 2131099894;
    public static final int airport_boarding_pass = 2131099700;
    public static final int airport_boarding_pass_des = 2131099701;
    public static final int pet_detail_phone = 2131099907;
    public static final int vip_payment = 2131100004;
    public static final int coupon_amount_string = 2131099754;
    public static final int label_feedback = 2131099833;
    public static final int coupon_amount_num = 2131099753;
    public static final int coupon_title = 2131099764;
    public static final int coupon_available_amount = 2131099755;
    public static final int coupon_none_available_amount = 2131099761;
    public static final int newer_coupon_hint = 2131099875;
    public static final int exchange_coupon_prompt_text = 2131099801;
    public static final int coupon_time = 2131099763;
    public static final int exchange_coupon_prompt_fail_already = 2131099799;
    public static final int exchange_coupon_prompt_fail_no = 2131099800;
    public static final int exchange_coupon_count_text = 2131099798;
    public static final int label_mine_coupon = 2131099835;
    public static final int mine_coupon_amount = 2131099870;
    public static final int no_coupon_prompt_text = 2131099877;
    public static final int phone_input_error = 2131099913;
    public static final int count_down = 2131099751;
    public static final int password_error = 2131099903;
    public static final int password_input = 2131099904;
    public static final int new_password_input = 2131099874;
    public static final int toast_verify_code_sent = 2131099983;
    public static final int toast_request_error = 2131099976;
    public static final int toast_verify_code_fetch_failed = 2131099982;
    public static final int twice_password_different = 2131099984;
    public static final int modify_password_success = 2131099872;
    public static final int error_password_error = 2131099791;
    public static final int user_not_exist = 2131099988;
    public static final int login_success = 2131099868;
    public static final int login_failure = 2131099866;
    public static final int toast_register_success = 2131099975;
    public static final int toast_register_error_unknown = 2131099973;
    public static final int quit_account_failed = 2131099927;
    public static final int user = 2131099986;
    public static final int toast_name_empty = 2131099970;
    public static final int toast_certificate_number_empty = 2131099963;
    public static final int toast_flight_number_empty = 2131099965;
    public static final int toast_name_invalid = 2131099971;
    public static final int toast_passport_invalid = 2131099972;
    public static final int toast_identity_card_invalid = 2131099966;
    public static final int toast_save_user_info_failed = 2131099977;
    public static final int toast_save_user_info_success = 2131099978;
    public static final int order_type_full = 2131099899;
    public static final int order_type_boarding = 2131099898;
    /**
     * A name ending in _format does not make a string a format pattern. The arguments a caller
     * passes must match the placeholders in the resource text itself, not anything declared here.
     */
    public static final int order_create_time_format = 2131099881;
    public static final int pet_check = 2131099906;
    public static final int immediately_handle = 2131099821;
    public static final int skip_format = 2131099956;
    public static final int register_phone = 2131099932;
    public static final int phone_is_null = 2131099914;
    public static final int input_correct_phone = 2131099822;
    public static final int please_input_verify = 2131099922;
    public static final int please_input_password = 2131099920;
    public static final int please_input_new_password = 2131099918;
    public static final int validate_code_input = 2131099989;
    public static final int get_verify = 2131099817;
    public static final int phone_input = 2131099912;
    public static final int please_input_phone = 2131099921;
    public static final int register_express_agree = 2131099931;
    public static final int user_agreement = 2131099987;
    public static final int login_or_register_text = 2131099867;
    public static final int privacy_policy = 2131099925;
    public static final int fill_profile = 2131099809;
    public static final int label_position = 2131099842;
    public static final int label_agent_person = 2131099827;
    public static final int label_name = 2131099837;
    public static final int label_phone = 2131099841;
    public static final int label_certificate_type = 2131099830;
    public static final int please_select_certificate_type = 2131099924;
    public static final int label_certificate_number = 2131099829;
    /**
     * These ids are resource handles only. Comparing them with user input or storing them as data
     * ties that data to one build's numbering.
     */
    public static final int identity_card = 2131099819;
    public static final int passport = 2131099902;
    public static final int please_input_certificate_number = 2131099915;
    public static final int save = 2131099936;
    public static final int error_user_not_exist = 2131099796;
    public static final int airport_no_service_toast = 2131099705;
    public static final int choose_airline = 2131099723;
    public static final int search_no_airline_prompt_string = 2131099938;
    public static final int search_airline_cancel_string = 2131099937;
    public static final int location_airline_ing_string = 2131099861;
    public static final int location_airline_prompt_string = 2131099862;
    public static final int location_airline_fail_prompt_string = 2131099859;
    public static final int location_airline_fail_string = 2131099860;
    public static final int location_airline_success_string = 2131099863;
    public static final int location_already_string = 2131099864;
    public static final int choose_airline_search = 2131099724;
    public static final int airport_prompt = 2131099708;
    public static final int done_button = 2131099772;
    public static final int skip_button = 2131099955;
    public static final int next_step = 2131099876;
    public static final int airport_vip_room_des = 2131099710;
    public static final int coupon_actual_count = 2131099752;
    public static final int coupon_invalid_string = 2131099757;
    public static final int choose_coupon = 2131099725;
    public static final int vip_arrive_number = 2131099990;
    public static final int error_flight_number_inconsistent = 2131099780;
    public static final int please_input_flight_number = 2131099916;
    public static final int digital_coding = 2131099771;
    public static final int vip_arrive_time = 2131099991;
    public static final int feedback_submit_success = 2131099807;
    public static final int feedback_submit_fail = 2131099804;
    public static final int feedback_submit_info_error = 2131099805;
    public static final int error_network_error = 2131099784;
    public static final int phone_and_kite = 2131099911;
    public static final int error_no_qr_code = 2131099785;
    public static final int vip_lounge = 2131100000;
    public static final int label_order_number = 2131099838;
    public static final int pet_recommend = 2131099910;
    public static final int instructions = 2131099823;
    public static final int error_flight_number_error = 2131099779;
    public static final int label_setting = 2131099844;
    public static final int label_order_time = 2131099839;
    public static final int customer_services_explanation = 2131099768;
    public static final int register_account = 2131099930;
    public static final int define_appintro = 2131099770;
    public static final int instructions_content_one = 2131099824;
    public static final int instructions_content_two = 2131099826;
    public static final int instructions_content_three = 2131099825;
    public static final int error_duplicate_submit = 2131099777;
    public static final int error_location_no_airline = 2131099782;
    public static final int feedback_submit_text = 2131099808;
    public static final int feedback_contact_information_hint = 2131099802;
    public static final int feedback_content_hint = 2131099803;
    /**
     * This entry is 47 (0x7F06002F), which falls between the status-bar entry (19) and the block
     * starting at 48. It shows again that the declared order is alphabetical in parts and not
     * numeric.
     */
    public static final int UMUpdateCheck = 2131099695;
    public static final int about_us = 2131099696;
    public static final int about_version_name = 2131099697;
    public static final int add_info = 2131099698;
    public static final int airport = 2131099699;
    public static final int airport_full_lead = 2131099702;
    public static final int airport_full_lead_des = 2131099703;
    public static final int airport_header_text_more = 2131099704;
    public static final int airport_pet = 2131099706;
    public static final int airport_pet_des = 2131099707;
    public static final int airport_vip_room = 2131099709;
    public static final int alipay_hint = 2131099712;
    public static final int app_name = 2131099713;
    public static final int bottom_banner_text = 2131099715;
    public static final int cancel = 2131099721;
    public static final int clear_cache_processing = 2131099726;
    public static final int confirm = 2131099750;
    public static final int coupon_edit_hint = 2131099756;
    public static final int coupon_is_not_available = 2131099758;
    public static final int coupon_minus = 2131099759;
    public static final int coupon_minus_hint = 2131099760;
    public static final int coupon_submit = 2131099762;
    public static final int coupon_use_way_common = 2131099765;
    public static final int coupon_use_way_vip = 2131099767;
    public static final int customer_services_telephone = 2131099769;
    public static final int edit_profile = 2131099774;
    public static final int error_coupon_error = 2131099775;
    public static final int error_coupon_used = 2131099776;
    public static final int error_flight_info_wrong = 2131099778;
    public static final int error_have_not_enough_time = 2131099781;
    public static final int error_logon_limited = 2131099783;
    public static final int error_not_in_office_hours = 2131099786;
    public static final int error_not_provide_detail = 2131099787;
    public static final int error_not_provide_service = 2131099788;
    public static final int error_order_failed = 2131099789;
    public static final int error_parameter_error = 2131099790;
    public static final int error_query_failed = 2131099792;
    public static final int error_registered = 2131099793;
    public static final int error_server_internal_error = 2131099794;
    public static final int error_token_invalid = 2131099795;
    public static final int error_verification_code_error = 2131099797;
    public static final int feedback_submit_info_no = 2131099806;
    public static final int forgot_password = 2131099810;
    public static final int format_yuan_per_time = 2131099811;
    public static final int full_flow_fee = 2131099812;
    public static final int full_flow_fee_no_symbol = 2131099813;
    public static final int full_point = 2131099815;
    public static final int label_area = 2131099828;
    public static final int label_deadline = 2131099831;
    public static final int label_departure_date = 2131099832;
    public static final int label_flight_number = 2131099834;
    public static final int label_mine_order = 2131099836;
    public static final int label_passenger = 2131099840;
    public static final int label_seat_area = 2131099843;
    public static final int library_appintro_author = 2131099848;
    public static final int library_appintro_authorWebsite = 2131099849;
    public static final int library_appintro_classPath = 2131099850;
    public static final int library_appintro_isOpenSource = 2131099851;
    public static final int library_appintro_libraryDescription = 2131099852;
    public static final int library_appintro_libraryName = 2131099853;
    public static final int library_appintro_libraryVersion = 2131099854;
    public static final int library_appintro_libraryWebsite = 2131099855;
    public static final int library_appintro_licenseId = 2131099856;
    public static final int library_appintro_repositoryLink = 2131099857;
    public static final int login = 2131099865;
    public static final int modify_password = 2131099871;
    public static final int new_password_confirm_input = 2131099873;
    public static final int no_order_prompt_text = 2131099879;
    public static final int ok = 2131099880;
    public static final int order_status_desc_completed = 2131099892;
    public static final int order_status_desc_vip_room_already_reservation = 2131099895;
    public static final int order_type_vip = 2131099900;
    public static final int other = 2131099901;
    public static final int pet = 2131099905;
    public static final int pet_hint = 2131099908;
    public static final int pet_open_time = 2131099909;
    public static final int please_input_name = 2131099917;
    public static final int please_input_new_password_again = 2131099919;
    public static final int please_select = 2131099923;
    public static final int quit_account = 2131099926;
    public static final int random = 2131099928;
    public static final int register = 2131099929;
    public static final int seat_area = 2131099939;
    public static final int seat_area_warning = 2131099940;
    public static final int service_accept_person_ing = 2131099941;
    public static final int service_amount = 2131099943;
    public static final int service_fee = 2131099944;
    public static final int service_status_in_handle = 2131099946;
    public static final int service_vip_room_place = 2131099947;
    public static final int setting_about_us = 2131099948;
    public static final int setting_clear_cache = 2131099949;
    public static final int setting_password = 2131099950;
    public static final int setting_profile = 2131099951;
    public static final int setting_quit_account = 2131099952;
    public static final int setting_title = 2131099953;
    public static final int skip = 2131099954;
    public static final int submit = 2131099957;
    public static final int title_privacy_policy = 2131099961;
    public static final int title_user_agreement = 2131099962;
    public static final int toast_click_more_exit = 2131099964;
    public static final int toast_improve_personal_information = 2131099967;
    public static final int toast_modify_user_info_failed = 2131099968;
    public static final int toast_modify_user_info_success = 2131099969;
    public static final int toast_register_error_user_exist = 2131099974;
    public static final int toast_select_certificate_type = 2131099979;
    public static final int toast_select_departure_date = 2131099980;
    public static final int toast_submit_guide_order_error = 2131099981;
    public static final int vip_booking_person = 2131099992;
    public static final int vip_name = 2131100001;
    public static final int vip_one = 2131100002;
    public static final int vip_open_time = 2131100003;
    public static final int vip_position = 2131100005;
    /**
     * This is the largest id here, entry 360 (0x7F060168). With entry 0 at the low end, any entry
     * index must stay within 0 to 65535 to fit the 16-bit field of the id.
     */
    public static final int vip_price = 2131100006;
}
