/*
 * Collects the network addresses used by client code as public static final String constants: one
 * WebSocket endpoint, one HTTPS base, two web-page addresses, nine path-segment prefixes and the
 * endpoint paths built from them. Most endpoint constants are the base, then a segment, then a
 * resource path, for instance REQUEST_URL + ADMIN + "/user/changePassword", while a few spell the
 * full base out as a literal. Every value is a compile-time constant, so javac copies the text
 * into each class that reads it, and callers must be recompiled after a value changes. The class
 * keeps no state and has no methods, so no call order applies.
 */
package com.example.administrator.yszsmanage.config;

/**
 * Declares no fields other than public static final Strings and no methods, so callers read values
 * as HttpConfig.NAME and an instance would carry no data. Declaration order matters: a static
 * field initializer may not name, by simple name, a static field declared further down, so
 * REQUEST_URL and the segment constants have to stay above every constant built from them, or
 * compilation fails.
 */
public class HttpConfig {

    /**
     * Stands alone and is not derived from REQUEST_URL, so moving the app to another server means
     * editing this value and the HTTPS base separately. It already ends in its own "/websocket"
     * path, so it is used whole rather than having segments appended to it.
     */
    public static final String WS = "ws://203.0.113.10:8282/websocket";

    /**
     * Shared HTTPS prefix, ending in "/api" with no trailing slash. The segments below start with
     * "/", so concatenation puts exactly one slash between parts: REQUEST_URL + KST +
     * "/goods/findList" ends in "/api/kst/goods/findList". LAND_APP, UPDATEORDERSTATE,
     * UPDATEFRIENDSGROUP and the four message endpoints write this base out as a literal instead
     * of referencing it, so changing this value alone leaves those seven addresses where they
     * were.
     */
    public static final String REQUEST_URL = "https://api.service.example/api";

    //网页工单
    public static final String REQUEST_URL_WEB = "https://api.service.example/hh5/#/workOrder";
    //网页结算概览
    public static final String REQUEST_URL_SETTLEMENT_OVERVIEW = "https://api.service.example/hh5/#/settlementScreen";

    /**
     * Each segment keeps a leading slash and no trailing one, which is the format every
     * concatenation below relies on. A segment written without the leading slash, or with a
     * trailing one, would give missing or doubled slashes in every URL built from it.
     */
    public static final String ZSK = "/zsk";
    /**
     * The name and the value differ: code refers to NX while the path actually sent is "/nbpx", so
     * look for it under both spellings when tracing a request.
     */
    public static final String NX = "/nbpx";
    /**
     * SAXT prefixes the examination-plan and learning-record endpoints, such as
     * GETUSERPLANRESULTS, LIST_OF_LEARNING_RECORDS and GETLEARNINGRECORDPLANLIST; changing it
     * moves all of them together.
     */
    public static final String SAXT = "/saxt";
    /**
     * KST is the most widely used segment here: chat, group, merchant-link, favourites, cart,
     * address, order, library, supply-demand, invitation and goods endpoints go through it, as do
     * ORDER_SHORT_MESSAGE and GET_PRESERVATION_CONDITIONS.
     */
    public static final String KST = "/kst";
    /**
     * SYSTEM prefixes the advert, agreement, feedback, seal, function-introduction and update-log
     * endpoints, FIND_LATEST_VERSION among them.
     */
    public static final String SYSTEM = "/system";
    /**
     * Within this class DOCUMENT is read by only two constants, the goods-inspection and
     * purchase-record lookups named LICENSE_AFFILIATED_INSPECTION_RECORD and
     * LICENSE_AFFILIATED_PURCHASE_AND_SALES_RECORDS.
     */
    public static final String DOCUMENT = "/document";
    /**
     * INSPECT prefixes inspection plans, items, types and details, rectification, plan reports,
     * weekly reports and the supervise-writ endpoints.
     */
    public static final String INSPECT = "/inspect";
    /**
     * Both constants built on CODES append a path that itself starts with "/codes", so each
     * resolved address holds the segment twice; GET_PRECODE_IS_BINDING, for example, ends in
     * "/api/codes/codes/findById".
     */
    public static final String CODES = "/codes";
    /**
     * ADMIN prefixes the user, staff, organization, department, role, permission and business-type
     * endpoints; every constant from BINDING_MOBILE_PHONE_NUMBER_VERIFICATION_CODE to the end of
     * the class is built on it.
     */
    public static final String ADMIN = "/admin";

