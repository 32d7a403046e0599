/*
 * Turns integer request codes into full endpoint URLs on one server, and also holds shared HTTP
 * result codes, progress texts, a timeout value and a page size. Each request code is a positive
 * int constant, and getURL switches on it to join HOST with a fixed path, so callers pass a code
 * instead of building a URL. The result codes are all negative, so they never share a value with a
 * request code. Nothing here changes at run time: every field is a compile-time constant and
 * getURL only looks values up.
 */
package com.solrora.dotdoublehr.http;

/**
 * Has only static members, so it is used without making an instance. HOST is placed at the front
 * of every URL that getURL builds, so changing it moves every request to another server at once.
 * Each path in getURL starts with a slash, so a HOST ending in a slash would give URLs with a
 * doubled slash.
 */
public class HttpConstant {

    /**
     * 服务器地址
     */
    public static final String HOST = "http://203.0.113.10/ydrs-app-restful";


    /*******************************http返回常量*************************************/
    /**
     * http请求成功
     */
    public static final int HTTP_SUCCESS = -1;
    /**
     * http请求失败
     */
    public static final int HTTP_FAIL = -2;

    /**
     * Negative like the result codes near it, but well outside the -1 to -6 run they use. It has
     * no case in getURL, so passing it there gives an empty string.
     */
    public static final int URL_LOGIN = -1011;
    /**
     * http请求开始
     */
    public static final int HTTP_START = -3;

    /**
     * The four request-life codes are -1 success, -2 fail, -3 start and -4 finish. Their numeric
     * order does not match the order in which a request starts and ends, so compare them by name,
     * not by range.
     */
    public static final int HTTP_FINISH = -4;

    /**
     * Network-level codes carry on the negative run after the request-life codes: -5 for a
     * connection error, -6 for a timeout. Neither has a case in getURL.
     */
    public static final int NET_CONN_ERROR = -5;

    /**
     * Not the same as TIME_OUT further down: this is the result code -6, while TIME_OUT holds the
     * duration value 20000.
     */
    public static final int NET_CONN_TIMEOUT = -6;

    /**
     * Progress text for loading. It is one of three progress strings that differ by action
     * (loading, submitting, uploading), and none of them is used when building URLs.
     */
    public static final String STR_DIALOG_MSG = "加载中...";

    /**
     * Submitting form of the progress text, a partner of STR_DIALOG_MSG above.
     */
    public static final String STR_SAVE_MSG = "提交中...";

    /**
     * Uploading form of the progress text, with the same trailing ellipsis as the other two.
     */
    public static final String STR_UPLOAD_MSG = "上传中...";

    /**
     * Text for a network connection error, the string partner of NET_CONN_ERROR. TIME_OUT (20000)
     * and PAGE_SIZE (10), which follow, are plain numbers with no link to getURL; their units and
     * use belong to their callers.
     */
    public static final String STR_NET_CONN_ERROR = "网络连接异常";

    /**
     * http超时
     */
    public static final int TIME_OUT = 20000;

    /**
     * 分页 单页数量
     */
    public static final int PAGE_SIZE = 10;
    /**
     * 首页
     */
    public static final int HOME = 1;
    /**
     * 登陆
     */
    public static final int LOGIN = 2;
    /**
     * 注册
     */
    public static final int REGISTER = 3;
    /**
     * 发送验证码
     */
    public static final int SEND_CODE = 4;
    /**
     * 栏目列表
     */
    public static final int CATEGORY_LIST = 5;
    /**
     * 扫描
     */
    public static final int SCAN = 6;
    /**
     * 上传图片
     */
    public static final int UPLOAD_IMAGES = 7;

    /**
     * 上班班次
     */
    public static final int COMPANY_SHIFT_LIST = 8;

    /**
     * 首页
     */
    public static final int MEMBER_INDEX = 9;
    /**
     * 签到
     */
    public static final int ATTENDANCE_COME = 10;
    /**
     * 未接受列表
     */
    public static final int ATTENDANCE_APPROVAL = 11;
    /**
     * 请假
     */
    public static final int ATTENDANCE_LEAVE = 12;
    /**
     * 补签
     */
    public static final int ATTENDANCE_OVER_WORK = 13;

    /**
     * 发送消息
     */
    public static final int SEND_TO_ALL = 14;

    /**
     * 通知列表
     */
    public static final int ATTENDANCE_LIST = 15;


    /**
     * 请假待审核列表
     */
    public static final int LEAVE_CHECK_LIST = 16;


    /**
     * 生产审核
     */
    public static final int PRODUCTION_CHECK_LIST = 17;

    /**
     * 信息审核
     */
    public static final int INFO_CHECK_LIST = 18;

    /**
     * 请假审核同意
     */
    public static final int LEAVE_CHECK_AGREE = 19;

    /**
     * 查询结果
     */
    public static final int SEARCH_RESULT = 20;


    /**
     * 请假审核拒绝
     */
    public static final int LEAVE_CHECK_REFUSE = 20;
    /**
     * 请假审核 发送
     */
    public static final int LEAVE_CHECK_SEND_PARENT = 21;
    /**
     * 请假审核
     */
    public static final int LEAVE_CHECK_SEND_COMPANY = 22;
    /**
     * 拒绝原因
     */
    public static final int REFUSE_REASON = 23;
    /**
     * 员工扫描
     */
    public static final int MEMBER_SCAN = 24;

    /**
     * 考勤审批同意
     */
    public static final int ATTENDANCE_AGREE = 25;

