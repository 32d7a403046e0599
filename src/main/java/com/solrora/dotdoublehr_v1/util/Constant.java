/*
 * Holds process-wide values as static fields. These include key and action strings, the logged-in
 * session (signature, employee and company ids), location, counters for unread and pending items,
 * feature flags, and enums whose constant names spell out status and type values. Every non-final
 * field is mutable static state that any class can read or write, and nothing synchronizes it. The
 * fields live only while the class stays loaded, so they hold real values only after some code
 * assigns them. The final Strings are fixed keys.
 */
package com.solrora.dotdoublehr_v1.util;

import com.solrora.dotdoublehr_v1.bean.AppPointWorldBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量类的定义
 */
public class Constant {
    /**
     * These key names are plain non-final Strings, so unlike the final keys further down, a single
     * assignment changes them for every later reader.
     */
    public static String USERNAME = "username";
    public static String PWD = "pwd";
    public static String NAME = "name";
    public static String HASPARENT = "hasParent";
    /**
     * This lower-case field holds a value, while HASPARENT above holds a key name. The same split
     * appears for companyId/COMPANY_ID and modifyAccounting/mModifyAccounting.
     */
    public static boolean hasParent = false;  //是否有上级
    public static String scoreType = "";    //评分类型
    /**
     * Starts at -1, below any real count, until something assigns it.
     */
    public static int childCount = -1;  //孩子个数
    public static String HeadImage = "";    //用户头像
    public static String productionId = "";    //生产Id
    public static String recordId = "";    //跟进记录Id

    /**
     * Session values start as empty strings rather than null, so string calls on them before login
     * return results instead of throwing NullPointerException.
     */
    public static String sign = "";     //登陆成功返回的签名
    public static String employeeId = "";      //登陆人Id
    /**
     * The only session field with a fixed, meaningful starting value.
     */
    public static String platform = "android"; //平台
    public static String companyId = "";     //公司id
    public static String COMPANY_ID = "companyId";     //公司id
    public static String SHARE_TITLE = "分享";  //分享

    //HomepageMode的Key
    public static String ISREGISTER = "isRegister";
    public static String ISREMEMBER = "isremeber";
    public static String mModifyAccounting = "mModifyAccounting";
    /**
     * A Boolean wrapper, but it has an initial value, so unboxing it never meets null at start.
     */
    public static Boolean modifyAccounting = false;

    //位置纬度
    public static double latitude = 0.0;
    //位置经度
    public static double longitude = 0.0;
    //标记刷新主界面
    public static boolean refresh = false;
    //APP安装时选择是否进入公司范围设置
    public static boolean openApplyRange = false;
    //定位地址
    public static String address = "";

    //系统消息Num
    public static int systemMsgNum = 0;
    //公司消息Num
    public static int companyMsgNum = 0;
    //新闻消息Num
    public static int NewsNum = 0;
    //招聘消息Num
    public static int RecruitmentMsgNum = 0;
    //json招聘消息
    public static final String RECRUIMESSAGE = "RECRUIMESSAGE";
    //json招聘Item的简历消息
    public static final String RECRUITMENTITEM = "recruitmentitem";
    //是否已登录
    public static boolean isLogin = false;
    //登记标识
    public static final String ERECORDDATE = "ERECORDDATE";
    public static final String ER_RECORD = "ER_RECORD";
    //申请选择
    public static final String CHOOSECLAESS = "CHOOSECLAESS";
    //申请补贴
    public static final String WAGES = "WAGES";
    public static final String WAGES1 = "WAGES1";
    public static final String WAGESVISIBLE = "WAGESVISIBLE";
    public static final String WAGELIST_REFRESH = "WAGELIST_REFRESH";
    //申请奖惩
    public static final String REWARDS = "hortation";
    /**
     * The value differs from the field name, so text compared against it must use the value, not
     * the identifier.
     */
    public static final String REWARDS_AND_PENALTIES = "rewards_and_penalties";
    //申请加班参数
    public static final String WORKOVERTIME = "WORKOVERTIME";
    public static final String WORKOVERTIMEONE = "WORKOVERTIMEONE";
    public static final String WORKOVERTIMEhOURS = "WORKOVERTIMEhOURS";
    //补单件
    public static final String PIECEBACK = "PIECEBACK";
    public static final String ADDITEMPIECE = "additempiece";
    //补记录
    public static final String RECORDBACK = "RECORDBACK";
    public static final String RECORDFASE = "RECORDFASE";