    //获取系统全部广告
    public static final String GET_ADS = REQUEST_URL + SYSTEM + "/advert_plan/findAdvertPlanByAdvertId";

    //获取协议内容
    public static final String GET_AGREEMENT = REQUEST_URL + SYSTEM + "/agreement/findByIdQuery";

    //文档退出登录清除别名
    public static final String DOACTION = "https://api.service.example/api/message/message-action/doAction";

    //文档根据user主键获取该用户的所有未读和已读数量
    public static final String FINDBYUSER = "https://api.service.example/api/message/message-recive/findByUser";

    //文档查询消息
    public static final String GETMESSAGE = "https://api.service.example/api/message/message-recive/getMessage";

    //文档更新消息状态
    public static final String UPDATEBYUSERID = "https://api.service.example/api/message/message-recive/updateByUserId";

    //获取最新数据
    public static final String TBGOODS_FINDLIST = REQUEST_URL + "/datafactory/data-view/fetch-json";

    //获取JSON数据视图
    public static final String FETCH_JSON = REQUEST_URL + "/datafactory/data-view/fetch-json";

    //获取首字母所有地区
    public static final String FINDAREAFIRSTS = REQUEST_URL + "/basedata/country/findAll";

    //获取首字母查询
    public static final String FINDAREAFIRST = REQUEST_URL + "/basedata/area/findAreaFirst";

    //根据父地区ID 查询子地区
    public static final String FINDAREABYPARENTID = REQUEST_URL + "/basedata/area/findAreaByParentId";



    //登录
    public static final String LAND_APP =  "https://api.service.example/api" + "/oauth2/oauth/token";
    //修改订单支付状态
    public static final String UPDATEORDERSTATE =  "https://api.service.example/api"+KST + "/order/updateOrderState";
    //更新群聊
    public static final String UPDATEFRIENDSGROUP =  "https://api.service.example/api"+KST + "/friends-group/updateFriendsGroup";
    //退出群聊
    public static final String QUITFRIENDSGROUP =  REQUEST_URL+KST + "/friends-group/quitFriendsGroup";
    //根据群聊id求群聊成员信息
    public static final String FINDFRIENDSGROUPBYFRIENDSGROUPID =  REQUEST_URL+KST + "/friends-group/findFriendsGroupByFriendsGroupId";
    //删除群聊关系
    public static final String DELETEBYFRIENDSGROUPID =  REQUEST_URL+KST + "/friends-group/deleteByFriendsGroupId";

    //根据user查询该用户的所有群聊名字以及群聊公告头像等
    public static final String FINDBULLETINBYCON =  REQUEST_URL+KST + "/friends-chat/findBulletinByCon";
    //根据message查询聊天记录
    public static final String FINDFRIENDSCHATBYCON =  REQUEST_URL+KST + "/friends-chat/findFriendsChatByCon";
    //根据inspectid查询巡查公告
    public static final String INSPECTNOTICE =  REQUEST_URL+KST + "/friends-chat/inspectNotice";
    //更新已读标记
    public static final String UPDATEREADFLAG =  REQUEST_URL+KST + "/friends-chat/updateReadFlag";
    //根据pondid查询公告 已读未读数量
    public static final String FINDNOTICEREADDATA =  REQUEST_URL+KST + "/friends-chat/findNoticeReadData";
    //根据公告id求 公告列表
    public static final String FINDBULLETINLISTBYCON =  REQUEST_URL+KST + "/friends-chat/findNoticeListByCon";
    //删除聊天记录方法
    public static final String DELETEFRIENDSCHAT =  REQUEST_URL+KST + "/friends-chat/deleteFriendsChat";
    //修改聊天记录方法
    public static final String UPDATEFRIENDSCHAT =  REQUEST_URL+KST + "/friends-chat/updateFriendsChat";

    //声明登录of_user_phone
    public static final String SELECTUSERIDANDPHONEREGISTER =  REQUEST_URL+KST + "/merchants-link/selectUserIDAndPhoneRegister";
    //声明登录of_user_phone
    public static final String SELECTUSERIDANDPHONES =  REQUEST_URL+KST + "/merchants-link/selectUserIdAndPhones";

