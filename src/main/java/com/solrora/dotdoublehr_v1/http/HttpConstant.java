/*
 * Maps numeric API identifiers to full request URLs for the app's backend, and holds shared HTTP
 * settings, status codes and progress-dialog texts. A caller picks one of the int constants and
 * passes it to getURL. The switch in getURL appends the matching path to HOST, and any id without
 * a case falls through to an empty string. HOST is read once from a system property when the class
 * initializes. Two cases instead read mutable fields of Constant on every call, so those fields
 * must be set before their URLs are requested. Several ids resolve to the same endpoint, so the
 * returned URL alone doesn't tell those requests apart.
 */
package com.solrora.dotdoublehr_v1.http;

import com.solrora.dotdoublehr_v1.util.Constant;

/**
 * Has only static members and is used without an instance. Every id constant is a compile-time
 * int, so Java inlines its value into the classes that use it; changing a number means recompiling
 * those callers, not just this class.
 */
public class HttpConstant {
	/**正式服务器地址*/
	 public final static String HOST = System.getProperty("dotdoublehr.api.host", "http://api.attendance.example");

	/**
	 * Page length and timeout values for the HTTP layer. Neither is read inside this class, so the
	 * code that uses them decides their meaning.
	 */
	public final static int PAGE_SIZE = 10;
	public final static int TIME_OUT = 20000;

	/**
	 * Request lifecycle codes. All are negative, which keeps them outside the positive range of
	 * the ids that getURL switches on; passing one of them to getURL yields an empty string
	 * because none is a case label.
	 */
	public final static int HTTP_SUCCESS = -1;
	public final static int HTTP_FAIL = -2;
	public final static int HTTP_START = -3;
	public final static int HTTP_FINISH = -4;
	public final static int NET_CONN_ERROR = -5;
	public final static int NET_CONN_TIMEOUT = -6;
	/**
	 * Message text that goes with the NET_CONN_ERROR code. Nothing in this class links the two, so
	 * callers choose the string themselves.
	 */
	public final static String STR_NET_CONN_ERROR = "网络连接异常";

	/**
	 * Loading, submitting and uploading texts for progress dialogs. These are plain strings and
	 * aren't tied to any particular request id.
	 */
	public final static String STR_DIALOG_MSG = "加载中...";
	public final static String STR_SAVE_MSG = "提交中...";
	public final static String STR_UPLOAD_MSG = "上传中...";

	/**
	 * Negative like the status codes, so it matches no case in getURL and resolves to an empty
	 * string there.
	 */
	public final static int URL_LOGIN = -1011;
	/**
	 * API ids start here. A value only has to be unique among the ids used as case labels in
	 * getURL, because Java rejects a switch with two equal case labels at compile time. Reusing a
	 * number for a new endpoint therefore breaks the build as soon as both constants appear as
	 * cases.
	 */
	public final static int HOME = 1;// 主页
	public final static int LOGIN = 2;// 登陆接口
	public final static int REGISTER = 3;// 注册接口
	public final static int SEND_CODE = 4;// 发送验证码
	public final static int CATEGORY_LIST = 5;// 字段配置列表
	public final static int SCAN = 6;// 广告
	public final static int UPLOAD_IMAGES = 7;// 上传图片
	public final static int COMPANY_SHIFT_LIST = 8;// 获取公司所有班次
	public final static int MEMBER_INDEX = 9;// 员工信息
	public final static int ATTENDANCE_COME = 10;// 员工考勤来
	public final static int ATTENDANCE_APPROVAL = 11;// 员工补考勤来去上下班审批
	public final static int ATTENDANCE_LEAVE = 12;// 员工考勤走
	public final static int ATTENDANCE_OVER_WORK = 13;// 员工临时加班
	public final static int SEND_TO_ALL = 14;// 员工给全员发消息
	public final static int ATTENDANCE_LIST = 15;// 考勤补签列表
	public final static int LEAVE_CHECK_LIST = 16;// 请假审核列表
	public final static int PRODUCTION_CHECK_LIST = 17;// 工序审核列表
	public final static int INFO_CHECK_LIST = 18;// 信息审核列表
	public final static int LEAVE_CHECK_AGREE = 19;// 审核同意接口
	public final static int SEARCH_RESULT = 20;// 请假结果搜索
	public final static int LEAVE_CHECK_REFUSE = 20;// 请假拒绝接口
	public final static int LEAVE_CHECK_SEND_PARENT = 21;// 请假转交员工
	public final static int LEAVE_CHECK_SEND_COMPANY = 22;// 请假转交企业
	public final static int REFUSE_REASON = 23;// 拒绝理由
	public final static int MEMBER_SCAN = 24;// 员工扫描接口
	public final static int ATTENDANCE_AGREE = 25;// 考勤补签同意接口
	public final static int ATTENDANCE_REFUSE = 26;// 考勤补签拒绝接口
	public final static int FORGET_PASSWORD = 27;// 重置密码
	public final static int CATEGORY_SEARCH = 28;// 字段配置搜索
	public final static int INFO_CHECK_VIEW = 29;// 信息审核查看接口
	public final static int INFO_CHECK_INFO_AGREE = 30;// 信息审核同意接口
	public final static int INFO_CHECK_TO_FORWARD = 31;// 信息审核转发企业
	public final static int INFO_CHECK_INFO_REFUSED = 32;// 信息审核拒绝接口
	public final static int ATTENDANCE_AGREE_ALL = 33;// 所有考勤补签同意接口
	public final static int ATTENDANCE_FAST_LIST = 34;// 快捷审核列表
	public final static int PRODUCTION_AGREE_ALL = 35;// 所有工序补签同意接口
	public final static int PRODUCTION_CHECK_FAST_LIST = 36;// 快捷审核列表
	public final static int CREATE_WITH_IMAGE = 37;// 信息验证
	public final static int PRODUCTION_CHECK_APPROVAL = 38;// 工序记录同意接口
	public final static int SETTING_FIND_PARENT = 39;// 修改密码与绑定邮箱查询接口