    public static final String REFULISH = "REFULISH";
    //合同异常
    public static final String CONTRACTREFULT = "CONTRACTREFULT";
    //刷新提醒
    public static final String REFRESHRED = "REFRESHRED";
    //生产Type
    public static final String OVERTIME_WORK = "OVERTIME_WORK";
    /**
     * Mixed-case name, unlike its neighbours; its value matches its name exactly.
     */
    public static final String TemporaryWork = "TemporaryWork";
    //考勤加班类型删除是更新条目
    public static final String WORKTIME_OVER = "WORKTIME_OVER";
    //考勤重新加载
    public static final String PRODUCTIONATTENDANCEISFAST = "productionattendanceisfast";
    //加班请假
    public static final String SetLeave = "SetLeave";
    //申请请假
    public static final String LEAVETIAO = "LEAVETIAO";
    public static final String LEAVEXIAO = "LEAVEXIAO";
    public static final String ATTENDANCEISFAST = "ATTENDANCEISFAST";
    //申请补录
    public static final String RECRUITMENT = "recruitment";
    public static final String SHIFTPLANPOST = "SHIFTPLANPOST";
    public static final String SHIFTPLANLISTDEL = "SHIFTPLANLISTDEL";
    public static final String SHIFTNATURE = "shiftnature";
    /**
     * Mutable, unlike the final keys around it; it keeps whatever id was stored last.
     */
    public static String shiftPlanId1 = "";
    //审批类型判断
    public static final String MYAPPROVAL = "MYAPPROVAL";

    //资料修改
    public static final String MODIFYINFO_SUCCESS = "modifyinfo_success";
    public static final String MODIFYINFO_SUCCESS1 = "modifyinfo_success1";
    public static final String MODIFYINFO_SUCCESS2 = "modifyinfo_success2";
    public static final String MODIFYINFO_SUCCESS4 = "modifyinfo_success4";

    //网络类型
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    /**
     * Network classes are distinct ints: 0 for unknown, 1 for Wi-Fi, and 2 to 4 rising with the
     * cellular generation.
     */
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_CLASS_2_G = 2;
    public static final int NETWORK_CLASS_3_G = 3;
    public static final int NETWORK_CLASS_4_G = 4;

    //APP入口：是否是首次加载
    public static boolean isToApplication = false;
    /**
     * All entry flags start false and stay false until assigned.
     */
    public static boolean isToCompanyFile = false;
    public static boolean isToMessageView = false;
    public static boolean isToCompanyNews = false;
    public static boolean isToNews = false;
    public static boolean isToMine = false;

    //分享时的公司ID
    public static String ids = "";
    /**
     * Shared id holders start empty and keep only the most recent value written.
     */
    public static String productionids = "";
    public static String recordids = "";

    //未生产数量
    public static int unProductionNum = 0;
    //未打卡数量
    public static int unAttendanceNum = 0;
    //未请假数量
    public static int unAttendLeaveNum = 0;
    //未登记数量
    public static int unRecordNum = 0;
    //未确认信息数量
    public static int unInfoNum = 0;
    //未确认人数
    public static long unCheckedNum = 0;

    //刷新未确认人数广播
    public static final String UPDATE_UNCHECKEDNUM = "update_uncheckednum";
    //刷新生产个数广播
    public static final String UPDATE_PRODUCTION_DATA = "update_production_data";
    //刷新登记个数广播
    public static final String UPDATE_RECORD_DATA = "update_record_data";
    //刷新考勤个数广播
    public static final String UPDATE_ATTENDANCE_DATA = "update_attendance_data";
    public static final String SUMMARY_DATA = "SUMMARY_DATA";

    // 上下午考勤
    public enum AttendceType {
        /**
         * Enum constants compare by identity. name() returns these identifiers exactly, including
         * case, so valueOf must get the same spelling or it throws IllegalArgumentException.
         */
        Work, WorkOvertime, WeekendOvertime, fillWeekendOvertime,fillHolidayOvertime, HolidayOvertime
    }

    // 补贴结算日期
    public static String dayType = "";

    // 工作异常原因
    public enum ReasonType {
        /**
         * Names start lower-case, so their name() text is lower-case as well.
         */
        dismiss, production, over, decode, quit, offWork, come, leave, off, sickLeave, postChange
        , infoChange, salaryChange, paidLeave
    }

    //生产，跟进记录，考勤，请假Msg的是判断
    public static String NOTREADMES = "notreadmes";

    // 生产，考勤，跟进记录，信息里的结果状态
    public enum StatusType {
        /**
         * The order of declaration fixes ordinal(): unconfirmed is 0 and noRecord is 4.
         */
        unconfirmed, agreed, refused, abnormal, noRecord
    }

    // 考勤具体状态
    public enum AttendanceType {
        come, lateCome, leave, earlyLeave, over
    }

    // 审核列表分组
    public enum AuditGroup {
        attendance, leave, production, record, info
    }

