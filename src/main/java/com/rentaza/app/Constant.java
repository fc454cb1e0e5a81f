/*
 * Shared constants for the app: absolute endpoint URLs on the API host, string keys for locally
 * cached login data, and the product page size. Endpoints are grouped by path: /weapp/login covers
 * sign-in, registration and password recovery, /weapp/cart covers the shopping cart, and
 * /weapp/index_restructure covers home, category and login-status data. Callers such as
 * MainActivity pass these URLs directly as request URIs, so each value must stay a complete URL
 * rather than a relative path.
 */
package com.rentaza.app;

/**
 * 共用常量
 */

public class Constant {
    /**
     * A plain name string, not a URL, unlike most entries in this class.
     */
    public static final String AUTH_COOKIE_NAME = "APP_Customer_Login";

    /**
     * 产品每页显示条数
     */
    public static final int PAGE_SIZE = 10;
    /**
     * PubWebActivity.isAppHost compares only this URL's host against the page being shown. The
     * path and the part after # are ignored there, so they can change freely, but changing the
     * host changes which pages receive the login token.
     */
    public static final String HOME_URL = "https://www.shop-demo.example/#/home";
    /**
     * This entry is a web page reached through the API host's /mobile path with a # route. The
     * other URLs here are bare API paths.
     */
    public static final String SEARCHS = "https://api.shop-demo.example/mobile/index/index.html#/Search";

    /**
     * The login endpoints from here through LOGOUT all share the /weapp/login/ path on one host,
     * so a host change must be made in each of them.
     */
    public static final String LOGINBYPHONE = "https://api.shop-demo.example/weapp/login/loginByPhone";
    public static final String GETUSERLISTPHONE = "https://api.shop-demo.example/weapp/login/getUserListPhone";
    public static final String GETUSERLIST = "https://api.shop-demo.example/weapp/login/getUserList";
    public static final String LOGIN = "https://api.shop-demo.example/weapp/login/login";
    public static final String FINDPASS = "https://api.shop-demo.example/weapp/login/findPass";
    public static final String GETPHONECODE = "https://api.shop-demo.example/weapp/login/getPhonecode";
    public static final String CHECKUSERPHONESHORT = "https://api.shop-demo.example/weapp/login/checkUserPhoneShort";
    public static final String CHECKPHONECODECODE = "https://api.shop-demo.example/weapp/login/checkPhonecodeCode";
    public static final String RESETFINDPASS = "https://api.shop-demo.example/weapp/login/resetfindPass";
    public static final String REGISTER = "https://api.shop-demo.example/weapp/login/register";
    public static final String GETPHONECODELOGIN = "https://api.shop-demo.example/weapp/login/getPhonecodeLogin";
    public static final String LOGOUT = "https://api.shop-demo.example/weapp/login/logout";
    public static final String CARTINDEX = "https://api.shop-demo.example/weapp/cart/index";
    /**
     * MainActivity posts to this URL on every resume and on every tab tap. It reads the reply as
     * ResultData of IsLoginEntity to refresh the cached login flag and the cart badge.
     */
    public static final String QUERYUSERLOGINSTATUS = "https://api.shop-demo.example/weapp/index_restructure/queryUserLoginStatus";
    public static final String QUERYUSERDETAILS = "https://api.shop-demo.example/weapp/user/queryUserDetails";
    /**
     * 记住用户名
     */
    public static final String REMEMBER_USER = "REMEMBER_USER";

    /**
     * 记住密码
     */
    public static final String REMEMBER_LOGIN = "REMEMBER_LOGIN";
    /**
     * 用户登录信息
     */
    public static final String USER_INFO = "USER_INFO";
    /**
     * This category endpoint sits under /weapp/goodscat. The category endpoints below sit under
     * /weapp/index_restructure.
     */
    public static final String GOODSCATINDEX = "https://api.shop-demo.example/weapp/goodscat/index";
    /**
     * 一级分类
     */
    public static final String CLASSIFICATION = "https://api.shop-demo.example/weapp/index_restructure/getClassification";

    /**
     * 获取分类列表
     */
    public static final String GETGOODTYPE = "https://api.shop-demo.example/weapp/index_restructure/getGoodType";

    /**
     * 分类-商品信息
     */
    public static final String GETGOODTYPELIST = "https://api.shop-demo.example/weapp/index_restructure/getGoodTypeList";

    /**
     * 首页轮播
     */
    public static final String GETROTATION = "https://api.shop-demo.example/weapp/index_restructure/getRotation";
    /**
     * 平台资讯
     */
    public static final String GETNEWSFLASH = "https://api.shop-demo.example/weapp/index_restructure/getNewsFlash";

    public static final String GETMOBILEBTNS = "https://api.shop-demo.example/weapp/index_restructure/getMobileBtns";
    /**
     * 爆款
     */
    public static final String GETHOTSALEGOOD = "https://api.shop-demo.example/weapp/index_restructure/getHotsaleGood";
    /**
     * 独家商品
     */
    public static final String GETEXCLUSIVEITEMS = "https://api.shop-demo.example/weapp/index_restructure/getExclusiveItems";
    public static final String GETGOODTYPEADVERTISEMENT = "https://api.shop-demo.example/weapp/index_restructure/getGoodTypeAdvertisement";

    /**
     * 商品列表
     */
    public static final String GETGOODLIST = "https://api.shop-demo.example/weapp/index_restructure/getGoodList";
    /**
     * 首页广告
     */
    public static final String GETADVERTISEMENT = "https://api.shop-demo.example/weapp/index_restructure/getAdvertisement";

    /**
     * 公告
     */
    public static final String GETSYSMSG = "https://api.shop-demo.example/weapp/index_restructure/getSysMsg";

    /**
     * The cart endpoints from here through MOVETOFAVORITES sit under /weapp/cart/, alongside
     * CARTINDEX.
     */
    public static final String CHANGECARTGOODS = "https://api.shop-demo.example/weapp/cart/changeCartGoods";

    public static final String BATCHCHANGECARTGOODS = "https://api.shop-demo.example/weapp/cart/batchChangeCartGoods";

    public static final String DELCART = "https://api.shop-demo.example/weapp/cart/delCart";

    public static final String RECOMMFORYOU = "https://api.shop-demo.example/weapp/cart/recommForYou";

    public static final String MOVETOFAVORITES = "https://api.shop-demo.example/weapp/cart/moveToFavorites";
}
