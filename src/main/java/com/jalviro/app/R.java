package com.jalviro.app;

public final class R {

  private R() {}

  public static final class drawable {

    public static int ic_stat_jalviro = 2131230901;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131230962;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131230963;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131230964;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131230965;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131230966;
    public static int rn_edit_text_material = 2131230984;

    private drawable() {}
  }

  public static final class integer {

    public static int react_native_dev_server_port = 2131361862;

    private integer() {}
  }

  public static final class mipmap {

    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;

    private mipmap() {}
  }

  public static final class raw {

    public static int keep = 2131755009;

    private raw() {}
  }

  public static final class string {

    public static int app_name = 2131820573;
    public static int gcm_defaultSenderId = 2131820662;
    public static int google_api_key = 2131820666;
    public static int google_app_id = 2131820667;
    public static int google_crash_reporting_api_key = 2131820668;
    public static int google_storage_bucket = 2131820669;
    public static int project_id = 2131820793;
    public static int react_native_dev_server_ip = 2131820795;

    private string() {}
  }

  public static final class style {

    public static int AppTheme = 2131886093;

    private style() {}
  }
}