    // 审核模板状态
    public enum AuditStatus {
        /**
         * autoAgreed, forwardParent and forwardPersonnel extend the basic
         * unconfirmed/agreed/refused set with more outcomes.
         */
        unconfirmed, agreed, refused, autoAgreed, write, forwardParent, forwardPersonnel
    }

    // 审核列表类型
    public enum AuditType {
        AttendanceOpen, AttendanceClose, AttendTempOverTime, AttendOverTimeOpen, AttendOverTimeClose,
        /**
         * Attendance, leave, production and record types share one enum, so a single switch can
         * branch over all audit kinds.
         */
        LeaveDeductWage, LeaveNoDeductWage,LeaveCancel, LeaveAdjust, Production, Record
    }

    public static String OverTimeHours = "fresh_overtimehours";
    // 考勤和生产：上下班次的类型
    public static String PupShift = "pupshift";
    public static String SendMessage = "fresh_sendMessage";

    // 审核详细单别
    public enum CodeType {
        department, come, leave, overwork, production, paidLeave, freeLeave, changeLeave, off, quit, information, record
    }

    //指纹登录开关的Key
    public static String FINGERPRINT = "openFingerprint";
    public static boolean isInCompany = true;   //定位是否在公司范围内

    /**
     * No initializer, so this Boolean starts as null, and unboxing it before assignment throws
     * NullPointerException. The primitive allowPush below starts as false instead.
     */
    public static Boolean isRegister;  //注册标识
    public static boolean allowPush;   //推送创建标识
    public static String currentAddress = "";  //获取到当前地址
    public static String cid = ""; //APP的唯一标示

    /**
     * Boolean wrappers given false, so reading them as booleans works before any assignment.
     */
    public static Boolean isHasJunior=false; //是否有下级用户

    public static Boolean isProduction=false; //是否可生产
    public static Boolean isRecord=false; //是否可登记

    public static String access_token = ""; //支付token

    public static final String EARLYLEAVE = "BACKWORK";//补上班
    public static final String BACKWORK = "BACKWORK";//补下班
    public static final String LEAVEREASON = "LEAVEREASON";//请假原因

    public static final String POSTLEAVE = "POSTLEAVE";//补请假
    public static final String POSTLEAVEREASON = "POSTLEAVEREASON";//补请假理由
    public static final String RESAONNAME = "RESAONNAME";//原因名称

    public static final String ISSENDQUIT = "ISSENDQUIT";
    /**
     * Empty until set; it holds only the last target stored.
     */
    public static String MessageUrl = "";//消息界面的跳转URL

    public static Boolean isNoLogin = false;//是否已经重新登录了


    //转询参数
    public static String PhoneNumber = "";

    //转询标识
    public static String ThisPhone = "isThisPhone";
    public static Boolean isThisPhone = false;

    //注册设置Name参数
    public static String Name = "";

    //员工编号
    public static String employeeSn;
    /**
     * Both lists are created once when the class loads and are shared by every reader. They are
     * plain ArrayLists, and assigning a new list to the field replaces it for all readers.
     */
    public static List<String> employeeSns=new ArrayList<String>();
    public static List<String> empId=new ArrayList<String>();
    //消息Id
    public static String messageId = "";

    //转询标识
    public static String isSwitch = "switch";

    //是否修改考勤打卡资料标记
    public static boolean isWages = false;


    /**
     * 微信支付相关key
     */
    //APP自定义广播
    public static final String WXPAY_RESULT = "WXPAY_RESULT";
    // 微信支付成功
    public static final String DECODE_SUCCESS = "DECODE_SUCCESS";
    // 加密密钥
    public static final String aesKey = "YOUR_AES_KEY_16B";
    // appID
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    // 微信支付商户号
    public static final String WEIXIN_MCH_ID = "YOUR_WEIXIN_MCH_ID";
    // 微信支付API接口密钥
    public static final String WEIXIN_API_KEY = "YOUR_WEIXIN_API_KEY";

    /**
     * 添加物品报损Key
     */
    //申请报损返回状态编号
    public static final String SUPPLIES = "SUPPLIES";
    //报损详情返回值
    public static final String WORKDESCRIBE = "WORKDESCRIBE";
    //掌上报损提交添加物件信息Key
    public static final String ADD_MATERIAL_ACTIVE = "ADD_MATERIAL_ACTIVE";
    public static final String GET_IMAGE_ACTIVE = "GET_IMAGE_ACTIVE";
    public static final String head_image = "head_image";

    //判断是否关闭自动考勤设置分组
    public static String AUTOATTENDANCECLOSE = "autoAttendanceClose";
    public static boolean autoAttendanceClose = false; //默认为开启自动考勤
    /**
     * Object reference with no initializer, so it is null until assigned.
     */
    public static AppPointWorldBean pointBean;

