package com.alrorio.basecamp;

public final class R {
    private R() {}

    public static final class array {
        public static final int Spinner_Items = 0x7f030000;

        private array() {}
    }

    public static final class color {
        public static final int active_color = 0x7f06001b;
        public static final int background = 0x7f06001e;
        public static final int black = 0x7f060023;
        public static final int border_background_color = 0x7f060024;
        public static final int bottom_menu_background = 0x7f060025;
        public static final int button_color = 0x7f06002c;
        public static final int button_color_end = 0x7f06002d;
        public static final int button_color_start = 0x7f06002e;
        public static final int card_background_color = 0x7f060031;
        public static final int colorSplashScreen = 0x7f060036;
        public static final int deactive_color = 0x7f060037;
        public static final int filter_background_color = 0x7f060066;
        public static final int graph_alkalinity_start_color = 0x7f060069;
        public static final int graph_ammonia_start_color = 0x7f06006a;
        public static final int graph_background_color = 0x7f06006b;
        public static final int graph_do_start_color = 0x7f06006c;
        public static final int graph_end_color = 0x7f06006d;
        public static final int graph_hardness_start_color = 0x7f06006e;
        public static final int graph_ph_end_color = 0x7f06006f;
        public static final int graph_ph_start_color = 0x7f060070;
        public static final int graph_tds_start_color = 0x7f060071;
        public static final int graph_temp_start_color = 0x7f060072;
        public static final int gray = 0x7f060073;
        public static final int green_switch = 0x7f060074;
        public static final int hints_color = 0x7f060077;
        public static final int land_upbody = 0x7f060078;
        public static final int login_text_color = 0x7f060079;
        public static final int marker_color = 0x7f0601c1;
        public static final int navigation_item_selected_color = 0x7f060261;
        public static final int no_button_background_color = 0x7f060262;
        public static final int no_text_color = 0x7f060263;
        public static final int notification_color_Blue = 0x7f060265;
        public static final int notification_color_gray = 0x7f060266;
        public static final int notification_color_green = 0x7f060267;
        public static final int notification_color_lightBlue = 0x7f060268;
        public static final int notification_color_orange = 0x7f060269;
        public static final int notification_color_red = 0x7f06026a;
        public static final int primary_color = 0x7f06026e;
        public static final int profile_card_background_color = 0x7f060277;
        public static final int purple_200 = 0x7f060278;
        public static final int purple_500 = 0x7f060279;
        public static final int purple_700 = 0x7f06027a;
        public static final int red_switch = 0x7f06027b;
        public static final int refresh_blue = 0x7f06027c;
        public static final int refresh_green = 0x7f06027d;
        public static final int refresh_orange = 0x7f06027e;
        public static final int refresh_purple = 0x7f06027f;
        public static final int switch_background = 0x7f060286;
        public static final int teal_200 = 0x7f06028d;
        public static final int teal_700 = 0x7f06028e;
        public static final int white = 0x7f060292;
        public static final int yes_button_background_color = 0x7f060293;
        public static final int yes_text_color = 0x7f060294;

        private color() {}
    }