    //关注一个商家
    public static final String SAVEREGISTERED =  REQUEST_URL+KST + "/merchants-link/saveRegistered";
    //返回这个人关注的商家
    public static final String GETLISTAPP =  REQUEST_URL+KST + "/merchants-link/getListApp";
    //返回关注这个商家的所有人
    public static final String GETLISTFRIEND =  REQUEST_URL+KST + "/merchants-link/getListFriend";
    //物理删除一个关注商家的关注数据
    public static final String DELETEBYMERCHANTSLINKID =  REQUEST_URL+KST + "/merchants-link/deleteByMerchantsLinkId";

    //添加或者取消 收藏
    public static final String SAVEORCANCELUSERCOLLECTIONGOODS =  REQUEST_URL+KST + "/user-collection-goods/saveOrCancelUserCollectionGoods";
    //添加收藏
    public static final String ADDFAVORITES =  REQUEST_URL+KST + "/user-collection-goods/addFavorites";
    //查询某个商品是否已经收藏
    public static final String FINDBYGOODSID =  REQUEST_URL+KST + "/goods/findByGoodsId";
    //收藏列表取消 某个商品的收藏 物理删除
    public static final String DELETEUSERCOLLECTIONGOODS =  REQUEST_URL+KST + "/user-collection-goods/deleteUserCollectionGoods";
    //根据user找到所有收藏的商品
    public static final String GETALLUSERCOLLECTIONGOODS =  REQUEST_URL+KST + "/user-collection-goods/getAllUserCollectionGoods";

    //求指定商品 的所有评论用于展示
    public static final String GETSHOPPINGGOODS =  REQUEST_URL+KST + "/goods/getShoppingGoods";
    //查询某个商品的所有小图像图片
    public static final String SELECTGOODBYGOODSID =  REQUEST_URL+KST + "/goods/selectGoodByGoodsId";
    //修改商品
    public static final String UPDATEGOODS =  REQUEST_URL+KST + "/goods/updateGoods";
    //添加一个购物车计录
    public static final String SAVESHOPPINGCAR =  REQUEST_URL+KST + "/shopping-car/saveShoppingCar";
    //购物车修改
    public static final String UPDATESHOPPINGCAR =  REQUEST_URL+KST + "/shopping-car/updateShoppingCar";
    //所有购物车
    public static final String GETALLSHOPPINGCAR =  REQUEST_URL+KST + "/shopping-car/getAllShoppingCar";
    //根据Id硬删除一条购物数据
    public static final String DELETESHOPPINGCAR =  REQUEST_URL+KST + "/shopping-car/deleteShoppingCar";

    //添加或修改一条收货地址
    public static final String SAVERECEIVEGOODSADDRESS =  REQUEST_URL+KST + "/receive-goods-address/saveReceiveGoodsAddress";
    //查询所有收货地址
    public static final String GETALLRECEIVEGOODSADDRESS =  REQUEST_URL+KST + "/receive-goods-address/getAllReceiveGoodsAddress";
    //查询单条收货地址
    public static final String GETONERECEIVEGOODSADDRESS =  REQUEST_URL+KST + "/receive-goods-address/getOneReceiveGoodsAddress";
    //根据id刪除一条數據
    public static final String DELETERECEIVEGOODSADDRESS =  REQUEST_URL+KST + "/receive-goods-address/deleteReceiveGoodsAddress";
    //根据id修改某一条收货地址（主要用来设置默认数据）
    public static final String UPDATERECEIVEGOODSADDRESS =  REQUEST_URL+KST + "/receive-goods-address/updateReceiveGoodsAddress";

    //找出 酒店所有的数量
    public static final String SELECTAPPORDERSTATENUM =  REQUEST_URL+KST + "/order/selectAppOrderStateNum";
    //返回这个人的所有订单
    public static final String GETSHOPPINGORDER =  REQUEST_URL+KST + "/order/getShoppingOrderLogistics";
    //删除这个人的订单物理删除
    public static final String DELETEORDERLOGISTICS =  REQUEST_URL+KST + "/order/deleteOrderLogistics";
    //通过spuId查询该spu下所有sku信息
    public static final String SELECTORDERLOGISTICS =  REQUEST_URL+KST + "/order-logistics/selectOrderLogistics";
    //立即支付
    public static final String IMMEDIATEPAYMENT =  REQUEST_URL+KST + "/order/immediatePayment";
    //酒店保存订单
    public static final String SAVESHOPPINGORDER =  REQUEST_URL+KST + "/order/saveShoppingOrder";