	/**
	 * From here on, ids aren't declared in numeric order and the numbering has gaps. Declaration
	 * order has no effect, because getURL matches by value alone. When adding an id, search the
	 * whole class for the number rather than reading the neighbouring lines.
	 */
	public final static int SCORE_LIST = 173;//工资等级列表
	public final static int MY_CARD = 189;//我的电子卡片
	public final static int MESSAGE_DELETE= 190;//删除消息
	public final static int SALARY_DETAIL = 191;//工资详情
	public final static int PIECE_WORK_AGREE = 148;//工序记录同意
	public final static int PIECE_WORK_REFUSE = 147;//工序记录拒绝
	public final static int SEARCK_BY_STATUS = 146;//根据性别搜索
	public final static int INSTRUCTION = 145;//使用说明接口
	public final static int SHUJUTNG_TOP = 142;//数据统计头部统计接口
	public final static int MAP_BY_TYPE = 141;//数据统计底部列表
	public final static int SALARY_GRADE_LIST = 163;//工资档案调整列表
	public final static int SALARY_FORM = 162;//工资档案修改
	public final static int SALARY_CREATE = 161;//工资档案添加
	public final static int SALARY_APPROVAL = 160;//工资档案审核
	public final static int POST_CREATE = 159;//岗位调整
	public final static int POST_APPROVAL = 158;//岗位调整审核
	public final static int EMPLOYEE_INFO_ALTER = 157;//员工电子档案提交审核
	public final static int EMPLOYEE_CONTACT_SUBMIT = 155;//员工档案联系方式提交审核
	public final static int EMPLOYEE_WORK_SUBMIT = 156;//员工档案联系方式提交审核
	public final static int UPDATE_HEAD_IMAGE = 153;//更新头像
	public final static int HEAD_IMAGE = 152;//获取头像
	public final static int NUREAD_MSG = 151;//未读消息数量
	public final static int LEAVE_DETAIL = 149;//查询请假详情


	public final static int DEPARTMENT_CREATE = 143;//部门表添加提交审核
	public final static int DEPARTMENT_LIST = 144;//部门列表

	/**
	 * This block runs mostly downward, from 275 to 150, with a few higher values mixed in. The
	 * next free number has to be checked against every block, not guessed from the line above.
	 */
	public final static int CHECK_IDENT = 275;// 查询身份证
	public final static int SHARE_LIST = 266;//预览
	public final static int NOTICE_REFUSE = 264;//我的合同拒绝
	public final static int NOTICE_ARGEE = 265;//我的合同同意
	public final static int OVERTIME_SUP = 268;//请假同意
	public final static int OVERTIME_PEO = 267;//转向公司
	public final static int WORKOVERTIME = 263;//我要加班
	public final static int WORKLEAVE = 262;//我要请假
	public final static int TOTALLIST = 260;//正常考勤天数，缺勤天数，请假天数。加班天数
	public final static int RECORDAPPROVAL = 259;
	public final static int RECORDSENSUP = 258;//团队主管审核请假记录(同意) 
	public final static int RECORDLIST = 257;//员工工序加入后根据logid查询该条数据
	public final static int RECORDFASTLIST = 256;//员工优先审核询工序明细返回的列表
	public final static int RECORDONEKEY_AGREE = 255;//员工优先默认审核，一对一对应
	public final static int RECORD_ARGEE = 254;//员工工序审核(同意) 
	public final static int RECORD_RESULT = 253;//员工工序审核(拒绝) 
	public final static int RECORD_TOTAL = 252;//员工月工序工资统计接口 
	public final static int RECORDDAY_DATA = 251; //员工每日工序记录数据汇总 
	public final static int ERECORD_LIST = 250;//电子档案列表	
	public final static int LIFEINFO = 249;//电子档案-生活信息查询
	public final static int SENDLIFEINFO = 248;//电子档案-生活信息修改
	public final static int GET_TEMP_IAMGES = 220;//获取临时图片
	public final static int LANGUAGE_LIST = 219;//电子档案类型
	public final static int SCANSTATUS = 218;//二维码扫描判断类型
	public final static int GETIMAGEURL = 217;//打包图片
	public final static int GETAREALIST = 216;//获取打卡地区
	public final static int GETATTENDANCEVIEW = 215; //考勤补签职员
	public final static int OVERTIMELEAVE = 213;//取消加班
	public final static int ATTENDANCEWORKCOME = 212;//员工补考勤来去上下班(写)
	public final static int GETVACATEVIEW = 211;// 员工请假查询
	public final static int GETCONTRACT = 210;//查询个人合同
	public final static int PIECECREATE = 209;//工序记录添加
	public final static int DELETEPIECELIST = 208;//删除工序记录
	public final static int GETPIECELIST = 207; //员工每日明细工序
	public final static int GETRECORDLIST = 206;// 员工每日明细考勤
	public final static int DELETERECORDLIST = 205;// 删除考勤记录
	public final static int LOOKSENDMSG = 204;// 查看发件箱详情
	public final static int LOOKNEWMSG = 203;// 查看收件箱详情
	public final static int RECORDEDIT = 202;//修改工序记录
	public final static int ATTENDANCE_DATE = 201;//考勤打卡时间根据日期
	public final static int PIECENEWAPPROVAL = 200;//生成工序审批的二维码
	public final static int ATTENDANCE_VIEW = 199;//每日工序中审核和详情页面查询加班时间到时间
	public final static int PRODUCTION_DAY_LIST = 198;//每日工序列表（quecode，channame，endtime）
	public final static int PRODUCTION_TOTAL = 197;//月工序汇总接口
	public final static int SALARY_LIST = 196;//工资列表
	public final static int MONTH_WALFARE_LIST = 195;//账号下员工权限以内的福利接口
	public final static int EMPLOYEE_LIST = 194;//根据当前账号的权限显示某一领导角色下的员工列表
	public final static int COMPANYNEWS_LIST = 193;//公司的新闻通知列表
	public final static int SYSTEMNEWS_LIST = 192;//系统发送的消息和政策通 通用接口
	public final static int COMFIRM_DECODE = 188;//确认解码
	public final static int WAGE_PASSWORD = 187;//工资密码
	public final static int UPDATE_PASSWORD = 186;//修改密码
	public final static int CHILD_LIST = 185;//下级员工的列表
	public final static int CHILD_LIST_ALL = 184;//全部下级员工的列表
	public final static int REPLACE_AND_CHANGE = 183;//替换和交换
	public final static int SEARCH_EMPLOYEE = 182;//获取搜索企业员工列表
	public final static int ZHENGCETONG_LIST = 181;// 获取政策通列表
	public final static int MESSAGE_DETAIL = 180;// 获取消息详情
	public final static int SHUJUTONG_LIST = 179;// 获取数据统计下属员工列表
	public final static int EXIT_LOGIN = 178;// 退出登录
	public final static int INFORMATION_EMPLOYEE_LIST = 177;// 信息全部员工列表
	public final static int SCORE_VIEW = 176;//查询员工正式等级详细信息
	public final static int SCORE_SUBMIT = 175;// 上传调整等级员工集合+周期+等级+等级描述
	public final static int CHECK_LIST = 174;// 获取调整等级员工列表
	public final static int BASE_EMPLOYEE_INFO = 172;//查询员工基本信息
	public final static int EMPLOYEE_WORK = 171;// 员工与企业信息
	public final static int EMPLOYEE_CONTACT = 170;// 员工联系人表
	public final static int EMPLOYEE_OTHER_INFO = 169;// 员工其他信息
	public final static int DISSMISS_CREATE = 168;//入职表单离职接口
	public final static int DISSMISS_APPROVAL = 167;//入职表单离职15天内审核提交
	public final static int QUIT_CREATE = 166;//入职表单离职接口
	public final static int SEND_QUIT_APPROVAL = 165;//入职表单审核同意
	public final static int DISSMISS_VIEW = 164;//入职表单离职查询详情
	public final static int EMPLOYEE_OTHER_SUBMIT = 154;// 员工其他信息提交审核
	public final static int CHECK_VERSION = 150;//检查版本更新
	public final static int SETTING_SUPERIOR = 304;// 上级领导
	public final static int GETADVERTIS = 317;// 获取公告栏的广告
	public final static int ATTENDANCEREFULT = 214;//补签提交历史接口