    /**
     * 考勤审批拒绝
     */
    public static final int ATTENDANCE_REFUSE = 26;
    /**
     * 忘记密码
     */
    public static final int FORGET_PASSWORD = 27;
    /**
     * 分类搜索
     */
    public static final int CATEGORY_SEARCH = 28;

    /**
     * 信息审核查看
     */
    public static final int INFO_CHECK_VIEW = 29;
    /**
     * 信息审核同意
     */
    public static final int INFO_CHECK_INFO_AGREE = 30;
    /**
     * 信息审核到上级
     */
    public static final int INFO_CHECK_TO_FORWARD = 31;
    /**
     * 信息审核到不同意
     */
    public static final int INFO_CHECK_INFO_REFUSED = 32;
    /**
     * 全部同意
     */
    public static final int ATTENDANCE_AGREE_ALL = 33;
    /**
     * 考勤快速列表
     */
    public static final int ATTENDANCE_FAST_LIST = 34;
    /**
     * 生产审核全部同意
     */
    public static final int PRODUCTION_AGREE_ALL = 35;


    /**
     * 生产审核快速列表
     */
    public static final int PRODUCTION_CHECK_FAST_LIST = 36;
    /**
     * 创建生产记录提审
     */
    public static final int CREATE_WITH_IMAGE = 37;

    /**
     * 生产审核
     */
    public static final int PRODUCTION_CHECK_APPROVAL = 38;

    /**
     * 审核到上级
     */
    public static final int SETTING_FIND_PARENT = 39;

    /**
     * 获取地图数据
     */
    public static final int MAP_BY_TYPE = 141;

    /**
     * 数据统计
     */
    public static final int SHUJUTNG_TOP = 142;


    /**
     * 部门创建
     */
    public static final int DEPARTMENT_CREATE = 143;

    /**
     * 部门列表
     */
    public static final int DEPARTMENT_LIST = 144;

    /**
     * 说明书
     */
    public static final int INSTRUCTION = 145;
    /**
     * 根据状态查询人员
     */
    public static final int SEARCK_BY_STATUS = 146;
    /**
     * 计件拒绝
     */
    public static final int PIECE_WORK_REFUSE = 147;
    /**
     * 计件同意
     */
    public static final int PIECE_WORK_AGREE = 148;
    /**
     * 请假详情
     */
    public static final int LEAVE_DETAIL = 149;

    /**
     * 检测版本
     */
    public static final int CHECK_VERSION = 150;

    /**
     * 未读消息数量
     */
    public static final int NUREAD_MSG = 151;
    /**
     * 修改头像
     */
    public static final int HEAD_IMAGE = 152;

    /**
     * 修改头像
     */
    public static final int UPDATE_HEAD_IMAGE = 153;
    /**
     * 其他信息提交
     */
    public static final int EMPLOYEE_OTHER_SUBMIT = 154;
    /**
     * 员工联系方式
     */
    public static final int EMPLOYEE_CONTACT_SUBMIT = 155;
    /**
     * 修改工作信息
     */
    public static final int EMPLOYEE_WORK_SUBMIT = 156;
    /**
     * 修改基本信息
     */
    public static final int EMPLOYEE_INFO_ALTER = 157;
    /**
     * 岗位审批
     */
    public static final int POST_APPROVAL = 158;
    /**
     * 创建岗位
     */
    public static final int POST_CREATE = 159;
    /**
     * 工资审批
     */
    public static final int SALARY_APPROVAL = 160;
    /**
     * 创建工资
     */
    public static final int SALARY_CREATE = 161;
    /**
     * 基本工资形式
     */
    public static final int SALARY_FORM = 162;
    /**
     * 工资等级列表
     */
    public static final int SALARY_GRADE_LIST = 163;
    /**
     * 查看离职
     */
    public static final int DISSMISS_VIEW = 164;
    /**
     * 发起离职提审
     */
    public static final int SEND_QUIT_APPROVAL = 165;
    /**
     * 创建离职
     */
    public static final int QUIT_CREATE = 166;
    /**
     * 开除审核
     */
    public static final int DISSMISS_APPROVAL = 167;
    /**
     * 解雇
     */
    public static final int DISSMISS_CREATE = 168;
    /**
     * 其他信息
     */
    public static final int EMPLOYEE_OTHER_INFO = 169;
    /**
     * 员工联系方式
     */
    public static final int EMPLOYEE_CONTACT = 170;
    /**
     * 工作信息
     */
    public static final int EMPLOYEE_WORK = 171;
    /**
     * 基本信息
     */
    public static final int BASE_EMPLOYEE_INFO = 172;
    /**
     * 员工绩效
     */
    public static final int SCORE_LIST = 173;
    /**
     * 员工页面中考核列表
     */
    public static final int CHECK_LIST = 174;
    /**
     * 提交考核
     */
    public static final int SCORE_SUBMIT = 175;
    /**
     * 查看该员工
     */
    public static final int SCORE_VIEW = 176;
    /**
     * 企业员工列表
     */
    public static final int INFORMATION_EMPLOYEE_LIST = 177;

    /**
     * 退出登录
     */
    public static final int EXIT_LOGIN = 178;
    /**
     * 数据通
     */
    public static final int SHUJUTONG_LIST = 179;