    //求某个文档的所有供需数据
    public static final String SELECTLIBRARY =  REQUEST_URL+KST + "/library/selectLibrary";
    //求某个文档的所有供需数据
    public static final String GETLIBRARYLIST =  REQUEST_URL+KST + "/library/getLibraryList";

    //供应需求管理 查询所有供应/需求
    public static final String GETALLSUPPLYDEMANDMANAGE =  REQUEST_URL+KST + "/supply-demand-manage/getAllSupplyDemandManage";
    //供应需求管理 求自己的供应需求
    public static final String GETONESUPPLYDEMANDMANAGE =  REQUEST_URL+KST + "/supply-demand-manage/getOneSupplyDemandManage";

    //所有商品
    public static final String SELECT_COMMODITY_LIST =  REQUEST_URL+KST + "/goods/findList";


    //拒绝邀请
    public static final String INVITATION_RECORD_INSERT = REQUEST_URL + KST + "/invitation-record/insert";
    //邀请列表
    public static final String INVITATION_RECORD_FINDQUERYLIST = REQUEST_URL + KST + "/invitation-record/findQueryList";

    //求前端商品列表
    public static final String GOODS_ON_SALE = REQUEST_URL + KST + "/goods/findList";

    //反馈
    public static final String FEEDBACK = REQUEST_URL + SYSTEM + "/feedback/insert";


    //获取检查类型—巡查计划
    public static final String GET_PATROL_PLAN_AND_TEMPLATE = REQUEST_URL + INSPECT + "/inspect-plan/getPlanAndMoulds";
    //扫码获取巡查类型和计划
    public static final String PATROL_TYPE_AND_PLAN = REQUEST_URL + INSPECT + "/inspect-plan/findInspectPlanByScanCode";