	public final static int ADVANCE_PAY = 286;//薪资预付提交
	public final static int APPROVAL_ADVANCE = 285;//薪资预付申请审核
	public final static int RECRUITMENT_SERVICE = 284;//人才招聘
	public final static int OBTAIN_MESSAGE_LIST = 282;//获取部门和岗位
	public final static int MESSAGE_FORWARD_LEVEL = 283;//转向下级
	public final static int SEND_LOWER = 280;//发送给下级
	public final static int MESSAGE_FORWARD = 279;//消息转向
	public final static int AGREE_ATTENDANCE = 278;//考勤重新发送
	public final static int ATTENDANCETOTAL = 261;//考勤(和关)
	public final static int REMAIN_DAYS = 289;//显示剩余天数
	public final static int LEAVE_VACUE_COMPLE = 288;//查看离请假结束时间
	public final static int UPLOAD_IMAGE = 287;//头像上传
	public final static int LOOK_RECRUITMENT = 281;
	public final static int NUMBER_JUDGE = 277;//人头接口
	public final static int VACATE_APPROCAL = 276;//人脸识别
	public final static int WAITCHECKNUM = 274;//查看待审核
	public final static int SENDMESSAGE_LIST = 273;//发件箱列表
	public final static int DEL_SENDMESS = 272;//删除发件箱列表
	public final static int NEWS_LIST = 271;//政策消息
	public final static int NEWS_CONTENT = 270;//政策消息内容
	public final static int DEL_NEWS = 269;//删除政策列表
	public final static int TERMINATE_SEND = 290;
	public final static int TERMINATE_COMPLE = 291;
	public final static int DOCKPAY_SEND = 292;
	public final static int DIRECTIONS_USE = 293;
	public final static int PAID_LEAVE_SEND = 295;
	public final static int LEAVE_LIST = 294;
	public final static int RECORDNEWAPPROVAL = 301;
	public final static int LEAVE_COMPLETE = 299;
	public final static int SEND_SUPERIOR = 298;
	public final static int DOCK_PAY = 296;
	public final static int TERMINATE_TYPE = 297;
	public final static int LEAVE_TYPE = 300;
	public final static int PIECEVIEW = 302;
	public final static int RECORDVIEW = 303;
	public final static int SENDTOMESSAGE_CHILD = 306;
	public final static int GETJUNIORSTAFF = 305;
	public final static int GET_CHILDLIST = 307;
	public final static int ATTENDANCE_CALENDAR = 308;
	public final static int SUMMARY_DATA = 309;
	public final static int GETWELFARE = 310;
	public final static int GETWELFARELIST = 311;
	public final static int GETCONTRACTLIST = 312;
	public final static int GETCONTRACTTEMPLATE = 313;
	public final static int DATAACCESSLIST = 314;
	public final static int SCORTLIST = 315;
	public final static int GETPOSTLIST = 316;
	/**
	 * Ids 371 to 373 are declared here among lower ids, and 500 and 501 sit next to them. Their
	 * cases are near the end of the switch, where CORRECT_LIST (374) follows the shift plan cases.
	 */
	public final static int CONFIRM_SALARY = 371;//确认工资
	public final static int PROPOSE_OBJECTION = 372;//申请人提出异议
	public final static int REPAIR_ATTEN_DAYS = 500;//未生成任务,天
	public final static int NOATTENDANCE_REPORT = 373;//考勤异常上报
	public final static int FILL_UNRECORD = 501;//未生成任务补签提交

	/**
	 * Ids 318 to 374 run mostly in sequence, but 365 is skipped. Adding one to the last line
	 * therefore doesn't reliably give an unused value.
	 */
	public final static int SETABSENTEEM = 318;//发送，消息旷工
	public final static int ACCESSONEDATA = 319;//数据访问发送一次数据
	public final static int SETOVERTIME = 320;//设置加班
	public final static int SETLEAVE = 321;//设置请假
	public final static int ALLOWPUSH = 322;//允许推送消息
	public final static int PIECESUMMARY = 323;//所有计件工资汇总
	public final static int AKEYREAD = 324;//一键阅读所有未读消息
	public final static int OVERWORKAGREE = 325;//临时加班同意接口
	public final static int ISSALES = 326;//业务员判断
	public final static int APPLYSALES = 327;//申请业务员
	public final static int MYCOMPANY = 328;//我的公司
	public final static int PERSMOVESTATE = 329;//提交人员调动申请页面状态
	public final static int PERSMOVEADD = 330;//人员调动申请
	public final static int PERSMOVELIST = 331;//人员调动申请列表
	public final static int PERSMOVEDEL = 332;//删除人员调动申请
	public final static int MYCONTRACT =333;//我的合同
	public final static int OBTAIN_PEOPLE = 334;//获取审核人员
	public final static int SENDPEOPLE = 335;//发送审核人员
	public final static int RESERVED_FOUNDS =336;//公积金
	public final static int FOUNDS_AGREE =337;//离职人员公积金转移进度信息 同意操作
	public final static int FOUNDS_REFUSE =338;//离职人员公积金转移进度信息 拒绝操
	public final static int MY_CONTRACT =339;//我的合同
	public final static int SCAND_ID =340;//扫描二维码
	public final static int PROTUCT_TYPE =341;//产品分类（工序）
	public final static int SCAND_LOGIN =342;//进销存扫描登录
	public final static int RECRUIT_VIEW =343;//招聘详情
	public final static int SEND_RECRUITMENT =344;//点击继续
	public final static int PLAN_CREATE =345;//点击保存
	public final static int AMENTATTENDANCE =346;//申请补考勤
	public final static int AMENTVACATION =347;//申请补请假
	public final static int GETFEEDBACK =348;//获取处理反馈
	public final static int POSTFEEDBACK =349;//提交处理反馈
	public final static int GETLEAVE =350;//获取离请假说明
	public final static int POSTPASSWARD =351;//密码验证
	public final static int CHANGENUMBER =352;//修改手机号
	public final static int GETPOSTDESC =353;//获取岗位描述
	public final static int GETVACATEDAY =354;//获取当前期间内可进行的请假类型
	public final static int GETAMENTVACATEVIEW =355;//查看补请假详情
	public final static int OVERTIMEVALIDATE =356;//补加班验证
	public final static int FILLOVERTIME =357;//提交补加班数据
	public final static int GETWORKAREALIST =358;//点击打卡地区修改
	public final static int CHANGEWORKAREA =359;//修改工作地
	public final static int DELAUDIT =360;//删除转交
	public final static int ASSESSMENTFORWARD =361;//普通接口转发
	public final static int GETASSESSMENTLIST =362;//获取转向列表
	public final static int SHIFTPLANCHILD =363;//获取下级部门和员工
	public final static int SHIFTPLANLIST =364;//获班次列表
	public final static int SHIFTPLANDAY =366;//班表明细列表
	public final static int SHIFTPLANVIEW =367;//查看按照指定日期调班
	public final static int SHIFTPLANPOST =368;//提交调班
	public final static int ADDSHIFTPLANDAY =369;//选择日期获取班次
	public final static int DIANDIANLE =370;//调起点点乐购
	public final static int CORRECT_LIST =374; //补考勤选择员工
	
	
	/**
	 * These ids in the 500 range are separate from the 100 to 300 series. Their cases are the last
	 * ones in getURL's switch.
	 */
	public final static int VERRIFICATION_PASSWORD =504; //二级密码验证
	public final static int REWARD_LIST =502; //打赏记录
	public final static int REWARD_DETAIL =503; //打赏记录详情


