/*
 * Holds the app's network address strings as static constants, with no methods. The relative paths
 * carry no host, so they need a base such as BASE_URL to form a full address. Page addresses are
 * built from H5_URL plus a page name, and many end in a query key followed by "=", so callers
 * append an id, token or type value. Fields are initialized in declaration order, and H5_URL comes
 * first so every concatenation sees its value.
 */
package com.peldevo.network;

/**
 * Final strings built only from constants are compile-time constants, so classes that read them
 * must be rebuilt after a change. The plain static fields are read at run time and can be
 * reassigned. Their concatenations are computed once, when the class is loaded.
 */
public class Url {
    /**
     * 基础URL
     */
    public static final String BASE_URL = "https://mall.example/api/index.php/";
    /**
     * H5相关页面
     */
    public static final String H5_URL = "https://mall.example/H5/member/";

    /**
     * 商品详情页
     */
    public static final String GOODS_DETAIL = H5_URL + "gooddetail.html?id=";

    /**
     * 新品展示宣传页
     */
    public static final String NEW_PRODUCT_LIST = "product/new_product_list";

    /**
     * 公司简介-H5
     */
    public static final String ABOUT_H5 = "https://company.example/web/index.php/page/about";

    /**
     * 新品宣传页
     */
    public static String NEW_PRODUCT = H5_URL + "newproduct.html?id=";

    /**
     * 获取登录验证码
     */
    public static final String GET_LOGIN_CODE = "login/get_login_code";

    /**
     * 获取忘记密码验证码
     */
    public static final String GET_FORGET_CODE = "member/get_forget_code";

    /**
     * 获取注册验证码
     */
    public static final String REG_CODE = "login/get_reg_code";

    /**
     * 手机验证码登录
     */
    public static final String PHONE_LOGIN = "login/phone_login";

    /**
     * 密码登录
     */
    public static final String PWD_LOGIN = "login/pwd_login";

    /**
     * 用户注册
     */
    public static final String LOGIN_REG = "login/reg";

    /**
     * 门店查询
     */
    public static final String MANDIAN_PROVINCE_LIST = "query/get_province";

    /**
     * 门店查询
     */
    public static final String MANDIAN_LIST = "query/get_store";

    /**
     * 分店查询
     */
    public static final String SELL_PAGE = "query/sell_page";

    /**
     * 上传头像
     */
    public static final String UPLOAD_PHOTO = "member/upload_head_photo";

    /**
     * 修改昵称
     */
    public static final String EDIT_UANME = "member/edit_uname";

    /**
     * 修改性别
     */
    public static final String EDIT_SEX = "member/edit_sex";

    /**
     * 修改身份证
     */
    public static final String EDIT_IDCARD = "member/edit_idcard";

    /**
     * 修改密码 - 获取验证码
     */
    public static final String EDIT_PWD_CODE = "member/get_edit_pwd_code";

    /**
     * 检验原手机
     */
    public static final String CHECK_NOW_PHONE = "member/check_now_phone";

    /**
     * 检验后得到新手机- 获取验证码
     */
    public static final String NEW_PHONE_CODE = "member/get_new_phone_code";

    /**
     * 原手机获取验证码
     */
    public static final String NOW_PHONE_CODE = "member/get_now_phone_code";

    /**
     * 检验新手机
     */
    public static final String CHECK_NEW_PHONE = "member/check_new_phone";

    /**
     * 修改密码
     */
    public static final String EDIT_PWD = "member/edit_pwd";

    /**
     * 忘记密码
     */
    public static final String FORGET_PWD = "member/forget_pwd";

    /**
     * 订单支付
     */
    public static final String ORDER_PAY = "order/pay";

    /**
     * 删除订单
     */
    public static final String ORDER_DEL = "user/order_del";

    /**
     * 鉴定预约
     */
    public static final String APPOINTMENT = "user/appointment";

    /**
     * 鉴定预约列表
     */
    public static final String CHECK_APPOINTMENT = "user/check_appointment";

    /**
     * 待出售
     */
    public static final String SELL_LIST = "user/sell_list";

    /**
     * 会员专属首页
     */
    public static final String MEMBER_INDEX = "member/index";

    /**
     * 首页
     */
    public static final String SY_INDEX = "welcome/index";

    /**
     * 获取城市
     */
    public static final String GET_CITY = "welcome/get_city";

    /**
     * 商品首页品牌展示表
     */
    public static final String BRAND_LIST = "product/getProByBrand";

    /**
     * 商品首页荣品区
     */
    public static final String PRODUCT_GETGOODLIST = "product/getHonorList";