    //数据视图查询
    public static final String DATA_VIEW_FETCH = REQUEST_URL+"/datafactory/data-view/fetch";

//    保存巡查
    public static final String ADD_TOUR = REQUEST_URL+INSPECT + "/inspect-detail/saveInspect";
//    查询巡查项
    public static final String GET_ALL_DETECTIONS = REQUEST_URL+INSPECT + "/inspect-item/findInspectItemByCon";
//    查询保存条件
    public static final String GET_PRESERVATION_CONDITIONS = REQUEST_URL+KST + "/save-condition/findList";
//    获取检查类型
    public static final String GET_DETECTION_TYPE = REQUEST_URL+INSPECT + "/inspect-type/findTypeAll";
//    巡查记录详情
    public static final String INSPECTION_RECORD_DETAILS = REQUEST_URL+INSPECT + "/inspect-detail/getInspectDetail";
//    获取模板的巡查项
    public static final String GET_TEMPLATE_PATROL_ITEM = REQUEST_URL+INSPECT + "/inspect-item/findItemAll";
//    计划内的巡查项
    public static final String GET_PLANNED_TOUR_ITEMS = REQUEST_URL+INSPECT + "/inspect-item/findPlansItem";
//    获取巡查详情列表
    public static final String COMPLETION_OF_PATROL_INSPECTION = REQUEST_URL+INSPECT + "/inspect-detail/findInspectDetailBySendId";
//    被检查列表供筛选
    public static final String INSPECTION_SHOP_LIST = REQUEST_URL+INSPECT + "/inspect-detail/findInspectShopForQuery";
//    巡查列表详情
    public static final String SHOP_INSPECTION_RECORD = REQUEST_URL+INSPECT + "/inspect-detail/findInspectDetailsForQuery";
//    巡查整改提交
    public static final String RECTIFICATION_SUBMISSION = REQUEST_URL+INSPECT + "/inspect-detail/addInspectRectify";
//    巡查整改更新
    public static final String INSPECTION_AND_RECTIFICATION = REQUEST_URL+INSPECT + "/inspect-detail/updateInspectRectify";
//    查看考试计划的所有菜单
    public static final String GETUSERPLANRESULTS = REQUEST_URL+SAXT + "/examination-plan/selectByUserIdAndOrgId";
//    根据考试计划id显示
    public static final String GETORGLEARNRECORDBYPLANID = REQUEST_URL+SAXT + "/userTbExaminationPlan/getOrgLearnRecordByPlanId";
//    机构的员工答题列表
    public static final String LIST_OF_LEARNING_RECORDS = REQUEST_URL+SAXT + "/userTbExaminationPlan/getOrgLearnRecord";
//    单个员工答题详情
    public static final String DETAILED_LIST_OF_LEARNING_RECORDS = REQUEST_URL+SAXT + "/userTbExaminationPlan/getOrgUserStudyList";
//    用户学习情况
    public static final String GETLEARNINGRECORDPLANLIST = REQUEST_URL+SAXT + "/userTbExaminationPlan/getLearningRecordPlanList";
//    获取信息根据用户手机号
    public static final String GET_USER_AND_INFORMATION = REQUEST_URL+ADMIN + "/user/findUserAndInfoById";
//    获得微信的openId
    public static final String GET_PRECODE_IS_BINDING = REQUEST_URL+CODES + "/codes/findById";
//    根据linkId获取短信验证码内容
    public static final String GET_SHORT_MESSAGE = REQUEST_URL+CODES + "/codes/findLinkByLinkId";
//    下单发送短信接口
    public static final String ORDER_SHORT_MESSAGE = REQUEST_URL+KST + "/sales/sendMsg";
//    判断手机号码是否可用
    public static final String GET_PHONE_IS_AVAILABLE = REQUEST_URL+ADMIN+"/user/checkTelForRegister";
//    根据手机号获得用户信息
    public static final String GET_USER_INFORMATION = REQUEST_URL+ADMIN+"/user/findUserById";
//    上级机构列表
    public static final String LIST_OF_SUPERIOR_ORGANIZATIONS = REQUEST_URL+INSPECT+"/plan_report/findAllParentOrgAndFSDA";
//    汇报上级机构
    public static final String REPORT_TO_SUPERIOR_ORGANIZATION = REQUEST_URL+INSPECT+"/plan_report/save";
//    抽查完成情况详情
    public static final String COMPLETION_OF_SPOT_CHECK = REQUEST_URL+INSPECT+"/inspect-detail/findInspectDetailByDoneId";
//    抽查计划列表
    public static final String SPOT_CHECK_LIST = REQUEST_URL+INSPECT+"/inspect-plan/findList";
//    抽查阶段列表
    public static final String SPOT_CHECK_STAGE_LIST = REQUEST_URL+INSPECT+"/inspect-plan/findById";
//    汇报的巡查表详情
    public static final String RECORD_DETAILS_LIST = REQUEST_URL+INSPECT+"/rl-plan-items/findDoneIdItems";
//    获取所有筛选得机构
    public static final String GET_ALL_SHOP = REQUEST_URL+ADMIN+"/organization/findMyOrg";
//    获得期内计划汇报得巡查表详情
    public static final String INSPECT_THE_INSPECTION_ITEMS_ACCORDING_TO_THE_PLAN = REQUEST_URL+INSPECT+"/rl-plan-items/findDoneIdItems";
//    获取快照信息
    public static final String PHASE_DETAILS = REQUEST_URL+INSPECT+"/inspect-plan/findPlanDetailsByDoneId";
//    汇报列表筛选
    public static final String SPOT_CHECK_TYPE_AND_PLAN = REQUEST_URL+INSPECT+"/inspect-plan/findInspectPlanByUser";
//    周报详情
    public static final String GET_WEEKLY_REPORT_CONTENT = REQUEST_URL+INSPECT+"/inspect_plan_send_done/findReportById";
//    周报提交
    public static final String SUBMIT_WEEKLY_REPORT = REQUEST_URL+INSPECT+"/inspect_plan_send_done/saveReport";
//    登录身份证大认证
    public static final String IDENTIFICATION_OF_ID_CARD = REQUEST_URL+ADMIN+"/user/uploadIDCardPhoto";
//    员工认证
    public static final String REAL_NAME_AUTHENTICATION = REQUEST_URL+ADMIN+"/user/authenticationUser";
//    查看是否认证
    public static final String FINDUSERISCERTIFICATION = REQUEST_URL+ADMIN+"/user/findUserIsCertification";
//    认证模式封装user,org;方便登录，返回员工信息
    public static final String FINDUSERORGBYBINDMOBILENO = REQUEST_URL+ADMIN+"/user/findUserOrgBybindMobileNo";
//    得到机构列表根据用户
    public static final String SELECT_SHOP_LIST = REQUEST_URL+ADMIN+"/organization/findOrgBusinessByAreaCode";
//    根据机构ID查询机构
    public static final String ORGANIZATION_FINDBYID = REQUEST_URL+ADMIN+"/organization/findById";
//    机构详情
    public static final String SHOP_DETAILS = REQUEST_URL+ADMIN+"/organization/findOrgDetailedByOrgId";
//    根据ID查询设备
    public static final String FINDEQUIPMENTBYID = REQUEST_URL+ADMIN+"/equipment/findEquipmentById";
//    单个用户的证书接口
    public static final String FINDSTAFFCERTBYSTAFFID = REQUEST_URL+ADMIN+"/staff-cert/findStaffCert";
//    根据机构ID查询人员证书信息
    public static final String FINDSTAFFCERTBYORGID = REQUEST_URL+ADMIN+"/staff/findStaffCertByOrgId";
//    商品检验记录
    public static final String LICENSE_AFFILIATED_INSPECTION_RECORD = REQUEST_URL+DOCUMENT+"/goods-inspection/queryList";
//    商品购销记录
    public static final String LICENSE_AFFILIATED_PURCHASE_AND_SALES_RECORDS = REQUEST_URL+DOCUMENT+"/purchase-account-goods/findPurchaseGoodsForQuery";
    //    执法记录仪列表数据接口
    public static final String PAGING_ACCESS_DOCUMENT = REQUEST_URL+INSPECT+"/supervise-writ/getList";
    //    执法记录仪详情
    public static final String INSTRUMENT_DETAILS = REQUEST_URL+INSPECT+"/supervise-writ/getOneTbSuperviseWrit";
    //    按条件查询机构
    public static final String ACCESS_TO_SHOPS_ACCORDING_TO_CONDITIONS = REQUEST_URL+ADMIN+"/organization//findFsdaOrgsQurey";
    //    哪些可抽查的机构
    public static final String CAN_WE_SPOT_CHECK = REQUEST_URL+INSPECT+"/inspect-detail/getMarketShop2";
    //    巡查蓝的当天检查的机构
    public static final String IS_IT_POSSIBLE_TO_PATROL = REQUEST_URL+INSPECT+"/inspect-detail/getMarketShop";
    //    机构员工通讯录
    public static final String ACCESS_TO_INSTITUTIONAL_STAFF = REQUEST_URL+ADMIN+"/staff/mailList";
    //    删除员工
    public static final String DELETE_STAFF = REQUEST_URL+ADMIN+"/staff/deleteStaffById";
    //    重置员工密码
    public static final String RESET_STAFF_PASSWORD = REQUEST_URL+ADMIN+"/user/resetPassword";
    //    修改员工信息
    public static final String MODIFY_EMPLOYEE_INFORMATION = REQUEST_URL+ADMIN+"/staff/saveStaff";
    //    锁定员工
    public static final String LOCK_STAFF = REQUEST_URL+ADMIN+"/staff/lock";
    //    解锁员工
    public static final String UNLOCK_STAFF = REQUEST_URL+ADMIN+"/staff/unlock";
    //    添加员工
    public static final String SEARCH_EMPLOYEE_ADD = REQUEST_URL+ADMIN+"/staff/saveStaff";
    //    查询门店员工健康证
    public static final String HEALTH_CERTIFICATE_OF_STORE_STAFF = REQUEST_URL+ADMIN+"/organization/findCertByOrgId";
    //    按条件查询员工
    public static final String FINDSTAFFBYCONDITIONS = REQUEST_URL+ADMIN+"/staff/findForManager";
    //    组织通讯录
    public static final String GET_ORGANIZATION_ADDRESS_BOOK = REQUEST_URL+ADMIN+"/department/findAll";
    //    通讯录下一级的员工和用户
    public static final String GET_ADDRESS_BOOK_NEXT_LEVEL = REQUEST_URL+ADMIN+"/staff/findStaffAndUserByDepId";
    //    通讯录点击查看员工
    public static final String GET_STAFF_LIST = REQUEST_URL+ADMIN+"/staff/findForOrg";
    //    选择员工列表
    public static final String SELECT_STAFF_LIST = REQUEST_URL+ADMIN+"/staff/findForOrg";
    //    店铺外观
    public static final String GET_STORE_APPEARANCE = REQUEST_URL+ADMIN+"/organization-photo/findAllByOrgId";
    //    最新版本
    public static final String FIND_LATEST_VERSION = REQUEST_URL+SYSTEM+"/system-update-log/findLatestVersion";
    //    查询登录人是否是被监管的单位
    public static final String FINDISCLIENT = REQUEST_URL+ADMIN+"/staff/findIsClient";
    //    修改用户信息
    public static final String USERUPDATE = REQUEST_URL+ADMIN+"/user/userUpdate";
    //    查询员工详情新
    public static final String FINDFORMANAGERINFO = REQUEST_URL+ADMIN+"/staff/findForManager";
    //    员工详情查看
    public static final String GET_STAFF_DETAILS = REQUEST_URL+ADMIN+"/staff/findById";
    //    员工详情查看员工ID
    public static final String GET_STAFF_DETAILS_USER_ID = REQUEST_URL+ADMIN+"/staff/findById";
    //    条件查询印章
    public static final String CONDITION_QUERY_SEAL = REQUEST_URL+SYSTEM+"/seal/findQuery";
    //    版本功能介绍
    public static final String VERSION_RECORD = REQUEST_URL+SYSTEM+"/function-introduction/findQuery";
    //    点击更新修改用户信息
    public static final String BASIC_INFORMATION_MODIFICATION = REQUEST_URL+ADMIN+"/user-info/insertData";
    //    根据部门ID查部门名称
    public static final String GET_DEPARTMENT_NAME = REQUEST_URL+ADMIN+"/department/findById";
    //    身份证照片上传员工照片
    public static final String EMPLOYEES_UPLOAD_ID_PHOTOS = REQUEST_URL+ADMIN+"/staff/saveStaffPhoto";
    //    身份证照片删除员工照片
    public static final String EMPLOYEES_DELETE_ID_PHOTOS = REQUEST_URL+ADMIN+"/organization-photo/deleteByOne";
    //    添加印章接口
    public static final String ADD_SEAL = REQUEST_URL+SYSTEM+"/seal/save";
    //    删除印章接口
    public static final String DELETE_SEAL = REQUEST_URL+SYSTEM+"/seal/deleteById";
    //    加执法记录仪数据接口
    public static final String ADD_INSTRUMENT = REQUEST_URL + INSPECT + "/supervise-writ/save";
    //    更新执法记录仪数据接口
    public static final String UPDATE_INSTRUMENT  = REQUEST_URL + INSPECT + "/supervise-writ/update";
    //    获得预览接口
    public static final String PREVIEW_OR_VIEW = REQUEST_URL + INSPECT + "/supervise-writ/preview";