	/**
	 * Resolves an API id to its request URL with a single switch. Each case sets URL to HOST plus
	 * a fixed path and breaks, and the result is returned unchanged. Several labels can share one
	 * body and so produce the same URL. Example: getURL(2) matches LOGIN and returns HOST followed
	 * by the login path, while getURL(999) matches nothing, runs default and returns the empty
	 * string. The result is never null, since URL starts as an empty string and every case assigns
	 * a concatenation.
	 */
	public static String getURL(int API) {
		// This starting value doubles as the result for an unknown id. A caller that builds a
		// request from the return value should treat an empty string as "no endpoint for this id".
		String URL = "";
		switch (API) {
	 // Every case ends in break. Dropping one would let control fall into the next case and
	 // overwrite URL with that case's path, returning the wrong endpoint with no error.
	 case HOME:
			URL = HOST + "/app/member/home.do";
			break;
		case LOGIN:
			URL = HOST + "/app/login.do";
			break;
		case SCAN:
			URL = HOST + "/app/scan/card.do";
			break;
		// Registration, like login, uses a path without the member segment that most later
		// endpoints carry. EXIT_LOGIN below also uses a path outside it.
		case REGISTER:
			URL = HOST + "/app/register.do";
			break;
		case FORGET_PASSWORD:
			URL = HOST + "/app/common/forget_password.do";
			break;
		case CATEGORY_SEARCH:
			URL = HOST + "/app/category/search.do";
			break;
		case SEND_CODE:
			URL = HOST + "/app/common/send_code.do";
			break;
		case CATEGORY_LIST:
			URL = HOST + "/app/member/employee/option_category/list.do";
			break;
		// This is the multi-image upload endpoint. UPLOAD_IMAGE (287), further down, resolves to a
		// different temporary-image upload path, so the two similarly named ids aren't
		// interchangeable.
		case UPLOAD_IMAGES:
			URL = HOST + "/app/common/upload_images.do";
			break;
		case COMPANY_SHIFT_LIST:
			URL = HOST + "/app/member/common/shift_list.do";
			break;
		case MEMBER_INDEX:
			URL = HOST + "/app/member/index.do";
			break;
		case ATTENDANCE_COME:
			URL = HOST+"/app/member/employee/attendance/come.do";
			break;
		case ATTENDANCE_APPROVAL:
			URL = HOST+"/app/member/employee/audit/approval.do";
			break;
		case ATTENDANCE_LEAVE:
			URL = HOST+"/app/member/employee/attendance/leave.do";
			break;
		case ATTENDANCE_OVER_WORK:
			URL = HOST+"/app/member/employee/temp_over_time/create.do";
			break;
		case SEND_TO_ALL:
			URL = HOST + "/app/member/employee/message_send/all_child.do";
			break;
		case SEND_LOWER:
			URL = HOST + "/app/member/employee/send_message/send_to.do";
			break;
		// Four audit list types are grouped on one body, so ids 15, 16, 17 and 18 all return the
		// same string. RECORDLIST (257) later assigns this same list URL in its own case, making
		// five ids for one endpoint; the URL alone doesn't distinguish them.
		case ATTENDANCE_LIST:
		case LEAVE_CHECK_LIST:
		case PRODUCTION_CHECK_LIST:
		case INFO_CHECK_LIST:
			URL = HOST + "/app/member/employee/audit/list.do";
			break;
		// Agree actions for leave, info and attendance checks resolve to one shared endpoint. The
		// refuse group and the send group that follow use the same grouping pattern, each with its
		// own path.
		case LEAVE_CHECK_AGREE:
		case INFO_CHECK_INFO_AGREE:
		case ATTENDANCE_AGREE:
			URL = HOST + "/app/member/employee/audit/agree.do";
			break;
		case LEAVE_CHECK_REFUSE:
		case INFO_CHECK_INFO_REFUSED:
		case ATTENDANCE_REFUSE:
			URL = HOST + "/app/member/employee/audit/refuse.do";
			break;
		// Id 308 is placed among ids from the 20s. Case placement is free because the switch
		// matches by value, not by order.
		case ATTENDANCE_CALENDAR:
			URL = HOST + "/app/member/employee/attend_statistic/day.do";
			break;
		// Forwarding to a superior, forwarding info checks and sending to the company share the
		// audit send endpoint. OVERTIME_SUP (268) later assigns this same URL in a separate case,
		// so changing the path means editing both places.
		case LEAVE_CHECK_SEND_PARENT:
		case INFO_CHECK_TO_FORWARD:
		case LEAVE_CHECK_SEND_COMPANY:
			URL = HOST + "/app/member/employee/audit/send.do";
			break;
		// Reuses the option category list path of CATEGORY_LIST, so REFUSE_REASON and
		// CATEGORY_LIST return identical URLs.
		case REFUSE_REASON:
			URL = HOST + "/app/member/employee/option_category/list.do";
			break;
		case MEMBER_SCAN:
			URL = HOST + "/app/member/employee/scan/v2.do";
			break;
		case INFO_CHECK_VIEW:
			URL = HOST + "/app/member/employee/audit/view.do";
			break;
		case PIECE_WORK_REFUSE:
			URL = HOST + "/app/member/employee/production_check/refuse.do";
			break;
		case PIECE_WORK_AGREE:
			URL = HOST + "/app/member/employee/production_check/agree.do";
			break;
			// Cases from here on are indented one level deeper. Indentation doesn't affect the
			// switch; every label still belongs to the same block and is matched the same way.
			case ATTENDANCE_AGREE_ALL:
				URL = HOST + "/app/member/employee/audit/agree_all.do";
				break;
			// Both fast review lists resolve to the detail list endpoint, and RECORDFASTLIST
			// further down assigns the same string in its own case.
			case ATTENDANCE_FAST_LIST:
			case PRODUCTION_CHECK_FAST_LIST:
				URL = HOST+"/app/member/employee/audit/detail_list_v2.do";
				break;
			case PRODUCTION_AGREE_ALL:
				URL = HOST+"/app/member/employee/audit/agree_all_production.do";
				break;
			case CREATE_WITH_IMAGE:
				URL = HOST + "/app/member/employee/production/add_item_v2.do";
				break;
			// Returns the same URL as ATTENDANCE_APPROVAL and PAID_LEAVE_SEND. They are separate
			// cases with repeated bodies rather than grouped labels, so changing that path means
			// editing each copy.
			case PRODUCTION_CHECK_APPROVAL:
				URL = HOST + "/app/member/employee/audit/approval.do";
				break;
			case SETTING_FIND_PARENT:
				URL = HOST + "/app/member/setting/find_parent.do";
				break;
			case MAP_BY_TYPE:
				URL = HOST + "/app/member/employee/data/map_by_type.do";
				break;
			case SHUJUTNG_TOP:
				URL = HOST + "/app/member/employee/data/count.do";
				break;
			case CHECK_IDENT:
				URL = HOST + "/app/common/check_ident.do";
				break;
			case DISSMISS_CREATE:
				URL = HOST + "/app/member/employee/information/dismiss_create.do";
				break;
			// Three electronic-file submissions share one approval endpoint, and SENDLIFEINFO
			// later assigns the identical string. A change to this path has to be mirrored in both
			// cases.
			case EMPLOYEE_CONTACT_SUBMIT:
			case EMPLOYEE_WORK_SUBMIT:
			case EMPLOYEE_INFO_ALTER:
				URL = HOST+"/app/member/employee/electronic_files/info_approval.do";
				break;
			case QUIT_CREATE:
				URL = HOST + "/app/member/employee/information/quit_create.do";
				break;
			// SEND_QUIT_APPROVAL and SALARY_APPROVAL reach the identical information approval URL
			// through separate cases.
			case SEND_QUIT_APPROVAL:
				URL = HOST + "/app/member/employee/information/approval.do";
				break;
			case HEAD_IMAGE:
				URL = HOST + "/app/member/setting/check.do";
				break;
			case UPDATE_HEAD_IMAGE:
				URL = HOST + "/app/member/employee/information/update_head_image.do";
				break;
			case NUREAD_MSG:
				URL = HOST + "/app/member/common/unread_msg.do";
				break;
			case LEAVE_DETAIL:
				URL = HOST + "/app/member/employee/leave_check/view.do";
				break;
			case DEPARTMENT_LIST:
				URL = HOST + "/app/member/employee/common/department_list.do";
				break;
			case DEPARTMENT_CREATE:
				URL = HOST + "/app/member/employee/information/department_create.do";
				break;
			case INSTRUCTION:
				URL = HOST + "/app/common/instruction.do";
				break;
			case SEARCK_BY_STATUS:
				URL = HOST + "/app/member/data/children.do";
				break;
			case POST_APPROVAL:
				URL = HOST + "/app/member/information/post_approval.do";
				break;
			case POST_CREATE:
				URL = HOST + "/app/member/employee/information/post_create.do";
				break;
			case SALARY_APPROVAL:
				URL = HOST + "/app/member/employee/information/approval.do";
				break;
			case SALARY_CREATE:
				URL = HOST + "/app/member/employee/information/salary_create_v2.do";
				break;
			case SALARY_FORM:
				URL = HOST + "/app/member/employee/information/salary_form.do";
				break;
			case SALARY_GRADE_LIST:
				URL = HOST + "/app/member/employee/information/salary_grade_list.do";
				break;
			case EMPLOYEE_OTHER_SUBMIT:
				URL = HOST + "/app/member/information/employee_other_submit.do";
				break;
			case EMPLOYEE_OTHER_INFO:
				URL = HOST + "/app/member/information/find_employee_other.do";
				break;
			case EMPLOYEE_WORK:
				URL = HOST + "/app/member/electronic_files/find_resume_info.do";
				break;
			case EMPLOYEE_CONTACT:
				URL = HOST + "/app/member/electronic_files/find_communicate_info.do";
				break;
			case BASE_EMPLOYEE_INFO:
				URL = HOST + "/app/member/electronic_files/find_employee_info.do";
				break;
			case DISSMISS_APPROVAL:
				URL = HOST + "/app/member/information/dismiss_approval.do";
				break;
			case DISSMISS_VIEW:
				URL = HOST + "/app/member/employee/information/dismiss_view.do";
				break;
			case SCORE_SUBMIT:
				URL = HOST + "/app/member/employee/information/score_submit.do";
				break;
			case CHECK_VERSION:
				URL = HOST + "/app/common/check_version.do";
				break;
			case SHUJUTONG_LIST:
				URL = HOST + "/app/member/data/under_children.do";
				break;
			case ZHENGCETONG_LIST:
				URL = HOST + "/app/member/employee/company_policy/list.do";
				break;
			case MESSAGE_DETAIL:
				URL = HOST + "/app/member/employee/message/content.do";
				break;
			// The logout path sits outside the member prefix, as the login and registration paths
			// do.
			case EXIT_LOGIN:
				URL = HOST + "/app/logout.do";
				break;
			case SCORE_LIST:
				URL = HOST+"/app/member/employee/information/score_list.do";
				break;
			case INFORMATION_EMPLOYEE_LIST:
				URL = HOST + "/app/member/employee/information/list_v2.do";
				break;
			case SCORE_VIEW:
				URL = HOST + "/app/member/employee/information/score_view.do";
				break;
			case CHECK_LIST:
				URL = HOST + "/app/member/employee/information/check_list_v2.do";
				break;
			case SEARCH_EMPLOYEE:
				URL = HOST + "/app/member/employee/common/search_employee.do";
				break;
			case REPLACE_AND_CHANGE:
				URL = HOST + "/app/member/employee/common/replace_and_change.do";
				break;
			case CHILD_LIST_ALL:
				URL = HOST + "/app/member/employee/common/child_list_all.do";
				break;
			case CHILD_LIST:
				URL = HOST + "/app/member/employee/common/child_list.do";
				break;
			case UPDATE_PASSWORD:
				URL = HOST + "/app/member/password/update_password.do";
				break;
			case WAGE_PASSWORD:
				URL = HOST + "/app/member/password/wage_password.do";
				break;
			case COMFIRM_DECODE:
				URL = HOST + "/app/member/employee/common/confirm_decode.do";
				break;
			case MY_CARD:
				URL = HOST + "/app/member/setting/my_card.do";
				break;
			case MESSAGE_DELETE:
				URL = HOST + "/app/member/employee/message_receiver/delete.do";
				break;
			case SALARY_DETAIL:
				URL = HOST + "/app/member/employee/salary_info.do";
				break;
			case SYSTEMNEWS_LIST:
				URL = HOST + "/app/member/system_message/list.do";
				break;
			case MONTH_WALFARE_LIST:
				URL = HOST + "/app/member/employee/month_welfare_list.do";
				break;
			case EMPLOYEE_LIST:
				URL = HOST + "/app/member/employee/children.do";
				break;
			case SALARY_LIST:
				URL = HOST + "/app/member/employee/salary_list.do";
				break;
			case COMPANYNEWS_LIST:
				URL = HOST + "/app/member/employee/message_receiver.do";
				break;
			// Version markers such as _v2 are literal parts of each path string. Nothing in this
			// method selects a version, so moving an endpoint to another version means editing its
			// string directly.
			case PRODUCTION_TOTAL:
				URL = HOST+"/app/member/employee/production/month_v2.do";
				break;
			case PRODUCTION_DAY_LIST:
				URL = HOST+"/app/member/employee/production/day_v2.do";
				break;
			case PIECENEWAPPROVAL:
				URL = HOST+"/app/member/employee/production/create_qr_code_v2.do";
				break;
			case ATTENDANCE_VIEW:
				URL = HOST+"/app/member/employee/attendance_view.do";
				break;
			case ATTENDANCE_DATE:
				URL = HOST+"/app/member/employee/attendance_date.do";
				break;
			case RECORDEDIT:
				URL = HOST+"/app/member/employee/record/edit_item.do";
				break;
			case LOOKNEWMSG:
				URL = HOST+"/app/member/employee/message_receiver/view.do";
				break;
			case LOOKSENDMSG:
				URL = HOST+"/app/member/employee/message_send/view.do";
				break;
			case DELETERECORDLIST:
				URL = HOST+"/app/member/employee/record/delete_item.do";
				break;
			case GETRECORDLIST:
				URL = HOST+"/app/member/employee/record/view.do";
				break;
			case GETPIECELIST:
				URL = HOST+"/app/member/employee/production/view_v2.do";
				break;
			case RECORDNEWAPPROVAL:
				URL = HOST+"/app/member/employee/record/create_qr_code.do";
				break;
			case PIECEVIEW:
			// PIECEVIEW and RECORDVIEW are grouped here. INFO_CHECK_VIEW, GETVACATEVIEW and
			// GETATTENDANCEVIEW assign the same audit view URL in their own cases, so five ids in
			// total reach this endpoint.
			case RECORDVIEW:
				URL = HOST+"/app/member/employee/audit/view.do";
				break;
			case DELETEPIECELIST:
				URL = HOST+"/app/member/employee/production/delete_item.do";
				break;
			case PIECECREATE:
				URL = HOST +"/app/member/employee/production/edit_item_v2.do";
				break;
			case GETCONTRACT:
				URL = HOST+"/app/member/employee/contract/view.do";
				break;
			case GETVACATEVIEW:
				URL = HOST+"/app/member/employee/audit/view.do";
				break;
			// Returns the same URL as ATTENDANCE_COME, and WORKLEAVE below returns the same as
			// ATTENDANCE_LEAVE. Each pair differs only in its id number.
			case ATTENDANCEWORKCOME:
				URL = HOST +"/app/member/employee/attendance/come.do";
				break;
			case OVERTIMELEAVE:
				URL = HOST +"/app/member/employee/over_time_close/create.do";
				break;
			case ATTENDANCEREFULT:
				URL = HOST +"/app/member/employee/audit/write.do";
				break;
			case GETATTENDANCEVIEW:
				URL = HOST +"/app/member/employee/audit/view.do";
				break;
			// The same detail list URL as the fast list group near the top of the switch.
			case RECORDFASTLIST:
				URL = HOST +"/app/member/employee/audit/detail_list_v2.do";
				break;
			case GETAREALIST:
				URL = HOST+"/app/member/employee/common/find_area.do";
				break;
			case GETIMAGEURL:
				URL = HOST +"/app/common/pack_images.do";
				break;
			case GET_TEMP_IAMGES:
				URL = HOST +"/app/member/common/get_pics.do";
				break;
			case SCANSTATUS:
				URL = HOST+"/app/member/employee/scan/check.do";
				break;
			// LANGUAGE_LIST and ERECORD_LIST produce identical URLs from separate cases.
			case LANGUAGE_LIST:
				URL = HOST+"/app/member/employee/electronic_files/type.do";
				break;
			case LIFEINFO:
				URL = HOST+"/app/member/electronic_files//find_life_info.do";
				break;
			case SENDLIFEINFO:
				URL = HOST+"/app/member/employee/electronic_files/info_approval.do";
				break;
			case ERECORD_LIST:
				URL = HOST+"/app/member/employee/electronic_files/type.do";
				break;
			case RECORDDAY_DATA:
				URL = HOST+"/app/member/employee/record/day.do";
				break;
			case RECORD_TOTAL:
				URL = HOST+"/app/member/employee/record/month.do";
				break;
			case RECORD_RESULT:
				URL = HOST+"/app/member/employee/record_check/refuse.do";
				break;
			case RECORD_ARGEE:
				URL = HOST+"/app/member/employee/record_check/agree.do";
				break;
			case RECORDONEKEY_AGREE:
				URL = HOST+"/app/member/employee/audit/agree_all_record.do";
				break;
			case RECORDLIST:
				URL = HOST+"/app/member/employee/audit/list.do";
				break;
			case RECORDSENSUP:
				URL = HOST+"/app/member/employee/record_check/approval.do";
				break;
			case RECORDAPPROVAL:
				URL = HOST+"/app/member/employee/record/add_item.do";
				break;
			case TOTALLIST:
				URL = HOST+"/app/member/employee/attendance/count_list.do";
				break;
			case ATTENDANCETOTAL:
				URL = HOST+"/app/member/employee/attendance/total.do";
				break;
			case WORKLEAVE:
				URL = HOST+"/app/member/employee/attendance/leave.do";
				break;
			case WORKOVERTIME:
				URL = HOST+"/app/member/employee/over_time_open/create.do";
				break;
			case NOTICE_REFUSE:
				URL = HOST+"/app/member/employee/my_contract/refuse.do";
				break;
			case NOTICE_ARGEE:
				URL = HOST+"/app/member/employee/my_contract/agree.do";
				break;
			case SHARE_LIST:
				URL = HOST+"/app/member/employee/notice/share_list.do";
				break;
			case OVERTIME_PEO:
				URL = HOST+"/app/member/employee/audit/send_company.do";
				break;
			// OVERTIME_PEO goes to a separate company-send endpoint. OVERTIME_SUP shares the
			// general audit send URL with the forward group near the top.
			case OVERTIME_SUP:
				URL = HOST+"/app/member/employee/audit/send.do";
				break;
			case DEL_NEWS:
				URL = HOST+"/app/member/news/delete.do";
				break;
			case NEWS_CONTENT:
				URL = HOST+"/app/member/news/read.do";
				break;
			case NEWS_LIST:
				URL = HOST+"/app/member/news/list.do";
				break;

			case DEL_SENDMESS:
				URL = HOST+"/app/member/employee/message_send/delete.do";
				break;
			case SENDMESSAGE_LIST:
				URL = HOST+"/app/member/employee/message_send/list.do";
				break;
			case WAITCHECKNUM:
				URL = HOST+"/app/member/employee/common/wait_check_num.do";
				break;
			case VACATE_APPROCAL:
				URL = HOST+"/app/member/employee/notice/hint.do";
				break;
			case NUMBER_JUDGE:
				URL = HOST+"/app/common/check_no.do";
				break;
			case AGREE_ATTENDANCE:
				URL = HOST+"/app/member/employee/attendance/resend.do";
				break;
			case MESSAGE_FORWARD:
				URL = HOST+"/app/member/employee/message/forward.do";
				break;
			case LOOK_RECRUITMENT:
				URL = HOST+"/app/member/service/read_recruitment.do";
				break;
			case OBTAIN_MESSAGE_LIST:
				URL = HOST+"/app/member/employee/message_receiver/list.do";
				break;
			case MESSAGE_FORWARD_LEVEL:
				URL = HOST+"/app/member/employee/message/forward_all.do";
				break;
			case RECRUITMENT_SERVICE:
				URL = HOST+"/app/member/employee/assessment/list_v2.do";
				break;
			case APPROVAL_ADVANCE:
				URL = HOST+"/app/member/service/advance_salary_submit.do";
				break;
			case ADVANCE_PAY:
				URL = HOST+"/app/member/service/advance_salary_content.do";
				break;
			// Targets the temporary-image upload path, which differs from the UPLOAD_IMAGES
			// endpoint despite the similar name.
			case UPLOAD_IMAGE:
				URL = HOST+"/app/common/upload_temp_images.do";
				break;
			case LEAVE_VACUE_COMPLE:
				URL = HOST+"/app/member/employee/leave/create_leave.do";
				break;
			case REMAIN_DAYS:
				URL = HOST+"/app/member/employee/vacation_global/off_working_hours.do";
				break;
			case TERMINATE_SEND:
				URL = HOST+"/app/member/sick_leave/send_parent.do";
				break;
			case TERMINATE_COMPLE:
				URL = HOST+"/app/member/employee/vacation_global/cancel.do";
				break;
			case DOCKPAY_SEND:
				URL = HOST+"/app/member/paid_leave/approval.do";
				break;
			case DIRECTIONS_USE:
				URL = HOST+"/app/member/employee/leave/help.do";
				break;
			case LEAVE_LIST:
				URL = HOST+"/app/member/employee/vacation_balance/list_v2.do";
				break;
			case PAID_LEAVE_SEND:
				URL = HOST+"/app/member/employee/audit/approval.do";
				break;
			// DOCK_PAY and LEAVE_COMPLETE resolve to the same vacation leave endpoint through
			// separate cases.
			case DOCK_PAY:
				URL = HOST+"/app/member/employee/vacation_global/leave_v2.do";
				break;
			case TERMINATE_TYPE:
				URL = HOST+"/app/member/employee/vacation/list.do";
				break;
			case SEND_SUPERIOR:
				URL = HOST+"/app/member/employee/leave_check/send.do";
				break;
			case LEAVE_COMPLETE:
				URL = HOST+"/app/member/employee/vacation_global/leave_v2.do";
				break;
			case LEAVE_TYPE:
				URL = HOST+"/app/member/leave/list.do";
				break;
			case SETTING_SUPERIOR:
				URL = HOST+"/app/member/employee/get_parent.do";
				break;
			case GETJUNIORSTAFF:
				URL = HOST+"/app/member/employee/get_children.do";
				break;
			case SENDTOMESSAGE_CHILD:
				URL =HOST+"/app/member/employee/message_send/select_child.do";
				break;
			case GET_CHILDLIST:
				URL =HOST+"/app/member/employee/list.do";
				break;
			case SUMMARY_DATA:
				URL =HOST+"/app/member/employee/attend_statistic/month.do";
				break;
			case GETWELFARE:
				URL =HOST+"/app/member/employee/welfare/item_list.do";
				break;
			case GETWELFARELIST:
				URL =HOST+"/app/member/employee/welfare/list.do";
				break;
			case GETCONTRACTLIST:
				URL =HOST+"/app/member/employee/contract/list.do";
				break;
			case GETCONTRACTTEMPLATE:
				URL =HOST+"/app/member/employee/contract_templat/list.do";
				break;
			case DATAACCESSLIST:
				URL =HOST+"/app/member/employee/attend_statistic/day_child.do";
				break;
			case	SCORTLIST:
				URL =HOST+"/app/member/employee/score/employee_list.do";
				break;
			case	GETADVERTIS:
				URL =HOST+"/app/ad/list.do";
				break;
			case	GETPOSTLIST:
				URL =HOST+"/app/member/employee/company_post/list_v2.do";
				break;
			case	SETABSENTEEM:
				URL =HOST+"/app/member/employee/attend_statistic/absenteeism.do";
				break;

				// The deeper indentation from here on is cosmetic only; these labels are ordinary
				// cases of the same switch.
				case	SETOVERTIME:
				URL =HOST+"/app/member/employee/temp_over_time/select_child_save.do";
				break;
				case	SETLEAVE:
				URL =HOST+"/app/member/employee/vacation_global/select_child_save.do";
				break;
				case	ALLOWPUSH:
				URL =HOST+"/app/member/setting/allow_push.do";
				break;

				case	PIECESUMMARY:
				URL =HOST+"/app/member/employee/production/month_summary_v2.do";
				break;
				case AKEYREAD:
					URL = HOST+"/app/member/employee/message_receiver/read_all.do";
					break;
				case OVERWORKAGREE:
					URL = HOST+"/app/member/employee/audit/agree_temp_over_time.do";
					break;
				case ISSALES:
					URL = HOST+"/app/member/common/is_adviser.do";
					break;
				case APPLYSALES:
					URL = HOST+"/app/member/adviser_apply/add.do";
					break;
				case MYCOMPANY:
					URL = HOST+"/app/member/adviser_apply/list.do";
					break;
				case PERSMOVESTATE:
					URL = HOST+"/app/member/employee/audit_transfer/index.do";
					break;
				case PERSMOVEADD:
					URL = HOST+"/app/member/employee/audit_transfer/add.do";
					break;
				case PERSMOVELIST:
					URL = HOST+"/app/member/employee/audit_transfer/list.do";
					break;
				case PERSMOVEDEL:
					URL = HOST+"/app/member/employee/audit_transfer/delete.do";
					break;
				case MYCONTRACT:
					URL = HOST+"/app/member/employee/contract/index.do";
					break;
				case OBTAIN_PEOPLE:
					URL = HOST+"/app/member/employee/audit/get_audit_employee.do";
					break;
				case SENDPEOPLE:
					URL = HOST+"/app/member/employee/audit/send_audit_employee.do";
					break;
				case SCAND_LOGIN:
					URL = HOST+"/app/member/employee/scan/do_cl_scan.do";
					break;
				case RESERVED_FOUNDS:
					URL = HOST+"/app/member/employee/provident_fund.do";
					break;
				case MY_CONTRACT:
					URL = HOST+"/app/member/employee/my_contract/list.do";
					break;
				case SCAND_ID:
					URL = HOST+"/app/scan/qs.do";
					break;
				case FOUNDS_AGREE:
					URL = HOST+"/app/member/employee/provident_fund/agree.do";
					break;
				case FOUNDS_REFUSE:
					URL = HOST+"/app/member/employee/provident_fund/refuse.do";
					break;
				case PROTUCT_TYPE:
					URL = HOST+"/app/member/employee/option_category/product_list.do";
					break;
				case 	RECRUIT_VIEW:
					URL =HOST+"/app/member/employee/assessment/view.do";
					break;
				case SEND_RECRUITMENT:
					URL = HOST + "/app/member/employee/assessment.do";
					break;
				case PLAN_CREATE:
					URL = HOST + "/app/member/employee/information/plan_create.do";
					break;
				case AMENTATTENDANCE:
					URL = HOST + "/app/member/employee/attendance/create_amend.do";
					break;
				case AMENTVACATION:
					URL = HOST + "/app/member/employee/vacation_global/create_amend.do";
					break;
				case GETFEEDBACK:
					// The path embeds Constant.messageId, which is read each time getURL runs
					// rather than at class load. A caller must store the message id there before
					// calling, or the URL carries whatever value was left from earlier. If the
					// field holds a null reference, string concatenation inserts the text null
					// into the path. Example: with messageId holding 42, the result is HOST, the
					// remark path, then 42 and the .do suffix.
					URL = HOST + "/app/member/employee/job/remark/"+Constant.messageId+".do";
					break;
				case POSTFEEDBACK:
					URL = HOST + "/app/member/employee/job/remark.do";
					break;
				case GETLEAVE:
					URL = HOST + "/app/member/employee/company_policy/leave_instruc.do";
					break;
				case POSTPASSWARD:
					URL = HOST + "/app/member/employee/common/validate_account.do";
					break;
				case CHANGENUMBER:
					URL = HOST + "/app/member/employee/common/modify_account.do";
					break;
				case GETPOSTDESC:
					URL = HOST + "/app/member/employee/company_post/position_desc.do";
					break;
				case GETVACATEDAY:
					URL = HOST + "/app/member/employee/vacation_global/validate.do";
					break;
				case GETAMENTVACATEVIEW:
					URL = HOST + "/app/member/employee/vacation_global/view_vacation.do";
					break;
				case OVERTIMEVALIDATE:
					URL = HOST + "/app/member/employee/attendance/fill_overtime_validate.do";
					break;
				case FILLOVERTIME:
					URL = HOST + "/app/member/employee/attendance/fill_overtime_v2.do";
					break;
				case GETWORKAREALIST:
					URL = HOST + "/app/member/employee/common/apply_range_list.do";
					break;
				case CHANGEWORKAREA:
					URL = HOST + "/app/member/employee/common/apply_range.do";
					break;
				case DELAUDIT:
					URL =HOST + "/app/member/employee/audit/delete_task.do";
					break;
				case 	ASSESSMENTFORWARD:
					URL =HOST + "/app/member/employee/assessment/forward.do";
					break;
				case 	GETASSESSMENTLIST:
					// Returns the same audit employee URL as OBTAIN_PEOPLE.
					URL =HOST + "/app/member/employee/audit/get_audit_employee.do";
					break;
				case   DIANDIANLE:
					// The only case not built on HOST. It reads its own system property, with a
					// built-in fallback, on every call, so unlike HOST a change to that property
					// takes effect on the next call. Its path also lacks the .do suffix used by
					// the others.
					URL=  System.getProperty("dotdoublehr.shop.host", "http://192.168.1.99") + "/shop/auth/app";
					break;
				case   SHIFTPLANCHILD:
					URL =HOST + "/app/member/employee/shift_plans/child_list.do";
					break;
				case	 SHIFTPLANLIST:
					URL =HOST + "/app/member/employee/shift_plans.do";
					break;
				case	 SHIFTPLANDAY:
					URL =HOST + "/app/member/employee/shift_plans/day_list.do";
					break;
				case	 SHIFTPLANVIEW:
					// Like GETFEEDBACK, the path embeds a shared field, Constant.shiftPlanId1,
					// which is read when getURL runs. Set the field first, or the URL carries
					// whatever plan id was stored last.
					URL =HOST + "/app/member/employee/shift_plans/"+ Constant.shiftPlanId1 +".do";
					break;
				case	 SHIFTPLANPOST:
					URL =HOST + "/app/member/employee/shift_plans/confirm_adjust_shift.do";
					break;
				case 	ADDSHIFTPLANDAY:
					URL =HOST + "/app/member/employee/shift_plans/day_shift_list.do";
					break;
				case	 CONFIRM_SALARY:
					URL =HOST + "//app/member/employee/salaries/confirm.do";
					break;
				case	 PROPOSE_OBJECTION:
					URL =HOST + "/app/member/employee/salaries/dissent.do";
					break;
				case	 NOATTENDANCE_REPORT:
					URL =HOST + "/app/member/employee/reports/";
					break;
				case	 CORRECT_LIST:
					URL =HOST + "/app/member/employee/attendance/amends/children.do";
					break;


				case    REPAIR_ATTEN_DAYS:
					URL =HOST + "/app/member/employee/attendance/un_record_days.do";
					break;
				// The _v4 suffix is part of the literal path, like the _v2 markers elsewhere.
				case    FILL_UNRECORD:
					URL =HOST + "/app/member/employee/attendance/fill_unrecord_v4.do";
					break;
				case    REWARD_LIST:
					URL =HOST + "/app/member/employee/salary_award_list.do";
					break;
				case    REWARD_DETAIL:
					URL =HOST + "/app/member/employee/salary_award_info.do";
					break;
				// Id 504 is the last case. New cases can go anywhere above default, because order
				// has no effect on matching.
				case    VERRIFICATION_PASSWORD:
					URL =HOST + "/app/member/employee/verify_salary_password.do";
					break;



			// Unknown ids end here with URL still an empty string. A new constant gets no URL
			// until a case for it is added above this label.
			default:
				break;
		}
		return URL;
	}




}