    /**
     * 消息详情
     */
    public static final int MESSAGE_DETAIL = 180;
    /**
     * 政策通
     */
    public static final int ZHENGCETONG_LIST = 181;
    /**
     * 查找员工
     */
    public static final int SEARCH_EMPLOYEE = 182;
    /**
     * 顶替变更
     */
    public static final int REPLACE_AND_CHANGE = 183;
    /**
     * 查找员工
     */
    public static final int CHILD_LIST_ALL = 184;
    /**
     * 查找员工
     */
    public static final int CHILD_LIST = 185;
    /**
     * 修改密码
     */
    public static final int UPDATE_PASSWORD = 186;
    /**
     * 验证工资密码
     */
    public static final int WAGE_PASSWORD = 187;
    /**
     * 确认解密
     */
    public static final int COMFIRM_DECODE = 188;
    /**
     * 我的员工卡
     */
    public static final int MY_CARD = 189;
    /**
     * 删除消息
     */
    public static final int MESSAGE_DELETE = 190;
    /**
     * 薪水详情
     */
    public static final int SALARY_DETAIL = 191;
    /**
     * 系统消息
     */
    public static final int SYSTEMNEWS_LIST = 192;
    /**
     * 公司消息
     */
    public static final int COMPANYNEWS_LIST = 193;
    /**
     * 员工列表（个人信息）
     */
    public static final int EMPLOYEE_LIST = 194;
    /**
     * 月福利查询
     */
    public static final int MONTH_WALFARE_LIST = 195;
    /**
     * 薪水查询
     */
    public static final int SALARY_LIST = 196;
    /**
     * 生产记录
     */
    public static final int PRODUCTION_TOTAL = 197;
    /**
     * 生产每日详情
     */
    public static final int PRODUCTION_DAY_LIST = 198;
    /**
     * 考勤详情
     */
    public static final int ATTENDANCE_VIEW = 199;
    /**
     * 日期考勤
     */
    public static final int ATTENDANCE_DATE = 201;

    /**
     * 获取地区
     */
    public static final int GETAREALIST = 216;
    /**
     * 获取图片下载地址
     */
    public static final int GETIMAGEURL = 217;

    /**
     * 扫描状态
     */
    public static final int SCANSTATUS = 218;

    /**
     * 档案类型
     */
    public static final int LANGUAGE_LIST = 219;
    /**
     * 获取图片
     */
    public static final int GET_TEMP_IAMGES = 220;
    /**
     * 提交生活信息
     */
    public static final int SENDLIFEINFO = 248;
    /**
     * 个人资料
     */
    public static final int LIFEINFO = 249;

    /**
     * 我的档案
     */
    public static final int ERECORD_LIST = 250;
    /**
     * 档案每日数据
     */
    public static final int RECORDDAY_DATA = 251;
    /**
     * 记录数据统计
     */
    public static final int RECORD_TOTAL = 252;
    /**
     * 拒绝档案
     */
    public static final int RECORD_RESULT = 253;
    /**
     * 同意档案
     */
    public static final int RECORD_ARGEE = 254;
    /**
     * 一键同意档案
     */
    public static final int RECORDONEKEY_AGREE = 255;
    /**
     * 档案快速列表
     */
    public static final int RECORDFASTLIST = 256;

    /**
     * 档案列表
     */
    public static final int RECORDLIST = 257;
    /**
     * 档案审核
     */
    public static final int RECORDSENSUP = 258;
    /**
     * 创建档案提审
     */
    public static final int RECORDAPPROVAL = 259;
    /**
     * 考勤统计列表
     */
    public static final int TOTALLIST = 260;

    /**
     * 考勤统计
     */
    public static final int ATTENDANCETOTAL = 261;
    /**
     * 考勤统计头
     */
    public static final int WORKLEAVE = 262;
    /**
     * 加班统计
     */
    public static final int WORKOVERTIME = 263;
    /**
     * 通知审核不同意
     */
    public static final int NOTICE_REFUSE = 264;
    /**
     * 通知审核同意
     */
    public static final int NOTICE_ARGEE = 265;

    /**
     * 查询审核列表
     */
    public static final int SHARE_LIST = 266;
    /**
     * 考勤传给公司
     */
    public static final int OVERTIME_PEO = 267;
    /**
     * 考勤传给上级
     */
    public static final int OVERTIME_SUP = 268;
    /**
     * 删除消息
     */
    public static final int DEL_NEWS = 269;
    /**
     * 新闻详情
     */
    public static final int NEWS_CONTENT = 270;