    public static final class drawable {
        public static final int active_button_bg = 0x7f080088;
        public static final int alkalinity_data_color = 0x7f080089;
        public static final int ammonia_data_color = 0x7f08008a;
        public static final int background_search = 0x7f08008d;
        public static final int basecamp_logo = 0x7f08008e;
        public static final int bottom_navigation_background = 0x7f08008f;
        public static final int button_bg_toggle = 0x7f080098;
        public static final int color_cursor = 0x7f08009b;
        public static final int color_cursor_black = 0x7f08009c;
        public static final int complain_background_not_taken = 0x7f08009d;
        public static final int complain_background_solve = 0x7f08009e;
        public static final int complain_background_submitted = 0x7f08009f;
        public static final int complain_background_taken = 0x7f0800a0;
        public static final int customer = 0x7f0800a1;
        public static final int date_edit_text_background = 0x7f0800a2;
        public static final int datewise_background = 0x7f0800a3;
        public static final int deactive_button_bg = 0x7f0800a4;
        public static final int device_image = 0x7f0800aa;
        public static final int device_image_2 = 0x7f0800ab;
        public static final int dialog_background = 0x7f0800ac;
        public static final int disoxygen_data_color = 0x7f0800ad;
        public static final int dma_logo = 0x7f0800ae;
        public static final int do_data_color = 0x7f0800af;
        public static final int edit_text_background = 0x7f0800b0;
        public static final int expand_background = 0x7f0800b1;
        public static final int forget_password_alert_dialog_background = 0x7f0801a3;
        public static final int fullscreen_bg = 0x7f0801a4;
        public static final int graph_background = 0x7f0801a5;
        public static final int graph_background_color = 0x7f0801a6;
        public static final int graph_fill_ammonia_color = 0x7f0801a7;
        public static final int graph_fill_do_color = 0x7f0801a8;
        public static final int graph_fill_ph_color = 0x7f0801a9;
        public static final int graph_fill_tds_color = 0x7f0801aa;
        public static final int graph_fill_temp_color = 0x7f0801ab;
        public static final int graph_marker_view_background = 0x7f0801ac;
        public static final int hardness_data_color = 0x7f0801ad;
        public static final int ic_add = 0x7f0801ae;
        public static final int ic_alkalinity = 0x7f0801af;
        public static final int ic_ammonia = 0x7f0801b0;
        public static final int ic_arrow_down = 0x7f0801b1;
        public static final int ic_arrow_left = 0x7f0801b2;
        public static final int ic_arrow_right = 0x7f0801b3;
        public static final int ic_arrow_up = 0x7f0801b4;
        public static final int ic_calender_icon = 0x7f0801b6;
        public static final int ic_camera = 0x7f0801b7;
        public static final int ic_clear = 0x7f0801b8;
        public static final int ic_clock = 0x7f0801ba;
        public static final int ic_close_icon = 0x7f0801bc;
        public static final int ic_cloudy = 0x7f0801bd;
        public static final int ic_danger = 0x7f0801be;
        public static final int ic_device = 0x7f0801bf;
        public static final int ic_do = 0x7f0801c0;
        public static final int ic_edit = 0x7f0801c1;
        public static final int ic_expand = 0x7f0801c2;
        public static final int ic_fish_image = 0x7f0801c3;
        public static final int ic_fullscreen = 0x7f0801c4;
        public static final int ic_fullscreen_exit = 0x7f0801c5;
        public static final int ic_hardness = 0x7f0801c6;
        public static final int ic_header_bg = 0x7f0801c7;
        public static final int ic_home = 0x7f0801c8;
        public static final int ic_humidity = 0x7f0801c9;
        public static final int ic_launcher_background = 0x7f0801cb;
        public static final int ic_launcher_foreground = 0x7f0801cc;
        public static final int ic_location = 0x7f0801cd;
        public static final int ic_lock = 0x7f0801ce;
        public static final int ic_more = 0x7f0801d2;
        public static final int ic_notification = 0x7f0801d7;
        public static final int ic_offline = 0x7f0801d8;
        public static final int ic_onlione = 0x7f0801d9;
        public static final int ic_ph = 0x7f0801da;
        public static final int ic_problem = 0x7f0801dd;
        public static final int ic_profile = 0x7f0801de;
        public static final int ic_rainy = 0x7f0801df;
        public static final int ic_refresh = 0x7f0801e0;
        public static final int ic_search = 0x7f0801e1;
        public static final int ic_sunny = 0x7f0801e2;
        public static final int ic_tds = 0x7f0801e3;
        public static final int ic_temp = 0x7f0801e4;
        public static final int ic_temperature = 0x7f0801e5;
        public static final int ic_turbidity = 0x7f0801e6;
        public static final int ic_update_profile = 0x7f0801e7;
        public static final int ic_upload = 0x7f0801e8;
        public static final int ic_windly = 0x7f0801e9;
        public static final int login_button_background = 0x7f0801ea;
        public static final int logo = 0x7f0801eb;
        public static final int morefish_device = 0x7f0801fe;
        public static final int no_button_background = 0x7f080225;
        public static final int ph_data_color = 0x7f080232;
        public static final int tds_data_color = 0x7f080233;
        public static final int temp_data_color = 0x7f080234;
        public static final int thumb = 0x7f080236;
        public static final int track = 0x7f080239;
        public static final int wifi_off_24 = 0x7f08023a;
        public static final int year_background = 0x7f08023b;
        public static final int yes_button_background = 0x7f08023c;

