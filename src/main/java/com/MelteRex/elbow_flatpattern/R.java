package com.MelteRex.elbow_flatpattern;

public final class R {
    private R() {}

    public static final class anim {
        public static final int mytrans = 2130772010;
        public static final int mytransclose = 2130772011;

        private anim() {}
    }

    public static final class color {
        public static final int colorAccent = 2131034161;
        public static final int colorBG = 2131034162;
        public static final int colorBTN = 2131034163;
        public static final int colorBgText = 2131034164;
        public static final int colorExtra = 2131034165;
        public static final int colorExtra2 = 2131034166;
        public static final int colorExtra3 = 2131034167;
        public static final int colorLabel = 2131034168;
        public static final int colorLightGray = 2131034169;
        public static final int colorMain = 2131034170;
        public static final int colorPrimary = 2131034171;
        public static final int colorPrimaryDark = 2131034172;
        public static final int colorPrimaryDarkSecond = 2131034173;
        public static final int colorPunkt = 2131034174;
        public static final int colorRED = 2131034175;
        public static final int colorSize = 2131034176;
        public static final int colorText = 2131034177;
        public static final int ic_launcher_background = 2131034237;

        private color() {}
    }

    public static final class drawable {
        public static final int arch = 2131165306;
        public static final int bestizoler_white = 2131165309;
        public static final int blackcursor = 2131165310;
        public static final int border = 2131165311;
        public static final int border_btn = 2131165312;
        public static final int border_btn_press = 2131165313;
        public static final int btn_back = 2131165314;
        public static final int btn_back_dark = 2131165315;
        public static final int btn_press = 2131165320;
        public static final int gradient_bg = 2131165351;
        public static final int gradient_bg_dark = 2131165352;
        public static final int gradient_kb = 2131165353;
        public static final int handle = 2131165354;
        public static final int i_yellow = 2131165355;
        public static final int ic_arrow_next = 2131165357;
        public static final int ic_arrow_next_press = 2131165358;
        public static final int ic_arrow_next_yellow = 2131165359;
        public static final int ic_arrow_prev = 2131165360;
        public static final int ic_arrow_prev_press = 2131165361;
        public static final int ic_arrow_prev_yellow = 2131165362;
        public static final int ic_arrow_yellow = 2131165363;
        public static final int ic_backspace = 2131165364;
        public static final int ic_backspace_press = 2131165365;
        public static final int ic_backspace_yellow = 2131165366;
        public static final int ic_baseline_info_24 = 2131165367;
        public static final int ic_baseline_mail_24 = 2131165368;
        public static final int ic_baseline_mail_outline_24 = 2131165369;
        public static final int ic_baseline_menu_24 = 2131165370;
        public static final int ic_baseline_settings_24 = 2131165371;
        public static final int ic_baseline_share_24 = 2131165372;
        public static final int ic_baseline_star_24 = 2131165373;
        public static final int ic_baseline_star_outline_24 = 2131165374;
        public static final int ic_baseline_touch_app_24 = 2131165375;
        public static final int ic_check_dark = 2131165376;
        public static final int ic_close_yellow = 2131165379;
        public static final int ic_enter = 2131165380;
        public static final int ic_enter_press = 2131165381;
        public static final int ic_enter_yellow = 2131165382;
        public static final int ic_launcher_foreground = 2131165384;
        public static final int kb_btn = 2131165393;
        public static final int kb_btn_extra = 2131165394;
        public static final int kb_btn_press = 2131165395;
        public static final int roundedbutton = 2131165467;
        public static final int roundedbutton_dark = 2131165468;
        public static final int shadow = 2131165469;
        public static final int shadow_dark = 2131165470;
        public static final int square_btn = 2131165471;
        public static final int square_btn_dark = 2131165472;
        public static final int square_btn_press = 2131165473;
        public static final int text_color_press = 2131165475;
        public static final int textline = 2131165476;
        public static final int textline_select = 2131165477;

        private drawable() {}
    }

    public static final class font {
        public static final int opensans = 2131230720;

        private font() {}
    }