    /*****
     * 注册接口之前的认证
     */
    public static final String BINDING_MOBILE_PHONE_NUMBER_VERIFICATION_CODE = REQUEST_URL + ADMIN + "/user/sendBindVerifyCode";
    /**
     * Checks a phone-binding code; its path shares the "BindVerifyCode" stem with
     * BINDING_MOBILE_PHONE_NUMBER_VERIFICATION_CODE just above, whose path sends that code
     * ("sendBindVerifyCode"), so the two paths are read as a send-then-check pair.
     */
    public static final String BIND_MOBILE_PHONE_NUMBER = REQUEST_URL + ADMIN + "/user/checkBindVerifyCode";
    /**
     * Send-code path ("sendChPwdValidateCode") for the password change; CODE_CHANGE_PASSWORD on
     * the next line is the change path it pairs with, which takes a mobile number.
     */
    public static final String CHANGE_PASSWORD_GET_CODE = REQUEST_URL + ADMIN + "/user/sendChPwdValidateCode";
    /**
     * Differs from OLD_PASSWORD_CHANGE_PASSWORD only by the "ByMobileNo" suffix on
     * "/user/changePassword", so mixing up the two constants sends the request to the other
     * password route without any compile error.
     */
    public static final String CODE_CHANGE_PASSWORD = REQUEST_URL + ADMIN + "/user/changePasswordByMobileNo";
    /**
     * Bare "/user/changePassword" path; no send-code constant in this class pairs with it, unlike
     * CODE_CHANGE_PASSWORD, which has CHANGE_PASSWORD_GET_CODE.
     */
    public static final String OLD_PASSWORD_CHANGE_PASSWORD = REQUEST_URL + ADMIN + "/user/changePassword";
    /**
     * Send-code half of the mobile-number change ("sendUpdateMobileNoVerifyCode"); UPDATE_PHONE on
     * the next line holds the path that performs the change.
     */
    public static final String UPDATE_PHONE_CODE = REQUEST_URL + ADMIN + "/user/sendUpdateMobileNoVerifyCode";
    /**
     * Path is "changeMobileNoByMobileNo", the change half of the pair that UPDATE_PHONE_CODE
     * opens.
     */
    public static final String UPDATE_PHONE = REQUEST_URL + ADMIN + "/user/changeMobileNoByMobileNo";
    /**
     * First of the account-deletion paths, "deleteUserByPwd"; the other two are
     * VERIFICATION_CODE_CANCELLATION_ACCOUNT ("deleteUser") and CANCEL_ACCOUNT_CODE, which holds a
     * send-code path.
     */
    public static final String PASSWORD_CANCEL_ACCOUNT = REQUEST_URL + ADMIN + "/user/deleteUserByPwd";