        private drawable() {}
    }

    public static final class font {
        public static final int milonga_regular = 0x7f090000;
        public static final int proxima_nova = 0x7f090001;

        private font() {}
    }

    public static final class id {
        public static final int TittleDay = 0x7f0a003f;
        public static final int TittleYesterday = 0x7f0a0040;
        public static final int action_bar_spinner = 0x7f0a0070;
        public static final int alkalinity = 0x7f0a0082;
        public static final int ammonia = 0x7f0a0086;
        public static final int animationView = 0x7f0a0089;
        public static final int arrow = 0x7f0a008d;
        public static final int arrowCategoryOfSource = 0x7f0a008e;
        public static final int bottomNavView = 0x7f0a009d;
        public static final int btnAdd = 0x7f0a00a2;
        public static final int btnAll = 0x7f0a00a3;
        public static final int btnCall = 0x7f0a00a4;
        public static final int btnCallAdmin = 0x7f0a00a5;
        public static final int btnChange = 0x7f0a00a6;
        public static final int btnComplainSubmit = 0x7f0a00a7;
        public static final int btnContinue = 0x7f0a00a8;
        public static final int btnDark = 0x7f0a00a9;
        public static final int btnDay = 0x7f0a00aa;
        public static final int btnEmail = 0x7f0a00ab;
        public static final int btnLight = 0x7f0a00ac;
        public static final int btnLoginIn = 0x7f0a00ad;
        public static final int btnLogout = 0x7f0a00ae;
        public static final int btnNo = 0x7f0a00af;
        public static final int btnOffline = 0x7f0a00b0;
        public static final int btnOneMonth = 0x7f0a00b1;
        public static final int btnOneYear = 0x7f0a00b2;
        public static final int btnOnline = 0x7f0a00b3;
        public static final int btnRealTimeUpdate = 0x7f0a00b4;
        public static final int btnRegister = 0x7f0a00b5;
        public static final int btnRetry = 0x7f0a00b6;
        public static final int btnShowCamera = 0x7f0a00b7;
        public static final int btnSixMonth = 0x7f0a00b8;
        public static final int btnUpdate = 0x7f0a00b9;
        public static final int btnWeek = 0x7f0a00ba;
        public static final int btnYes = 0x7f0a00bb;
        public static final int cardViewAbout = 0x7f0a00c3;
        public static final int cardViewAboutDevice = 0x7f0a00c4;
        public static final int cardViewChangePassword = 0x7f0a00c5;
        public static final int cardViewExit = 0x7f0a00c6;
        public static final int cardViewFAQ = 0x7f0a00c7;
        public static final int cardViewNotificationHistory = 0x7f0a00c8;
        public static final int cardViewSupport = 0x7f0a00c9;
        public static final int cardViewSupportToken = 0x7f0a00cc;
        public static final int cardViewTermsAndConditions = 0x7f0a00ca;
        public static final int cardViewUpdateProfile = 0x7f0a00cb;
        public static final int categoryOfComplainSpinner = 0x7f0a00cd;
        public static final int complainLayout = 0x7f0a00e0;
        public static final int complainRecycler = 0x7f0a00e1;
        public static final int complain_swipe = 0x7f0a00e2;
        public static final int constraintLayoutProblemIcon = 0x7f0a00e6;
        public static final int countryCode = 0x7f0a00ef;
        public static final int customeLayout = 0x7f0a00f5;
        public static final int dO = 0x7f0a00f7;
        public static final int dateLayoutEnd = 0x7f0a00f8;
        public static final int dateLayoutStart = 0x7f0a00f9;
        public static final int datePickerLayout = 0x7f0a00fa;
        public static final int dateTime = 0x7f0a00fb;
        public static final int date_time_layout = 0x7f0a00fd;
        public static final int disOxygen = 0x7f0a010c;
        public static final int edtComplainDes = 0x7f0a0121;
        public static final int edtComplainTittle = 0x7f0a0122;
        public static final int edtConfirmNewPassword = 0x7f0a0123;
        public static final int edtConfirmPassword = 0x7f0a0124;
        public static final int edtCurrentPassword = 0x7f0a0125;
        public static final int edtDateEnd = 0x7f0a0126;
        public static final int edtDateStart = 0x7f0a0127;
        public static final int edtFUserEmail = 0x7f0a0128;
        public static final int edtNewPassword = 0x7f0a0129;
        public static final int edtNumberFive = 0x7f0a012a;
        public static final int edtNumberFour = 0x7f0a012b;
        public static final int edtNumberOne = 0x7f0a012c;
        public static final int edtNumberSix = 0x7f0a012d;
        public static final int edtNumberThree = 0x7f0a012e;
        public static final int edtNumberTwo = 0x7f0a012f;
        public static final int edtPassword = 0x7f0a0130;
        public static final int edtSearch = 0x7f0a0131;
        public static final int edtUserEmail = 0x7f0a0132;
        public static final int edtUserFirstName = 0x7f0a0133;
        public static final int edtUserLastName = 0x7f0a0134;
        public static final int edtUserPhone = 0x7f0a0135;
        public static final int endView = 0x7f0a013a;
        public static final int hardness = 0x7f0a0160;
        public static final int headerLayout = 0x7f0a0162;
        public static final int imgArrow = 0x7f0a0171;
        public static final int imgArrowDown = 0x7f0a0172;
        public static final int imgBack = 0x7f0a0173;
        public static final int imgBackAbout = 0x7f0a0174;
        public static final int imgBackComplain = 0x7f0a0175;
        public static final int imgBackFaq = 0x7f0a0176;
        public static final int imgBackSupport = 0x7f0a0177;
        public static final int imgComplain = 0x7f0a0178;
        public static final int imgConditionImage = 0x7f0a0179;
        public static final int imgDmaLogo = 0x7f0a017a;
        public static final int imgDot = 0x7f0a017b;
        public static final int imgEdit = 0x7f0a017c;
        public static final int imgFish = 0x7f0a017d;
        public static final int imgFrontCancel = 0x7f0a017e;
        public static final int imgFullScreen = 0x7f0a017f;
        public static final int imgLocation = 0x7f0a0180;
        public static final int imgLockLogo = 0x7f0a0181;
        public static final int imgLogo = 0x7f0a0182;
        public static final int imgProfile = 0x7f0a0183;
        public static final int imgProfileLogo = 0x7f0a0184;
        public static final int imgRightArrow = 0x7f0a0185;
        public static final int imgRightArrowAbout = 0x7f0a0186;
        public static final int imgRightArrowAboutDevice = 0x7f0a0187;
        public static final int imgRightArrowFAQ = 0x7f0a0188;
        public static final int imgRightArrowNotification = 0x7f0a0189;
        public static final int imgRightArrowSupport = 0x7f0a018a;
        public static final int imgRightArrowTrams = 0x7f0a018b;
        public static final int imgRightOneArrow = 0x7f0a018c;
        public static final int layout = 0x7f0a019a;
        public static final int layoutAdmin = 0x7f0a019b;
        public static final int layoutCategoryOfSourceAdd = 0x7f0a019c;
        public static final int layoutDark = 0x7f0a019d;
        public static final int layoutDateTime = 0x7f0a019e;
        public static final int layoutDay = 0x7f0a019f;
        public static final int layoutLandTextId = 0x7f0a01a0;
        public static final int layoutPond = 0x7f0a01a1;
        public static final int layoutProfile = 0x7f0a01a2;
        public static final int layoutSearch = 0x7f0a01a3;
        public static final int layoutSubItem = 0x7f0a01a4;
        public static final int layoutToday = 0x7f0a01a5;
        public static final int layoutToolbar = 0x7f0a01a6;
        public static final int layoutTop = 0x7f0a01a7;
        public static final int layoutUpdate = 0x7f0a01a8;
        public static final int layoutYesterday = 0x7f0a01a9;
        public static final int line_chart_alkalinity = 0x7f0a01af;
        public static final int line_chart_all = 0x7f0a01b0;
        public static final int line_chart_ammonia = 0x7f0a01b1;
        public static final int line_chart_do = 0x7f0a01b2;
        public static final int line_chart_hardness = 0x7f0a01b3;
        public static final int line_chart_ph = 0x7f0a01b4;
        public static final int line_chart_tds = 0x7f0a01b5;
        public static final int line_chart_temp = 0x7f0a01b6;
        public static final int linearLayoutCompat = 0x7f0a01b8;
        public static final int maxHumidity = 0x7f0a01d5;
        public static final int maxTemp = 0x7f0a01d6;
        public static final int minHumidity = 0x7f0a01da;
        public static final int minTemp = 0x7f0a01db;
        public static final int mobile_navigation = 0x7f0a01dd;
        public static final int myContainer = 0x7f0a01fd;
        public static final int navHostFragment = 0x7f0a01fe;
        public static final int navigation_camera = 0x7f0a0207;
        public static final int navigation_home = 0x7f0a0209;
        public static final int navigation_more = 0x7f0a020a;
        public static final int navigation_notification = 0x7f0a020b;
        public static final int navigation_profile = 0x7f0a020c;
        public static final int notificationTittle = 0x7f0a0215;
        public static final int notification_swipe = 0x7f0a0219;
        public static final int ph = 0x7f0a022b;
        public static final int profileImage = 0x7f0a0231;
        public static final int recyclerChildView = 0x7f0a0237;
        public static final int recyclerDatewiseNotification = 0x7f0a0238;
        public static final int recyclerGraphForAlkalinity = 0x7f0a0239;
        public static final int recyclerGraphForAll = 0x7f0a023a;
        public static final int recyclerGraphForAmmonia = 0x7f0a023b;
        public static final int recyclerGraphForDo = 0x7f0a023c;
        public static final int recyclerGraphForHardness = 0x7f0a023d;
        public static final int recyclerGraphForPh = 0x7f0a023e;
        public static final int recyclerGraphForTds = 0x7f0a023f;
        public static final int recyclerGraphForTemp = 0x7f0a0240;
        public static final int recyclerNotification = 0x7f0a0241;
        public static final int recyclerNotificationHistory = 0x7f0a0242;
        public static final int recyclerPond = 0x7f0a0243;
        public static final int recyclerTodayNotification = 0x7f0a0244;
        public static final int recyclerYesterdayNotification = 0x7f0a0245;
        public static final int scrollAble = 0x7f0a025a;
        public static final int spinnerLayout = 0x7f0a027e;
        public static final int spinnerOxygen = 0x7f0a027f;
        public static final int status = 0x7f0a0290;
        public static final int statusLayout = 0x7f0a0291;
        public static final int statusTag = 0x7f0a0292;
        public static final int swipeRefreshLayout = 0x7f0a0299;
        public static final int switchButton = 0x7f0a029a;
        public static final int tds = 0x7f0a02a9;
        public static final int temp = 0x7f0a02aa;
        public static final int temp_ph_layout = 0x7f0a02ab;
        public static final int text = 0x7f0a02ac;
        public static final int toolbarText = 0x7f0a02c6;
        public static final int txtAbout = 0x7f0a02d2;
        public static final int txtAboutDevice = 0x7f0a02d3;
        public static final int txtAlkalinity = 0x7f0a02d4;
        public static final int txtAmmonia = 0x7f0a02d5;
        public static final int txtCameraItem = 0x7f0a02d6;
        public static final int txtCameraView = 0x7f0a02d7;
        public static final int txtChangePasswordUpdate = 0x7f0a02d8;
        public static final int txtCopyRight = 0x7f0a02d9;
        public static final int txtCopyRights = 0x7f0a02da;
        public static final int txtCurrentDateTimeId = 0x7f0a02db;
        public static final int txtDate = 0x7f0a02dc;
        public static final int txtDateTime = 0x7f0a02dd;
        public static final int txtDes = 0x7f0a02de;
        public static final int txtDisOxygen = 0x7f0a02df;
        public static final int txtDo = 0x7f0a02e0;
        public static final int txtExit = 0x7f0a02e1;
        public static final int txtFAQ = 0x7f0a02e2;
        public static final int txtForgetPassword = 0x7f0a02e3;
        public static final int txtHardness = 0x7f0a02e4;
        public static final int txtHumidity = 0x7f0a02e5;
        public static final int txtHumidityLayer = 0x7f0a02e6;
        public static final int txtLocation = 0x7f0a02e7;
        public static final int txtLogin = 0x7f0a02e8;
        public static final int txtMessage = 0x7f0a02e9;
        public static final int txtNIDFront = 0x7f0a02ea;
        public static final int txtNoDataFound = 0x7f0a02eb;
        public static final int txtNotification = 0x7f0a02ec;
        public static final int txtPH = 0x7f0a02ed;
        public static final int txtPondDeviceId = 0x7f0a02ee;
        public static final int txtPondId = 0x7f0a02ef;
        public static final int txtPondName = 0x7f0a02f0;
        public static final int txtProfileUpdate = 0x7f0a02f1;
        public static final int txtRegister = 0x7f0a02f2;
        public static final int txtResendOTP = 0x7f0a02f3;
        public static final int txtStatus = 0x7f0a02f4;
        public static final int txtSupport = 0x7f0a02f5;
        public static final int txtTds = 0x7f0a02f6;
        public static final int txtTemp = 0x7f0a02f7;
        public static final int txtTempLayer = 0x7f0a02f8;
        public static final int txtTemperature = 0x7f0a02f9;
        public static final int txtTermsAndConditions = 0x7f0a02fa;
        public static final int txtText = 0x7f0a02fb;
        public static final int txtTime = 0x7f0a02fc;
        public static final int txtTimer = 0x7f0a02fd;
        public static final int txtTittle = 0x7f0a02fe;
        public static final int txtUsePhone = 0x7f0a02ff;
        public static final int txtUserName = 0x7f0a0300;
        public static final int txtValue = 0x7f0a0301;
        public static final int txtVersion = 0x7f0a0302;
        public static final int txtWeatherStatus = 0x7f0a0303;
        public static final int txtWeatherTemp = 0x7f0a0304;
        public static final int webUrl = 0x7f0a0313;
        public static final int welcome = 0x7f0a0314;