    public static final class id {
        public static final int AngleOfElbowLayout = 2131296257;
        public static final int AngleOfElbowLayoutButton = 2131296258;
        public static final int CutTheElbowLayout = 2131296262;
        public static final int CutTheElbowLayoutButton = 2131296263;
        public static final int ElbowLayout = 2131296264;
        public static final int ElbowLayoutButton = 2131296265;
        public static final int ReducerBendLayout = 2131296269;
        public static final int ReducerBendLayoutButton = 2131296270;
        public static final int appTitle = 2131296346;
        public static final int btnBack = 2131296370;
        public static final int btnOk = 2131296371;
        public static final int button_0 = 2131296373;
        public static final int button_1 = 2131296374;
        public static final int button_2 = 2131296375;
        public static final int button_3 = 2131296376;
        public static final int button_4 = 2131296377;
        public static final int button_5 = 2131296378;
        public static final int button_6 = 2131296379;
        public static final int button_7 = 2131296380;
        public static final int button_8 = 2131296381;
        public static final int button_9 = 2131296382;
        public static final int button_back = 2131296383;
        public static final int button_delete = 2131296384;
        public static final int button_dot = 2131296385;
        public static final int button_enter = 2131296386;
        public static final int button_next = 2131296387;
        public static final int button_slash = 2131296388;
        public static final int button_space = 2131296389;
        public static final int closeSettings = 2131296410;
        public static final int dialogText1 = 2131296442;
        public static final int dialogText2 = 2131296443;
        public static final int dot1 = 2131296452;
        public static final int dot2 = 2131296453;
        public static final int dot3 = 2131296454;
        public static final int edList = 2131296468;
        public static final int fingerIcon = 2131296485;
        public static final int item0 = 2131296526;
        public static final int item1 = 2131296527;
        public static final int item2 = 2131296528;
        public static final int item3 = 2131296529;
        public static final int item4 = 2131296530;
        public static final int keyboard = 2131296534;
        public static final int layD = 2131296536;
        public static final int lin = 2131296542;
        public static final int linearLayout = 2131296546;
        public static final int linearLayout2 = 2131296547;
        public static final int linkMainApp = 2131296548;
        public static final int llMain = 2131296551;
        public static final int menu = 2131296578;
        public static final int numA = 2131296631;
        public static final int numD = 2131296632;
        public static final int numDBig = 2131296633;
        public static final int numDSmall = 2131296634;
        public static final int numI = 2131296635;
        public static final int numLin = 2131296636;
        public static final int numLout = 2131296637;
        public static final int numN = 2131296638;
        public static final int numP = 2131296639;
        public static final int numR = 2131296640;
        public static final int numT = 2131296641;
        public static final int percentRelativeLayout = 2131296659;
        public static final int radioButton_dot1 = 2131296667;
        public static final int radioButton_dot2 = 2131296668;
        public static final int radioButton_dot3 = 2131296669;
        public static final int radioButton_inch = 2131296670;
        public static final int radioButton_mm = 2131296671;
        public static final int radioGroupPrecision = 2131296672;
        public static final int radioGroupUnit = 2131296673;
        public static final int rgPrecision = 2131296677;
        public static final int rgUnits = 2131296678;
        public static final int textA = 2131296776;
        public static final int textAngleOfElbow = 2131296777;
        public static final int textCutTheElbow = 2131296778;
        public static final int textD = 2131296779;
        public static final int textDBig = 2131296780;
        public static final int textDSmall = 2131296781;
        public static final int textElbow = 2131296782;
        public static final int textI = 2131296784;
        public static final int textInfo = 2131296785;
        public static final int textLin = 2131296786;
        public static final int textLout = 2131296787;
        public static final int textN = 2131296788;
        public static final int textP = 2131296789;
        public static final int textR = 2131296790;
        public static final int textReducerBend = 2131296791;
        public static final int textView = 2131296796;
        public static final int textView2 = 2131296797;
        public static final int textView3 = 2131296798;
        public static final int titleAngleOfElbow = 2131296810;
        public static final int titleCutTheElbow = 2131296811;
        public static final int titleElbow = 2131296813;
        public static final int titleReducerBend = 2131296814;
        public static final int toolbar = 2131296817;
        public static final int unit0 = 2131296831;
        public static final int unit1 = 2131296832;

        private id() {}
    }

    public static final class layout {
        public static final int activity_angleofelbow = 2131492892;
        public static final int activity_cuttheelbow = 2131492893;
        public static final int activity_elbow = 2131492894;
        public static final int activity_main = 2131492895;
        public static final int activity_reducer_bend = 2131492896;
        public static final int activity_start_screen_1 = 2131492897;
        public static final int activity_start_screen_2 = 2131492898;
        public static final int dialogabout = 2131492917;
        public static final int dialogsettings = 2131492918;
        public static final int keyboard = 2131492919;
        public static final int keyboard_inches = 2131492920;
        public static final int keyboard_small = 2131492921;

