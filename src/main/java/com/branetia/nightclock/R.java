package com.branetia.nightclock;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int clock_back=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int date_size_1_land=0x7f050029;
        public static final int date_size_1_port=0x7f050020;
        public static final int date_size_2_land=0x7f05002a;
        public static final int date_size_2_port=0x7f050021;
        public static final int date_size_3_land=0x7f05002b;
        public static final int date_size_3_port=0x7f050022;
        public static final int date_size_4_land=0x7f05002c;
        public static final int date_size_4_port=0x7f050023;
        public static final int date_size_5_land=0x7f05002d;
        public static final int date_size_5_port=0x7f050024;
        public static final int date_size_6_land=0x7f05002e;
        public static final int date_size_6_port=0x7f050025;
        public static final int date_size_7_land=0x7f05002f;
        public static final int date_size_7_port=0x7f050026;
        public static final int date_size_8_land=0x7f050030;
        public static final int date_size_8_port=0x7f050027;
        public static final int date_size_9_land=0x7f050031;
        public static final int date_size_9_port=0x7f050028;
        public static final int size_10_land=0x7f05001a;
        public static final int size_10_port=0x7f05000b;
        public static final int size_11_land=0x7f05001b;
        public static final int size_11_port=0x7f05000c;
        public static final int size_12_land=0x7f05001c;
        public static final int size_12_port=0x7f05000d;
        public static final int size_13_land=0x7f05001d;
        public static final int size_13_port=0x7f05000e;
        public static final int size_14_land=0x7f05001e;
        public static final int size_14_port=0x7f05000f;
        public static final int size_15_land=0x7f05001f;
        public static final int size_15_port=0x7f050010;
        public static final int size_1_land=0x7f050011;
        public static final int size_1_port=0x7f050002;
        public static final int size_2_land=0x7f050012;
        public static final int size_2_port=0x7f050003;
        public static final int size_3_land=0x7f050013;
        public static final int size_3_port=0x7f050004;
        public static final int size_4_land=0x7f050014;
        public static final int size_4_port=0x7f050005;
        public static final int size_5_land=0x7f050015;
        public static final int size_5_port=0x7f050006;
        public static final int size_6_land=0x7f050016;
        public static final int size_6_port=0x7f050007;
        public static final int size_7_land=0x7f050017;
        public static final int size_7_port=0x7f050008;
        public static final int size_8_land=0x7f050018;
        public static final int size_8_port=0x7f050009;
        public static final int size_9_land=0x7f050019;
        public static final int size_9_port=0x7f05000a;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int Color=0x7f09000a;
        public static final int DateSize=0x7f090033;
        public static final int Date_size_1=0x7f090034;
        public static final int Date_size_2=0x7f090035;
        public static final int Date_size_3=0x7f090036;
        public static final int Date_size_4=0x7f090037;
        public static final int Date_size_5=0x7f090038;
        public static final int Date_size_6=0x7f090039;
        public static final int Date_size_7=0x7f09003a;
        public static final int Date_size_8=0x7f09003b;
        public static final int Date_size_9=0x7f09003c;
        public static final int Size=0x7f090023;
        public static final int Style=0x7f090015;
        public static final int b_color=0x7f09000b;
        public static final int beyondWonderland=0x7f09001b;
        public static final int brightness=0x7f090007;
        public static final int btnSaveTask=0x7f090006;
        public static final int burnstownDam=0x7f09001c;
        public static final int clementineSketch=0x7f09001d;
        public static final int dark_b_color=0x7f09000c;
        public static final int dark_g_color=0x7f090010;
        public static final int dark_p_color=0x7f090014;
        public static final int dark_r_color=0x7f09000e;
        public static final int dark_w_color=0x7f090012;
        public static final int digital_bold=0x7f090018;
        public static final int digital_italic_bold=0x7f090019;
        public static final int digital_italic_regular=0x7f090017;
        public static final int digital_regular=0x7f090016;
        public static final int droid_serif_bold=0x7f09001a;
        public static final int etHour=0x7f090003;
        public static final int etMinute=0x7f090004;
        public static final int etSetTaskText=0x7f090005;
        public static final int fofbbReg=0x7f09001e;
        public static final int g_light_color=0x7f09000f;
        public static final int ginga=0x7f09001f;
        public static final int gypsyCurse=0x7f090020;
        public static final int id_full_brightness=0x7f090009;
        public static final int id_low_brightness=0x7f090008;
        public static final int layout1=0x7f090000;
        public static final int more_settings=0x7f09003d;
        public static final int p_color=0x7f090013;
        public static final int r_color=0x7f09000d;
        public static final int set_night_clock=0x7f090041;
        public static final int set_time_format=0x7f09003f;
        public static final int set_vibrator=0x7f090040;
        public static final int share_app=0x7f090042;
        public static final int show_hide_date_label=0x7f09003e;
        public static final int size_1=0x7f090024;
        public static final int size_10=0x7f09002d;
        public static final int size_11=0x7f09002e;
        public static final int size_12=0x7f09002f;
        public static final int size_13=0x7f090030;
        public static final int size_14=0x7f090031;
        public static final int size_15=0x7f090032;
        public static final int size_2=0x7f090025;
        public static final int size_3=0x7f090026;
        public static final int size_4=0x7f090027;
        public static final int size_5=0x7f090028;
        public static final int size_6=0x7f090029;
        public static final int size_7=0x7f09002a;
        public static final int size_8=0x7f09002b;
        public static final int size_9=0x7f09002c;
        public static final int textView1=0x7f090001;
        public static final int textView2=0x7f090002;
        public static final int vtksDistress=0x7f090021;
        public static final int w_color=0x7f090011;
        public static final int youGone=0x7f090022;
    }
    public static final class layout {
        public static final int clock_display=0x7f030000;
        public static final int setnighttask=0x7f030001;
    }
    public static final class menu {
        public static final int clock_display=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int beyondWonderland_val=0x7f06003f;
        public static final int blue_color=0x7f060006;
        public static final int blue_hex=0x7f060010;
        public static final int brightness_val=0x7f060022;
        public static final int burnstownDam_val=0x7f060040;
        public static final int clementineSketch_val=0x7f060041;
        public static final int dark_blue_color=0x7f06000b;
        public static final int dark_blue_hex=0x7f060011;
        public static final int dark_green_color=0x7f06000d;
        public static final int dark_green_hex=0x7f060015;
        public static final int dark_pink_color=0x7f06000f;
        public static final int dark_pink_hex=0x7f060019;
        public static final int dark_red_color=0x7f06000c;
        public static final int dark_red_hex=0x7f060013;
        public static final int dark_white_color=0x7f06000e;
        public static final int dark_white_hex=0x7f060017;
        public static final int digital_bold_file=0x7f060049;
        public static final int digital_bold_val=0x7f06003d;
        public static final int digital_italic_bold_file=0x7f06004a;
        public static final int digital_italic_bold_val=0x7f06003e;
        public static final int digital_italic_regular_file=0x7f060048;
        public static final int digital_italic_regular_val=0x7f06003c;
        public static final int digital_regular_file=0x7f060047;
        public static final int digital_regular_val=0x7f06003b;
        public static final int droid_serif_bold_file=0x7f06004b;
        public static final int droid_serif_bold_val=0x7f06003a;
        public static final int f_bright_value=0x7f060026;
        public static final int fofbbReg_val=0x7f060042;
        public static final int full_brightness_val=0x7f060025;
        public static final int ginga_val=0x7f060043;
        public static final int green_color=0x7f060008;
        public static final int green_hex=0x7f060014;
        public static final int gypsyCurse_val=0x7f060044;
        public static final int l_bright_value=0x7f060028;
        public static final int low_brightness_val=0x7f060023;
        public static final int m_bright_value=0x7f060027;
        public static final int medium_brightness_val=0x7f060024;
        public static final int more_setting_val=0x7f060021;
        public static final int pink_color=0x7f06000a;
        public static final int pink_hex=0x7f060018;
        public static final int red_color=0x7f060007;
        public static final int red_hex=0x7f060012;
        public static final int save_task=0x7f060005;
        public static final int set_color=0x7f06001a;
        public static final int set_date_size=0x7f06001d;
        public static final int set_font=0x7f06001b;
        public static final int set_hours=0x7f060002;
        public static final int set_minutes=0x7f060003;
        public static final int set_night_clock_val=0x7f060020;
        public static final int set_night_task=0x7f060001;
        public static final int set_size=0x7f06001c;
        public static final int set_task=0x7f060004;
        public static final int set_time_format_val=0x7f06001f;
        public static final int set_vibrat_on_off_val=0x7f06002a;
        public static final int share_app_val=0x7f06001e;
        public static final int show_hide_date_val=0x7f060029;
        public static final int size_10_val=0x7f060034;
        public static final int size_11_val=0x7f060035;
        public static final int size_12_val=0x7f060036;
        public static final int size_13_val=0x7f060037;
        public static final int size_14_val=0x7f060038;
        public static final int size_15_val=0x7f060039;
        public static final int size_1_val=0x7f06002b;
        public static final int size_2_val=0x7f06002c;
        public static final int size_3_val=0x7f06002d;
        public static final int size_4_val=0x7f06002e;
        public static final int size_5_val=0x7f06002f;
        public static final int size_6_val=0x7f060030;
        public static final int size_7_val=0x7f060031;
        public static final int size_8_val=0x7f060032;
        public static final int size_9_val=0x7f060033;
        public static final int vtksDistress_val=0x7f060045;
        public static final int white_color=0x7f060009;
        public static final int white_hex=0x7f060016;
        public static final int youGone_val=0x7f060046;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