        private id() {}
    }

    public static final class layout {
        public static final int activity_camera_view = 0x7f0d001c;
        public static final int activity_login = 0x7f0d001d;
        public static final int activity_main = 0x7f0d001e;
        public static final int activity_notification_history = 0x7f0d001f;
        public static final int activity_registration = 0x7f0d0020;
        public static final int activity_splash_screen = 0x7f0d0021;
        public static final int check_layout_dialog = 0x7f0d0022;
        public static final int custom_marker_view = 0x7f0d0024;
        public static final int custom_toolbar = 0x7f0d0025;
        public static final int fragment_add_support_ticket = 0x7f0d0037;
        public static final int fragment_camera = 0x7f0d0038;
        public static final int fragment_home = 0x7f0d0039;
        public static final int fragment_more = 0x7f0d003a;
        public static final int fragment_notification = 0x7f0d003b;
        public static final int fragment_pond_details = 0x7f0d003c;
        public static final int fragment_profile = 0x7f0d003d;
        public static final int fragment_support_ticket_list = 0x7f0d003e;
        public static final int layout_about = 0x7f0d003f;
        public static final int layout_about_device = 0x7f0d0040;
        public static final int layout_camera_item = 0x7f0d0041;
        public static final int layout_camera_view_item = 0x7f0d0042;
        public static final int layout_change_password = 0x7f0d0043;
        public static final int layout_color_spinner = 0x7f0d0045;
        public static final int layout_complain_item = 0x7f0d0046;
        public static final int layout_faq = 0x7f0d0047;
        public static final int layout_forget_password = 0x7f0d0048;
        public static final int layout_graph_for_alkalinity = 0x7f0d004a;
        public static final int layout_graph_for_all = 0x7f0d004b;
        public static final int layout_graph_for_ammonia = 0x7f0d004c;
        public static final int layout_graph_for_do = 0x7f0d004d;
        public static final int layout_graph_for_hardness = 0x7f0d004e;
        public static final int layout_graph_for_ph = 0x7f0d004f;
        public static final int layout_graph_for_tds = 0x7f0d0050;
        public static final int layout_graph_for_temp = 0x7f0d0051;
        public static final int layout_logout_alert_dialog = 0x7f0d0053;
        public static final int layout_notification_item = 0x7f0d0054;
        public static final int layout_otp_verification = 0x7f0d0055;
        public static final int layout_pond_item = 0x7f0d0057;
        public static final int layout_pond_wise_camera_view_item = 0x7f0d0058;
        public static final int layout_reset_password = 0x7f0d005a;
        public static final int layout_server_problem_alert_dialog = 0x7f0d005b;
        public static final int layout_spinner_dropdown = 0x7f0d005c;
        public static final int layout_support = 0x7f0d005d;
        public static final int layout_update_profile = 0x7f0d005e;
        public static final int simple_list_item = 0x7f0d00a2;