    /**
     * Ends in "/user/deleteUser", the same text PASSWORD_CANCEL_ACCOUNT starts with, so the two
     * deletion paths differ only by the "ByPwd" suffix.
     */
    public static final String VERIFICATION_CODE_CANCELLATION_ACCOUNT = REQUEST_URL + ADMIN + "/user/deleteUser";
    /**
     * The constant name speaks of cancelling an account while the path reads
     * "sendLogOutMobileNoVerifyCode"; go by the path when matching this constant to a server
     * route.
     */
    public static final String CANCEL_ACCOUNT_CODE = REQUEST_URL + ADMIN + "/user/sendLogOutMobileNoVerifyCode";
    /**
     * Lists business categories from the "/business-category" resource; the four constants below
     * all use the separate "/business-type" resource instead.
     */
    public static final String BUSINESS_CATEGORY_FINDALL = REQUEST_URL + ADMIN + "/business-category/findAll";

    /**
     * First of four business-type lookups, all ADMIN + "/business-type" and differing only in the
     * last segment: findGroup, findLabelGroup, findAll and findBusinessCategoryId.
     */
    public static final String FINDGROUP = REQUEST_URL + ADMIN + "/business-type/findGroup";
    /**
     * Path ends in "findLabelGroup", one word away from FINDGROUP's "findGroup" on the line above,
     * so the two are easy to swap by mistake.
     */
    public static final String SIX_KINDS_OF_LABELS_LOOKING_FOR_ENTERPRISE_LABELS = REQUEST_URL + ADMIN + "/business-type/findLabelGroup";
    /**
     * Despite the name SHOP_LABEL, the path is the plain "findAll" of the business-type resource.
     */
    public static final String SHOP_LABEL = REQUEST_URL + ADMIN + "/business-type/findAll";
    /**
     * The name speaks of labels, but the path ends in "findBusinessCategoryId", which ties this
     * lookup to the category ids listed by BUSINESS_CATEGORY_FINDALL.
     */
    public static final String BUSINESS_LABEL_LOOKING_FOR_ENTERPRISE_LABEL = REQUEST_URL + ADMIN + "/business-type/findBusinessCategoryId";

    //通过父ID查询组织部门
    public static final String ACCORDING_ORG_ID_QUERY_DEPARTMENT = REQUEST_URL + ADMIN + "/department/findAll";

    /**
     * The only constant under ADMIN + "/permission"; its path, "findMenuByUser", names a per-user
     * menu lookup.
     */
    public static final String FINDMENUBYUSER = REQUEST_URL + ADMIN + "/permission/findMenuByUser";

    /**
     * The name says position, but the path goes to the role resource, "/role/findRoleByOrgId",
     * which the path says is keyed by organization id.
     */
    public static final String ACCORDING_ORG_ID_QUERY_POSITION = REQUEST_URL + ADMIN + "/role/findRoleByOrgId";

}
