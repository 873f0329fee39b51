package com.velmevo.activity;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int in_from_left=0x7f040002;
        public static final int in_from_right=0x7f040003;
        public static final int out_to_left=0x7f040004;
        public static final int out_to_right=0x7f040005;
        public static final int slide_in_from_bottom=0x7f040006;
        public static final int slide_in_from_top=0x7f040007;
        public static final int slide_out_to_bottom=0x7f040008;
        public static final int slide_out_to_top=0x7f040009;
    }
    public static final class attr {
        public static final int border_color=0x7f010001;
        public static final int border_width=0x7f010000;
        public static final int ptrAdapterViewBackground=0x7f010012;
        public static final int ptrAnimationStyle=0x7f01000e;
        public static final int ptrDrawable=0x7f010008;
        public static final int ptrDrawableBottom=0x7f010014;
        public static final int ptrDrawableEnd=0x7f01000a;
        public static final int ptrDrawableStart=0x7f010009;
        public static final int ptrDrawableTop=0x7f010013;
        public static final int ptrHeaderBackground=0x7f010003;
        public static final int ptrHeaderSubTextColor=0x7f010005;
        public static final int ptrHeaderTextColor=0x7f010004;
        public static final int ptrMode=0x7f010006;
        public static final int ptrOverScroll=0x7f01000b;
        public static final int ptrRefreshableViewBackground=0x7f010002;
        public static final int ptrHeaderTextAppearance=0x7f01000c;
        public static final int ptrListViewExtrasEnabled=0x7f010010;
        public static final int ptrRotateDrawableWhilePulling=0x7f010011;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000f;
        public static final int ptrShowIndicator=0x7f010007;
        public static final int ptrSubHeaderTextAppearance=0x7f01000d;
    }
    public static final class color {
        public static final int bg_color=0x7f080000;
        public static final int black=0x7f080001;
        public static final int blue=0x7f080002;
        public static final int contents_text=0x7f080003;
        public static final int encode_view=0x7f080004;
        public static final int gray=0x7f080005;
        public static final int grgray=0x7f080006;
        public static final int header=0x7f080007;
        public static final int help_button_view=0x7f080008;
        public static final int help_view=0x7f080009;
        public static final int list_divider_color=0x7f08000a;
        public static final int list_item_background_normal=0x7f08000b;
        public static final int list_item_background_pressed=0x7f08000c;
        public static final int main_black=0x7f08000d;
        public static final int orange=0x7f08000e;
        public static final int possible_result_points=0x7f08000f;
        public static final int result_image_border=0x7f080010;
        public static final int result_minor_text=0x7f080011;
        public static final int result_points=0x7f080012;
        public static final int result_text=0x7f080013;
        public static final int result_view=0x7f080014;
        public static final int sbc_header_text=0x7f080015;
        public static final int sbc_header_view=0x7f080016;
        public static final int sbc_layout_view=0x7f080017;
        public static final int sbc_list_item=0x7f080018;
        public static final int sbc_page_number_text=0x7f080019;
        public static final int sbc_snippet_text=0x7f08001a;
        public static final int sc_transparent_background=0x7f08001b;
        public static final int share_text=0x7f08001c;
        public static final int share_view=0x7f08001d;
        public static final int status_text=0x7f08001e;
        public static final int status_view=0x7f08001f;
        public static final int tab_normal=0x7f080020;
        public static final int tab_pressed=0x7f080021;
        public static final int text_color=0x7f080022;
        public static final int transparent=0x7f080023;
        public static final int viewfinder_frame=0x7f080024;
        public static final int viewfinder_laser=0x7f080025;
        public static final int viewfinder_mask=0x7f080026;
        public static final int white=0x7f080027;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
        public static final int ampm_label_size=0x7f0a0002;
        public static final int ampm_left_padding=0x7f0a0003;
        public static final int date_picker_component_width=0x7f0a0004;
        public static final int date_picker_header_height=0x7f0a0005;
        public static final int date_picker_header_text_size=0x7f0a0006;
        public static final int date_picker_view_animator_height=0x7f0a0007;
        public static final int day_number_select_circle_radius=0x7f0a0008;
        public static final int day_number_size=0x7f0a0009;
        public static final int dialog_margin=0x7f0a000a;
        public static final int done_label_size=0x7f0a000b;
        public static final int extra_time_label_margin=0x7f0a000c;
        public static final int global_dialog_padding=0x7f0a000d;
        public static final int global_padding=0x7f0a000e;
        public static final int header_footer_left_right_padding=0x7f0a000f;
        public static final int header_footer_top_bottom_padding=0x7f0a0010;
        public static final int header_height=0x7f0a0011;
        public static final int indicator_corner_radius=0x7f0a0012;
        public static final int indicator_internal_padding=0x7f0a0013;
        public static final int indicator_right_padding=0x7f0a0014;
        public static final int ldrawer_barSize=0x7f0a0015;
        public static final int ldrawer_drawableSize=0x7f0a0016;
        public static final int ldrawer_gapBetweenBars=0x7f0a0017;
        public static final int ldrawer_middleBarArrowSize=0x7f0a0018;
        public static final int ldrawer_thickness=0x7f0a0019;
        public static final int ldrawer_topBottomBarArrowSize=0x7f0a001a;
        public static final int minimum_margin_sides=0x7f0a001b;
        public static final int minimum_margin_top_bottom=0x7f0a001c;
        public static final int month_day_label_text_size=0x7f0a001d;
        public static final int month_label_size=0x7f0a001e;
        public static final int month_list_item_header_height=0x7f0a001f;
        public static final int month_select_circle_radius=0x7f0a0020;
        public static final int navigation_drawer_width=0x7f0a0021;
        public static final int picker_dimen=0x7f0a0022;
        public static final int popo_menu_dialog_width=0x7f0a0023;
        public static final int selected_calendar_layout_height=0x7f0a0024;
        public static final int selected_date_day_size=0x7f0a0025;
        public static final int selected_date_month_size=0x7f0a0026;
        public static final int selected_date_year_size=0x7f0a0027;
        public static final int separator_padding=0x7f0a0028;
        public static final int space_1=0x7f0a0029;
        public static final int space_10=0x7f0a002a;
        public static final int space_100=0x7f0a002b;
        public static final int space_11=0x7f0a002c;
        public static final int space_12=0x7f0a002d;
        public static final int space_120=0x7f0a002e;
        public static final int space_13=0x7f0a002f;
        public static final int space_14=0x7f0a0030;
        public static final int space_15=0x7f0a0031;
        public static final int space_150=0x7f0a0032;
        public static final int space_16=0x7f0a0033;
        public static final int space_160=0x7f0a0034;
        public static final int space_17=0x7f0a0035;
        public static final int space_18=0x7f0a0036;
        public static final int space_19=0x7f0a0037;
        public static final int space_2=0x7f0a0038;
        public static final int space_20=0x7f0a0039;
        public static final int space_21=0x7f0a003a;
        public static final int space_22=0x7f0a003b;
        public static final int space_23=0x7f0a003c;
        public static final int space_24=0x7f0a003d;
        public static final int space_25=0x7f0a003e;
        public static final int space_26=0x7f0a003f;
        public static final int space_27=0x7f0a0040;
        public static final int space_28=0x7f0a0041;
        public static final int space_29=0x7f0a0042;
        public static final int space_3=0x7f0a0043;
        public static final int space_30=0x7f0a0044;
        public static final int space_35=0x7f0a0045;
        public static final int space_4=0x7f0a0046;
        public static final int space_49=0x7f0a0047;
        public static final int space_5=0x7f0a0048;
        public static final int space_6=0x7f0a0049;
        public static final int space_60=0x7f0a004a;
        public static final int space_7=0x7f0a004b;
        public static final int space_8=0x7f0a004c;
        public static final int space_9=0x7f0a004d;
        public static final int text_large_primary_size=0x7f0a004e;
        public static final int text_large_secondary_size=0x7f0a004f;
        public static final int text_regular_primary_size=0x7f0a0050;
        public static final int text_size_10=0x7f0a0051;
        public static final int text_size_11=0x7f0a0052;
        public static final int text_size_12=0x7f0a0053;
        public static final int text_size_13=0x7f0a0054;
        public static final int text_size_14=0x7f0a0055;
        public static final int text_size_15=0x7f0a0056;
        public static final int text_size_16=0x7f0a0057;
        public static final int text_size_17=0x7f0a0058;
        public static final int text_size_18=0x7f0a0059;
        public static final int text_size_19=0x7f0a005a;
        public static final int text_size_20=0x7f0a005b;
        public static final int text_size_21=0x7f0a005c;
        public static final int text_size_22=0x7f0a005d;
        public static final int text_size_23=0x7f0a005e;
        public static final int text_size_24=0x7f0a005f;
        public static final int text_size_25=0x7f0a0060;
        public static final int text_size_26=0x7f0a0061;
        public static final int text_size_27=0x7f0a0062;
        public static final int text_size_28=0x7f0a0063;
        public static final int text_size_29=0x7f0a0064;
        public static final int text_size_30=0x7f0a0065;
        public static final int text_size_31=0x7f0a0066;
        public static final int text_size_32=0x7f0a0067;
        public static final int text_size_7=0x7f0a0068;
        public static final int text_size_8=0x7f0a0069;
        public static final int text_size_9=0x7f0a006a;
        public static final int text_size_account_info=0x7f0a006b;
        public static final int time_label_size=0x7f0a006c;
        public static final int timeline_small_card_height=0x7f0a006d;
        public static final int timeline_small_card_icon_height=0x7f0a006e;
        public static final int timeline_small_card_icon_margin_left=0x7f0a006f;
        public static final int timeline_small_card_icon_width=0x7f0a0070;
        public static final int timeline_small_card_min_width=0x7f0a0071;
        public static final int timeline_small_card_padding_right=0x7f0a0072;
        public static final int timeline_small_card_title_margin_left=0x7f0a0073;
        public static final int timeline_small_card_title_text_size=0x7f0a0074;
        public static final int timeline_small_card_triangle_margin_left=0x7f0a0075;
        public static final int timeline_small_card_triangle_margin_right=0x7f0a0076;
        public static final int tweet_item_border_width=0x7f0a0077;
        public static final int tweet_item_corner_radius=0x7f0a0078;
        public static final int tweet_item_margin=0x7f0a0079;
        public static final int tweet_item_padding_left_right=0x7f0a007a;
        public static final int tweet_item_padding_top_bottom=0x7f0a007b;
        public static final int tweet_item_profile_info_padd=0x7f0a007c;
        public static final int tweet_linkview_left=0x7f0a007d;
        public static final int year_label_height=0x7f0a007e;
        public static final int year_label_text_size=0x7f0a007f;
    }
    public static final class drawable {
        public static final int arrow2=0x7f020000;
        public static final int arrow_left=0x7f020001;
        public static final int arrow_left1=0x7f020002;
        public static final int bg_popwindow=0x7f020003;
        public static final int btn_back=0x7f020004;
        public static final int btn_background_style=0x7f020005;
        public static final int btn_big_normal_disable=0x7f020006;
        public static final int btn_big_normal_normal=0x7f020007;
        public static final int btn_big_normal_press=0x7f020008;
        public static final int btn_big_popsubmit_disable=0x7f020009;
        public static final int btn_big_popsubmit_normal=0x7f02000a;
        public static final int btn_big_popsubmit_press=0x7f02000b;
        public static final int btn_default=0x7f02000c;
        public static final int btn_default_popsubmit=0x7f02000d;
        public static final int btn_del_bg=0x7f02000e;
        public static final int btn_into=0x7f02000f;
        public static final int btn_search=0x7f020010;
        public static final int btn_shape=0x7f020011;
        public static final int checkbox_off=0x7f020012;
        public static final int checkbox_on=0x7f020013;
        public static final int checkbox_style=0x7f020014;
        public static final int default_ptr_flip=0x7f020015;
        public static final int default_ptr_rotate=0x7f020016;
        public static final int e_xunz=0x7f020017;
        public static final int ic_launcher=0x7f020018;
        public static final int ic_launcher_old=0x7f020019;
        public static final int indicator_arrow=0x7f02001a;
        public static final int indicator_bg_bottom=0x7f02001b;
        public static final int indicator_bg_top=0x7f02001c;
        public static final int info=0x7f02001d;
        public static final int info_rb_selecter=0x7f02001e;
        public static final int join=0x7f02001f;
        public static final int list_item_background=0x7f020020;
        public static final int login_district=0x7f020021;
        public static final int login_password=0x7f020022;
        public static final int login_user=0x7f020023;
        public static final int my_score=0x7f020024;
        public static final int navbar=0x7f020025;
        public static final int pi_kq3=0x7f020026;
        public static final int progressbar=0x7f020027;
        public static final int pull_to_refresh_arrow=0x7f020028;
        public static final int rb_normal=0x7f020029;
        public static final int rb_selecter=0x7f02002a;
        public static final int right=0x7f02002b;
        public static final int sao=0x7f02002c;
        public static final int sao1=0x7f02002d;
        public static final int score=0x7f02002e;
        public static final int search=0x7f02002f;
        public static final int search1=0x7f020030;
        public static final int shape_dialog=0x7f020031;
        public static final int suprise=0x7f020032;
        public static final int widget_dface=0x7f020033;
        public static final int wo_logo=0x7f020034;
        public static final int wrong=0x7f020035;
        public static final int xiugai=0x7f020036;
        public static final int yike_price=0x7f020037;
        public static final int yike_price_pic=0x7f020038;
        public static final int zhuye_logo=0x7f020039;
        public static final int zuojiantou=0x7f02003a;
        public static final int transparent=0x7f02003b;
    }
    public static final class id {
        public static final int aa_btn_offer=0x7f09002b;
        public static final int aa_code=0x7f090022;
        public static final int aa_codename=0x7f090023;
        public static final int aa_layout=0x7f090021;
        public static final int aa_listview=0x7f090029;
        public static final int aa_rb_bumen=0x7f090027;
        public static final int aa_rb_com=0x7f090025;
        public static final int aa_rb_cun=0x7f090026;
        public static final int aa_rb_zhen=0x7f090028;
        public static final int aa_type=0x7f090024;
        public static final int aai_cb=0x7f09002e;
        public static final int aai_layout=0x7f09002c;
        public static final int aai_txt=0x7f09002d;
        public static final int ai_applying=0x7f090031;
        public static final int ai_btn_apply=0x7f090032;
        public static final int ai_btn_updatePwd=0x7f09003c;
        public static final int ai_code=0x7f090034;
        public static final int ai_codeName=0x7f090035;
        public static final int ai_layout=0x7f09002f;
        public static final int ai_ll_layout=0x7f090030;
        public static final int ai_name=0x7f090039;
        public static final int ai_phone=0x7f09003b;
        public static final int ai_phone_layout=0x7f09003a;
        public static final int ai_power=0x7f090037;
        public static final int ai_score=0x7f090038;
        public static final int ai_type=0x7f090036;
        public static final int ai_view=0x7f090033;
        public static final int aiu_NumID=0x7f090079;
        public static final int aiu_Pwd=0x7f09003e;
        public static final int aiu_btn_offer=0x7f090040;
        public static final int aiu_code=0x7f09007b;
        public static final int aiu_newPwd=0x7f09003f;
        public static final int aiu_newphone=0x7f09007a;
        public static final int aiu_phone=0x7f09008c;
        public static final int al_btn_login=0x7f09004a;
        public static final int al_btn_register=0x7f090049;
        public static final int al_cb_remenber=0x7f090048;
        public static final int al_code=0x7f090045;
        public static final int al_district=0x7f090042;
        public static final int al_forget_pwd=0x7f090047;
        public static final int al_pwd=0x7f090044;
        public static final int al_username=0x7f090043;
        public static final int am_exit=0x7f090053;
        public static final int am_info=0x7f09004c;
        public static final int am_sao=0x7f090098;
        public static final int am_score=0x7f090051;
        public static final int am_search=0x7f09004f;
        public static final int aq_IDNum=0x7f090058;
        public static final int aq_btn_score=0x7f09005c;
        public static final int aq_imb_back=0x7f090055;
        public static final int aq_imb_query=0x7f090059;
        public static final int aq_imb_sao=0x7f090057;
        public static final int aq_ll_layout=0x7f09005a;
        public static final int aq_score=0x7f09005b;
        public static final int aq_type1=0x7f09005d;
        public static final int aq_type2=0x7f09005e;
        public static final int ar_btn_code=0x7f090061;
        public static final int ar_btn_login=0x7f090065;
        public static final int ar_btn_reg=0x7f090066;
        public static final int ar_mesNum=0x7f090062;
        public static final int ar_pwd=0x7f090063;
        public static final int ar_pwdCon=0x7f090064;
        public static final int ar_tel=0x7f090060;
        public static final int ar_username=0x7f09005f;
        public static final int as_IDNum=0x7f09006e;
        public static final int as__title=0x7f090068;
        public static final int as_applying=0x7f090070;
        public static final int as_back=0x7f090067;
        public static final int as_btn_apply=0x7f09006d;
        public static final int as_content=0x7f09006b;
        public static final int as_imb_query=0x7f09006f;
        public static final int as_listview=0x7f090071;
        public static final int as_result=0x7f09006a;
        public static final int as_score=0x7f09006c;
        public static final int asi_IDNum=0x7f090072;
        public static final int asi_apply=0x7f090076;
        public static final int asi_givescore=0x7f090073;
        public static final int asi_status=0x7f090074;
        public static final int asi_time=0x7f090075;
        public static final int auto_focus=0x7f090009;
        public static final int back=0x7f090077;
        public static final int both=0x7f090003;
        public static final int btn_cancel_scan=0x7f09007e;
        public static final int decode=0x7f09000a;
        public static final int decode_failed=0x7f09000b;
        public static final int decode_succeeded=0x7f09000c;
        public static final int dialog_generic_btn_button1=0x7f090088;
        public static final int dialog_generic_btn_button2=0x7f090089;
        public static final int dialog_generic_btn_button3=0x7f09008a;
        public static final int dialog_generic_htv_message=0x7f090086;
        public static final int dialog_generic_htv_title=0x7f090083;
        public static final int dialog_generic_layout_bottom=0x7f090087;
        public static final int dialog_generic_layout_content=0x7f090085;
        public static final int dialog_generic_layout_root=0x7f090080;
        public static final int dialog_generic_layout_title=0x7f090082;
        public static final int dialog_generic_layout_top=0x7f090081;
        public static final int dialog_generic_view_titleline=0x7f090084;
        public static final int disabled=0x7f090000;
        public static final int encode_failed=0x7f09000d;
        public static final int encode_succeeded=0x7f09000e;
        public static final int fl_inner=0x7f090093;
        public static final int flip=0x7f090008;
        public static final int fmh_name=0x7f090090;
        public static final int getCode_btn=0x7f090046;
        public static final int gridview=0x7f09000f;
        public static final int iv_1=0x7f09004d;
        public static final int iv_2=0x7f090050;
        public static final int iv_3=0x7f090052;
        public static final int iv_5=0x7f090054;
        public static final int iv_avatar=0x7f09008f;
        public static final int launch_product_query=0x7f090010;
        public static final int linearLayout1=0x7f090041;
        public static final int listview_footer_content=0x7f090011;
        public static final int listview_footer_hint_textview=0x7f090012;
        public static final int listview_footer_progressbar=0x7f090013;
        public static final int listview_header_arrow=0x7f090014;
        public static final int listview_header_content=0x7f090015;
        public static final int listview_header_hint_textview=0x7f090016;
        public static final int listview_header_progressbar=0x7f090017;
        public static final int listview_header_text=0x7f090018;
        public static final int listview_header_time=0x7f090019;
        public static final int ll_user_container=0x7f09008d;
        public static final int manualOnly=0x7f090004;
        public static final int preview_view=0x7f09007c;
        public static final int pullDownFromTop=0x7f090005;
        public static final int pullFromEnd=0x7f090002;
        public static final int pullFromStart=0x7f090001;
        public static final int pullUpFromBottom=0x7f090006;
        public static final int pull_to_refresh_image=0x7f090094;
        public static final int pull_to_refresh_progress=0x7f090095;
        public static final int pull_to_refresh_sub_text=0x7f090097;
        public static final int pull_to_refresh_text=0x7f090096;
        public static final int query_title=0x7f090056;
        public static final int quit=0x7f09001a;
        public static final int restart_preview=0x7f09001b;
        public static final int return_scan_result=0x7f09001c;
        public static final int rl_user_center=0x7f09008e;
        public static final int rotate=0x7f090007;
        public static final int sao_img=0x7f090069;
        public static final int scrollview=0x7f09001d;
        public static final int search_book_contents_failed=0x7f09001e;
        public static final int search_book_contents_succeeded=0x7f09001f;
        public static final int swipe_layout=0x7f09004b;
        public static final int text=0x7f090092;
        public static final int text_com=0x7f09002a;
        public static final int title=0x7f090078;
        public static final int tvLoad=0x7f09008b;
        public static final int txt_update=0x7f09003d;
        public static final int updateProgress=0x7f09007f;
        public static final int viewfinder_view=0x7f09007d;
        public static final int webview=0x7f090020;
        public static final int xListView=0x7f090091;
        public static final int ziliao=0x7f09004e;
    }
    public static final class layout {
        public static final int activity_apply=0x7f030000;
        public static final int activity_apply_item=0x7f030001;
        public static final int activity_info=0x7f030002;
        public static final int activity_info_updatepwd=0x7f030003;
        public static final int activity_login=0x7f030004;
        public static final int activity_main=0x7f030005;
        public static final int activity_query=0x7f030006;
        public static final int activity_register=0x7f030007;
        public static final int activity_sao=0x7f030008;
        public static final int activity_score=0x7f030009;
        public static final int activity_score_item=0x7f03000a;
        public static final int activity_title=0x7f03000b;
        public static final int activity_update_phone=0x7f03000c;
        public static final int camera=0x7f03000d;
        public static final int common_dialog_download=0x7f03000e;
        public static final int common_dialog_generic=0x7f03000f;
        public static final int dialog_layout=0x7f030010;
        public static final int forget_pwd_activity=0x7f030011;
        public static final int fragment_my_head=0x7f030012;
        public static final int list_view=0x7f030013;
        public static final int listview_footer=0x7f030014;
        public static final int listview_header=0x7f030015;
        public static final int my_aboutus=0x7f030016;
        public static final int popwindow_item=0x7f030017;
        public static final int pull_to_refresh_header_horizontal=0x7f030018;
        public static final int pull_to_refresh_header_vertical=0x7f030019;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int realm_properties=0x7f050001;
    }
    public static final class string {
        public static final int ampm_circle_radius_multiplier=0x7f060006;
        public static final int app_name=0x7f060007;
        public static final int btn_into=0x7f060008;
        public static final int bumen=0x7f060009;
        public static final int chongxinshenqing=0x7f06000a;
        public static final int circle_radius_multiplier=0x7f06000b;
        public static final int circle_radius_multiplier_24HourMode=0x7f06000c;
        public static final int codeempty=0x7f06000d;
        public static final int codeerror=0x7f06000e;
        public static final int cunshequ=0x7f06000f;
        public static final int denglu=0x7f060010;
        public static final int denglumima=0x7f060011;
        public static final int fufen=0x7f060012;
        public static final int fujiaxiang=0x7f060013;
        public static final int gerenziliao=0x7f060014;
        public static final int getcode=0x7f060015;
        public static final int inputNewPhone=0x7f060016;
        public static final int inputNumID=0x7f060017;
        public static final int inputcode=0x7f060018;
        public static final int jianchawangluo=0x7f060019;
        public static final int jifen=0x7f06001a;
        public static final int jigoudaima=0x7f06001b;
        public static final int jigoumingcheng=0x7f06001c;
        public static final int jigouxingzhi=0x7f06001d;
        public static final int jizhumima=0x7f06001e;
        public static final int listview_footer_hint_normal=0x7f06001f;
        public static final int listview_footer_hint_ready=0x7f060020;
        public static final int listview_header_hint_loading=0x7f060021;
        public static final int listview_header_hint_normal=0x7f060022;
        public static final int listview_header_hint_ready=0x7f060023;
        public static final int meiyouzhanghaoqingdianjizhuce=0x7f060024;
        public static final int mmbunengweikong=0x7f060025;
        public static final int mmcuowu=0x7f060026;
        public static final int numbers_radius_multiplier_inner=0x7f060027;
        public static final int numbers_radius_multiplier_normal=0x7f060028;
        public static final int numbers_radius_multiplier_outer=0x7f060029;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f060003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f060004;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f060005;
        public static final int pull_to_refresh_pull_label=0x7f060000;
        public static final int pull_to_refresh_refreshing_label=0x7f060001;
        public static final int pull_to_refresh_release_label=0x7f060002;
        public static final int qingshurujigoudaima=0x7f06002a;
        public static final int qingshurujigoumingcheng=0x7f06002b;
        public static final int qingshurujiumima=0x7f06002c;
        public static final int qingshurumima=0x7f06002d;
        public static final int qingshurushoujihao=0x7f06002e;
        public static final int qingshuruxinmima=0x7f06002f;
        public static final int qingxianshenq=0x7f060030;
        public static final int qiye=0x7f060031;
        public static final int queren=0x7f060032;
        public static final int quxiao=0x7f060033;
        public static final int selection_radius_multiplier=0x7f060034;
        public static final int sending_request=0x7f060035;
        public static final int shenfenzhengchaxun=0x7f060036;
        public static final int shenqing=0x7f060037;
        public static final int shenqingfujiafen=0x7f060038;
        public static final int shenqingyitijiao=0x7f060039;
        public static final int shifouchongxinshenqing=0x7f06003a;
        public static final int shifoushenqing=0x7f06003b;
        public static final int shoujihao=0x7f06003c;
        public static final int sjhbucunzai=0x7f06003d;
        public static final int sjhbuzhengque=0x7f06003e;
        public static final int text_size_multiplier_inner=0x7f06003f;
        public static final int text_size_multiplier_normal=0x7f060040;
        public static final int text_size_multiplier_outer=0x7f060041;
        public static final int tijiao=0x7f060042;
        public static final int tijiaoshenqing=0x7f060043;
        public static final int tishi=0x7f060044;
        public static final int tuichudangqianzhanghao=0x7f060045;
        public static final int wangjimima=0x7f060046;
        public static final int wodejifen=0x7f060047;
        public static final int xingming=0x7f060048;
        public static final int xiugai=0x7f060049;
        public static final int xiugaimima=0x7f06004a;
        public static final int xiugaishoujihao=0x7f06004b;
        public static final int yhmbunengweikong=0x7f06004c;
        public static final int yhmhemmbunengweikong=0x7f06004d;
        public static final int zhengzaishenqing=0x7f06004e;
        public static final int zhenjiedao=0x7f06004f;
        public static final int zhuangtai=0x7f060050;
        public static final int zhuce=0x7f060051;
    }
    public static final class style {
        public static final int Anim_fade=0x7f070001;
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070002;
        public static final int BaseDialog=0x7f070003;
        public static final int Style_Dialog_Button=0x7f070004;
        public static final int Theme_Light_FullScreenDialogAct=0x7f070005;
        public static final int btnshape=0x7f070006;
        public static final int dialog=0x7f070007;
        public static final int fade=0x7f070008;
        public static final int loginEdit=0x7f070009;
        public static final int option_item_img=0x7f07000a;
        public static final int option_item_rl=0x7f07000b;
        public static final int option_item_text=0x7f07000c;
        public static final int option_item_text_parent=0x7f07000d;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleImageView_border_color com.velmevo.activity:border_color}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleImageView_border_width com.velmevo.activity:border_width}</code></td><td></td></tr>
           </table>
           @see #CircleImageView_border_color
           @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.velmevo.activity:border_color
        */
        public static final int CircleImageView_border_color = 1;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#border_width}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.velmevo.activity:border_width
        */
        public static final int CircleImageView_border_width = 0;
        /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.velmevo.activity:ptrAdapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.velmevo.activity:ptrAnimationStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.velmevo.activity:ptrDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.velmevo.activity:ptrDrawableBottom}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.velmevo.activity:ptrDrawableEnd}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.velmevo.activity:ptrDrawableStart}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.velmevo.activity:ptrDrawableTop}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.velmevo.activity:ptrHeaderBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.velmevo.activity:ptrHeaderSubTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.velmevo.activity:ptrHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.velmevo.activity:ptrHeaderTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.velmevo.activity:ptrListViewExtrasEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.velmevo.activity:ptrMode}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.velmevo.activity:ptrOverScroll}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.velmevo.activity:ptrRefreshableViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.velmevo.activity:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.velmevo.activity:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.velmevo.activity:ptrShowIndicator}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.velmevo.activity:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
           </table>
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 
            0x7f010012, 0x7f010013, 0x7f010014
        };
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velmevo.activity:ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
          <p>This symbol is the offset where the {@link com.velmevo.activity.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    };
}