    /**
     * No initializer, so this primitive starts false.
     */
    public static boolean OFF; // 是否开启定位

    public static boolean isFingerprint = false;//是否开启指纹登陆
    //报损界面选择Key
    public static String SCROES = "SCROES";
    //报损审核界面选择Key
    public static String CheckStaff = "CheckStaff";
    //主页面推送拉活跳转
    public static String PUSH_ACTIVE_TOMAIN = "PUSH_ACTIVE_TOMAIN";
    public static String PUSH_ACTIVE = "push_active";
    //个人中心
    public static String Mine = "mine";
    public static String MY_MINE = "mymine";
    public static String MY_ATTENDANCE = "myattendance";
    public static String MY_PIECEWORK = "mypiecework";
    public static String MY_WELFARE = "mywelfare";
    public static String MY_RECORD = "myrecord";

    //快速入口标识
    public static String attendanceFast = "attendanceFast";
    public static String pieceFast = "pieceFast";
    public static String recordFast = "recordFast";
    public static String pieceFast_one = "pieceFast_one";
    public static String recordFast_one = "recordFast_one";

    //招聘审核创建岗位编号
    public static final String GETCOMPANYSHIFTLIST = "companyshiftlist";
    //更新点点数据
    public static final String UPDATALIST = "updatalist";
    //更新考勤数据
    public static final String UPDATEATTENDANCEDATA = "updateattendancedata";
    //选择下级
    public static final String SELECTCHILDREN= "SELECTCHILDREN";
    //暂时不用的onclick
    public static final String NOONCLICK= "NOONCLICK";

    public static final String APPLICATION = "APPLICATION";

    //首页
    public static String HomePage = "homepage";
    /**
     * HOMEPAGE is a boolean flag starting true, while HomePage above is a key string; the two
     * names differ only in case.
     */
    public static boolean HOMEPAGE = true;
    //切换底坐发布广播
    public static String BackToHomePage= "backto_homepage";
    //触发底坐发布广播的标识
    public static String isInvoking = "";

    public static  Boolean isPUSH = false;

    public static Boolean isRun = false;

    //是否为审核人
    public static boolean isAuditor = false;

    //刷新
    public static final String REFRESH = "REFRESH";

    public static String CompanyNews= "fresh_companynews";
    /**
     * This String field has the same name as java.util.Calendar, so code that uses both writes
     * Constant.Calendar for this field.
     */
    public static String Calendar = "Calendar";
    public static String NewMessage= "fresh_newmessage";
    public static String SystemNews= "fresh_systemnews";
    public static String CompanyFiles= "company_files";
    public static String EmployeeHandbook= "mployee_handbook";
    /**
     * The value ends with a semicolon, so any string compared against it must include that
     * character.
     */
    public static String RegulatoryFramework= "regulatory_framework;";
    public static String Wages= "fresh_wages";
    public static String StaffList= "fresh_slist";
    public static String ClearStaffList= "clear_staff_list";

    public static final String ALARTMANAGER= "ALARTMANAGER";

    public static final String ISQUIt= "ISQUIT";

    public static final String STARTRUNNABLE= "STARTRUNNABLE";

    public static final String STOPRUNNABLE= "STOPRUNNABLE";

    /**
     * Splits the earlier paid and unpaid leave pair into finer types, plus add and subtract
     * variants for time off and leave adjustments.
     */
    public enum LeaveChange {
        //将原有的有带薪和无带薪两种请假类型细分为无限制不扣钱假、无限制扣钱和有限制扣钱假
        LeaveNoDeductWage, LeaveNoDeductWageNoLimit,LeaveDeductWage,offAdd, offSubtract, LeaveAdjustAdd, LeaveAdjustSubtract
    }

    // 合同状态
    public enum ContractStatus {
        unconfirmed, agreed, refused, confirmed, abnormal, noRecord
    }

    // 公司制度类型
    public enum Pulicy {
        Share, EmployeeHandbook, RulesAndRegulations
    }

    // 职工名单分组
    public enum StaffList_Type {
        /**
         * noAttend marks staff who need no clock-in, as its inline note says.
         */
        personnel, salary, score, dismiss, fill, overwork, BIZ_ENTITY,noAttend      //noAttend为无需打卡部分人员名单
    }

    public static final String EVALUATE_OPTION = "EVALUATE_OPTION";

    /**
     * Non-final, unlike EVALUATE_OPTION above, so its value can be replaced at run time.
     */
    public static String ADD_WAGE_CHANGE= "ADD_WAGE_CHANGE";
}