        private layout() {}
    }

    public static final class menu {
        public static final int popupmenu = 2131623936;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {}
    }

    public static final class string {
        public static final int A = 2131820544;
        public static final int B = 2131820545;
        public static final int BACK = 2131820546;
        public static final int D = 2131820547;
        public static final int Dx = 2131820548;
        public static final int H = 2131820549;
        public static final int L = 2131820550;
        public static final int Lin = 2131820551;
        public static final int Lout = 2131820552;
        public static final int N = 2131820553;
        public static final int NEXT = 2131820554;
        public static final int P = 2131820555;
        public static final int T = 2131820556;
        public static final int Tx = 2131820557;
        public static final int Ty = 2131820558;
        public static final int about = 2131820586;
        public static final int about_angle_of_elbow = 2131820587;
        public static final int about_cut_elbow = 2131820588;
        public static final int about_elbow = 2131820589;
        public static final int about_reducer_bend = 2131820590;
        public static final int about_text1 = 2131820591;
        public static final int about_text2 = 2131820592;
        public static final int alfa = 2131820593;
        public static final int angle = 2131820595;
        public static final int angle_of_elbow = 2131820596;
        public static final int app_name = 2131820597;
        public static final int arc = 2131820599;
        public static final int back = 2131820600;
        public static final int backspace = 2131820601;
        public static final int big_diameter = 2131820602;
        public static final int chooseInch = 2131820612;
        public static final int chooseMM = 2131820613;
        public static final int choosePrecision = 2131820614;
        public static final int chooseUnit = 2131820615;
        public static final int chord = 2131820616;
        public static final int close = 2131820618;
        public static final int cut_elbow = 2131820638;
        public static final int d = 2131820639;
        public static final int default_web_client_id = 2131820640;
        public static final int depth = 2131820641;
        public static final int diameter = 2131820642;
        public static final int diameter_of_pipe = 2131820643;
        public static final int dot = 2131820644;
        public static final int elbow = 2131820645;
        public static final int enter = 2131820646;
        public static final int fullVersion = 2131820655;
        public static final int gcm_defaultSenderId = 2131820656;
        public static final int google_api_key = 2131820657;
        public static final int google_app_id = 2131820658;
        public static final int google_crash_reporting_api_key = 2131820659;
        public static final int google_storage_bucket = 2131820660;
        public static final int greetings = 2131820661;
        public static final int h = 2131820662;
        public static final int height = 2131820663;
        public static final int i = 2131820665;
        public static final int inch = 2131820667;
        public static final int inches_label = 2131820668;
        public static final int inner_arch = 2131820669;
        public static final int l = 2131820671;
        public static final int length = 2131820672;
        public static final int menu = 2131820710;
        public static final int mm = 2131820711;
        public static final int mm_label = 2131820712;
        public static final int next = 2131820775;
        public static final int notEnoughData = 2131820776;
        public static final int offset = 2131820784;
        public static final int offset_by_x = 2131820785;
        public static final int offset_by_y = 2131820786;
        public static final int ok = 2131820787;
        public static final int outer_arch = 2131820788;
        public static final int outside = 2131820789;
        public static final int parts = 2131820790;
        public static final int perimeter = 2131820796;
        public static final int points = 2131820797;
        public static final int precision = 2131820798;
        public static final int preview = 2131820799;
        public static final int project_id = 2131820800;
        public static final int r = 2131820801;
        public static final int radius = 2131820802;
        public static final int rate_the_app = 2131820803;
        public static final int reducer_bend = 2131820804;
        public static final int settings = 2131820816;
        public static final int share = 2131820817;
        public static final int share_the_app = 2131820818;
        public static final int side_a = 2131820819;
        public static final int side_b = 2131820820;
        public static final int small_diameter = 2131820823;
        public static final int t = 2131820825;
        public static final int test_size = 2131820826;
        public static final int units = 2131820827;
        public static final int width = 2131820828;
        public static final int write_to_developer = 2131820829;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2131886089;
        public static final int CircularProgress = 2131886365;
        public static final int CustomEditText = 2131886366;
        public static final int CustomEditTextDot = 2131886367;
        public static final int KeyBoardBtn = 2131886368;
        public static final int KeyBoardBtnSmall = 2131886369;
        public static final int PopupMenuStyle = 2131886404;
        public static final int StartScreenStyle = 2131886481;
        public static final int StyleFirstLine = 2131886482;
        public static final int Toolbar = 2131886818;

        private style() {}
    }
}