    /**
     * 新闻列表
     */
    public static final int NEWS_LIST = 271;
    /**
     * 删除发送消息
     */
    public static final int DEL_SENDMESS = 272;
    /**
     * 发送消息列表
     */
    public static final int SENDMESSAGE_LIST = 273;
    /**
     * 等待审批数量
     */
    public static final int WAITCHECKNUM = 274;
    /**
     * 身份证审核
     */
    public static final int CHECK_IDENT = 275;
    /**
     * 靠请假审批
     */
    public static final int VACATE_APPROCAL = 276;
    /**
     * 验证身份证
     */
    public static final int NUMBER_JUDGE = 277;
    /**
     * 请假审批
     */
    public static final int AGREE_ATTENDANCE = 278;
    /**
     * 消息转发
     */
    public static final int MESSAGE_FORWARD = 279;
    /**
     * 发送给下级
     */
    public static final int SEND_LOWER = 280;
    /**
     * 根据信息查看招聘信息
     */
    public static final int LOOK_RECRUITMENT = 281;
    /**
     * 获取消息列表
     */
    public static final int OBTAIN_MESSAGE_LIST = 282;
    /**
     * 全部转发
     */
    public static final int MESSAGE_FORWARD_LEVEL = 283;
    /**
     * 招聘列表
     */
    public static final int RECRUITMENT_SERVICE = 284;
    /**
     * 申请预支工资
     */
    public static final int APPROVAL_ADVANCE = 285;
    /**
     * 预支工资详情
     */
    public static final int ADVANCE_PAY = 286;
    /**
     * 上传图片
     */
    public static final int UPLOAD_IMAGE = 287;
    /**
     * 请假完成
     */
    public static final int LEAVE_VACUE_COMPLE = 288;
    /**
     * 请假剩余天数
     */
    public static final int REMAIN_DAYS = 289;
    /**
     * 病假发送
     */
    public static final int TERMINATE_SEND = 290;
    /**
     * 病假完成
     */
    public static final int TERMINATE_COMPLE = 291;
    /**
     * 带薪休假审批
     */
    public static final int DOCKPAY_SEND = 292;
    /**
     * 规章制度须知
     */
    public static final int DIRECTIONS_USE = 293;
    /**
     * 发送公司或者上级的审批列表
     */
    public static final int LEAVE_LIST = 294;
    /**
     * 带薪休假发送
     */
    public static final int PAID_LEAVE_SEND = 295;
    /**
     * 工资扣款
     */
    public static final int DOCK_PAY = 296;
    /**
     * 生病请假或者带薪休假发送列表
     */
    public static final int TERMINATE_TYPE = 297;
    /**
     * 发送上级审批
     */
    public static final int SEND_SUPERIOR = 298;
    /**
     * 事假完成
     */
    public static final int LEAVE_COMPLETE = 299;
    /**
     * 获取假期种类
     */
    public static final int LEAVE_TYPE = 300;