        private layout() {}
    }

    public static final class menu {
        public static final int bottom_navigation_items = 0x7f0f0000;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {}
    }

    public static final class navigation {
        public static final int mobile_navigation = 0x7f110000;

        private navigation() {}
    }

    public static final class raw {
        public static final int loading = 0x7f130010;
        public static final int notification_sound = 0x7f130011;

        private raw() {}
    }

    public static final class string {
        public static final int about = 0x7f14001b;
        public static final int aboutDevice = 0x7f14001c;
        public static final int aboutDeviceText = 0x7f14001d;
        public static final int all = 0x7f14001e;
        public static final int ammonia = 0x7f14001f;
        public static final int ans01 = 0x7f140021;
        public static final int ans02 = 0x7f140022;
        public static final int ans03 = 0x7f140023;
        public static final int ans04 = 0x7f140024;
        public static final int ans05 = 0x7f140025;
        public static final int ans06 = 0x7f140026;
        public static final int ans07 = 0x7f140027;
        public static final int ans08 = 0x7f140028;
        public static final int ans09 = 0x7f140029;
        public static final int ans10 = 0x7f14002a;
        public static final int ans11 = 0x7f14002b;
        public static final int ans12 = 0x7f14002c;
        public static final int app_name = 0x7f14002d;
        public static final int attention = 0x7f14002f;
        public static final int call = 0x7f140036;
        public static final int change = 0x7f140037;
        public static final int change_password = 0x7f140038;
        public static final int complain_not_found = 0x7f14003e;
        public static final int confirmNewPassword = 0x7f14003f;
        public static final int confirmPassword = 0x7f140040;
        public static final int continues = 0x7f140041;
        public static final int copyRights = 0x7f140042;
        public static final int copyright_txt = 0x7f140043;
        public static final int currentPassword = 0x7f140044;
        public static final int customer_help = 0x7f140045;
        public static final int dO = 0x7f140046;
        public static final int dark = 0x7f140047;
        public static final int day = 0x7f140048;
        public static final int developed_by = 0x7f140049;
        public static final int email = 0x7f14004a;
        public static final int email_address = 0x7f14004b;
        public static final int email_optional = 0x7f14004c;
        public static final int email_subject = 0x7f14004d;
        public static final int error_no_email = 0x7f140050;
        public static final int exit = 0x7f140051;
        public static final int faq = 0x7f140055;
        public static final int firstName = 0x7f140058;
        public static final int fiveYear = 0x7f140059;
        public static final int footer_text = 0x7f14005a;
        public static final int hello_blank_fragment = 0x7f14005b;
        public static final int input_minimum_4_digit = 0x7f140060;
        public static final int item_choice = 0x7f140061;
        public static final int lastName = 0x7f140063;
        public static final int light = 0x7f140064;
        public static final int log_in = 0x7f140065;
        public static final int log_out = 0x7f140066;
        public static final int login_info = 0x7f140067;
        public static final int logout_message = 0x7f140068;
        public static final int name = 0x7f1400c0;
        public static final int newPassword = 0x7f1400c3;
        public static final int no = 0x7f1400c4;
        public static final int no_internet_msg = 0x7f1400c5;
        public static final int notification = 0x7f1400c7;
        public static final int notification_ = 0x7f1400c8;
        public static final int notification_history = 0x7f1400c9;
        public static final int notification_not_found = 0x7f1400ca;
        public static final int offline = 0x7f1400cb;
        public static final int oneMonth = 0x7f1400cc;
        public static final int oneYear = 0x7f1400cd;
        public static final int online = 0x7f1400ce;
        public static final int otp_text = 0x7f1400cf;
        public static final int otp_verification = 0x7f1400d0;
        public static final int password = 0x7f1400d1;
        public static final int password_hints = 0x7f1400d2;
        public static final int ph = 0x7f1400d8;
        public static final int phone = 0x7f1400d9;
        public static final int phoneNumber = 0x7f1400da;
        public static final int pond_not_found = 0x7f1400db;
        public static final int q1 = 0x7f1400dc;
        public static final int q10 = 0x7f1400dd;
        public static final int q11 = 0x7f1400de;
        public static final int q12 = 0x7f1400df;
        public static final int q2 = 0x7f1400e0;
        public static final int q3 = 0x7f1400e1;
        public static final int q4 = 0x7f1400e2;
        public static final int q5 = 0x7f1400e3;
        public static final int q6 = 0x7f1400e4;
        public static final int q7 = 0x7f1400e5;
        public static final int q8 = 0x7f1400e6;
        public static final int q9 = 0x7f1400e7;
        public static final int register = 0x7f1400e8;
        public static final int register_ = 0x7f1400e9;
        public static final int register_info = 0x7f1400ea;
        public static final int registration = 0x7f1400eb;
        public static final int resend = 0x7f1400ec;
        public static final int reset_password = 0x7f1400ed;
        public static final int server_alert = 0x7f1400f1;
        public static final int sixMonth = 0x7f1400f2;
        public static final int slogan = 0x7f1400f3;
        public static final int support = 0x7f1400f5;
        public static final int support_number = 0x7f1400f6;
        public static final int support_text = 0x7f1400f7;
        public static final int tds = 0x7f1400f8;
        public static final int temperature = 0x7f1400f9;
        public static final int termsAndCondition = 0x7f1400fa;
        public static final int text_email = 0x7f1400fb;
        public static final int tramsAndCondition = 0x7f1400fc;
        public static final int update = 0x7f1400fd;
        public static final int update_profile = 0x7f1400fe;
        public static final int userPhone = 0x7f1400ff;
        public static final int user_not_found = 0x7f140100;
        public static final int week = 0x7f140101;
        public static final int wrong_mail_pass = 0x7f140102;
        public static final int yes = 0x7f140103;

        private string() {}
    }

    public static final class style {
        public static final int Theme_FishFarm = 0x7f150206;
        public static final int my_dialog_theme = 0x7f150421;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f170000;
        public static final int data_extraction_rules = 0x7f170001;

        private xml() {}
    }
}
