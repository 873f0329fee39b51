package com.pulltorefresh;

public final class R {
	public static final class drawable {
		public static final int btn_del_bg = 0x7f02000e;
		public static final int ic_launcher = 0x7f020018;
		public static final int pull_to_refresh_arrow = 0x7f020028;
	}

	public static final class id {
		public static final int listview_footer_content = 0x7f090011;
		public static final int listview_footer_hint_textview = 0x7f090012;
		public static final int listview_footer_progressbar = 0x7f090013;
		public static final int listview_header_arrow = 0x7f090014;
		public static final int listview_header_content = 0x7f090015;
		public static final int listview_header_hint_textview = 0x7f090016;
		public static final int listview_header_progressbar = 0x7f090017;
		public static final int listview_header_text = 0x7f090018;
		public static final int listview_header_time = 0x7f090019;
		public static final int xListView = 0x7f090091;
	}

	public static final class layout {
		public static final int list_view = 0x7f030013;
		public static final int listview_footer = 0x7f030014;
		public static final int listview_header = 0x7f030015;
	}

	public static final class string {
		public static final int app_name = 0x7f060007;
		public static final int listview_footer_hint_normal = 0x7f06001f;
		public static final int listview_footer_hint_ready = 0x7f060020;
		public static final int listview_header_hint_loading = 0x7f060021;
		public static final int listview_header_hint_normal = 0x7f060022;
		public static final int listview_header_hint_ready = 0x7f060023;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f070000;

		/**
        	Application theme.
    	 */
		public static final int AppTheme = 0x7f070002;
	}

}