    /**
     * Resolves a request code with one switch: each case stores HOST plus a fixed path and breaks,
     * so exactly one path is picked. A code with no case, such as 0, 200, anything from 40 to 140,
     * or a negative result code, leaves the switch without a match. The method then returns the
     * empty string it started with; there is no default branch and nothing is thrown. Example:
     * getURL(LOGIN), with LOGIN = 2, gives HOST + "/app/login.do".
     */
    public static String getURL(int num) {
        // Starting with an empty string means an unmatched code still returns a non-null value, so
        // callers can test isEmpty() to spot a code with no endpoint.
        String url = "";
        // Case labels are compile-time constants, and two labels with the same value would stop
        // compilation. SEARCH_RESULT and LEAVE_CHECK_REFUSE are both 20, so only
        // LEAVE_CHECK_REFUSE appears as a label. The order of the cases does not change any
        // result.
        switch (num) {
            // ERECORD_LIST (250) and LANGUAGE_LIST (219) resolve to the same type.do path, so both
            // codes reach one endpoint even though they sit apart in the switch.
            case ERECORD_LIST:
                url = HOST + "/app/member/employee/electronic_files/type.do";
                break;
            // The personal-info read uses a v2 path under /app/member/electronic_files. It has no
            // /employee segment, unlike SENDLIFEINFO below.
            case LIFEINFO:
                url = HOST + "/app/member/electronic_files//find_life_info_v2.do";
                break;
            // Submit partner of LIFEINFO. It sits under /employee/electronic_files, with the other
            // *_info_approval endpoints for contact, resume and base info further down.
            case SENDLIFEINFO:
                url = HOST + "/app/member/employee/electronic_files/life_info_approval.do";
                break;
            // Fetches images through get_pics.do under /member/common. This is not the same as
            // GETIMAGEURL (pack_images.do under /app/common) or either of the two upload
            // endpoints.
            case GET_TEMP_IAMGES:
                url = HOST + "/app/member/common/get_pics.do";
                break;
            case LANGUAGE_LIST:
                url = HOST + "/app/member/employee/electronic_files/type.do";
                break;
            // Three scan codes map to three paths: SCAN to /app/scan.do, MEMBER_SCAN to
            // /app/member/employee/scan.do, and this one to a check.do under employee/scan.
            case SCANSTATUS:
                url = HOST + "/app/member/employee/scan/check.do";
                break;
            case GETIMAGEURL:
                url = HOST + "/app/common/pack_images.do";
                break;
            // Area lookup sits under /member/employee/common, next to the department list,
            // employee search and child-list endpoints.
            case GETAREALIST:
                url = HOST + "/app/member/employee/common/find_area.do";
                break;
            // HOME (1) goes to member/home.do, while MEMBER_INDEX (9), which has the same doc
            // label, goes to member/index.do. The two codes are not interchangeable.
            case HOME:// 首页
                url = HOST + "/app/member/home.do";
                break;
            // Login, register, category list, category search and scan sit right under /app with
            // no /member segment, unlike most endpoints in this switch.
            case LOGIN:// 登陆
                url = HOST + "/app/login.do";
                break;
            case REGISTER:// 注册
                url = HOST + "/app/register.do";
                break;
            // /app/common holds shared paths with no /member segment. Besides send-code, it serves
            // forget-password, instruction, version check, identity and number checks, image
            // packing and both image uploads.
            case SEND_CODE:// 发送验证码
                url = HOST + "/app/common/send_code.do";
                break;
            case CATEGORY_LIST:// 栏目列表
                url = HOST + "/app/category/list.do";
                break;
            case SCAN:
                url = HOST + "/app/scan.do";
                break;
            // UPLOAD_IMAGES (7) and UPLOAD_IMAGE (287) differ by one letter but hit different
            // endpoints: upload_images.do here and upload_temp_images.do near the end.
            case UPLOAD_IMAGES:
                url = HOST + "/app/common/upload_images.do";
                break;
            case COMPANY_SHIFT_LIST:
                url = HOST + "/app/member/common/shift_list.do";
                break;
            case MEMBER_INDEX:
                url = HOST + "/app/member/index.do";
                break;
            case ATTENDANCE_COME:
                url = HOST + "/app/member/attendance/come.do";
                break;
            // The employee attendance folder serves approval, agree, refuse, agree_all, fast_list,
            // list, send, resend, count_list and total. ATTENDANCE_COME, ATTENDANCE_LEAVE and
            // OVERTIME_PEO instead use /member/attendance with no /employee.
            case ATTENDANCE_APPROVAL:
                url = HOST + "/app/member/employee/attendance/approval.do";
                break;
            case ATTENDANCE_LEAVE:
                url = HOST + "/app/member/attendance/leave.do";
                break;
            case ATTENDANCE_OVER_WORK:
                url = HOST + "/app/member/employee/attendance/over_work.do";
                break;
            // Shares the employee/send_message folder with SEND_LOWER, whose path ends in
            // send_to.do instead of send_to_all.do.
            case SEND_TO_ALL:
                url = HOST + "/app/member/employee/send_message/send_to_all.do";
                break;
            case ATTENDANCE_LIST:
                url = HOST + "/app/member/employee/attendance/list.do";
                break;
            // Leave-check list, agree, refuse, send and view sit under
            // /member/employee/leave_check, while LEAVE_CHECK_SEND_COMPANY uses
            // /member/leave_check with no /employee.
            case LEAVE_CHECK_LIST:
                url = HOST + "/app/member/employee/leave_check/list.do";
                break;
            case PRODUCTION_CHECK_LIST:
                url = HOST + "/app/member/employee/production_check/list.do";
                break;
            case INFO_CHECK_LIST:
                url = HOST + "/app/member/employee/info_check/list.do";
                break;
            case LEAVE_CHECK_AGREE:
                url = HOST + "/app/member/employee/leave_check/agree.do";
                break;
            // Code 20 resolves here. SEARCH_RESULT is also 20, so getURL(SEARCH_RESULT) returns
            // this same refuse.do URL.
            case LEAVE_CHECK_REFUSE:
                url = HOST + "/app/member/employee/leave_check/refuse.do";
                break;
            // SEND_SUPERIOR (298) returns this same send.do path further down, so both codes reach
            // one endpoint.
            case LEAVE_CHECK_SEND_PARENT:
                url = HOST + "/app/member/employee/leave_check/send.do";
                break;
            // Like OVERTIME_PEO's send_company.do under /member/attendance, this company-send path
            // has no /employee segment.
            case LEAVE_CHECK_SEND_COMPANY:
                url = HOST + "/app/member/leave_check/send_company.do";
                break;
            case REFUSE_REASON:
                url = HOST + "/app/member/refuse/list.do";
                break;
            case MEMBER_SCAN:
                url = HOST + "/app/member/employee/scan.do";
                break;
            case ATTENDANCE_AGREE:
                url = HOST + "/app/member/employee/attendance/agree.do";
                break;
            case ATTENDANCE_REFUSE:
                url = HOST + "/app/member/employee/attendance/refuse.do";
                break;
            case FORGET_PASSWORD:
                url = HOST + "/app/common/forget_password.do";
                break;
            case CATEGORY_SEARCH:
                url = HOST + "/app/category/search.do";
                break;
            // Info-check view, agree, forward and refuse share /member/employee/info_check. The
            // refuse path here ends in refused.do, while the leave, attendance, production, record
            // and notice checks end in refuse.do.
            case INFO_CHECK_VIEW:
                url = HOST + "/app/member/employee/info_check/view.do";
                break;
            case INFO_CHECK_INFO_AGREE:
                url = HOST + "/app/member/employee/info_check/agree.do";
                break;
            case INFO_CHECK_TO_FORWARD:
                url = HOST + "/app/member/employee/info_check/to_forward.do";
                break;
            case INFO_CHECK_INFO_REFUSED:
                url = HOST + "/app/member/employee/info_check/refused.do";
                break;

            case ATTENDANCE_AGREE_ALL:
                url = HOST + "/app/member/employee/attendance/agree_all.do";
                break;
            case ATTENDANCE_FAST_LIST:
                url = HOST + "/app/member/employee/attendance/fast_list.do";
                break;
            // Production-check codes all sit under /member/employee/production_check: list,
            // agree_all, fast_list, create_with_image, approval, and the piece-work agree and
            // refuse codes 148 and 147.
            case PRODUCTION_AGREE_ALL:
                url = HOST + "/app/member/employee/production_check/agree_all.do";
                break;
            case PRODUCTION_CHECK_FAST_LIST:
                url = HOST + "/app/member/employee/production_check/fast_list.do";
                break;
            // CREATE_WITH_IMAGE and RECORDAPPROVAL both end in create_with_image.do, but one is
            // under production_check and the other under record_check.
            case CREATE_WITH_IMAGE:
                url = HOST + "/app/member/employee/production_check/create_with_image.do";
                break;
            case PRODUCTION_CHECK_APPROVAL:
                url = HOST + "/app/member/employee/production_check/approval.do";
                break;
            // The /member/setting folder also serves HEAD_IMAGE (check.do), logout,
            // update_password, wage_password and my_card.
            case SETTING_FIND_PARENT:
                url = HOST + "/app/member/setting/find_parent.do";
                break;
            // Codes jump here from 39 to 141. No constant and no case exist for 40 through 140, so
            // those values return an empty string.
            case MAP_BY_TYPE:
                url = HOST + "/app/member/employee/data/map_by_type.do";
                break;
            // The data group spans two folders: map_by_type and count are under
            // /member/employee/data, while children.do (SEARCK_BY_STATUS) and under_children.do
            // (SHUJUTONG_LIST) are under /member/data.
            case SHUJUTNG_TOP:
                url = HOST + "/app/member/employee/data/count.do";
                break;
            // Department creation is in /member/employee/information, while the department list
            // uses /member/employee/common, so create and list are in different folders.
            case DEPARTMENT_CREATE:
                url = HOST + "/app/member/employee/information/department_create.do";
                break;
            case DEPARTMENT_LIST:
                url = HOST + "/app/member/employee/common/department_list.do";
                break;
            case INSTRUCTION:
                url = HOST + "/app/common/instruction.do";
                break;
            case SEARCK_BY_STATUS:
                url = HOST + "/app/member/data/children.do";
                break;
            case PIECE_WORK_REFUSE:
                url = HOST + "/app/member/employee/production_check/refuse.do";
                break;
            case PIECE_WORK_AGREE:
                url = HOST + "/app/member/employee/production_check/agree.do";
                break;
            case LEAVE_DETAIL:
                url = HOST + "/app/member/employee/leave_check/view.do";
                break;
            case CHECK_VERSION:
                url = HOST + "/app/common/check_version.do";
                break;
            case NUREAD_MSG:
                url = HOST + "/app/member/common/unread_msg.do";
                break;
            // HEAD_IMAGE (152) and UPDATE_HEAD_IMAGE (153) have the same doc label but resolve to
            // different endpoints: a setting check.do here and information/update_head_image.do
            // next.
            case HEAD_IMAGE:
                url = HOST + "/app/member/setting/check.do";
                break;
            case UPDATE_HEAD_IMAGE://修改头像
                url = HOST + "/app/member/employee/information/update_head_image.do";
                break;
            // Other-info submit and read (154 and 169) use /member/information with no /employee.
            // The contact, work and base-info submits that follow go through
            // employee/electronic_files instead.
            case EMPLOYEE_OTHER_SUBMIT://其他信息提交
                url = HOST + "/app/member/information/employee_other_submit.do";
                break;
            // Contact, work and base-info submits each post to an *_info_approval.do under
            // /member/employee/electronic_files, the same folder SENDLIFEINFO uses. Their read
            // partners, 170 to 172, use /member/electronic_files with no /employee.
            case EMPLOYEE_CONTACT_SUBMIT://员工联系方式
                url = HOST + "/app/member/employee/electronic_files/communicate_info_approval.do";
                break;
            case EMPLOYEE_WORK_SUBMIT://修改工作信息
                url = HOST + "/app/member/employee/electronic_files/resume_info_approval.do";
                break;
            case EMPLOYEE_INFO_ALTER://修改基本信息
                url = HOST + "/app/member/employee/electronic_files/base_info_approval.do";
                break;
            // POST_APPROVAL and DISSMISS_APPROVAL use /member/information, while POST_CREATE,
            // DISSMISS_CREATE, QUIT_CREATE, DISSMISS_VIEW and the salary endpoints use
            // /member/employee/information.
            case POST_APPROVAL://岗位审批
                url = HOST + "/app/member/information/post_approval.do";
                break;
            case POST_CREATE://创建岗位
                url = HOST + "/app/member/employee/information/post_create.do";
                break;
            // SALARY_APPROVAL (160) and SEND_QUIT_APPROVAL (165) both resolve to
            // information/approval.do, so the server gets either code's request at the same URL.
            case SALARY_APPROVAL://工资审批
                url = HOST + "/app/member/employee/information/approval.do";
                break;
            case SALARY_CREATE://创建工资
                url = HOST + "/app/member/employee/information/salary_create.do";
                break;
            case SALARY_FORM://基本工资形式
                url = HOST + "/app/member/employee/information/salary_form.do";
                break;
            case SALARY_GRADE_LIST://工资等级列表
                url = HOST + "/app/member/employee/information/salary_grade_list.do";
                break;
            case DISSMISS_VIEW://查看离职
                url = HOST + "/app/member/employee/information/dismiss_view.do";
                break;
            // Same path as SALARY_APPROVAL above. Each case builds its own string, so editing one
            // of these two paths leaves the other as it was.
            case SEND_QUIT_APPROVAL://发起离职审批
                url = HOST + "/app/member/employee/information/approval.do";
                break;
            case QUIT_CREATE://创建离职
                url = HOST + "/app/member/employee/information/quit_create.do";
                break;
            case DISSMISS_APPROVAL://开除审核
                url = HOST + "/app/member/information/dismiss_approval.do";
                break;
            case DISSMISS_CREATE://解雇
                url = HOST + "/app/member/employee/information/dismiss_create.do";
                break;
            case EMPLOYEE_OTHER_INFO://其他信息
                url = HOST + "/app/member/information/find_employee_other.do";
                break;
            case EMPLOYEE_CONTACT://员工联系方式
                url = HOST + "/app/member/electronic_files/find_communicate_info.do";
                break;
            // EMPLOYEE_WORK and BASE_EMPLOYEE_INFO use v2 endpoint names, as LIFEINFO does;
            // EMPLOYEE_CONTACT does not.
            case EMPLOYEE_WORK://工作信息
                url = HOST + "/app/member/electronic_files/find_resume_info_v2.do";
                break;
            case BASE_EMPLOYEE_INFO://基本信息
                url = HOST + "/app/member/electronic_files/find_employee_info_v2.do";
                break;
            // Score list, check list, score submit and score view form the performance group, all
            // under /member/employee/information.
            case SCORE_LIST://员工绩效
                url = HOST + "/app/member/employee/information/score_list.do";
                break;
            //            员工页面中考核列表
            case CHECK_LIST:
                url = HOST + "/app/member/employee/information/check_list.do";
                break;
            //            提交考核
            case SCORE_SUBMIT:
                url = HOST + "/app/member/employee/information/score_submit.do";
                break;
            //            查看考核
            case SCORE_VIEW:
                url = HOST + "/app/member/employee/information/score_view.do";
                break;
            //            企业员工列表
            case INFORMATION_EMPLOYEE_LIST:
                url = HOST + "/app/member/employee/information/employee_list.do";
                break;
            //            退出登录
            case EXIT_LOGIN:
                url = HOST + "/app/member/setting/logout.do";
                break;
            //            数据通
            case SHUJUTONG_LIST:
                url = HOST + "/app/member/data/under_children.do";
                break;
            //            消息详情
            case MESSAGE_DETAIL:
                url = HOST + "/app/member/employee/message/content.do";
                break;
            //            政策通
            case ZHENGCETONG_LIST:
                url = HOST + "/app/member/employee/notice/list.do";
                break;
            //            员工搜索
            case SEARCH_EMPLOYEE:
                url = HOST + "/app/member/employee/common/search_employee.do";
                break;
            //            顶替变更
            case REPLACE_AND_CHANGE:
                url = HOST + "/app/member/employee/common/replace_and_change.do";
                break;
            //            全部查找员工
            case CHILD_LIST_ALL:
                url = HOST + "/app/member/employee/common/child_list_all.do";
                break;
            //            查找员工
            case CHILD_LIST:
                url = HOST + "/app/member/employee/common/child_list.do";
                break;
            //            修改密码
            case UPDATE_PASSWORD:
                url = HOST + "/app/member/setting/update_password.do";
                break;
            //            验证工资密码
            case WAGE_PASSWORD:
                url = HOST + "/app/member/setting/wage_password.do";
                break;
            //            确认解密
            case COMFIRM_DECODE:
                url = HOST + "/app/member/employee/common/confirm_decode.do";
                break;
            //            我的员工卡
            case MY_CARD:
                url = HOST + "/app/member/setting/my_card.do";
                break;
            //            删除消息
            case MESSAGE_DELETE:
                url = HOST + "/app/member/employee/message/delete.do";
                break;
            //            薪水详情
            case SALARY_DETAIL:
                url = HOST + "/app/member/employee/salary_info.do";
                break;
            //            系统消息
            case SYSTEMNEWS_LIST:
                url = HOST + "/app/member/system_message/list.do";
                break;
            //            公司消息
            case COMPANYNEWS_LIST:
                url = HOST + "/app/member/employee/message/list.do";
                break;
            //            员工列表
            case EMPLOYEE_LIST:
                url = HOST + "/app/member/employee/list.do";
                break;
            //            月福利查询
            case MONTH_WALFARE_LIST:
                url = HOST + "/app/member/employee/month_welfare_list.do";
                break;
            //            薪水查询
            case SALARY_LIST:
                url = HOST + "/app/member/employee/salary_list.do";
                break;
            //            生产记录
            case PRODUCTION_TOTAL:
                url = HOST + "/app/member/employee/production_total.do";
                break;
            //            生产每日详情
            case PRODUCTION_DAY_LIST:
                url = HOST + "/app/member/employee/production_day_list.do";
                break;
            //            考勤详情
            case ATTENDANCE_VIEW:
                url = HOST + "/app/member/employee/attendance_view.do";
                break;
            //            日期考勤
            case ATTENDANCE_DATE:
                url = HOST + "/app/member/employee/attendance_date.do";
                break;
            case RECORDDAY_DATA:
                url = HOST + "/app/member/employee/record_day_list.do";
                break;
            case RECORD_TOTAL:
                url = HOST + "/app/member/employee/record_total.do";
                break;
            // Record-check codes 253 to 259 live under /member/employee/record_check.
            // RECORD_RESULT (253) maps to refuse.do and RECORD_ARGEE (254) to agree.do.
            case RECORD_RESULT:
                url = HOST + "/app/member/employee/record_check/refuse.do";
                break;
            case RECORD_ARGEE:
                url = HOST + "/app/member/employee/record_check/agree.do";
                break;
            case RECORDONEKEY_AGREE:
                url = HOST + "/app/member/employee/record_check/agree_all.do";
                break;
            case RECORDFASTLIST:
                url = HOST + "/app/member/employee/record_check/fast_list.do";
                break;
            case RECORDLIST:
                url = HOST + "/app/member/employee/record_check/list.do";
                break;
            case RECORDSENSUP:
                url = HOST + "/app/member/employee/record_check/approval.do";
                break;
            case RECORDAPPROVAL:
                url = HOST + "/app/member/employee/record_check/create_with_image.do";
                break;
            // TOTALLIST goes to count_list.do and ATTENDANCETOTAL to total.do, both in the
            // employee attendance folder.
            case TOTALLIST:
                url = HOST + "/app/member/employee/attendance/count_list.do";
                break;
            //            考勤统计
            case ATTENDANCETOTAL:
                url = HOST + "/app/member/employee/attendance/total.do";
                break;
            //            考勤请假
            case WORKLEAVE:
                url = HOST + "/app/member/employee/attendance/leave.do";
                break;
            //            考勤签到
            case WORKOVERTIME:
                url = HOST + "/app/member/employee/attendance/come.do";
                break;
            //            通知不同意
            case NOTICE_REFUSE:
                url = HOST + "/app/member/employee/notice/refuse.do";
                break;
            //            通知同意
            case NOTICE_ARGEE:
                url = HOST + "/app/member/employee/notice/agree.do";
                break;
            //            查询审核列表
            case SHARE_LIST:
                url = HOST + "/app/member/employee/notice/share_list.do";
                break;
            //            考勤传给公司
            case OVERTIME_PEO:
                url = HOST + "/app/member/attendance/send_company.do";
                break;
            //            考勤传给上级
            case OVERTIME_SUP:
                url = HOST + "/app/member/employee/attendance/send.do";
                break;
            //            删除消息
            case DEL_NEWS:
                url = HOST + "/app/member/news/delete.do";
                break;
            case NEWS_CONTENT:
                url = HOST + "/app/member/news/read.do";
                break;
            case NEWS_LIST:
                url = HOST + "/app/member/news/list.do";
                break;
            case DEL_SENDMESS:
                url = HOST + "/app/member/employee/message/sent_delete.do";
                break;
            case SENDMESSAGE_LIST:
                url = HOST + "/app/member/employee/message/sent_list.do";
                break;
            case WAITCHECKNUM:
                url = HOST + "/app/member/employee/common/wait_check_num.do";
                break;
            case CHECK_IDENT:
                url = HOST + "/app/common/check_ident.do";
                break;
            case VACATE_APPROCAL:
                url = HOST + "/app/member/employee/notice/hint.do";
                break;
            case NUMBER_JUDGE:
                url = HOST + "/app/common/check_no.do";
                break;
            // Resolves to resend.do in the employee attendance folder, next to the send.do used by
            // OVERTIME_SUP.
            case AGREE_ATTENDANCE:
                url = HOST + "/app/member/employee/attendance/resend.do";
                break;
            case MESSAGE_FORWARD:
                url = HOST + "/app/member/employee/message/forward.do";
                break;
            case SEND_LOWER:
                url = HOST + "/app/member/employee/send_message/send_to.do";
                break;
            // LOOK_RECRUITMENT, RECRUITMENT_SERVICE, APPROVAL_ADVANCE and ADVANCE_PAY share
            // /member/service.
            case LOOK_RECRUITMENT:
                url = HOST + "/app/member/service/read_recruitment.do";
                break;
            case OBTAIN_MESSAGE_LIST:
                url = HOST + "/app/member/employee/message/news_list.do";
                break;
            case MESSAGE_FORWARD_LEVEL:
                url = HOST + "/app/member/employee/message/forward_all.do";
                break;
            case RECRUITMENT_SERVICE:
                url = HOST + "/app/member/service/recruitment_list.do";
                break;
            case APPROVAL_ADVANCE:
                url = HOST + "/app/member/service/advance_salary_submit.do";
                break;
            case ADVANCE_PAY:
                url = HOST + "/app/member/service/advance_salary_content.do";
                break;
            case UPLOAD_IMAGE:
                url = HOST + "/app/common/upload_temp_images.do";
                break;
            // Leave codes 288 to 300 are spread over several folders. Most use
            // /member/employee/leave, but TERMINATE_SEND goes to /member/sick_leave, DOCKPAY_SEND
            // to /member/paid_leave, SEND_SUPERIOR to employee/leave_check and LEAVE_TYPE to
            // /member/leave.
            case LEAVE_VACUE_COMPLE:
                url = HOST + "/app/member/employee/leave/create_leave.do";
                break;
            case REMAIN_DAYS:
                url = HOST + "/app/member/employee/leave/off_days.do";
                break;
            case TERMINATE_SEND:
                url = HOST + "/app/member/sick_leave/send_parent.do";
                break;
            // The create_* leave endpoints (create_leave, create_sick, create_paid, create_off)
            // are reached by LEAVE_VACUE_COMPLE, TERMINATE_COMPLE, DOCK_PAY and LEAVE_COMPLETE.
            case TERMINATE_COMPLE:
                url = HOST + "/app/member/employee/leave/create_sick.do";
                break;
            case DOCKPAY_SEND:
                url = HOST + "/app/member/paid_leave/approval.do";
                break;
            case DIRECTIONS_USE:
                url = HOST + "/app/member/employee/leave/help.do";
                break;
            case LEAVE_LIST:
                url = HOST + "/app/member/employee/leave/list.do";
                break;
            case PAID_LEAVE_SEND:
                url = HOST + "/app/member/employee/leave/approval.do";
                break;
            case DOCK_PAY:
                url = HOST + "/app/member/employee/leave/create_paid.do";
                break;
            case TERMINATE_TYPE:
                url = HOST + "/app/member/employee/leave/sick_list.do";
                break;
            case SEND_SUPERIOR:
                url = HOST + "/app/member/employee/leave_check/send.do";
                break;
            case LEAVE_COMPLETE:
                url = HOST + "/app/member/employee/leave/create_off.do";
                break;
            // LEAVE_TYPE (300) is the highest mapped code, so any larger value returns the empty
            // string.
            case LEAVE_TYPE:
                url = HOST + "/app/member/leave/list.do";
                break;
        }
        // Returns the URL picked above, or the starting empty string when no case matched. The
        // result is never null, because HOST and each path are non-null literals.
        return url;
    }

}