    /**
     * 产品分类
     */
    public static final String TYPE_LIST = "product/type_list";

    /**
     * 产品列表
     */
    public static final String PRODUCT_GET_LIST = "product/get_list";

    /**
     * 关键词产品列表
     */
    public static final String PRODUCT_KW_LIST = "product/kw_list";

    /**
     * 产品详情
     */
    public static final String PRODUCT_INFO = "product/info";

    /**
     * 产品添加到购物车
     */
    public static final String SHOPCAR_CRETE = "shopcar/create";

    /**
     * 购物车列表
     */
    public static final String SHOPCAR_LIST = "shopcar/get_list";

    /**
     * 修改购物车商品数量
     */
    public static final String SHOPCAR_CHANGE_NUM = "shopcar/change_num";

    /**
     * 清除购物车商品
     */
    public static final String SHOPCAR_DEL = "shopcar/del";

    /**
     * 立即购买、直接下单
     */
    public static final String BUY_ORDER_DATA = "order/buy_order_data";

    /**
     * 立即购买订单确认
     */
    public static final String BUY_ORDER = "order/buy_order";

    /**
     * 购物车订单数据获取
     */
    public static final String SHOPCAR_ORDER_DATA = "order/shopcar_order_data";

    /**
     * 收藏商品
     */
    public static final String COLLECTION_CREATE = "collection/create";

    /**
     * 通过商品id删除收藏商品
     */
    public static final String COLLECTION_DEL_BY_ID = "collection/del_by_pid";

    /**
     * 积分首页
     */
    public static final String POINT_INDEX = "team/index";

    /**
     * 积分列表
     */
    public static final String POINT_LIST = "team/point_list";

    /**
     * 地址列表
     */
    public static final String ADDRESS_LIST = "address/address_list";

    /**
     * 添加地址
     */
    public static final String ADDRESS_ADD = "address/create_address";

    /**
     * 修改地址
     */
    public static final String ADDRESS_EDIT = "address/edit_address";

    /**
     * 删除地址
     */
    public static final String ADDRESS_DEL = "address/del_address";

    /**
     * 设置默认地址
     */
    public static final String ADDRESS_SET_DEFAULT = "address/set_default_address";

    /**
     * 消息列表接口
     */
    public static final String NEW_LIST = "message/get_list";

    /**
     * 更改消息阅读状态
     */
    public static final String READMESSAGE = "message/readMessage";

    /**
     * 获取钱包地址和二维码
     */
    public static final String GETWALLETCODE = "order/getWalletCode";


    /**
     * 购物列表分享H5链接
     */
    public static String SHARE_URL = "HTTP://www.baidu/.com";

    /**
     * 配货单
     */
    public static String ORDER_URL = "https://mall.example/H5/html/#/order?token=";

    /**
     * 奢宝订单页
     */
    public static String SELL_ZHUBAO = H5_URL + "sell_jewelry.html?token=";

    /**
     * 包包订单页
     */
    public static String SELL_XIANGBAO = H5_URL + "sell_bag.html?token=";

    /**
     * 手表订单页
     */
    public static String SELL_WANBIAO = H5_URL + "sell_watch.html?token=";

    /**
     * 玉石订单页
     */
    public static String SELL_YUSHI = H5_URL + "sell_jade.html?token=";

    /**
     * 翡翠订单页
     */
    public static String SELL_FEICUI = H5_URL + "sell_emerald.html?token=";

    /**
     * 数码订单页
     */
    public static String SELL_SHUMA = H5_URL + "sell_digital.html?token=";

    /**
     * 出售订单详情
     */
    public static String SELL_DETAI = H5_URL + "orderdetail.html?token=";


    /**
     * 新闻详情
     */
    public static String NEWS_DETAI = H5_URL + "msgdetail.html?id=";

    /**
     * 我的优惠券
     */
    public static String MYCOUPON = H5_URL + "mycoupon.html?token=";

    /**
     * 我的收藏
     */
    public static String MYCOLLECTION = H5_URL + "collection.html?token=";

    /**
     * 常用鉴定设置 历史鉴定
     */
    public static String MYHISTORY = H5_URL + "history.html?token=";

    /**
     * 协议说明
     */
    public static String PROTOCOL = H5_URL + "protocol.html?type=";

    /**
     * 帮助中心
     */
    public static String HELP_CENTER = H5_URL + "help.html";

    /**
     * 评价列表
     */
    public static String EVALUATE = H5_URL + "evaluate.html?token=";

    /**
     * 分享说明
     */
    public static String SHARE = H5_URL + "share.html";
}
