/*
 * Builds and sends the app's HTTP requests and turns each reply into a message for the caller's
 * Handler. The constructor loads the saved access token and computes the request signature into
 * the static Constant fields that almost every request method reads. Each public method fills an
 * AbRequestParams with those values and its own fields, picks a BaseEntity subclass to parse the
 * reply, and passes both to httpGet, httpGet1 or httpPost with an HttpConstant id. That id selects
 * the URL and also becomes Message.what of the result, which BinaryHttpResponseListener sends
 * between HTTP_START and HTTP_FINISH. Offline calls send NET_CONN_ERROR or HTTP_FAIL instead, and
 * a reply whose states is -1011 logs the user out instead of reaching the Handler.
 */
package com.solrora.dotdoublehr_v1.http;

import com.ab.http.AbHttpUtil;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.ab.http.AbBinaryHttpResponseListener;
import com.ab.http.AbRequestParams;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrora.dotdoublehr.view.SafeProgressDialog;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.bean.AppDateJson;
import com.solrora.dotdoublehr_v1.bean.AppEmployeeOtherInfo;
import com.solrora.dotdoublehr_v1.bean.AppPostVacateListBean;
import com.solrora.dotdoublehr_v1.bean.AppRecruitItemBean;
import com.solrora.dotdoublehr_v1.bean.RegisterBean;
import com.solrora.dotdoublehr_v1.entity.AddressType1Entity;
import com.solrora.dotdoublehr_v1.entity.AdvancePayEntity;
import com.solrora.dotdoublehr_v1.entity.AppAdvertisEntity;
import com.solrora.dotdoublehr_v1.entity.AppAreaListEntity;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceCheckList;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceDataEntity;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceDayEntity;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppAttendancesEntity;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppCheckIdentEntity;
import com.solrora.dotdoublehr_v1.entity.AppCheckListEntity;
import com.solrora.dotdoublehr_v1.entity.AppChildEmployeeEntity;
import com.solrora.dotdoublehr_v1.entity.AppChildrenListEntity;
import com.solrora.dotdoublehr_v1.entity.AppCompanyEntity;
import com.solrora.dotdoublehr_v1.entity.AppCompanyFilesEntity;
import com.solrora.dotdoublehr_v1.entity.AppCompanyShifts;
import com.solrora.dotdoublehr_v1.entity.AppContractEntity;
import com.solrora.dotdoublehr_v1.entity.AppCotegoryEntity;
import com.solrora.dotdoublehr_v1.entity.AppCountEntity;
import com.solrora.dotdoublehr_v1.entity.AppDataAccessEntity;
import com.solrora.dotdoublehr_v1.entity.AppDepartmentListEntity;
import com.solrora.dotdoublehr_v1.entity.AppDirectionsUseEntity;
import com.solrora.dotdoublehr_v1.entity.AppDismissCheckEntity;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeContactInfoEntity;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeEntity;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeInfosEntity;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeList;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeOtherInfoEntity;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeWorkInfoEntity;
import com.solrora.dotdoublehr_v1.entity.AppExplainEntity;
import com.solrora.dotdoublehr_v1.entity.AppFeedBackEntity;
import com.solrora.dotdoublehr_v1.entity.AppGetChildListEntity;
import com.solrora.dotdoublehr_v1.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr_v1.entity.AppImagesEntity;
import com.solrora.dotdoublehr_v1.entity.AppIndexEntity;
import com.solrora.dotdoublehr_v1.entity.AppInfEmployeeListEntity;
import com.solrora.dotdoublehr_v1.entity.AppInfoCheckEntity;
import com.solrora.dotdoublehr_v1.entity.AppInstruction;
import com.solrora.dotdoublehr_v1.entity.AppLanguageEntity;
import com.solrora.dotdoublehr_v1.entity.AppLeaveTypeEntity;
import com.solrora.dotdoublehr_v1.entity.AppLeaveVacueCompleEntity;
import com.solrora.dotdoublehr_v1.entity.AppLifeInfoEntity;
import com.solrora.dotdoublehr_v1.entity.AppListDataEntity;
import com.solrora.dotdoublehr_v1.entity.AppMessageListEntity;
import com.solrora.dotdoublehr_v1.entity.AppMessageViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppModifPasswordEntity;
import com.solrora.dotdoublehr_v1.entity.AppMonthSalarysEntity;
import com.solrora.dotdoublehr_v1.entity.AppMonthWelfareEntity;
import com.solrora.dotdoublehr_v1.entity.AppMyCardEntity;
import com.solrora.dotdoublehr_v1.entity.AppMyContractEntity;
import com.solrora.dotdoublehr_v1.entity.AppNewEmployeeInfosEntity;
import com.solrora.dotdoublehr_v1.entity.AppNewRecordEntity;
import com.solrora.dotdoublehr_v1.entity.AppNewScoreListEntity;
import com.solrora.dotdoublehr_v1.entity.AppNewsListEntity;
import com.solrora.dotdoublehr_v1.entity.AppNumJudgeEntity;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveEntity;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveNewEntity;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveSendEntity;
import com.solrora.dotdoublehr_v1.entity.AppPieceEntity;
import com.solrora.dotdoublehr_v1.entity.AppPieceListEntity;
import com.solrora.dotdoublehr_v1.entity.AppPointSalesEntity;
import com.solrora.dotdoublehr_v1.entity.AppPostChangeCheckEntity;
import com.solrora.dotdoublehr_v1.entity.AppPostDescEntity;
import com.solrora.dotdoublehr_v1.entity.AppPostEntity;
import com.solrora.dotdoublehr_v1.entity.AppProductionListEntity;
import com.solrora.dotdoublehr_v1.entity.AppQuitCheckEntity;
import com.solrora.dotdoublehr_v1.entity.AppRecordDayDataEntity;
import com.solrora.dotdoublehr_v1.entity.AppRecordListEntity;
import com.solrora.dotdoublehr_v1.entity.AppRecritManageEntity;
import com.solrora.dotdoublehr_v1.entity.AppRecruitmentEntity;
import com.solrora.dotdoublehr_v1.entity.AppRefuseReasons;
import com.solrora.dotdoublehr_v1.entity.AppRemainDaysEntity;
import com.solrora.dotdoublehr_v1.entity.AppRewardEntity;
import com.solrora.dotdoublehr_v1.entity.AppSalaryAwardInfo;
import com.solrora.dotdoublehr_v1.entity.AppSalaryChangeCheckEntity;
import com.solrora.dotdoublehr_v1.entity.AppSalaryGradeListEntity;
import com.solrora.dotdoublehr_v1.entity.AppSalarysDetail;
import com.solrora.dotdoublehr_v1.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr_v1.entity.AppScanStatusEntity;
import com.solrora.dotdoublehr_v1.entity.AppScandEntity;
import com.solrora.dotdoublehr_v1.entity.AppScoreListEntity;
import com.solrora.dotdoublehr_v1.entity.AppSendMessageListEntity;
import com.solrora.dotdoublehr_v1.entity.AppSendSuperiorEntity;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanDayEntity;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanEntity;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanListEntity;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanPostEntity;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppSummaryEntity;
import com.solrora.dotdoublehr_v1.entity.AppSummaryListEntity;
import com.solrora.dotdoublehr_v1.entity.AppSuperiorEntity;
import com.solrora.dotdoublehr_v1.entity.AppSystemNewListEntity;
import com.solrora.dotdoublehr_v1.entity.AppTerminateCompleEntity;
import com.solrora.dotdoublehr_v1.entity.AppTerminateEntity;
import com.solrora.dotdoublehr_v1.entity.AppTransferEntity;
import com.solrora.dotdoublehr_v1.entity.AppUnReadMsgEntity;
import com.solrora.dotdoublehr_v1.entity.AppUploadImageEntity;
import com.solrora.dotdoublehr_v1.entity.AppVacateDaysEntity;
import com.solrora.dotdoublehr_v1.entity.AppVacationEntity;
import com.solrora.dotdoublehr_v1.entity.AppVersionEntity;
import com.solrora.dotdoublehr_v1.entity.AppWagesCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppWaitCheckNumEntity;
import com.solrora.dotdoublehr_v1.entity.AppWelfareEntity;
import com.solrora.dotdoublehr_v1.entity.AppWorkAreaEntity;
import com.solrora.dotdoublehr_v1.entity.AppleaveEntity;
import com.solrora.dotdoublehr_v1.entity.AttendanceDatesEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEmployeeInfoEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.CorrectAttenEntity;
import com.solrora.dotdoublehr_v1.entity.DateListEntity;
import com.solrora.dotdoublehr_v1.entity.FoundEntity;
import com.solrora.dotdoublehr_v1.entity.LoginEntity;
import com.solrora.dotdoublehr_v1.entity.MessageDetailEntity;
import com.solrora.dotdoublehr_v1.entity.MyBaseEntity;
import com.solrora.dotdoublehr_v1.entity.MyScoreListEntity;
import com.solrora.dotdoublehr_v1.entity.NoAttendanceEntity;
import com.solrora.dotdoublehr_v1.entity.PieceMonthEntity1;
import com.solrora.dotdoublehr_v1.entity.ShareListEntity;
import com.solrora.dotdoublehr_v1.entity.UrlsEntity;
import com.solrora.dotdoublehr_v1.entity.VacateAppEntity;
import com.solrora.dotdoublehr_v1.entity.appSummaryDataEntity;
import com.solrora.dotdoublehr_v1.util.AESUtil;
import com.solrora.dotdoublehr_v1.util.AppNetUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MD5;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * Each instance is bound to one Context, one Handler and at most one progress dialog. Every
 * request it sends reports to that Handler and drives that dialog, so a screen that needs a second
 * dialog or a second Handler creates a second instance.
 */
public class HttpResult {

	/**
	 * Client obtained once in the constructor; the request helpers set its timeout and debug flag
	 * again before every send rather than once here.
	 */
	private AbHttpUtil mAbHttpUtil;
	/**
	 * Used for the connectivity check, the toasts and the logout sequence; a null context makes
	 * isNetworkConnected report offline, so every request then takes the offline path.
	 */
	private Context context;
	/**
	 * Left null when the constructor's message is empty, and onStart and onFinish in the listener
	 * then skip showing and dismissing it.
	 */
	private SafeProgressDialog progressDialog;
	/**
	 * Receives HTTP_START, the result message and HTTP_FINISH for each request; the result's what
	 * equals the HttpConstant id the request method passed to httpGet or httpPost.
	 */
	private Handler handler;
	/**
	 * Log tag for request URLs, raw response bodies and failure status codes.
	 */
	private static final String TAG = "com.solrora.dotdoublehr_v1";

	/**
	 * @param context
	 * @param handler
	 * @param dialogMsg
	 *            为空时不显示对话框 不为空时显示对话框
	 */
	public HttpResult(Context context, Handler handler, String dialogMsg) {
		super();
		this.context = context;
		this.handler = handler;
		// The client is fetched here once and reused by every request sent through this instance.
		this.mAbHttpUtil = AbHttpUtil.getInstance(context);
		// A dialog is created only when StringUtil.isEmpty rejects the message, so callers opt out
		// of the spinner by passing an empty message.
		if (!StringUtil.isEmpty(dialogMsg)) {
			this.progressDialog = new SafeProgressDialog(context, dialogMsg);
			// Touches outside the dialog do not close it, so it stays up until onFinish dismisses
			// it.
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// Constant.access_token is static and shared by all instances; it is read from
		// SharedPreferences only while still empty, so a token already set in memory wins over the
		// stored one.
		if (StringUtil.isEmpty(Constant.access_token)) {
			Constant.access_token = (String) SharedPreferencesUtil.getData(context, "access_token", "");
		}
		/** 获取签名 */
		int states = AppNetUtil.getNetWorkStatus(context);
		// The signature is an MD5 of the device IP joined with a fixed key. It is recomputed each
		// time an HttpResult is built and written to the static Constant.sign, so the newest
		// instance sets the sign every later request carries.
		switch (states) {
		// On Wi-Fi the IP comes from AppNetUtil.getWifiIp.
		case AppNetUtil.NETWORK_WIFI:// wifi
			Constant.sign = MD5.Md5("ip=" + AppNetUtil.getWifiIp(context) + "&" + "key=" + "YOUR_SIGN_KEY");
			break;
		// The three mobile-data states share one branch and take the IP from
		// AppNetUtil.getIPAddress(true) instead of the Wi-Fi address.
		case AppNetUtil.NETWORK_2G:
		case AppNetUtil.NETWORK_3G:
		case AppNetUtil.NETWORK_4G:
			Constant.sign = MD5.Md5("ip=" + AppNetUtil.getIPAddress(true) + "&" + "key=" + "YOUR_SIGN_KEY");
			break;
		// With no network only a toast is shown and Constant.sign keeps its previous value; the
		// request methods still run and are stopped later by isNetworkConnected. A status matching
		// none of the cases also leaves the sign unchanged.
		case AppNetUtil.NETWORK_NONE:// 无网络
			AppUtils.showToast(context, "网络连接失败!");
			break;
		}
	}

	/**
	 * Fetches images for a temporary image id; the reply is parsed into AppImagesEntity and
	 * reaches the Handler under GET_TEMP_IAMGES.
	 */
	public void getImages(String id) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", Constant.access_token);
		params.put("sign", Constant.sign);
		params.put("imgId", id);
		BaseEntity baseEntity = new AppImagesEntity();
		httpGet(HttpConstant.GET_TEMP_IAMGES, params, baseEntity);
	}

	/**
	 * 获取县区信息
	 */
	public void getAddress(String type, String name, String id, String suppliesType) {
		// Region lookup: type, name, parent id and suppliesType are sent unchanged to ERECORD_LIST
		// and the reply is parsed as AddressType1Entity. getLanguage sends the same four fields to
		// a different endpoint.
		AbRequestParams params = new AbRequestParams();
		/**参数：access_token*/
		params.put("access_token", Constant.access_token);
		/**参数：签名*/
		params.put("sign", Constant.sign);
		/**参数：请求的类型*/
		params.put("type", type);
		/**参数：地区或语种名称*/
		params.put("name", name);
		/**参数：父节点id*/
		params.put("id", id);
		/**参数：类型*/
		params.put("suppliesType", suppliesType);
		/**对应java实体类*/
		BaseEntity baseEntity = new AddressType1Entity();
		/** 请求 */
		httpGet(HttpConstant.ERECORD_LIST, params, baseEntity);
	}

	/**
	 * Same parameter set as getAddress but sent to LANGUAGE_LIST and parsed as AppLanguageEntity,
	 * so the Handler tells the two replies apart only by message id.
	 */
	public void getLanguage(String type, String name, String id, String suppliesType) {
		AbRequestParams params = new AbRequestParams();
		/**参数：access_token*/
		params.put("access_token", Constant.access_token);
		/**参数：签名*/
		params.put("sign", Constant.sign);
		/**参数：请求的类型*/
		params.put("type", type);
		/**参数：地区或语种名称*/
		params.put("name", name);
		/**参数：父节点id*/
		params.put("id", id);
		/**参数：类型*/
		params.put("suppliesType", suppliesType);
		/**对应java实体类*/
		BaseEntity baseEntity = new AppLanguageEntity();
		/** 请求 */
		httpGet(HttpConstant.LANGUAGE_LIST, params, baseEntity);
	}

	/**
	 * 验证码
	 */
	public void verification(String codeTypeSymbol, String phone, String captcha) {
		// Requests a verification code; only codeTypeSymbol, phone and sign are put into the
		// request, with no access_token, and the reply is a plain BaseEntity under SEND_CODE.
		AbRequestParams params = new AbRequestParams();
		/**
		 * 参数：类型
		 */
		params.put("codeTypeSymbol", codeTypeSymbol);
		/**
		 * 参数：手机号
		 */
		params.put("phone", phone);
		/**
		 * 参数：签名
		 */
		params.put("sign", Constant.sign);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		/**
		 * 请求
		 */
		httpPost(HttpConstant.SEND_CODE, params, baseEntity);
	}

	/**
	 * 检查安卓升级包版本
	 * @param id 渠道ID
	 */
	public void checkVersion(String id) {
		// The appId is fixed in code and only the channel id varies. check_version reaches the
		// same CHECK_VERSION endpoint with a caller-supplied appId, so both replies arrive as
		// AppVersionEntity under one message id.
		AbRequestParams params = new AbRequestParams();
		// appId：android_ydrs
		params.put("appId", "android_ydrs");
		// updateId：渠道ID
		params.put("updateId", id);
		// sign is the only authentication field; no access_token is sent for the version check.
		params.put("sign", Constant.sign);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppVersionEntity();
		/**
		 * 请求
		 */
		httpGet(HttpConstant.CHECK_VERSION, params, baseEntity);
	}

	/**
	 * 登录
	 * @param account
	 * @param password
	 * @param phoneSn
	 * @param phoneName
	 * @param phoneSystem
	 * @param phoneType
	 * @param version
	 */
	public void login(String account, String password, String phoneSn, String phoneName, String phoneSystem, String phoneType, String version) {
		// A phoneSn that StringUtil.isEmpty accepts falls back to the push client id Constant.cid
		// for the sn field; cid is also sent on its own, along with fixed platform and pusherType
		// values and the current Constant.access_token.
		AbRequestParams params = new AbRequestParams();
		// 登录账号
		params.put("username", account);
		// 加密password
		try {
			// The password is AES-encrypted in ECB mode with a key fixed in code. If encryption
			// throws, the stack trace is printed and enPassword is left out, but the request is
			// still posted to LOGIN and parsed as LoginEntity.
			params.put("enPassword", AESUtil.encryptECB("AES_KEY_16_BYTES", password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 手机SN
		if (StringUtil.isEmpty(phoneSn))
			params.put("sn", Constant.cid);
		else
			params.put("sn", phoneSn);
		// 手机型号
		params.put("phoneName", phoneName);
		// Android版本
		params.put("systemName", phoneSystem);
		// token
		params.put("access_token", Constant.access_token);
		// 签名
		params.put("sign", Constant.sign);
		// 操作系统
		params.put("platform", "android");
		// 版本号
		params.put("appVersion", version);
		// 推送类型
		params.put("pusherType", "ALI_PUSH");
		// 推送ID
		params.put("cid", Constant.cid);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new LoginEntity();
		/**
		 * 请求
		 */
		httpPost(HttpConstant.LOGIN, params, baseEntity);
	}

	/**
	 * 找回密码
	 * @param phone
	 * @param phoneCode
	 * @param enNewPassword
	 * @param typeid
	 */
	public void forgetPassword(String phone, String phoneCode, String enNewPassword, String typeid) {
		// Password reset by SMS code: the new password goes out exactly as passed in, with no
		// encryption in this method and no access_token; the reply is a plain BaseEntity under
		// FORGET_PASSWORD.
		AbRequestParams params = new AbRequestParams();
		// 验证码
		params.put("phoneCode", phoneCode);
		// 新密码
		params.put("enNewPassword", enNewPassword);
		// 电话
		params.put("phoneNumber", phone);
		// 签名
		params.put("sign", Constant.sign);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		/**
		 * 请求
		 */
		httpPost(HttpConstant.FORGET_PASSWORD, params, baseEntity);
	}

	/**
	 * 群发消息
	 * @param cid
	 * @param token
	 * @param title
	 * @param content
	 */
	public void sendToAll(String cid, String token, String title, String content) {
		// Broadcast message: the token argument is used as access_token instead of
		// Constant.access_token, so the request runs as whichever session that token belongs to.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// token
		params.put("access_token", token);
		// 内容
		params.put("title", title);
		params.put("content", content);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		/**
		 * 请求
		 */
		httpPost(HttpConstant.SEND_TO_ALL, params, baseEntity);
	}

	/**
	 * 根据员工编号，查询上班日期
	 */
	public void getAttendanceDates(String cid, String token, String employeeSn,String date) {
		// Working-date query for one employee; the token argument fills access_token and the reply
		// is parsed as AttendanceDatesEntity under ATTENDANCE_DATE.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// token
		params.put("access_token", token);
		params.put("employeeSn",employeeSn);
		params.put("date", date);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AttendanceDatesEntity();
		/**
		 * 请求
		 */
		httpGet(HttpConstant.ATTENDANCE_DATE, params, baseEntity);
	}

	/**
	 * 考勤审核
	 */
	public void attendanceList(String groupId, String type, String pageNO, String token, String userId) {
		// Paged attendance audit list: auditGroupStr and auditStatusStr filter, pageNumber picks
		// the page and employeeSn carries userId. The reply is an AppAttendanceCheckList under
		// ATTENDANCE_LIST.
		AbRequestParams params = new AbRequestParams();
		// 组序号
		params.put("auditGroupStr", groupId);
		// 审核状态类型
		params.put("auditStatusStr", type);
		// The token argument, not Constant.access_token, authorizes this list.
		params.put("access_token", token);
		// 翻页页码
		params.put("pageNumber", pageNO);
		params.put("sign", Constant.sign);
		params.put("employeeSn", userId);

		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppAttendanceCheckList();
		/**
		 * 请求
		 */
		httpGet(HttpConstant.ATTENDANCE_LIST, params, baseEntity);
	}

	/**
	 * 快捷考勤审核
	 */
	public void attendanceFastList(String auditGroupStr, String type, String pageNO, String token, String userId) {
		// Same filters as attendanceList but sent to ATTENDANCE_FAST_LIST and parsed as
		// AppAttendancesEntity; the six-argument overload below differs only by isAbnormity.
		AbRequestParams params = new AbRequestParams();
		// 组序号
		params.put("auditGroupStr", auditGroupStr);
		// 审核状态类型
		params.put("auditStatusStr", type);
		// 翻页页码
		params.put("pageNumber", pageNO);
		params.put("access_token", token);
		params.put("sign", Constant.sign);
		params.put("employeeSn", userId);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppAttendancesEntity();
		/**
		 * 请求
		 */
		httpGet(HttpConstant.ATTENDANCE_FAST_LIST, params, baseEntity);
	}

	/**
	 * 快捷考勤审核
	 */
	public void attendanceFastList(String auditGroupStr, String type, String pageNO, String token, String userId, String isAbnormity) {
		// Identical to the five-argument version except for isAbnormity, so both replies arrive
		// under ATTENDANCE_FAST_LIST and the Handler cannot tell them apart by id.
		AbRequestParams params = new AbRequestParams();
		// 组序号
		params.put("auditGroupStr", auditGroupStr);
		// 审核状态类型
		params.put("auditStatusStr", type);
		// 翻页页码
		params.put("pageNumber", pageNO);
		params.put("access_token", token);
		params.put("sign", Constant.sign);
		params.put("employeeSn", userId);
		params.put("isAbnormity", isAbnormity);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppAttendancesEntity();
		/**
		 * 请求
		 */
		httpGet(HttpConstant.ATTENDANCE_FAST_LIST, params, baseEntity);
	}

	/**
	 * 绩效审核列表
	 * @param token
	 * @param id
	 * @param pageno
	 */
	public void productionCheckList(String token, String id, String pageno, String groupId, String type, String userId) {
		// Performance audit list with the same paging and group/status filters as the attendance
		// lists; productionFastCheckList builds the identical request and differs only in its
		// endpoint.
		AbRequestParams params = new AbRequestParams();
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		// 翻页页码
		params.put("pageNumber", pageno);
		// 组序号
		params.put("auditGroupStr", groupId);
		// 审核状态类型
		params.put("auditStatusStr", type);
		// userId is sent as employeeSn, the same mapping the attendance and leave lists use.
		params.put("employeeSn", userId);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppAttendancesEntity();
		/**
		 * 请求
		 */
		httpGet(HttpConstant.PRODUCTION_CHECK_LIST, params, baseEntity);
	}

	/**
	 * 快捷绩效审核列表
	 * @param token
	 * @param id
	 * @param pageno
	 */
	public void productionFastCheckList(String token, String id, String pageno, String groupId, String type, String userId) {
		// Same fields as productionCheckList but sent to PRODUCTION_CHECK_FAST_LIST; both parse
		// into AppAttendancesEntity.
		AbRequestParams params = new AbRequestParams();
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		// 翻页页码
		params.put("pageNumber", pageno);
		// 组序号
		params.put("auditGroupStr", groupId);
		// 审核状态类型
		params.put("auditStatusStr", type);
		params.put("employeeSn", userId);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppAttendancesEntity();
		/**
		 * 请求
		 */
		httpGet(HttpConstant.PRODUCTION_CHECK_FAST_LIST, params, baseEntity);
	}

	/**
	 * 请假审核
	 */
	public void leaveCheckList(String groupId, String type, String pageNO, String token, String userId) {
		// Leave audit list with the same paging and filters as attendanceList, parsed into
		// AppleaveEntity under LEAVE_CHECK_LIST.
		AbRequestParams params = new AbRequestParams();
		// 组序号
		params.put("auditGroupStr", groupId);
		// 审核状态类型
		params.put("auditStatusStr", type);
		// 翻页页码
		params.put("pageNumber", pageNO);
		params.put("access_token", token);
		params.put("sign", Constant.sign);
		params.put("employeeSn", userId);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppleaveEntity();
		/**
		 * 请求
		 */
		httpGet(HttpConstant.LEAVE_CHECK_LIST, params, baseEntity);
	}

	/**
	 * 考勤审核一键同意
	 */
	public void attendanceAgreeAll(String token, String id, String employeeSn) {
		// One-tap approval for employeeSn posted to ATTENDANCE_AGREE_ALL; the reply is parsed only
		// as a plain BaseEntity.
		AbRequestParams params = new AbRequestParams();
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		params.put("employeeSn", employeeSn);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		/**
		 * 请求
		 */
		httpPost(HttpConstant.ATTENDANCE_AGREE_ALL, params, baseEntity);
	}

	/**
	 * 绩效审核列表一键同意
	 */
	public void productionAgreeAll(String token, String id, String employeeSn) {
		// Same request shape as attendanceAgreeAll, posted to PRODUCTION_AGREE_ALL for performance
		// records.
		AbRequestParams params = new AbRequestParams();
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		params.put("employeeSn", employeeSn);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		/**
		 * 请求
		 */
		httpPost(HttpConstant.PRODUCTION_AGREE_ALL, params, baseEntity);
	}

	/**
	 * 请假审核
	 * @param type
	 *            请求类型
	 * @param instructions
	 *            拒绝后要填写的理由
	 */
	public void leaveCheckAgree(String type, String checkId, String token, String id, String instructions) {
		// type must equal one of the literals exactly as written below: "argee", "refuse",
		// "send_parent" or "send_company". Any other value sends no request at all, so the Handler
		// gets no message, not even HTTP_START.
		AbRequestParams params = new AbRequestParams();
		// 打卡Id
		params.put("auditId", checkId);
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		// Approval posts only auditId, token and sign to LEAVE_CHECK_AGREE.
		if ("argee".equals(type)) {
			BaseEntity baseEntity = new BaseEntity();
			// 同意
			httpPost(HttpConstant.LEAVE_CHECK_AGREE, params, baseEntity);
		} else if ("refuse".equals(type)) {
			// Only the refuse branch adds the reason, so instructions has no effect for the other
			// types.
			params.put("reason", instructions);
			BaseEntity baseEntity = new BaseEntity();
			// 拒绝
			httpPost(HttpConstant.LEAVE_CHECK_REFUSE, params, baseEntity);
		} else if ("send_parent".equals(type)) {
			// Both forwarding types post to LEAVE_CHECK_SEND_PARENT and differ only in isToParent:
			// "send_parent" sends "true", "send_company" sends "false".
			params.put("isToParent", "true");
			BaseEntity baseEntity = new BaseEntity();
			// 转发
			httpPost(HttpConstant.LEAVE_CHECK_SEND_PARENT, params, baseEntity);
		} else if ("send_company".equals(type)) {
			params.put("isToParent", "false");
			BaseEntity baseEntity = new BaseEntity();
			// 转发
			httpPost(HttpConstant.LEAVE_CHECK_SEND_PARENT, params, baseEntity);
		}
	}

	/**
	 * 请假审核
	 * @param type
	 *            请求类型
	 * @param instructions
	 *            拒绝后要填写的理由
	 */
	public void leaveCheckAgree(String type, String checkId, String token, String id, String instructions, String EmployeeSn) {
		// Same dispatch as the five-argument version; employeeSn is put before branching, so every
		// branch that sends a request carries it.
		AbRequestParams params = new AbRequestParams();
		// 打卡Id
		params.put("auditId", checkId);
		params.put("employeeSn",EmployeeSn);
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		// Same literal match on "argee" as the five-argument overload; unmatched types again send
		// nothing.
		if ("argee".equals(type)) {
			BaseEntity baseEntity = new BaseEntity();
			// 同意
			httpPost(HttpConstant.LEAVE_CHECK_AGREE, params, baseEntity);
		} else if ("refuse".equals(type)) {
			params.put("reason", instructions);
			BaseEntity baseEntity = new BaseEntity();
			// 拒绝
			httpPost(HttpConstant.LEAVE_CHECK_REFUSE, params, baseEntity);
		} else if ("send_parent".equals(type)) {
			params.put("isToParent", "true");
			BaseEntity baseEntity = new BaseEntity();
			// 转发
			httpPost(HttpConstant.LEAVE_CHECK_SEND_PARENT, params, baseEntity);
		} else if ("send_company".equals(type)) {
			params.put("isToParent", "false");
			BaseEntity baseEntity = new BaseEntity();
			// 转发
			httpPost(HttpConstant.LEAVE_CHECK_SEND_PARENT, params, baseEntity);
		}
	}

	/**
	 * 考勤审核同意
	 * @param type
	 *            请求类型(agree 同意，approval 审批)
	 */
	public void attendanceAgree(String checkId, String token, String id, String type) {
		// "agree" posts to ATTENDANCE_AGREE and "approval" to ATTENDANCE_APPROVAL; any other type
		// sends nothing. attendanceApproval also uses ATTENDANCE_APPROVAL, so its replies share
		// this message id.
		AbRequestParams params = new AbRequestParams();
		// 打卡Id
		params.put("auditId", checkId);
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		if ("agree".equals(type)) {
			BaseEntity baseEntity = new BaseEntity();
			// 同意
			httpPost(HttpConstant.ATTENDANCE_AGREE, params, baseEntity);
		} else if ("approval".equals(type)) {
			BaseEntity baseEntity = new BaseEntity();
			// 审批
			httpPost(HttpConstant.ATTENDANCE_APPROVAL, params, baseEntity);
		}
	}

	/**
	 * 信息审核同意
	 */
	public void checkInfoAgree(String token, String id, String checkId, String uuid) {
		// Approves one information audit by auditId and posts to INFO_CHECK_INFO_AGREE.
		AbRequestParams params = new AbRequestParams();
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		// 审核Id
		params.put("auditId", checkId);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.INFO_CHECK_INFO_AGREE, params, baseEntity);
	}

	/**
	 * 信息审核转发
	 * @param state
	 *            是否转发给上级
	 */
	public void checkInfoToForward(String token, String id, String checkId, boolean state) {
		// The boolean is turned into text by concatenation, so isToParent is sent as "true" or
		// "false".
		AbRequestParams params = new AbRequestParams();
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		// 审核Id
		params.put("auditId", checkId);
		params.put("isToParent", state + "");
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.INFO_CHECK_TO_FORWARD, params, baseEntity);
	}

	/**
	 * Same as the four-argument forward plus employeeSn; both share INFO_CHECK_TO_FORWARD as their
	 * message id.
	 */
	public void checkInfoToForward(String token, String id, String checkId, boolean state, String EmployeeSn) {
		AbRequestParams params = new AbRequestParams();
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		// 审核Id
		params.put("auditId", checkId);
		params.put("employeeSn",EmployeeSn);
		params.put("isToParent", state + "");
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.INFO_CHECK_TO_FORWARD, params, baseEntity);
	}

	/**
	 * The record id goes out under the key id, not auditId as in the attendance and leave audit
	 * calls.
	 */
	public void productionCheckApproval(String token, String id, String cheackId) {
		AbRequestParams params = new AbRequestParams();
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		// 审核Id
		params.put("id", cheackId);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.PRODUCTION_CHECK_APPROVAL, params, baseEntity);
	}

	/**
	 * 信息审核拒绝
	 * @param instructions
	 *            拒绝后要填写的理由
	 */
	public void checkInfoToRefused(String token, String id, String checkId, String instructions) {
		// Concatenating with "" turns a null reason into the text "null" rather than passing null
		// to params.put.
		AbRequestParams params = new AbRequestParams();
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		// 审核Id
		params.put("auditId", checkId);
		// 拒绝理由
		params.put("reason", instructions + "");
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.INFO_CHECK_INFO_REFUSED, params, baseEntity);
	}

	/**
	 * 考勤审核拒绝
	 */
	public void attendanceRefuse(String checkId, String reason, String token, String id) {
		// Refusal of one attendance audit: auditId and reason are posted to ATTENDANCE_REFUSE with
		// the caller's token.
		AbRequestParams params = new AbRequestParams();
		// 打卡id
		params.put("auditId", checkId);
		// 拒绝原因
		params.put("reason", reason);
		// token
		params.put("access_token", token);
		// 签名
		params.put("sign", Constant.sign);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		/**
		 * 请求
		 */
		httpPost(HttpConstant.ATTENDANCE_REFUSE, params, baseEntity);
	}

	/**
	 * 修改考勤记录
	 */
	public void setAttendanceRef(String kid, String minute, String access_token, String arg1) {
		// Adjusts one audited record by a minute value; the overload below adds isNormal and
		// shares ATTENDANCEREFULT as its id.
		AbRequestParams params = new AbRequestParams();
		// 打卡记录id
		params.put("auditId", kid);
		// minute
		params.put("minute", minute);
		// access_token
		params.put("access_token", access_token);
		// 签名
		params.put("sign", Constant.sign);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.ATTENDANCEREFULT, params, baseEntity);
	}

	/**
	 * 修改考勤记录
	 */
	public void setAttendanceRef(String kid, String minute, String access_token, String arg1, String isNormarl) {
		// Five-argument form: identical fields plus isNormal taken from isNormarl.
		AbRequestParams params = new AbRequestParams();
		// 打卡记录id
		params.put("auditId", kid);
		// minute
		params.put("minute", minute);
		// access_token
		params.put("access_token", access_token);
		// 签名
		params.put("sign", Constant.sign);
		params.put("isNormal", isNormarl);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.ATTENDANCEREFULT, params, baseEntity);
	}

	/**
	 * 信息审核列表
	 */
	public void infoCheckList(String token, String arg1, String date, String pageNO) {
		// Paged information audit list filtered by date, parsed as AppEmployeeList under
		// INFO_CHECK_LIST.
		AbRequestParams params = new AbRequestParams();
		// 头部token
		params.put("access_token", token);
		// 头部签名
		params.put("sign", Constant.sign);
		// 日期
		params.put("date", date);
		// 分页页码
		params.put("pageNumber", pageNO);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppEmployeeList();
		// 发送请求
		httpGet(HttpConstant.INFO_CHECK_LIST, params, baseEntity);
	}

	/**
	 * 信息审核查看信息
	 */
	public void infoCheckView(String token, String arg1, String kid) {
		// Fetches one information audit by auditId; AppAttendanceViewEntity is the same type
		// getAttendanceView, getVacateView, getPieceView and getRecordView use, each under its own
		// id.
		AbRequestParams params = new AbRequestParams();
		// 头部token
		params.put("access_token", token);
		// 头部签名
		params.put("sign", Constant.sign);
		// checkId
		params.put("auditId", kid);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppAttendanceViewEntity();
		// 发送请求
		httpGet(HttpConstant.INFO_CHECK_VIEW, params, baseEntity);
	}

	/**
	 * 考勤日统计图
	 * @param token
	 * @param employeeSn
	 */
	public void getAttendanceDay(String id, String token, String employeeSn, String date) {
		// Daily attendance chart data for one employee and date, parsed as AppAttendanceDayEntity
		// under ATTENDANCE_VIEW.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// 头部token
		params.put("access_token", token);
		// 员工编号
		params.put("employeeSn", employeeSn);
		// 日期
		params.put("date", date);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppAttendanceDayEntity();
		// 发送请求
		httpGet(HttpConstant.ATTENDANCE_VIEW, params, baseEntity);
	}

	/**
	 * 绩效数据日统计列表
	 * @param token
	 * @param employeeSn
	 */
	public void getProduction_day_list(String id, String token, String date, String employeeSn, String pageNo) {
		// The date goes out under the key workDay, not date, and pageNo under pageNumber.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// 头部token
		params.put("access_token", token);
		// 日期
		params.put("workDay", date);
		// 员工编号
		params.put("employeeSn", employeeSn);
		params.put("pageNumber", pageNo);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppProductionListEntity();
		// 发送请求
		httpGet(HttpConstant.PRODUCTION_DAY_LIST, params, baseEntity);
	}

	/**
	 * 绩效数据月合计分页列表
	 * @param token
	 * @param employeeSn
	 */
	public void getProduction_total(String id, String token, String year, String month, String employeeSn, String pageNo, String productName, String category, String type) {
		// Year and month are separate fields; productName, category and type narrow the monthly
		// totals and are put unconditionally, unlike the optional name in categoryList.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// 头部token
		params.put("access_token", token);
		// 参数：用户编号
		params.put("employeeSn", employeeSn);
		// 日期
		params.put("year", year);
		params.put("month", month);
		// 分页
		params.put("pageNumber", pageNo);
		// 产品名称
		params.put("productName", productName);
		// 分类
		params.put("category", category);
		// 类型
		params.put("type", type);
		/**
		 * 对应java实体类
		 */
		BaseEntity baseEntity = new AppProductionListEntity();
		// 发送请求
		httpGet(HttpConstant.PRODUCTION_TOTAL, params, baseEntity);
	}

	/**
	 * 个人中心 首页请求个人数据
	 */
	public void memberIndex(String id, String token) {
		// Personal-centre summary for the current session; the token argument fills access_token
		// and the reply is AppIndexEntity under MEMBER_INDEX.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		BaseEntity baseEntity = new AppIndexEntity();
		// 发送请求
		httpGet(HttpConstant.MEMBER_INDEX, params, baseEntity);
	}

	/**
	 * 获取部门、岗位、职务列表（公用）
	 * @param categoryType
	 *            (类型)
	 */
	public void categoryList(String categoryType, String arg1, String name) {
		// Category lookup that uses Constant.access_token rather than a token argument;
		// categoryType picks department, post or duty per its doc.
		AbRequestParams params = new AbRequestParams();
		// 参数：部门、岗位、职务
		params.put("categoryType", categoryType);
		// headers 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", Constant.access_token);
		// 参数：关键字
		if (!StringUtil.isEmpty(name))
			params.put("name", name);
		// The name field is added only when StringUtil.isEmpty rejects it, so a blank keyword
		// leaves the field out entirely rather than sending it.
		BaseEntity baseEntity = new AppCategoriesEntity();
		// 发送请求
		httpGet(HttpConstant.CATEGORY_LIST, params, baseEntity);
	}

	/**
	 * 获取部门、岗位、职务列表（公用）-信息审核专用
	 * @param categoryType
	 *            (类型)
	 */
	public void categoryLists(String com, String categoryType, String arg1, String empid, String name) {
		// Unlike categoryList, name is put unconditionally and companyId and employeeId are added;
		// both methods use CATEGORY_LIST and AppCategoriesEntity, so their replies share one
		// message id.
		AbRequestParams params = new AbRequestParams();
		// 公司ID
		params.put("companyId", com);
		// 参数：部门、岗位、职务
		params.put("categoryType", categoryType);
		// headers 头部签名
		params.put("sign", Constant.sign);
		// 参数：员工编号
		params.put("employeeId", empid);
		// 关键字
		params.put("name", name);
		// headers 头部token
		params.put("access_token", Constant.access_token);

		BaseEntity baseEntity = new AppCategoriesEntity();
		// 发送请求
		httpGet(HttpConstant.CATEGORY_LIST, params, baseEntity);
	}

	/**
	 * 更换设备 获取交换名单
	 * @param categoryType
	 *            (类型)
	 */
	public void categorySearch(String com, String categoryType, String name, String arg1) {
		// Search variant sent to CATEGORY_SEARCH with companyId, categoryType and keyword; parsed
		// into the same AppCategoriesEntity type as categoryList.
		AbRequestParams params = new AbRequestParams();
		// 公司ID
		params.put("companyId", com);
		// 参数：部门、岗位、职务
		params.put("categoryType", categoryType);
		// 参数：关键字
		params.put("name", name);
		// headers 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", Constant.access_token);
		BaseEntity baseEntity = new AppCategoriesEntity();
		// 发送请求
		httpGet(HttpConstant.CATEGORY_SEARCH, params, baseEntity);
	}

	/**
	 * 获取数据解析
	 */
	public void getScanResult(String content) {
		// Sends only content and sign, with no token; the reply is parsed as AppScanRegisterEntity
		// under SCAN, the same type getScanID uses under SCAND_ID.
		AbRequestParams params = new AbRequestParams();
		// 参数：内容
		params.put("content", content);
		// headers 头部签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new AppScanRegisterEntity();
		// 发送请求
		httpGet(HttpConstant.SCAN, params, baseEntity);
	}

	/**
	 * 获取所有班次列表
	 */
	public void companyShiftList(String token, String id) {
		// Both shift-list overloads hit COMPANY_SHIFT_LIST and parse into AppCompanyShifts; this
		// one sends no isAll field.
		AbRequestParams params = new AbRequestParams();
		// headers 头部token
		params.put("access_token", token);
		// headers 头部签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new AppCompanyShifts();
		// 发送请求
		httpGet(HttpConstant.COMPANY_SHIFT_LIST, params, baseEntity);
	}

	/**
	 * 获取所有班次列表
	 * @param isAll
	 *            true 全部班次 false 休息班次
	 */
	public void companyShiftList1(String token, String id, String isAll) {
		// isAll is passed through as text: "true" for all shifts and "false" for rest shifts, per
		// the doc above.
		AbRequestParams params = new AbRequestParams();
		// 参数：true 全部班次 false 休息班次
		params.put("isAll", isAll);

		// headers 头部token
		params.put("access_token", token);
		// headers 头部签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new AppCompanyShifts();
		// 发送请求
		httpGet(HttpConstant.COMPANY_SHIFT_LIST, params, baseEntity);
	}

	/**
	 * 扫描注册接口
	 * @param content
	 *            扫描内容
	 * @param token
	 * @param id
	 */
	public void memberScan(String content, String token, String id) {
		// Scan-to-register request carrying the scanned QR content; the reply is AppScandEntity
		// under MEMBER_SCAN.
		AbRequestParams params = new AbRequestParams();
		// 参数：扫描二维码
		params.put("content", content);
		// headers 头部token
		params.put("access_token", token);
		// headers 头部签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new AppScandEntity();

		// 发送请求
		httpGet(HttpConstant.MEMBER_SCAN, params, baseEntity);
	}

	/**
	 * 获取拒绝原因列表
	 * @param cid
	 * @param categoryType
	 *            拒绝类型：部门、岗位、职务
	 * @param accessToken
	 * @param id
	 */
	public void refuseReason(String cid, String categoryType, String accessToken, String id) {
		// Refusal reasons for a company and category type, parsed as AppRefuseReasons under
		// REFUSE_REASON.
		AbRequestParams params = new AbRequestParams();
		// 参数：公司ID
		params.put("companyId", cid);
		// 拒绝类型
		params.put("categoryType", categoryType);
		// 头部token
		params.put("access_token", accessToken);
		// 头部签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new AppRefuseReasons();

		// 发送请求
		httpGet(HttpConstant.REFUSE_REASON, params, baseEntity);
	}

	/**
	 * 来店打卡
	 * @param address
	 * @param lat
	 * @param lng
	 * @param token
	 * @param args
	 */
	public void attendanceCome(String address, double lat, double lng, String token, String args) {
		// Arrival check-in; the double coordinates become text through + "", so they go out in
		// Java's default double formatting, e.g. 31.2 becomes "31.2".
		AbRequestParams params = new AbRequestParams();
		// 地址
		params.put("address", address);
		// lat
		params.put("lat", lat + "");
		// lng
		params.put("lng", lng + "");
		// headers ,头部token
		params.put("access_token", token);
		// headers 头部签名
		params.put("sign", Constant.sign);

		// Check-in replies use AppAttendanceEntity, the type shared by the other clock-in,
		// overtime and fill-in requests below.
		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.ATTENDANCE_COME, params, baseEntity);
	}

	/**
	 * 离店打卡
	 * @param lat
	 * @param lng
	 * @param token
	 * @param args
	 */
	public void attendanceLeave(double lat, double lng, String token, String args, String say, String name, String address) {
		// Leave check-out sends only lat, lng, token, sign and address to WORKLEAVE.
		AbRequestParams params = new AbRequestParams();
		// lat
		params.put("lat", lat + "");
		// lng
		params.put("lng", lng + "");
		// headers ,头部token
		params.put("access_token", token);
		// headers 头部签名
		params.put("sign", Constant.sign);
		// 地址
		params.put("address", address);

		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.WORKLEAVE, params, baseEntity);
	}

	/**
	 * 加班
	 * @param categoryId
	 * @param lat
	 * @param lng
	 * @param token
	 * @param overTime
	 */
	public void attendanceOverWork(String categoryId, double lat, double lng, String token, String overTime) {
		// categoryId + "" turns a null String into "null"; lat and lng are formatted like in
		// attendanceCome.
		AbRequestParams params = new AbRequestParams();
		// 类别Id
		params.put("categoryId", categoryId + "");
		// lat
		params.put("lat", lat + "");
		// lng
		params.put("lng", lng + "");
		// headers ,头部token
		params.put("access_token", token);
		// 加班原因
		params.put("overTime", overTime);
		// headers 头部签名
		params.put("sign", Constant.sign);

		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.ATTENDANCE_OVER_WORK, params, baseEntity);
	}

	/**
	 * 审核 (一键同意)
	 * @param type
	 *            类型：加班、请假、绩效
	 * @param kid
	 *            选中Id
	 * @param token
	 * @param args
	 */
	public void attendanceApproval(String type, String kid, String token, String args) {
		// Bulk approval by audit type and selected id; it posts to ATTENDANCE_APPROVAL, the same
		// id as the "approval" branch of attendanceAgree.
		AbRequestParams params = new AbRequestParams();
		// 类型，参数：加班、请假、绩效
		params.put("auditTypeStr", type);
		// 选中ID
		params.put("attendanceId", kid);
		// headers ,头部token
		params.put("access_token", token);
		// headers 头部签名
		params.put("sign", Constant.sign);
		// Coordinates and address come from the static Constant fields at the moment of the call,
		// so they are whatever was last stored there.
		params.put("lat", Constant.latitude + "");
		params.put("lng", Constant.longitude + "");
		params.put("address", Constant.address);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.ATTENDANCE_APPROVAL, params, baseEntity);
	}

	/**
	 * 用户注册
	 * @param bean
	 * @param account
	 * @param password
	 * @param yanzhengma
	 * @param userId
	 */
	public void register(RegisterBean bean, String account, String password, String yanzhengma, String userId, String path, String token, String jobId) {
		// Name, password and ident are read from the bean while phone, code and employee number
		// come from arguments; a null bean throws NullPointerException before anything is sent.
		AbRequestParams params = new AbRequestParams();
		// 参数：员工姓名
		params.put("name", bean.getName());
		// 手机号
		params.put("username", account);
		// 密码
		params.put("enPassword", bean.getPassword());
		// 验证码
		params.put("phoneCode", yanzhengma);
		// 员工编号
		params.put("employeeSn", userId);
		// 身份证
		params.put("ident", bean.getIdent());
		// 签名
		params.put("sign", Constant.sign);
		// Registration is parsed as AppEmployeeEntity under REGISTER; no access_token is sent.
		BaseEntity baseEntity = new AppEmployeeEntity();
		// 发送请求
		httpPost(HttpConstant.REGISTER, params, baseEntity);
	}

	/**
	 * 获取工资列表信息
	 */
	public void getSalary_list(String a1, String token, String PageNumber) {
		// Paged monthly salary list, parsed as AppMonthSalarysEntity under SALARY_LIST.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		// 翻页页码
		params.put("pageNumber", PageNumber);

		BaseEntity baseEntity = new AppMonthSalarysEntity();
		// 发送请求
		httpGet(HttpConstant.SALARY_LIST, params, baseEntity);
	}

	/**
	 * 获取月薪福利消息列表
	 * @param say
	 * @param token
	 * @param categoryId
	 * @param PageNumber
	 */
	public void getMonth_welfare_list(String say, String token, String categoryId, String PageNumber) {
		// Paged welfare messages for one welfare item id, parsed as AppMonthWelfareEntity, the
		// same type getWelfareContent uses under GETWELFARELIST.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		// 福利条目ID
		params.put("categoryId", categoryId);
		// 翻页页码
		params.put("pageNumber", PageNumber);

		BaseEntity baseEntity = new AppMonthWelfareEntity();
		// 发送请求
		httpGet(HttpConstant.MONTH_WALFARE_LIST, params, baseEntity);
	}

	/**
	 * 休假类型
	 * @param token
	 * @param id
	 */
	public void getLeaveType(String token, String id) {
		// Leave types for the current session, parsed as AppLeaveTypeEntity under LEAVE_TYPE.
		AbRequestParams params = new AbRequestParams();
		// headers 头部token
		params.put("access_token", token);
		// 头部签名
		params.put("sign", Constant.sign);

		BaseEntity baseEntity = new AppLeaveTypeEntity();
		// 发送请求
		httpGet(HttpConstant.LEAVE_TYPE, params, baseEntity);
	}

	/**
	 * 公司消息列表
	 * @param say
	 * @param token
	 * @param PageNumber
	 * @param type
	 */
	public void getCompanyNews_list(String say, String token, String PageNumber, String type) {
		// Shares OBTAIN_MESSAGE_LIST and AppMessageListEntity with getMessageList; this one
		// filters by type, the other fixes receiverRead to "false".
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		// 翻页页码
		params.put("pageNumber", PageNumber);
		// 消息获取类型
		params.put("type", type);

		BaseEntity baseEntity = new AppMessageListEntity();
		// 发送请求
		httpGet(HttpConstant.OBTAIN_MESSAGE_LIST, params, baseEntity);
	}

	/**
	 * 系统消息列表
	 * @param say
	 * @param token
	 * @param PageNumber
	 */
	public void getSystemNews_list(String say, String token, String PageNumber) {
		// Paged system messages, parsed as AppSystemNewListEntity under SYSTEMNEWS_LIST.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		// 翻页页码
		params.put("pageNumber", PageNumber);

		BaseEntity baseEntity = new AppSystemNewListEntity();
		// 发送请求
		httpGet(HttpConstant.SYSTEMNEWS_LIST, params, baseEntity);
	}

	/**
	 * 获取工资明细
	 * @param say
	 * @param token
	 * @param time
	 */
	public void getAppSalaryInfo(String say, String token, String time) {
		// month picks the payslip; confirmSalaryInfo and proposeObjection send the same month
		// field to confirm or dispute it.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		//月份
		params.put("month", time);

		BaseEntity baseEntity = new AppSalarysDetail();
		// 发送请求
		httpGet(HttpConstant.SALARY_DETAIL, params, baseEntity);
	}

	/**
	*确认工资明细
	 * @param token
	 * @param time
     */
	public void confirmSalaryInfo(String say, String token, String time) {
		// Confirmation of the payslip for month, posted to CONFIRM_SALARY and parsed only as
		// BaseEntity.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		//月份
		params.put("month", time);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.CONFIRM_SALARY, params, baseEntity);
	}

	/**
	 * 工资异议
	 * @param token
	 * @param time
	 */
	public void proposeObjection(String say, String token, String time, String memo) {
		// Objection for month; memo carries the objection text and the reply is a plain BaseEntity
		// under PROPOSE_OBJECTION.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		// 月份
		params.put("month", time);
		// 备注
		params.put("memo", memo);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.PROPOSE_OBJECTION, params, baseEntity);
	}
	/**
	 * 删除消息
	 * @param token
	 * @param msgId
	 */
	public void deleteMessage(String say, String token, String msgId) {
		// Deletes one received message by msgId; DEL_SENDMESS in getDelSendMess uses the same
		// msgId key for published messages.
		AbRequestParams params = new AbRequestParams();
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		// 消息id
		params.put("msgId", msgId);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.MESSAGE_DELETE, params, baseEntity);
	}

	/**
	 * 我的银行卡
	 * @param token
	 * @param named
	 */
	public void getAppMyCard(String token, String named) {
		// Bank-card info for the current session, parsed as AppMyCardEntity under MY_CARD.
		AbRequestParams params = new AbRequestParams();
		// headers 头部token
		params.put("access_token", token);
		// 头部签名
		params.put("sign", Constant.sign);

		BaseEntity baseEntity = new AppMyCardEntity();
		// 发送请求
		httpGet(HttpConstant.MY_CARD, params, baseEntity);
	}

	/**
	 * 解码确认操作
	 * @param token
	 * @param named
	 */
	public void Confirm_decode(String content, String lat, String lng, String token, String named) {
		// content goes out under the key reason; lat and lng arrive already as strings, while the
		// address is taken from Constant.address.
		AbRequestParams params = new AbRequestParams();
		// 缘由
		params.put("reason", content);
		// *纬度
		params.put("lat", lat);
		// *经度
		params.put("lng", lng);
		// 头部签名
		params.put("sign", Constant.sign);
		// headers 头部token
		params.put("access_token", token);
		params.put("address", Constant.address);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.COMFIRM_DECODE, params, baseEntity);
	}
	/**
	 * 调休申请
	 * @param beginDate  开始时间
	 * @param endDate  结束时间
	 * @param vacationGlobalTypeStr   请假类型
	 * @param reason 缘由
	 */
	public void getPaidLeave(String vacationGlobalTypeStr,String beginDate,String endDate,String reason,String Hour) {
		// Leave application: type, dates and reason come from arguments, Hour goes out as
		// workingHours, and location and token come from the static Constant fields; parsed as
		// AppPaidLeaveEntity under LEAVE_COMPLETE.
		AbRequestParams params = new AbRequestParams();
		// 请假类型
		params.put("vacationGlobalTypeStr", vacationGlobalTypeStr);
		// *开始的时间
		params.put("beginDate", beginDate);
		// *结束的时间
		params.put("endDate", endDate);
		// 请假缘由
		params.put("reason", reason);
		// 地址
		params.put("address", Constant.address);
		params.put("workingHours",Hour);
		// 经纬度
		params.put("lat",Constant.latitude+"");
		params.put("lng",Constant.longitude+"");
		// token
		params.put("access_token",Constant.access_token);
		// 头部签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new AppPaidLeaveEntity();
		// 发送请求
		httpPost(HttpConstant.LEAVE_COMPLETE, params, baseEntity);
	}

	/**
	 * 转发给上级
	 */
	public void getSendSuperior(long checkId, String accessToken, String True, boolean isToParent) {
		// checkId is a long and isToParent a boolean, both turned into text, e.g. 42 and true
		// become "42" and "true".
		AbRequestParams params = new AbRequestParams();
		//审核的ID
		params.put("checkId",checkId+"");
		//token
		params.put("access_token",accessToken);
		//签名
		params.put("sign", Constant.sign);
		params.put("isToParent",isToParent+"");
		BaseEntity baseEntity = new AppSendSuperiorEntity();
		// 发送请求
		httpPost(HttpConstant.SEND_SUPERIOR, params, baseEntity);
	}
	/**
	 * Remaining leave days for the session owning accessToken, parsed as AppRemainDaysEntity under
	 * REMAIN_DAYS.
	 */
	public void getRemainDays(String accessToken,String tag) {
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token",accessToken);
		//签名
		params.put("sign",Constant.sign);
		BaseEntity baseEntity = new AppRemainDaysEntity();
		// 发送请求
		httpGet(HttpConstant.REMAIN_DAYS, params, baseEntity);
	}


	/**
	 * 转发给所有下级
	 */
	public void getSendAllLower(String time, String accessToken, String messageId) {
		// Forwards messageId to all subordinates by posting to MESSAGE_FORWARD_LEVEL.
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token", accessToken);
		//签名
		params.put("sign",Constant.sign);
		params.put("messageId",messageId);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.MESSAGE_FORWARD_LEVEL, params, baseEntity);
	}

	/**
	 * 修改工资密码
	 * @param phone 手机号
	 * @param phoneCode 验证码
	 * @param enSalaryPassword 新密码
	 * @param accessToken access_token
	 */
	public void Wage_password(String phone, String phoneCode, String enSalaryPassword, String accessToken, String time) {
		// Sets the salary password from phone and code; enSalaryPassword is sent exactly as passed
		// in.
		AbRequestParams params = new AbRequestParams();
		//手机号
		params.put("phoneNumber",phone);
		//验证码
		params.put("phoneCode",phoneCode);
		//新密码
		params.put("enSalaryPassword",enSalaryPassword);
		//签名
		params.put("sign",Constant.sign);
		//access_token
		params.put("access_token",accessToken);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.WAGE_PASSWORD, params, baseEntity);
	}


	/**
	 * 修改密码
	 * @param phoneNumber
	 * @param phoneCode
	 * @param enPassword
	 * @param time
     */
	public void Update_password(String phoneNumber, String phoneCode, String enPassword, String accessToken, String time) {
		// Changes the login password; enPassword goes out as passed in, so any encryption must
		// already be applied by the caller.
		AbRequestParams params = new AbRequestParams();
		//手机号
		params.put("phoneNumber",phoneNumber);
		//验证码
		params.put("phoneCode",phoneCode);
		//新密码
		params.put("enPassword",enPassword);
		//签名
		params.put("sign",Constant.sign);
		//access_token
		params.put("access_token",accessToken);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.UPDATE_PASSWORD, params, baseEntity);
	}

	/**
	 * 更换设备，获取下级员工信息
	 */
	public void getChild_list_all(String keyword, String token, String accessToken, String name,String Id) {
		// The keyword goes out as name and Id as choiceId; the reply is AppChildEmployeeEntity
		// under CHILD_LIST_ALL.
		AbRequestParams params = new AbRequestParams();
		//"查询关键字"
		params.put("name",keyword);
		//签名
		params.put("sign",Constant.sign);
		//access_token
		params.put("access_token",accessToken);
		params.put("choiceId",Id);

		BaseEntity baseEntity = new AppChildEmployeeEntity();
		// 发送请求
		httpGet(HttpConstant.CHILD_LIST_ALL, params, baseEntity);
	}

	/**
	 * 根据关键字查询员工信息
	 */
	public void search_employee(String name, String token, String content) {
		// Keyword search for employees sent by POST and parsed as AppEmployeeInfosEntity, the type
		// getEmployeeList also uses.
		AbRequestParams params = new AbRequestParams();
		//"查询关键字"
		params.put("name",name);
		//签名
		params.put("sign", Constant.sign);
		//access_token
		params.put("access_token",token);

		BaseEntity baseEntity = new AppEmployeeInfosEntity();
		// 发送请求
		httpPost(HttpConstant.SEARCH_EMPLOYEE, params, baseEntity);
	}

	/**
	 * 获取个记条数
	 */
	public void getAppCount(String time2, String token, String employeeId) {
		// Record counts for the header area; the reply is AppCountEntity under SHUJUTNG_TOP.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//access_token
		params.put("access_token",token);
		// employeeId is added only when non-empty, so without it the request carries just the
		// token and sign.
		if (!StringUtil.isEmpty(employeeId))
			params.put("employeeId",employeeId);
		BaseEntity baseEntity = new AppCountEntity();
		// 发送请求
		httpGet(HttpConstant.SHUJUTNG_TOP, params, baseEntity);
	}

	/**
	 * 查询部门，岗位，职务，上级
	 */
	public void searchStaffList(String time2, String token, String type, String name, String employeeId) {
		// Looks up departments, posts, duties or superiors by type and keyword, posted to
		// MAP_BY_TYPE and parsed as AppListDataEntity.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//access_token
		params.put("access_token",token);
		//查询类型
		params.put("type",type);
		//查询关键字
		params.put("name",name);
		//是否员工下的查询
		if (!StringUtil.isEmpty(employeeId)) {
			// employeeId is optional: it is put only when StringUtil.isEmpty rejects it.
			params.put("employeeId",employeeId);
		}
		BaseEntity baseEntity = new AppListDataEntity();
		// 发送请求
		httpPost(HttpConstant.MAP_BY_TYPE, params, baseEntity);
	}

	/**
	 * 更换设备，确认替换
	 */
	public void Replace_and_Change(String replacedId, String replaceId, String operating, String accessToken,String Id1) {
		// Device replacement confirmation: replacedId, replaceId and the operating note are posted
		// to REPLACE_AND_CHANGE.
		AbRequestParams params = new AbRequestParams();
		//被替换人员ID
		params.put("replacedId",replacedId);
		//       替换人员ID
		params.put("replaceId",replaceId);
		//       操作说明
		params.put("operating", operating);
		//access_token
		params.put("access_token",accessToken);
		//签名
		params.put("sign",Constant.sign);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.REPLACE_AND_CHANGE, params, baseEntity);
	}

	/**
	 * 获取剩余借款额度
	 */
	public void getAdvancePay(String time2, String token) {
		// Remaining advance quota for the session, parsed as AdvancePayEntity under ADVANCE_PAY.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//access_token
		params.put("access_token",token);

		BaseEntity baseEntity = new AdvancePayEntity();
		// 发送请求
		httpGet(HttpConstant.ADVANCE_PAY, params, baseEntity);
	}
	/**
	 * 借款申请
	 */
	public void getApprovalAdvance(String amount, String lat, String lng, String accessToken, String Id) {
		// Advance request; amount, lat and lng are passed through as strings with no parsing or
		// range check here.
		AbRequestParams params = new AbRequestParams();
		params.put("amount",amount);
		params.put("lat",lat);
		params.put("lng",lng);
		//签名
		params.put("sign", Constant.sign);
		params.put("access_token",accessToken);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.APPROVAL_ADVANCE, params, baseEntity);
	}

	/**
	 * 获取招聘列表
	 */
	public void getRecruitment(String time2, String token, String PageNumber) {
		// Paged recruitment list, parsed as AppRecruitmentEntity under RECRUITMENT_SERVICE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//access_token
		params.put("access_token",token);
		//翻页页码
		params.put("pageNumber",PageNumber);

		BaseEntity baseEntity = new AppRecruitmentEntity();
		// 发送请求
		httpGet(HttpConstant.RECRUITMENT_SERVICE, params, baseEntity);
	}

	/**
	 * 获取消息列表
	 */
	public void getMessageList(String time2, String token, String PageNumber) {
		// receiverRead is fixed to "false", so this method only ever requests that filter value;
		// the reply shares OBTAIN_MESSAGE_LIST with getCompanyNews_list.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//access_token
		params.put("access_token",token);
		//翻页页码
		params.put("pageNumber",PageNumber);
		//已读
		params.put("receiverRead", "false");

		BaseEntity baseEntity = new AppMessageListEntity();
		// 发送请求
		httpGet(HttpConstant.OBTAIN_MESSAGE_LIST, params, baseEntity);
	}

	/**
	 * 获取下级员工信息
	 */
	public void getChild_list(String name, String token, String content, String employeeId, String employeeSn) {
		// Subordinate lookup by keyword, employee id and employee number; the six-argument
		// overload adds includeSelf, and both parse into AppChildEmployeeEntity under CHILD_LIST.
		AbRequestParams params = new AbRequestParams();
		//关键字
		params.put("name",name);
		//签名
		params.put("sign", Constant.sign);
		//access_token
		params.put("access_token",token);
		// 员工Id
		params.put("employeeId",employeeId);
		//员工编号
		params.put("employeeSn",employeeSn);
		BaseEntity baseEntity = new AppChildEmployeeEntity();
		// 发送请求
		httpGet(HttpConstant.CHILD_LIST, params, baseEntity);
	}
	/**
	 * 获取下级员工信息
	 */
	public void getChild_list(String name, String token, String content, String employeeId, String employeeSn,String includeSelf) {
		// Same as the five-argument form plus includeSelf, sent as "true" or "false" text.
		AbRequestParams params = new AbRequestParams();
		//关键字
		params.put("name",name);
		//签名
		params.put("sign", Constant.sign);
		//access_token
		params.put("access_token",token);
		// 员工Id
		params.put("employeeId",employeeId);
		//员工编号
		params.put("employeeSn",employeeSn);
		//          是否包含本人  是（true）  否（false）
		params.put("includeSelf",includeSelf);
		BaseEntity baseEntity = new AppChildEmployeeEntity();
		// 发送请求
		httpGet(HttpConstant.CHILD_LIST, params, baseEntity);
	}

	/**
	 * 调休申请
	 */
	public void getDockPay(String paidLeaveId, String days, String beginDate, String reason, long imageTempId, String lat, String lng,String token, String number,String isPM,String hourId) {
		// Time-off application: imageTempId is a long turned into text, isPM goes out under the
		// key isPm and hourId under applyType.
		AbRequestParams params = new AbRequestParams();
		//调休Id
		params.put("paidLeaveId",paidLeaveId);
		//天数
		params.put("days", days);
		//开始时间
		params.put("beginDate",beginDate);
		//缘由
		params.put("reason",reason);
		//附件Id
		params.put("imageTempId",imageTempId+"");
		//    *纬度
		params.put("lat",lat);
		//    *经度
		params.put("lng",lng);
		//access_token
		params.put("access_token",token);
		//签名
		params.put("sign",Constant.sign);
		params.put("isPm",isPM);
		params.put("applyType",hourId);

		// Parsed as AppPaidLeaveEntity, the type getPaidLeave and getSickLeave also use, but under
		// DOCK_PAY.
		BaseEntity baseEntity = new AppPaidLeaveEntity();
		// 发送请求
		httpPost(HttpConstant.DOCK_PAY, params, baseEntity);
	}

	/**
	 * 离职类型
	 */
	public void getTerminateType(String token, String foundId) {
		// Resignation types for the session, parsed as AppTerminateEntity under TERMINATE_TYPE.
		AbRequestParams params = new AbRequestParams();
		//access_token
		params.put("access_token",token);
		//签名
		params.put("sign",Constant.sign);
		BaseEntity baseEntity = new AppTerminateEntity();
		// 发送请求
		httpGet(HttpConstant.TERMINATE_TYPE, params, baseEntity);
	}

	/**
	* 请假类型,转发给下级
	*/
	public void getPaidLeaveSend(String token, String accessToken, String checkId) {
		// The first argument is what goes out as checkId; getLeaveSend builds the identical
		// request to PAID_LEAVE_SEND.
		AbRequestParams params = new AbRequestParams();
		//审核记录的ID
		params.put("checkId",token);
		//access_token
		params.put("access_token",accessToken);
		//签名
		params.put("sign",Constant.sign);
		BaseEntity baseEntity = new AppPaidLeaveSendEntity();
		// 发送请求
		httpPost(HttpConstant.PAID_LEAVE_SEND, params, baseEntity);
	}

	/**
	 * 请假类型,转发给下级
	 */
	public void getLeaveSend(String token, String accessToken, String checkId) {
		// Same fields, endpoint and entity as getPaidLeaveSend, so their replies are
		// indistinguishable to the Handler.
		AbRequestParams params = new AbRequestParams();
		//审核记录的ID
		params.put("checkId",token);
		//access_token
		params.put("access_token",accessToken);
		//签名
		params.put("sign",Constant.sign);
		BaseEntity baseEntity = new AppPaidLeaveSendEntity();
		// 发送请求
		httpPost(HttpConstant.PAID_LEAVE_SEND, params, baseEntity);
	}
	/**
	* 其他员工信息
	*/
	public void getList(String Name, String token, String type, String pageNumber) {
		// Uses ZHENGCETONG_LIST like getCompanyNotices but parses into AppCompanyEntity, so the
		// Handler receives a different entity type under the same id depending on which method
		// ran.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//access_token
		params.put("access_token",token);
		//类型
		params.put("type",type);
		// 分页页码
		params.put("pageNumber",pageNumber);
		BaseEntity baseEntity = new AppCompanyEntity();
		// 发送请求
		httpGet(HttpConstant.ZHENGCETONG_LIST, params, baseEntity);
	}

	/**
	 * 请假类型列表
	 */
	public void getLeaveList(String token, String Name, String sn) {
		// Leave-type list for the session, parsed as AppPaidLeaveNewEntity under LEAVE_LIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//access_token
		params.put("access_token",token);
		// 员工编号
		if (!StringUtil.isNull(sn))
			params.put("sn",sn);
		// sn is put only when StringUtil.isNull rejects it; this uses isNull, not the isEmpty used
		// in most other optional fields.
		BaseEntity baseEntity = new AppPaidLeaveNewEntity();
		// 发送请求
		httpGet(HttpConstant.LEAVE_LIST, params, baseEntity);
	}

	/**
	 * 休假流程
	 */
	public void getDirectionsUse(String foundId, String token) {
		// Leave procedure text, parsed as AppDirectionsUseEntity under DIRECTIONS_USE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//access_token
		params.put("access_token",token);
		BaseEntity baseEntity = new AppDirectionsUseEntity();
		// 发送请求
		httpGet(HttpConstant.DIRECTIONS_USE, params, baseEntity);
	}

	/**
	 * 医疗休假
	 */
	public void getSickLeave(String vacationId, String reason, String lat, String lng, String accessToken,String userId) {
		// Medical leave: vacationId and reason go out with string coordinates and
		// Constant.address, posted to TERMINATE_COMPLE.
		AbRequestParams params = new AbRequestParams();
		//请假类型
		params.put("vacationId",vacationId);
		//请假缘由
		params.put("reason",reason);
		//	*纬度
		params.put("lat",lat);
		//	*经度
		params.put("lng",lng);
		//access_token
		params.put("access_token",accessToken);
		//签名
		params.put("sign",Constant.sign);
		params.put("address",Constant.address);
		BaseEntity baseEntity = new AppPaidLeaveEntity();
		// 发送请求
		httpPost(HttpConstant.TERMINATE_COMPLE, params, baseEntity);
	}

	/**
	 * 医疗休假转发给下级
	 */
	public void getSickLeaveSend(Long token, String accessToken, String checkId) {
		// A null Long becomes the text "null" through + "" instead of throwing, and goes out as
		// checkId.
		AbRequestParams params = new AbRequestParams();
		//审核记录的ID
		params.put("checkId",token+"");
		//access_token
		params.put("access_token",accessToken);
		//签名
		params.put("sign",Constant.sign);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.TERMINATE_SEND, params, baseEntity);
	}

	/**
	 * 调休申请转发给下级
	 */
	public void getDockPaySend(Long token, String accessToken, String checkId) {
		// Same pattern as getSickLeaveSend, posted to DOCKPAY_SEND.
		AbRequestParams params = new AbRequestParams();
		//审核记录的ID
		params.put("checkId",token+"");
		//access_token
		params.put("access_token",accessToken);
		//签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.DOCKPAY_SEND, params, baseEntity);
	}

	/**
	 * 补录休假
	 */
	public void getLeaveVauceComple(String categoryId, String day, String beginDate, String image, String lat, String longitude, String token, String accessToken,String isInfinite,String isPM) {
		// Backfilled leave: the token argument fills access_token; isInfinite and isPM (sent as
		// isPm) are passed through as text.
		AbRequestParams params = new AbRequestParams();
		//请假类型
		params.put("categoryId",categoryId);
		//天数
		params.put("days",day);
		//开始时间
		params.put("beginDate",beginDate);
		// 附件Id
		params.put("imageTempId",image);
		//    *纬度
		params.put("lat",lat);
		//    *经度
		params.put("lng",longitude);
		//access_token
		params.put("access_token",token);
		//签名
		params.put("sign",Constant.sign);
		// 是否无限
		params.put("isInfinite",isInfinite);
		params.put("isPm",isPM);
		BaseEntity baseEntity = new AppLeaveVacueCompleEntity();
		// 发送请求
		httpPost(HttpConstant.LEAVE_VACUE_COMPLE, params, baseEntity);
	}

	/**
	 * 上传图片
	 */
	public void getUploadImage(String token) {
		// Only sign is put into the request before posting to UPLOAD_IMAGE; the reply is parsed as
		// AppUploadImageEntity.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		BaseEntity baseEntity = new AppUploadImageEntity();
		// 发送请求
		httpPost(HttpConstant.UPLOAD_IMAGE, params, baseEntity);
	}

	/**
	 * 获取公共文件夹
	 */
    public void getCompanyNotices(String token, String accessToken, String companyPolicyType, String number){
		// Paged company documents of one companyPolicyType, sent to ZHENGCETONG_LIST and parsed as
		// AppCompanyFilesEntity.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//  公司文件类型
		params.put("companyPolicyType",companyPolicyType);
		//  翻页页码
		params.put("pageNumber",number);

		BaseEntity baseEntity = new AppCompanyFilesEntity();
		// 发送请求
		httpGet(HttpConstant.ZHENGCETONG_LIST, params, baseEntity);
	}

	/**
	 * 查看消息详情
	 */
	public void getMessageDetail(String id, String accessToken,String messageId) {
		// messageId goes out under the key id; the reply is MessageDetailEntity under
		// MESSAGE_DETAIL.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//  消息id
		params.put("id",messageId);

		BaseEntity baseEntity = new MessageDetailEntity();
		// 发送请求
		httpGet(HttpConstant.MESSAGE_DETAIL, params, baseEntity);
	}

	/**
	 * 获取列表数据
	 */
	public void getDataList(String content, String token, String type, String name,String parentId) {
		// Generic list lookup by type and keyword, parsed as AppListDataEntity under
		// SHUJUTONG_LIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);
		// 类型
		params.put("type",type);
		// 关键字
		params.put("name",name);
		// 上级Id
		if (!StringUtil.isEmpty(parentId))
			params.put("parentId",parentId);
		// parentId is added only when non-empty, so the top-level list is requested without it.
		BaseEntity baseEntity = new AppListDataEntity();
		// 发送请求
		httpGet(HttpConstant.SHUJUTONG_LIST, params, baseEntity);
	}

	/**
	 * 退出登录
	 */
	public void exitLogin(String id, String token) {
		// Logout is a GET to EXIT_LOGIN; this method clears no local session state itself.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpGet(HttpConstant.EXIT_LOGIN, params, baseEntity);
	}

	/**
	 * 使用说明
	 */
	public void instruction(String sign, String type) {
		// Usage instructions by type, using Constant.access_token and parsed as AppInstruction.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",Constant.access_token);
		//使用说明类型
		params.put("type",type);
		BaseEntity baseEntity = new AppInstruction();
		// 发送请求
		httpGet(HttpConstant.INSTRUCTION, params, baseEntity);
	}

	/**
	 * 设置工资密码,获取下级员工
	 */
	public void getEmployee_list1(String sign, String accessToken, String id) {
		// Subordinates for salary-password setup, parsed as AppInfEmployeeListEntity under
		// INFORMATION_EMPLOYEE_LIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		BaseEntity baseEntity = new AppInfEmployeeListEntity();
		// 发送请求
		httpGet(HttpConstant.INFORMATION_EMPLOYEE_LIST, params, baseEntity);
	}

	/**
	 * 设置工资密码,获取下级员工,查询
	 */
	public void getEmployee_list2(String sign, String accessToken, String foundType, String keyword) {
		// Filtered form of getEmployee_list1: foundType goes out as typeStr and keyword as params,
		// under the same message id.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		// 查询类型
		params.put("typeStr",foundType);
		// 待查询关键字
		params.put("params",keyword);
		BaseEntity baseEntity = new AppInfEmployeeListEntity();
		// 发送请求
		httpGet(HttpConstant.INFORMATION_EMPLOYEE_LIST, params, baseEntity);
	}

	/**
	 * 查看员工评分
	 */
	public void getScore(String sign, String accessToken, String id, String year, String month,String quarter) {
		// Score sheet for one employee and period; empId, year, month and quarter all go out
		// unconditionally.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *员工Id
		params.put("empId",id);
		//  *年
		params.put("year",year);
		params.put("month",month);
		//   *季度
		params.put("quarter",quarter);
		BaseEntity baseEntity = new AppScoreListEntity();
		// 发送请求
		httpGet(HttpConstant.SCORE_VIEW, params, baseEntity);
	}

	/**
	 * 员工评分提交
	 */
	public void Score_submit(String sign, String accessToken, String id, String valuesJson, String month, String year,String quarter) {
		// valuesJson is a JSON array already serialized by the caller and sent as one text field.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *员工Id
		params.put("empId",id);
		//  *JSON数组字符串
		params.put("valuesJson",valuesJson);
		//  *月
		params.put("month",month);
		//   *年
		params.put("year",year);
		//   *季度
		params.put("quarter",quarter);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SCORE_SUBMIT, params, baseEntity);
	}

	/**
	 *获取考勤评分表
	 * @param language
	 * @param token
	 * @param date
	 * @param pageNumber
     */
	public void getCheck_list(String language, String token, String date, String pageNumber) {
		// Paged attendance score table for a date, parsed as AppCheckListEntity under CHECK_LIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);
		//   日期
		params.put("date",date);
		//   分页页码
		params.put("pageNumber",pageNumber);

		BaseEntity baseEntity = new AppCheckListEntity();
		// 发送请求
		httpGet(HttpConstant.CHECK_LIST, params, baseEntity);
	}

	/**
	 *查看历史评分
	 */
	public void getScore_list(String language, String token, String pageNumber) {
		// Paged history of the user's own scores, parsed as MyScoreListEntity under SCORE_LIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);
		//  *分页页码
		params.put("pageNumber",pageNumber);

		BaseEntity baseEntity = new MyScoreListEntity();
		// 发送请求
		httpGet(HttpConstant.SCORE_LIST, params, baseEntity);
	}

	/**
	 * 查询基础员工信息
	 */
	public void find_employee_info() {
		// Uses Constant.access_token directly, while the sibling find_employee_* methods take the
		// token as an argument.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",Constant.access_token);

		BaseEntity baseEntity = new BaseEmployeeInfoEntity();
		// 发送请求
		httpGet(HttpConstant.BASE_EMPLOYEE_INFO, params, baseEntity);
	}

	/**
	 * 查询员工工作信息
	 */
	public void find_employee_work(String language, String token) {
		// Work info for the session owning token, parsed as AppEmployeeWorkInfoEntity under
		// EMPLOYEE_WORK.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);

		BaseEntity baseEntity = new AppEmployeeWorkInfoEntity();
		// 发送请求
		httpGet(HttpConstant.EMPLOYEE_WORK, params, baseEntity);
	}

	/**
	 * 查询员工联系信息
	 */
	public void find_employee_contact(String language, String token) {
		// Contact info for the session, parsed as AppEmployeeContactInfoEntity under
		// EMPLOYEE_CONTACT.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);

		BaseEntity baseEntity = new AppEmployeeContactInfoEntity();
		// 发送请求
		httpGet(HttpConstant.EMPLOYEE_CONTACT, params, baseEntity);
	}

	/**
	 * 查询员工其他信息
	 */
	public void find_employee_other(String language, String token) {
		// Other personal info, parsed as AppEmployeeOtherInfoEntity, the same type
		// employeeOtherSubmit uses for its reply.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);

		BaseEntity baseEntity = new AppEmployeeOtherInfoEntity();
		// 发送请求
		httpGet(HttpConstant.EMPLOYEE_OTHER_INFO, params, baseEntity);
	}

	/**
	 * 提交离职申请
	 */
	public void getDismiss_create(String sign, String accessToken, String id, String categoryId, String lat, String lng, String address, String date, String reason, String imageTempId, String isToParent, String resignationDate) {
		// Resignation filed for another employee: date is yyyy-MM-dd per the field comment, and
		// all strings are sent without any format check here.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *员工Id
		params.put("employeeId",id);
		//  *缘由id
		params.put("categoryId",categoryId);
		//  *纬度
		params.put("lat",lat);
		//  *经度
		params.put("lng",lng);
		//   地址
		params.put("address",address);
		// * 日期（yyyy-MM-dd）
		params.put("date",date);
		//   离职事由
		params.put("reason",reason);
		//   *附件临时id
		params.put("imageTempId",imageTempId);
		//   *是否申请转发给上级
		params.put("isToParent",isToParent);
		//实际离职日期
		params.put("resignationDate",resignationDate);

		// The reply is AppDismissCheckEntity under DISSMISS_CREATE.
		BaseEntity baseEntity = new AppDismissCheckEntity();
		// 发送请求
		httpPost(HttpConstant.DISSMISS_CREATE, params, baseEntity);
	}

	/**
	 * 离职审批
	 */
	public void dismiss_approval(String sign, String accessToken, String id, String foundType) {
		// Approves one resignation record by checkId, posted to DISSMISS_APPROVAL.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//  *记录ID
		params.put("checkId",id);
		params.put("access_token",accessToken);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.DISSMISS_APPROVAL, params, baseEntity);
	}

	/**
	 * 查看离职表信息
	 */
	public void getDismiss_view(String sign, String accessToken, String id) {
		// Resignation form for one employee id, parsed as AppInfoCheckEntity under DISSMISS_VIEW.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//  *员工Id
		params.put("employeeId",id);

		BaseEntity baseEntity = new AppInfoCheckEntity();
		// 发送请求
		httpGet(HttpConstant.DISSMISS_VIEW, params, baseEntity);
	}

	/**
	 * 获取工资级别列表
	 * @param language
	 * @param token
	 * @param name
     */
	public void salary_grade_list(String language, String token, String name) {
		// Salary grades matching a keyword, parsed as AppSalaryGradeListEntity.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);
		//   关键字
		params.put("name",name);

		BaseEntity baseEntity = new AppSalaryGradeListEntity();
		// 发送请求
		httpGet(HttpConstant.SALARY_GRADE_LIST, params, baseEntity);
	}

	/**
	 * 获取工资项目
	 */
	public void salary_form(String sign, String accessToken) {
		// Salary item definitions, parsed as AppWagesCategoriesEntity under SALARY_FORM.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);

		BaseEntity baseEntity = new AppWagesCategoriesEntity();
		// 发送请求
		httpGet(HttpConstant.SALARY_FORM, params, baseEntity);
	}

	/**
	 * 获取部门列表
	 */
	public void department_list(String sign, String accessToken,String name) {
		// Department list by keyword, sent by POST and parsed as AppDepartmentListEntity.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//  关键字
		params.put("name",name);

		BaseEntity baseEntity = new AppDepartmentListEntity();
		// 发送请求
		httpPost(HttpConstant.DEPARTMENT_LIST, params, baseEntity);
	}

	/**
	 * 工资修改
	 */
	public void salary_create(String sign, String token, String id, String employeeId, String lat, String lng, String address, String newGradeId, String reason, String employeeSn, String type, Map<String, String> items) {
		// Salary change request; employeeSn, grade, type and reason go out unconditionally, and
		// the map below adds one field per salary item.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		params.put("employeeSn",employeeSn);
		//token
		params.put("access_token",token);
		//   *员工Id
		params.put("employeeId",employeeId);
		//   纬度
		params.put("lat",lat);
		//   经度
		params.put("lng",lng);
		//   地址
		params.put("address",address);
		//   *目标等级Id
		params.put("newGradeId",newGradeId);
		params.put("type",type);
		params.put("reason",reason);
		// Each map entry becomes its own field named items['key'], e.g. an entry 12 → 3000 adds
		// items['12']=3000; a null map adds no item fields.
		if (items != null) {
			for(Map.Entry<String, String> entry : items.entrySet()) {
				//工资项id，工资项值
				params.put("items['" + entry.getKey() + "']",entry.getValue());
			}
		}
		BaseEntity baseEntity = new AppSalaryChangeCheckEntity();
		// 发送请求
		httpPost(HttpConstant.SALARY_CREATE, params, baseEntity);
	}

	/**
	 * 工资审批:转发给上级
	 */
	public void salary_approval(String sign, String accessToken, String id, String isToParent) {
		// Salary approval by checkId with isToParent passed through as text, posted to
		// SALARY_APPROVAL.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *申请记录ID
		params.put("checkId",id);
		//   *是否转发给上级
		params.put("isToParent",isToParent);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SALARY_APPROVAL, params, baseEntity);
	}

	/**
	 * 提交转岗申请
	 */
	public void post_create(String sign, String accessToken, String id, String lat, String lng, String address, String categoryId,String reason) {
		// Post transfer request: employee id, coordinates, address, target post and reason, parsed
		// as AppPostChangeCheckEntity under POST_CREATE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *员工Id
		params.put("employeeId",id);
		//   * 纬度
		params.put("lat",lat);
		//   * 经度
		params.put("lng",lng);
		//   地址
		params.put("address",address);
		//   * 目标岗位主键
		params.put("categoryId",categoryId);
		//  事由
		params.put("reason",reason);

		BaseEntity baseEntity = new AppPostChangeCheckEntity();
		// 发送请求
		httpPost(HttpConstant.POST_CREATE, params, baseEntity);
	}

	/**
	 * 提交转岗申请
	 */
	public void post_create(String sign, String accessToken, String id, String lat, String lng, String address, String categoryId,String reason,String employeeSn) {
		// Same as the eight-argument form plus employeeSn; both share POST_CREATE as their message
		// id.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *员工Id
		params.put("employeeId",id);
		params.put("employeeSn", employeeSn);
		//   * 纬度
		params.put("lat",lat);
		//   * 经度
		params.put("lng",lng);
		//   地址
		params.put("address",address);
		//   * 目标岗位主键
		params.put("categoryId",categoryId);
		//  事由
		params.put("reason",reason);

		BaseEntity baseEntity = new AppPostChangeCheckEntity();
		// 发送请求
		httpPost(HttpConstant.POST_CREATE, params, baseEntity);
	}

	/**
	 * 提交调部门申请
	 */
	public void department_create(String sign, String accessToken, String departmentId, String employeeId, String lat, String lng, String reason) {
		// Department transfer request posted to DEPARTMENT_CREATE; the overload below adds
		// employeeSn.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *目标部门Id
		params.put("departmentId",departmentId);
		//   * 员工Id
		params.put("employeeId",employeeId);
		//   纬度
		params.put("lat",lat);
		//   经度
		params.put("lng",lng);
		//   事由
		params.put("reason",reason);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.DEPARTMENT_CREATE, params, baseEntity);
	}

	/**
	 * 提交调部门申请
	 */
	public void department_create(String sign, String accessToken, String departmentId, String employeeId, String lat, String lng, String reason,String employeeSn) {
		// Same fields plus employeeSn, sharing DEPARTMENT_CREATE with the shorter overload.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *目标部门Id
		params.put("departmentId",departmentId);
		//   * 员工Id
		params.put("employeeId",employeeId);
		params.put("employeeSn",employeeSn);
		//   纬度
		params.put("lat",lat);
		//   经度
		params.put("lng",lng);
		//   事由
		params.put("reason",reason);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.DEPARTMENT_CREATE, params, baseEntity);
	}

	/**
	 * 转岗审批
	 */
	public void post_approval(String sign, String accessToken, String id, String isToParent) {
		// Post transfer approval by checkId, with isToParent passed through, posted to
		// POST_APPROVAL.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *申请记录ID
		params.put("checkId",id);
		// 是否转发给上级
		params.put("isToParent",isToParent);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.POST_APPROVAL, params, baseEntity);
	}

	/**
	 * 提交离职申请
	 */
	public void getQuit_create(String sign, String accessToken, String categoryId, String reason, String date, String address, String lat, String lng, String imageTempId,String resignationDate) {
		// The user's own resignation: date is yyyy-MM-dd per the field comment, and the reply is
		// AppQuitCheckEntity under QUIT_CREATE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *申请的离职原因id
		params.put("categoryId",categoryId);
		//   * 离职原因
		params.put("reason",reason);
		//    * 离职申请日期（yyyy-MM-dd）
		params.put("date",date);
		//    地址
		params.put("address",address);
		//    * 纬度
		params.put("lat",lat);
		//    * 经度
		params.put("lng",lng);
		//  附件临时id
		params.put("imageTempId",imageTempId);
		//  实际离职日期
		params.put("resignationDate",resignationDate);

		BaseEntity baseEntity = new AppQuitCheckEntity();
		// 发送请求
		httpPost(HttpConstant.QUIT_CREATE, params, baseEntity);
	}

	/**
	 * 提交离职申请
	 */
	public void getQuit_create1(String sign, String accessToken, String categoryId, String reason, String date, String address, String lat, String lng, String imageTempId, String resignationDate, String employeeSn) {
		// Same as getQuit_create plus the employeeSn argument, which goes out as auditorSn; both
		// share QUIT_CREATE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *申请的离职原因id
		params.put("categoryId",categoryId);
		//   * 离职原因
		params.put("reason",reason);
		//    * 离职申请日期（yyyy-MM-dd）
		params.put("date",date);
		//    地址
		params.put("address",address);
		//    * 纬度
		params.put("lat",lat);
		//    * 经度
		params.put("lng",lng);
		//  附件临时id
		params.put("imageTempId",imageTempId);
		//  实际离职日期
		params.put("resignationDate",resignationDate);
		// employeeSn is sent under the key auditorSn.
		params.put("auditorSn",employeeSn);

		BaseEntity baseEntity = new AppQuitCheckEntity();
		// 发送请求
		httpPost(HttpConstant.QUIT_CREATE, params, baseEntity);
	}

	/**
	 * 离职审批
	 */
	public void quit_approval(String sign, String accessToken, String id, String isToParent) {
		// Resignation approval by checkId, posted to SEND_QUIT_APPROVAL.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *记录id
		params.put("checkId",id);
		//    * 是否转发给上级
		params.put("isToParent",isToParent);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SEND_QUIT_APPROVAL, params, baseEntity);
	}

	/**
	 * 员工入职表信息
	 */
	public void employee_info_create(String dataJson, String fieldCode) {
		// Uses Constant.access_token; dataJson carries the serialized employee data and fieldCode
		// the information field code.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",Constant.access_token);
		//	员工数据字符串
		params.put("dataJson",dataJson);
		// 信息字段编码
		params.put("fieldCode",fieldCode);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.EMPLOYEE_INFO_ALTER, params, baseEntity);
	}

	/**
	 * 提交员工工作信息
	 */
	public void employee_work_submit(String sign, String accessToken, String dataJson, String fieldCode) {
		// Same dataJson/fieldCode pair as employee_info_create but with the token argument, posted
		// to EMPLOYEE_WORK_SUBMIT.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//	员工数据字符串
		params.put("dataJson",dataJson);
		// 信息字段编码
		params.put("fieldCode",fieldCode);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.EMPLOYEE_WORK_SUBMIT, params, baseEntity);
	}

	/**
	 * 写入招聘预览记录
	 */
	public void getLookRecruitment(String sign, String accessToken, long recruitmentId) {
		// Records one view of a recruitment post by GET; the long id becomes text, e.g. 7 goes out
		// as "7".
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//  招聘ID
		params.put("recruitmentId",recruitmentId+"");
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpGet(HttpConstant.LOOK_RECRUITMENT, params, baseEntity);
	}

	/**
	 * 通过员工编码设置上级
	 */
	public void settingFindParent(String sign, String token, String parentSn, String no,String qrcodeSn) {
		// parentSn + "" turns a null into "null"; interview number and QR code number are sent as
		// given.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);
		//	* 上级员工编号
		params.put("parentEmployeeSn",parentSn+"");
		//	上级面试编号
		params.put("no",no);
		//	上级二维码
		params.put("qrcodeSn",qrcodeSn);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SETTING_FIND_PARENT, params, baseEntity);
	}

	/**
	 * 员工联系信息提交
	 */
	public void employeeContactSubmit(String sign, String accessToken, String dataJson, String fieldCode) {
		// Contact info submission with dataJson and fieldCode, posted to EMPLOYEE_CONTACT_SUBMIT.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//	员工数据字符串
		params.put("dataJson",dataJson);
		// 信息字段编码
		params.put("fieldCode",fieldCode);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.EMPLOYEE_CONTACT_SUBMIT, params, baseEntity);
	}

	/**
	 * 员工其他信息提交
	 */
	public void employeeOtherSubmit(String sign, String accessToken, AppEmployeeOtherInfo appEmployeeOtherInfo) {
		// Every field is read from the bean through its getter, so a null bean throws
		// NullPointerException before any request is made.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//   *籍贯地址
		params.put("bornplace",appEmployeeOtherInfo.getBornplace());
		// bornProvinces is filled from getBornplace, so it carries the same value as bornplace.
		params.put("bornProvinces",appEmployeeOtherInfo.getBornplace());
		//   爱好
		params.put("hobby",appEmployeeOtherInfo.getHobby());
		//   团队精神
		params.put("teamSpirit",appEmployeeOtherInfo.getTeamSpirit());
		//   自我评价
		params.put("selfEvaluation",appEmployeeOtherInfo.getSelfEvaluation());
		//   婚姻状况代码
		params.put("maritalStatus",appEmployeeOtherInfo.getMaritalStatus());
		//   家庭情况
		params.put("familyInfo",appEmployeeOtherInfo.getFamilyInfo());
		//   员工来源
		params.put("employeeSources",appEmployeeOtherInfo.getEmployeeSources());
		//   文化水平
		params.put("culturalLevel",appEmployeeOtherInfo.getCulturalLevel());
		//   学历
		params.put("degree",appEmployeeOtherInfo.getDegree());
		//   专业
		params.put("major",appEmployeeOtherInfo.getMajor());
		//   毕业院校
		params.put("graduateSchool",appEmployeeOtherInfo.getGraduateSchool());
		//   毕业时间（yyyy-MM-dd）
		params.put("graduateDate",appEmployeeOtherInfo.getGraduateDate());
		//   语言等级
		params.put("languageLevel",appEmployeeOtherInfo.getLanguageLevel());
		//   计算机等级
		params.put("computerLevel",appEmployeeOtherInfo.getComputerLevel());
		// The reply is parsed as AppEmployeeOtherInfoEntity, the type find_employee_other uses for
		// the GET.
		BaseEntity baseEntity = new AppEmployeeOtherInfoEntity();
		// 发送请求
		httpPost(HttpConstant.EMPLOYEE_OTHER_SUBMIT, params, baseEntity);
	}

	/**
	 * 发送通知（发送个下级）
	 */
	public void getSendLower(String ids, String categoryId, String content, String imageTempId, String accessToken, String token) {
		// Notice to subordinates: content goes out under the key context, ids lists the employees
		// and imageTempId the attachment.
		AbRequestParams params = new AbRequestParams();
		//员工ids
		params.put("ids",ids);
		//类别Id
		params.put("categoryId",categoryId);
		//内容
		params.put("context",content);
		//附件临时id
		params.put("imageTempId",imageTempId);
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SEND_LOWER, params, baseEntity);
	}

	/**
	 * 休假审批
	 */
	public void getVacateApproval(String sign, String accessToken) {
		// Leave approval data for the session, parsed as VacateAppEntity under VACATE_APPROCAL.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		BaseEntity baseEntity = new VacateAppEntity();
		// 发送请求
		httpGet(HttpConstant.VACATE_APPROCAL, params, baseEntity);
	}

	/**
	 * 消息转发
	 * @param sign
	 * @param token
	 * @param ids
	 * @param messageId
	 */
	public void getMessageForward(String sign, String token, String ids, String messageId) {
		// Forwards messageId to the employees in ids, posted to MESSAGE_FORWARD.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",token);
		//员工ids
		params.put("ids",ids);
		//消息id
		params.put("messageId",messageId);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.MESSAGE_FORWARD, params, baseEntity);
	}

	/**
	 * 修改头像请求
	 * @param string
	 * @param accessToken
	 * @param headImage
	 */
	public void update_head_image(String string, String accessToken, String headImage) {
		// headImage carries the new avatar image URL and is posted to UPDATE_HEAD_IMAGE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//图片的url
		params.put("headImage",headImage);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.UPDATE_HEAD_IMAGE, params, baseEntity);
	}
	/**
	 * 头像请求
	 * @param string
	 * @param accessToken
	 */
	public void getHeadImage(String string, String accessToken) {
		// Current avatar for the session, parsed as AppHeadImageEntity under HEAD_IMAGE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		BaseEntity baseEntity = new AppHeadImageEntity();
		// 发送请求
		httpGet(HttpConstant.HEAD_IMAGE, params, baseEntity);
	}

	/**
	 * 一键提醒
	 */
	public void getAgreeAttendance(String string, String accessToken, String auditId, String lat, String lng, String no) {
		// auditId with string coordinates and Constant.address is posted to AGREE_ATTENDANCE and
		// parsed as AppAttendanceEntity.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//  打卡记录Id
		params.put("auditId",auditId);
		//  *纬度
		params.put("lat",lat);
		//  *经度
		params.put("lng",lng);
		params.put("address",Constant.address);
		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.AGREE_ATTENDANCE, params, baseEntity);
	}

	/**
	 * 获取未读消息
	 */
	public void getUnread_msg(String string, String accessToken, String date) {
		// Unread messages since date, sent by POST and parsed as AppUnReadMsgEntity under
		// NUREAD_MSG.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//日期
		params.put("date",date);
		BaseEntity baseEntity = new AppUnReadMsgEntity();
		// 发送请求
		httpPost(HttpConstant.NUREAD_MSG, params, baseEntity);
	}

	/**
	 * 更新请求
	 * @param app_android
	 * @param appId
	 * @param updateId
	 */
	public void check_version(String app_android, String appId, String updateId) {
		// The argument names are shifted: app_android fills appId and appId fills updateId.
		AbRequestParams params = new AbRequestParams();
		//安卓升级包
		params.put("appId",app_android);
		//渠道
		params.put("updateId",appId);
		//签名
		params.put("sign",Constant.sign);

		// Shares CHECK_VERSION and AppVersionEntity with checkVersion.
		BaseEntity baseEntity = new AppVersionEntity();
		// 发送请求
		httpGet(HttpConstant.CHECK_VERSION, params, baseEntity);
	}

	/**
	 * 可量化计件审核同意
	 */
	public void agreePieceWork(String string, String accessToken, String id) {
		// Approves one piece-work record by id, posted to PIECE_WORK_AGREE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//记录id
		params.put("id",id);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.PIECE_WORK_AGREE, params, baseEntity);
	}

	/**
	 * 可量化计件审核拒绝
	 */
	public void refusePieceWork(String password, String accessToken, String id, String reason) {
		// Refuses one piece-work record by id with a reason, posted to PIECE_WORK_REFUSE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//记录id
		params.put("id",id);
		params.put("reason",reason);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.PIECE_WORK_REFUSE, params, baseEntity);
	}

	/**
	 * 编号判重
	 */
	public void getNumJudge(String sign, String no, String companyId) {
		// Duplicate check for a number within a company; no token is sent, only sign, number and
		// company id.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//编号
		params.put("no",no);
		//公司Id
		params.put("companyId",companyId);
		BaseEntity baseEntity = new AppNumJudgeEntity();
		// 发送请求
		httpPost(HttpConstant.NUMBER_JUDGE, params, baseEntity);
	}

	/**
	 * 请假接口
	 */
	public void vacateSickLeave(long id, String accessToken, String name) {
		// The long id is sent as text under id; the reply is AppTerminateCompleEntity under
		// LEAVE_DETAIL.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//请假类型
		params.put("id",id+"");
		//access_token
		params.put("access_token",accessToken);
		BaseEntity baseEntity = new AppTerminateCompleEntity();
		// 发送请求
		httpGet(HttpConstant.LEAVE_DETAIL, params, baseEntity);
	}

	/**
	 * 判重
	 */
	public void getCheckIdent(String ident, String type, String name, String parentSn,String departmentId) {
		// Duplicate check on ident, name, parentEmployeeSn and departmentId, sent with sign only
		// and no token.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//员工身份证ID
		params.put("ident",ident);
		//姓名
		params.put("name",name);
		//上级员工编号
		params.put("parentEmployeeSn",parentSn);
		//部门Id
		params.put("departmentId",departmentId);
		BaseEntity baseEntity = new AppCheckIdentEntity();
		// 发送请求
		httpPost(HttpConstant.CHECK_IDENT, params, baseEntity);
	}

	/**
	 * 获取待审核人数
	 * @param accessToken
	 * @param type
     */
	public void getWaitChckNum(String accessToken, String type) {
		// Pending audit count for the session, parsed as AppWaitCheckNumEntity under WAITCHECKNUM.
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token",accessToken);
		//签名
		params.put("sign",Constant.sign);
		BaseEntity baseEntity = new AppWaitCheckNumEntity();
		// 发送请求
		httpGet(HttpConstant.WAITCHECKNUM, params, baseEntity);
	}

	/**
	 * 获取发布消息
	 */
	public void getSendMessage(String pageNumber,String id,String accessToken){
		// Paged list of messages the user published, parsed as AppMessageListEntity under
		// SENDMESSAGE_LIST.
		AbRequestParams params = new AbRequestParams();
		//签名
        params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//  翻页页码
		params.put("pageNumber",pageNumber);
		BaseEntity baseEntity = new AppMessageListEntity();
		// 发送请求
		httpGet(HttpConstant.SENDMESSAGE_LIST, params, baseEntity);
	}

    /**
	 * 删除发布消息
	 */
	public void getDelSendMess(String sign, String accessToken, String id){
		// Deletes a published message; id goes out under the key msgId.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		//  消息id
		params.put("msgId",id);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.DEL_SENDMESS, params, baseEntity);
	}

	/**
	 * 获取资讯消息
	 */
	public void getNewsList(String Name,String accessToken,String pageNumber){
		// Paged news list, parsed as AppNewsListEntity under NEWS_LIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token", accessToken);
		//  翻页页码
		params.put("pageNumber", pageNumber);
		BaseEntity baseEntity = new AppNewsListEntity();
		// 发送请求
		httpGet(HttpConstant.NEWS_LIST, params, baseEntity);
	}

	/**
	 * 删除消息资讯
	 *
	 * @param newsId
	 */
	public void getDelNews(String newsId, String type, String accessToken) {
		// Deletes one news item by newsId, posted to DEL_NEWS.
		AbRequestParams params = new AbRequestParams();
		//资讯id
		params.put("newsId",newsId);
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.DEL_NEWS, params, baseEntity);
	}

	/**
	 * 获取资讯内容
	 */
	public void getNewsContent(String newsId,String Name,String accessToken){
		// News content is fetched by POST and parsed only as a plain BaseEntity under
		// NEWS_CONTENT.
		AbRequestParams params = new AbRequestParams();
		//资讯id
		params.put("newsId",newsId);
		//签名
		params.put("sign",Constant.sign);
		//token
		params.put("access_token",accessToken);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.NEWS_CONTENT, params, baseEntity);
	}

	/**
	 * 加班审核
	 */
	public void getOverTimeSup(String auditId,String accessToken,String id,boolean isToParent){
		// Overtime audit with isToParent as text; the overload below adds employeeSn and shares
		// OVERTIME_SUP.
		AbRequestParams params = new AbRequestParams();
		//审核id
		params.put("auditId",auditId);
		//签名
		params.put("sign", Constant.sign);
		//          token
		params.put("access_token",accessToken);
		//          是否转发给上级
		params.put("isToParent",isToParent+"");
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.OVERTIME_SUP, params, baseEntity);
	}

	/**
	 * 加班审核
	 */
	public void getOverTimeSup(String auditId,String accessToken,String id,boolean isToParent,String EmplyoeeSn){
		// Same as the four-argument form plus employeeSn.
		AbRequestParams params = new AbRequestParams();
		//审核id
		params.put("auditId",auditId);
		params.put("employeeSn",EmplyoeeSn);
		//签名
		params.put("sign", Constant.sign);
		//          token
		params.put("access_token",accessToken);
		//          是否转发给上级
		params.put("isToParent",isToParent+"");
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.OVERTIME_SUP, params, baseEntity);
	}

	/**
	 * 获取加班人员
	 */
	public void getOverTimePeo(String attId,String accessToken,String id){
		// attId goes out with the token, posted to OVERTIME_PEO and parsed only as BaseEntity.
		AbRequestParams params = new AbRequestParams();
		//打卡id
		params.put("attId",attId);
		//签名
		params.put("sign", Constant.sign);
		//          token
		params.put("access_token",accessToken);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.OVERTIME_PEO, params, baseEntity);
	}

	/**
	 * 分享
	 */
	public void getShareCenterList(String type,String accessToken,String pageNumber){
		// Paged share-centre list, parsed as ShareListEntity under SHARE_LIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//          token
		params.put("access_token",accessToken);
		//翻页页码
		params.put("pageNumber",pageNumber);
		BaseEntity baseEntity = new ShareListEntity();
		// 发送请求
		httpGet(HttpConstant.SHARE_LIST, params, baseEntity);
	}

	/**
	 * 同意签署合同
	 */
	public void getNoticeArgee(String type,String accessToken,String id,String code){
		// Contract signing by contractId and code, posted to NOTICE_ARGEE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//          token
		params.put("access_token",accessToken);
		//合同id
		params.put("contractId",id);
		params.put("code",code);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.NOTICE_ARGEE, params, baseEntity);
	}

	/**
	 * 拒绝签署合同
	 */
	public void getNoticeRefuse(String type,String accessToken,String id,String code){
		// Same fields as getNoticeArgee, posted to NOTICE_REFUSE; the overload below adds
		// consAgreeType under the same id.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//          token
		params.put("access_token",accessToken);
		//合同id
		params.put("contractId",id);
		params.put("code",code);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.NOTICE_REFUSE, params, baseEntity);
	}
	/**
	 * 拒绝签署合同
	 */
	public void getNoticeRefuse(String type,String accessToken,String id,String code,String consAgreeType){
		// code takes rejection or signContract per the field comment, and consAgreeType the
		// requested signing mode.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//          token
		params.put("access_token",accessToken);
		//          签订合同id
		params.put("contractId",id);
		//rejection----拒绝       signContract----签订
		params.put("code",code);
		//          申请签订方式
		params.put("consAgreeType",consAgreeType);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.NOTICE_REFUSE, params, baseEntity);
	}
	/**
     * 超时加班申请
     */
	public void getWorkOverTime2(String lat,String lng,String beginTime,String message,String address,String shiftNatureId,String isOffAdd,String reason){
		// Overtime request using Constant.access_token; isOffAdd is "true" or "false" text per the
		// field comment.
		AbRequestParams params = new AbRequestParams();
		//          token
		params.put("access_token", Constant.access_token);
		//签名
		params.put("sign", Constant.sign);
		//          纬度
		params.put("lat",lat);
		//          经度
		params.put("lng", lng);
		//          加班开始时间
		params.put("beginTime",beginTime);
		//          补录地址信息
		params.put("address",address);
		//          加班班次Id
		params.put("shiftNatureId",shiftNatureId);
		//          是否离职后补加( 是（true） 否（false）)
		params.put("isOffAdd",isOffAdd);
		//          加班事由
		params.put("reason",reason);
		// Parsed as AppAttendanceEntity under WORKOVERTIME.
		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.WORKOVERTIME, params, baseEntity);
	}

	 /**
	 * 员工打卡
	 * @param companyShiftId
	 * @param lat
	 * @param lng
	 * @param access_token
	 */
	public void attendanceCome_one(String companyShiftId, String lat, String lng, String s, String s4, String s5, String access_token,String address) {
		// Clock-in for one shift: shift id, coordinates, token and address are posted to
		// ATTENDANCEWORKCOME.
		AbRequestParams params = new AbRequestParams();
		//  *班次Id
		params.put("companyShiftId",companyShiftId);
		//  *纬度
		params.put("lat",lat);
		//  *经度
		params.put("lng",lng);
		//token
		params.put("access_token",access_token);
		//签名
		params.put("sign", Constant.sign);
		// 地址
		params.put("address",address);
		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.ATTENDANCEWORKCOME, params, baseEntity);
	}

	/**
	 * 加班打卡
	 */
	public void getWorkOverTime1(String beginTime,String endTime,String tempOvertime,String lat,String lng,String token,String sign,String address, String shiftNatureId,String isOffAdd,String reason){
		// tempOvertime is the overtime in minutes; this posts to ATTENDANCE_OVER_WORK, the same id
		// as attendanceOverWork.
		AbRequestParams params = new AbRequestParams();
		//  补录开始时间
		params.put("beginTime",beginTime);
		//  补录结束时间
		params.put("endTime",endTime);
		//  加班时间(分钟)
		params.put("tempOvertime",tempOvertime);
		//  纬度
		params.put("lat",lat);
		//  经度
		params.put("lng",lng);
		//token
		params.put("access_token",token);
		//签名
		params.put("sign", Constant.sign);
		//          补录地址信息
		params.put("address",address);
		//          加班具体班次Id
		params.put("shiftNatureId",shiftNatureId);
		//          是否离职后补加（是（true）  否（false））
		params.put("isOffAdd",isOffAdd);
		//          加班事由
		params.put("reason",reason);
		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.ATTENDANCE_OVER_WORK, params, baseEntity);
	}

	/**
	 * 获取员工列表
	 */
	public void getEmployeeList(String accessToken,String name){
		// Employee list posted with token and sign only, parsed as AppEmployeeInfosEntity under
		// EMPLOYEE_LIST.
		AbRequestParams params = new AbRequestParams();
		//Token
		params.put("access_token",accessToken);
		//签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new AppEmployeeInfosEntity();
		// 发送请求
		httpPost(HttpConstant.EMPLOYEE_LIST, params, baseEntity);
	}

	/**
	 * 获取考勤统计全面数据
	 */
	public void getTotalDay(String string,String accessToken,String employeeId,int type,String month){
		// type is an int turned into text, e.g. 2 becomes "2"; month is the two-digit MM value per
		// the field comment.
		AbRequestParams params = new AbRequestParams();
		//Token
		params.put("access_token",accessToken);
		//签名
		params.put("sign", Constant.sign);
		//员工Id
		params.put("employeeId",employeeId);
		//类型
		params.put("type",type+"");
		//MM
		params.put("month",month);
		BaseEntity baseEntity = new appSummaryDataEntity();
		// 发送请求
		httpGet(HttpConstant.ATTENDANCETOTAL, params, baseEntity);
	}

	/**
	 * 获取统计列表
	 */
	public void getTotalList(String string,String accessToken,String employeeId,int type,String month){
		// Same fields as getTotalDay but sent to TOTALLIST and parsed as AppSummaryListEntity.
		AbRequestParams params = new AbRequestParams();
		//Token
		params.put("access_token",accessToken);
		//签名
		params.put("sign", Constant.sign);
		//员工Id
		params.put("employeeId",employeeId);
		//类型
		params.put("type",type+"");
		//MM
		params.put("month",month);
		BaseEntity baseEntity = new AppSummaryListEntity();
		// 发送请求
		httpGet(HttpConstant.TOTALLIST, params, baseEntity);
	}

	/**
	 * 信息审核转发上级
	 */
	public void recordSendSup(String accessToken,String Name,String id){
		// Forwards one record to the superior by id, posted to RECORDSENSUP.
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token", accessToken);
		//签名
		params.put("sign", Constant.sign);
		//Id
		params.put("id",id);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.RECORDSENSUP, params, baseEntity);
	}

	/**
	 * Paged record audit list with the same group/status filters as the attendance lists, parsed
	 * as AppAttendancesEntity under RECORDLIST.
	 */
	public void recordCheckList(String token,String id,String pageNumber,String groupId,String type,String employeeSn){
		AbRequestParams params = new AbRequestParams();
		//         token
		params.put("access_token",token);
		//签名
		params.put("sign", Constant.sign);
		//          翻页页码
		params.put("pageNumber",pageNumber);
		//          组序号
		params.put("auditGroupStr",groupId);
		//          审核状态类型
		params.put("auditStatusStr",type);
		//员工编号
		params.put("employeeSn",employeeSn);
		BaseEntity baseEntity = new AppAttendancesEntity();
		// 发送请求
		httpGet(HttpConstant.RECORDLIST, params, baseEntity);
	}

	/**
	 * Same fields as recordCheckList, sent to RECORDFASTLIST.
	 */
	public void recordFastCheckList(String token,String id,String pageNumber,String groupId,String type,String employeeSn){
		AbRequestParams params = new AbRequestParams();
		//          token
		params.put("access_token", token);
		//签名
		params.put("sign", Constant.sign);
		//          翻页页码
		params.put("pageNumber", pageNumber);
		//          组序号
		params.put("auditGroupStr",groupId);
		//               审核状态类型
		params.put("auditStatusStr",type);
		//员工编号
		params.put("employeeSn",employeeSn);
		BaseEntity baseEntity = new AppAttendancesEntity();
		// 发送请求
		httpGet(HttpConstant.RECORDFASTLIST, params, baseEntity);
	}

	/**
	 * 信息审核一键同意
	 */
	public void recordAgreeAll(String accessToken,String Name,String id){
		// The id argument goes out as employeeSn for the one-tap approval at RECORDONEKEY_AGREE.
		AbRequestParams params = new AbRequestParams();
		//          token
		params.put("access_token",accessToken);
		//签名
		params.put("sign", Constant.sign);
		//员工编号
		params.put("employeeSn",id);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.RECORDONEKEY_AGREE, params, baseEntity);
	}

	/**
	 * 信息审核同意
	 */
	public void agreeRecordApproval(String type,String accessToken,String id){
		// Approves one record by id, posted to RECORD_ARGEE.
		AbRequestParams params = new AbRequestParams();
		//          token
		params.put("access_token", accessToken);
		//签名
		params.put("sign", Constant.sign);
		//记录id
		params.put("id",id);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.RECORD_ARGEE, params, baseEntity);
	}

	/**
	 * 信息审核拒绝
	 */
	public void refuseRecordApproval(String type,String accessToken,String id,String message){
		// Refuses one record by id; message goes out under the key reason.
		AbRequestParams params = new AbRequestParams();
		//          token
		params.put("access_token",accessToken);
		//签名
		params.put("sign",Constant.sign);
		//记录id
		params.put("id",id);
		params.put("reason",message);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.RECORD_RESULT, params, baseEntity);
	}

	/**
	 * 获取信息记录日数据列表
	 */
	public void getRcordDayData(String type,String accessToken,String workDay,String employeeSn,String pageNumber){
		// Daily record data for workDay and employeeSn, paged, parsed as AppRecordDayDataEntity
		// under RECORDDAY_DATA.
		AbRequestParams params = new AbRequestParams();
		//          token
		params.put("access_token", accessToken);
		//签名
		params.put("sign", Constant.sign);
		//日期
		params.put("workDay", workDay);
		params.put("employeeSn", employeeSn);
		params.put("pageNumber", pageNumber);
		BaseEntity baseEntity = new AppRecordDayDataEntity();
		// 发送请求
		httpGet(HttpConstant.RECORDDAY_DATA, params, baseEntity);
	}

	/**
	 * 获取信息记录月数据列表
	 */
	public void getRecordTotal(String type,String accessToken,String year,String month,String employeeSn,String pageNumber){
		// Parsed as AppRecordDayDataEntity like the daily list, but under RECORD_TOTAL with year
		// and month as separate fields.
		AbRequestParams params = new AbRequestParams();
		//          token
		params.put("access_token", accessToken);
		//签名
		params.put("sign", Constant.sign);
		//员工编号
		params.put("employeeSn", employeeSn);
		params.put("year",year);
		params.put("month", month);
		params.put("pageNumber", pageNumber);
		BaseEntity baseEntity = new AppRecordDayDataEntity();
		// 发送请求
		httpGet(HttpConstant.RECORD_TOTAL, params, baseEntity);
	}

	/**
	 * 获取员工生活信息
	 */
	public void getLifeInfo(String type,String accessToken){
		// Life info for the session, parsed as AppLifeInfoEntity under LIFEINFO.
		AbRequestParams params = new AbRequestParams();
		//          token
		params.put("access_token", accessToken);
		//签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new AppLifeInfoEntity();
		// 发送请求
		httpGet(HttpConstant.LIFEINFO, params, baseEntity);
	}

	/**
	 * 员工生活信息提交
	 */
	public void sendLifeInfo(String dataJson,String accessToken,String id,String message,String pageNumber,String fieldCode){
		// Life info submission with dataJson and fieldCode; the reply is parsed as
		// AppLifeInfoEntity, the type the GET uses.
		AbRequestParams params = new AbRequestParams();
		//员工数据字符串
		params.put("dataJson", dataJson);
		//          token
		params.put("access_token", accessToken);
		params.put("sign",Constant.sign);
		params.put("fieldCode",fieldCode);
		BaseEntity baseEntity = new AppLifeInfoEntity();
		// 发送请求
		httpPost(HttpConstant.SENDLIFEINFO, params, baseEntity);
	}

	/**
	 * 获取认证结果
	 */
	public void getScanStatus(String type,String accessToken,String id,String message){
		// message goes out as type and id as checkId; the reply is AppScanStatusEntity under
		// SCANSTATUS.
		AbRequestParams params = new AbRequestParams();
		//          token
		params.put("access_token", accessToken);
		//签名
		params.put("sign",Constant.sign);
		params.put("checkId",id);
		params.put("type",message);
		BaseEntity baseEntity = new AppScanStatusEntity();
		// 发送请求
		httpPost(HttpConstant.SCANSTATUS, params, baseEntity);
	}

	 /**
	 * 推送图片
	 * @param type
	 * @param urls
     */
	public void setImagesUrl(String type,String urls){
		// urls is sent with sign only, no token, and parsed as UrlsEntity.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		params.put("urls", urls);
		BaseEntity baseEntity = new UrlsEntity();
		// 发送请求
		httpPost(HttpConstant.GETIMAGEURL, params, baseEntity);
	}

	/**
	 *获取区域数据
	 */
	public void getAreaList(String type,String accessToken,String id){
		// Child areas of one areaId, parsed as AppAreaListEntity under GETAREALIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",accessToken);
		//查询ID
		params.put("areaId",id);
		BaseEntity baseEntity = new AppAreaListEntity();
		// 发送请求
		httpGet(HttpConstant.GETAREALIST, params, baseEntity);
	}

	/**
	 * One attendance audit by auditId, parsed as AppAttendanceViewEntity under GETATTENDANCEVIEW.
	 */
	public void getAttendanceView(String auditId,String accessToken,String id){
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",accessToken);
		//查询ID
		params.put("auditId",auditId);
		BaseEntity baseEntity = new AppAttendanceViewEntity();
		// 发送请求
		httpGet(HttpConstant.GETATTENDANCEVIEW, params, baseEntity);
	}

	/**
	 * 判断信息
	 */
	public void attendanceOverTimeLeave(double mLat, double mLong, String token, String access_token, String workingHours, String endTime, String address) {
		// Coordinates are formatted with + "" as in attendanceCome; workingHours, endTime and
		// address are required per the field comments.
		AbRequestParams params = new AbRequestParams();
		// lat
		params.put("lat", mLat + "");
		// lng
		params.put("lng", mLong + "");
		// headers ,头部token
		params.put("access_token", token);
		// headers 头部签名
		params.put("sign", Constant.sign);
		//*超过时长
		params.put("workingHours",workingHours);
		//*离店时间
		params.put("endTime",endTime);
		//*地址信息
		params.put("address",address);
		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.OVERTIMELEAVE, params, baseEntity);
	}

	/**
	 * Three-argument form: leave audit by auditId, parsed as AppAttendanceViewEntity under
	 * GETVACATEVIEW, unlike the one-argument getVacateView.
	 */
	public void getVacateView(String auditId, String token, String id) {
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token", token);
		//签名
		params.put("sign",Constant.sign);
		// 请假审核ID
		params.put("auditId",auditId);
		BaseEntity baseEntity = new AppAttendanceViewEntity();
		// 发送请求
		httpGet(HttpConstant.GETVACATEVIEW, params, baseEntity);
	}
	/**
	 * Contract data fetched by GET and parsed only as a plain BaseEntity under GETCONTRACT.
	 */
	public void getContract(String string,String accessToken){
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token",accessToken);
		//签名
		params.put("sign",Constant.sign);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpGet(HttpConstant.GETCONTRACT, params, baseEntity);
	}

	/**
	 * Deletes one piece-work item; id goes out as productionItemId and Constant.access_token
	 * authorizes it.
	 */
	public void deletePieceItem(String id) {
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token",Constant.access_token);
		//签名
		params.put("sign",Constant.sign);
		//计件条目id
		params.put("productionItemId",id);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.DELETEPIECELIST, params, baseEntity);
	}

	/**
	 * Piece-work entries for one productionId, parsed as AppPieceEntity under GETPIECELIST.
	 */
	public void getPieceListView(String productionId) {
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token", Constant.access_token);
		//签名
		params.put("sign", Constant.sign);
		// 计件ID
		params.put("productionId",productionId);
		BaseEntity baseEntity = new AppPieceEntity();
		// 发送请求
		httpGet(HttpConstant.GETPIECELIST, params, baseEntity);
	}

	/**
	 * 信息记录审核
	 */
	public void getRecordListView(String recordId) {
		// Items of one record by recordId, parsed as AppNewRecordEntity under GETRECORDLIST.
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token", Constant.access_token);
		//签名
		params.put("sign", Constant.sign);
		// 信息记录审核ID
		params.put("recordId",recordId);
		BaseEntity baseEntity = new AppNewRecordEntity();
		// 发送请求
		httpGet(HttpConstant.GETRECORDLIST, params, baseEntity);
	}

	 /**
	  * Deletes one record item by recordItemId, posted to DELETERECORDLIST.
	  */
	 public void deleteRecordItem(String recordItemId) {
		 AbRequestParams params = new AbRequestParams();
		 //token
		 params.put("access_token", Constant.access_token);
		 //签名
		 params.put("sign", Constant.sign);
		 //记录条目id
		 params.put("recordItemId", recordItemId);
		 BaseEntity baseEntity = new BaseEntity();
		 // 发送请求
		httpPost(HttpConstant.DELETERECORDLIST, params, baseEntity);
	}

	 /**
	  * 获取发布信息内容
	  *
	  * @param msgId
	  */
	 public void getSendMsgView(String id, String access_token, String msgId) {
		 // Sends Constant.access_token rather than the access_token argument; msgId selects the
		 // published message.
		 AbRequestParams params = new AbRequestParams();
		 //token
		 params.put("access_token",  Constant.access_token);
		 //签名
		 params.put("sign", Constant.sign);
		 // 消息id
		 params.put("msgId",msgId);
		 BaseEntity baseEntity = new AppSendMessageListEntity();
		 // 发送请求
		httpGet(HttpConstant.LOOKSENDMSG, params, baseEntity);
	}

	 /**
	  * 获取消息内容
	  *
	  * @param msgId
	  */
	 public void getMessageView(String id, String access_token, String msgId) {
		 // Same fields as getSendMsgView but sent by POST to LOOKNEWMSG and parsed as
		 // AppMessageViewEntity.
		 AbRequestParams params = new AbRequestParams();
		 //token
		 params.put("access_token",  Constant.access_token);
		 //签名
		 params.put("sign", Constant.sign);
		 // 消息id
		 params.put("msgId",msgId);
		 BaseEntity baseEntity = new AppMessageViewEntity();
		 // 发送请求
		httpPost(HttpConstant.LOOKNEWMSG, params, baseEntity);
	}

	 /**
	  * 发送计件信息
	  *
	  * @param productionId
	  */
	 public void sendPieceAppval(String productionId) {
		 // Submits one production record; location and address come from the static Constant
		 // fields at call time.
		 AbRequestParams params = new AbRequestParams();
		 //token
		 params.put("access_token", Constant.access_token);
		 //签名
		 params.put("sign", Constant.sign);
		 // 地址
		 params.put("address",Constant.address);
		 //   *登账记录ID
		 params.put("productionId", productionId);
		 //   * 纬度
		 params.put("lat", Constant.latitude+"");
		 //   * 经度
		 params.put("lng", Constant.longitude+"");
		 // Parsed as AppPieceListEntity under PIECENEWAPPROVAL.
		 BaseEntity baseEntity = new AppPieceListEntity();
		 // 发送请求
		httpPost(HttpConstant.PIECENEWAPPROVAL, params, baseEntity);
	}

	 /**
	  * Same request shape as sendPieceAppval but with recordId, posted to RECORDNEWAPPROVAL and
	  * parsed as AppRecordListEntity.
	  */
	 public void getRecordApproval(String recordId) {
		 AbRequestParams params = new AbRequestParams();
		 //token
		 params.put("access_token", Constant.access_token);
		 //签名
		 params.put("sign", Constant.sign);
		 // 地址
		 params.put("address",Constant.address);
		 //   *登账记录ID
		 params.put("recordId", recordId);
		 //   * 纬度
		 params.put("lat", Constant.latitude+"");
		 //   * 经度
		 params.put("lng", Constant.longitude+"");
		 BaseEntity baseEntity = new AppRecordListEntity();
		 // 发送请求
		 httpPost(HttpConstant.RECORDNEWAPPROVAL, params, baseEntity);
	}

	 /**
	  * 计件审核
	  *
	  * @param auditId
	  */
	 public void getPieceView(String auditId, String accessToken, String id) {
		 // Piece-work audit by auditId, parsed as AppAttendanceViewEntity under PIECEVIEW.
		 AbRequestParams params = new AbRequestParams();
		 //签名
		 params.put("sign",Constant.sign);
		 //Token
		 params.put("access_token",accessToken);
		 //查询ID
		 params.put("auditId",auditId);
		 BaseEntity baseEntity = new AppAttendanceViewEntity();
		 // 发送请求
		httpGet(HttpConstant.PIECEVIEW, params, baseEntity);
	}

	 /**
	  * 审核信息
	  *
	  * @param auditId
	  */
	 public void getRecordView(String auditId,String accessToken,String id){
		 // Record audit by auditId, parsed as AppAttendanceViewEntity under RECORDVIEW.
		 AbRequestParams params = new AbRequestParams();
		 //签名
		 params.put("sign",Constant.sign);
		 //Token
		 params.put("access_token",accessToken);
		 //查询ID
		 params.put("auditId",auditId);
		 BaseEntity baseEntity = new AppAttendanceViewEntity();
		 // 发送请求
		httpGet(HttpConstant.RECORDVIEW, params, baseEntity);
	}

	/**
	 * 获取上级信息
	 */
	public void getSuperior() {
		// Current superior for the session, parsed as AppSuperiorEntity under SETTING_SUPERIOR.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		BaseEntity baseEntity = new AppSuperiorEntity();
		// 发送请求
		httpGet(HttpConstant.SETTING_SUPERIOR, params, baseEntity);
	}

	/**
	 * 获取员工下级
	 */
	public void getJuniorStaff(String sn, String keyword) {
		// Subordinates of sn matching keyword, parsed as AppChildrenListEntity under
		// GETJUNIORSTAFF.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		params.put("sn",sn);
		params.put("keyword",keyword);
		BaseEntity baseEntity = new AppChildrenListEntity();
		// 发送请求
		httpGet(HttpConstant.GETJUNIORSTAFF, params, baseEntity);
	}

	/**
	 * 当前人员及下级人员Id
	 */
	public void getMessageChildList(String Id) {
		// Id goes out as employeeSnStr; the reply is AppGetChildListEntity under GET_CHILDLIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//        员工编号
		params.put("employeeSnStr",Id);
		BaseEntity baseEntity = new AppGetChildListEntity();
		// 发送请求
		httpGet(HttpConstant.GET_CHILDLIST, params, baseEntity);
	}

	/**
	 * 获取月份的考勤日历表
	 */
	public void getAttendCalendar(String day, String Id) {
		// Monthly attendance calendar: day goes out as workDay and Id as employeeSn.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//        查询日期
		params.put("workDay",day);
		params.put("employeeSn",Id);
		BaseEntity baseEntity = new AppAttendanceDataEntity();
		// 发送请求
		httpGet(HttpConstant.ATTENDANCE_CALENDAR, params, baseEntity);
	}

	/**
	 * 获取统计数据
	 */
	public void getSummaryData(String type, String year, String month, String Id) {
		// year is four digits and month two digits per the field comments, e.g. month "03"; the
		// reply is AppSummaryEntity under SUMMARY_DATA.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//类型
		params.put("type",type);
		//员工编号
		params.put("employeeSn",Id);
		//    四位  年份
		params.put("year", year);
		//两位  月份
		params.put("month", month);
		BaseEntity baseEntity = new AppSummaryEntity();
		// 发送请求
		httpGet(HttpConstant.SUMMARY_DATA, params, baseEntity);
	}

	/**
	 * 获取福利小条目
	 */
	public void getWelfareList(String pageNumber) {
		// Paged welfare items, parsed as AppWelfareEntity under GETWELFARE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//翻页页码
		params.put("pageNumber", pageNumber);
		BaseEntity baseEntity = new AppWelfareEntity();
		// 发送请求
		httpGet(HttpConstant.GETWELFARE, params, baseEntity);
	}

	/**
	 * 获取月薪福利消息列表(福利内容)
	 */
	public void getWelfareContent(String companyWelfareItemId, String pageNumber) {
		// Paged welfare messages for one companyWelfareItemId, parsed as AppMonthWelfareEntity
		// under GETWELFARELIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//翻页页码
		params.put("pageNumber", pageNumber);
		params.put("companyWelfareItemId",companyWelfareItemId);
		BaseEntity baseEntity = new AppMonthWelfareEntity();
		// 发送请求
		httpGet(HttpConstant.GETWELFARELIST, params, baseEntity);
	}

	/**
	 * 个人签署合同使用
	 * @param pageNumber
	 */
	public void getContractList(String pageNumber) {
		// Paged contract list for the session; the overload below adds consAgreeType and shares
		// MY_CONTRACT.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//翻页页码
		params.put("pageNumber", pageNumber);
		BaseEntity baseEntity = new AppContractEntity();
		// 发送请求
		httpGet(HttpConstant.MY_CONTRACT, params, baseEntity);
	}



	/**
	 * Same as the one-argument form plus consAgreeType, rejection or signContract per the field
	 * comment.
	 */
	public void getContractList(String pageNumber,String consAgreeType) {
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//翻页页码
		params.put("pageNumber", pageNumber);
		//  签订合同类型 ：  rejection----拒绝       signContract----签订
		params.put("consAgreeType", consAgreeType);
		BaseEntity baseEntity = new AppContractEntity();
		// 发送请求
		httpGet(HttpConstant.MY_CONTRACT, params, baseEntity);
	}

	/**
	 * 获取合同模板
	 *
	 * @param pageNumber
	 */
	public void getContractTemplate(String pageNumber) {
		// Contract templates fetched by POST and parsed as AppCompanyFilesEntity, the type
		// getCompanyNotices uses, but under GETCONTRACTTEMPLATE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//翻页页码
		params.put("pageNumber", pageNumber);
		BaseEntity baseEntity = new AppCompanyFilesEntity();
		// 发送请求
		httpPost(HttpConstant.GETCONTRACTTEMPLATE, params, baseEntity);
	}

	/**
	 * 获取考勤统计明细
	 */
	public void getDataAccess(String employeeSn, boolean attend, boolean leave, boolean hasOverTime, boolean hasLate, boolean leaveEarly, boolean absenteeism) {
		// Attendance detail filters: each boolean becomes "true" or "false", so all six filters
		// are sent on every call alongside employeeSn.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//员工编号
		params.put("employeeSn", employeeSn);
		params.put("attend", attend+"");
		params.put("leave", leave+"");
		params.put("hasLate", hasLate+"");
		params.put("hasOverTime", hasOverTime+"");
		params.put("leaveEarly", leaveEarly+"");
		//        是否缺勤
		params.put("absenteeism", absenteeism+"");
		// The put order differs from the parameter order, which does not matter for named fields.
		BaseEntity baseEntity = new AppDataAccessEntity();
		// 发送请求
		httpGet(HttpConstant.DATAACCESSLIST, params, baseEntity);
	}

	/**
	 * 获取评分列表
	 */
	public void getScoreList() {
		// Score list for the session, parsed as AppNewScoreListEntity under SCORTLIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new AppNewScoreListEntity();
		// 发送请求
		httpGet(HttpConstant.SCORTLIST, params, baseEntity);
	}

	/**
	 * 获取岗位列表
	 */
	public void getPostInfoList(String name, String departmentId) {
		// Posts matching name within departmentId, parsed as AppPostEntity under GETPOSTLIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		params.put("name",name);
		params.put("departmentId",departmentId);
		BaseEntity baseEntity = new AppPostEntity();
		// 发送请求
		httpGet(HttpConstant.GETPOSTLIST, params, baseEntity);
	}

	/**
	 * 获取广告
	 */
	public void getAdvertisImage(String adPositionId) {
		// Advertisement for one adPositionId, parsed as AppAdvertisEntity under GETADVERTIS.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		params.put("adPositionId",adPositionId);
		BaseEntity baseEntity = new AppAdvertisEntity();
		// 发送请求
		httpGet(HttpConstant.GETADVERTIS, params, baseEntity);
	}

	/**
	 * 考勤审核旷工
	 */
	public void setAbsenteeism(String attendanceId, String workingHours, String type, String reason) {
		// Marks absence on one attendance record with hours, type and reason, posted to
		// SETABSENTEEM.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//id
		params.put("attendanceId",attendanceId);
		//时长
		params.put("workingHours",workingHours);
		//类型
		params.put("type",type);
		//旷工原因
		params.put("reason",reason);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SETABSENTEEM, params, baseEntity);
	}

	/**
	 * 获取个人的统计记录
	 *
	 * @param id
	 * @param keyword
	 */
	public void getOneDataAccess(String id, String keyword) {
		// Replies arrive under SETABSENTEEM, the same message id setAbsenteeism uses, and are
		// parsed only as BaseEntity.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//员工编号
		params.put("employeeSn", id);
		//关键字
		params.put("keyword", keyword);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SETABSENTEEM, params, baseEntity);
	}

	/**
	 * 管理者加班
	 */
	public void setOverTime(String employeeSnStr, String beginTime, String endTime, String tempOvertime, String allowance, String shiftNatureId, String isOffAdd, String reason) {
		// Manager-entered overtime for the employees in employeeSnStr, with minutes in
		// tempOvertime and allowance passed through.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//加班员工编码
		params.put("employeeSnStr", employeeSnStr);
		//        加班开始时间
		params.put("beginTime", beginTime);
		//        加班结束时间
		params.put("endTime", endTime);

		//        加班时长（分钟）
		params.put("tempOvertime",tempOvertime);
		// A blank isOffAdd is replaced by "false", so the field is present on every call.
		params.put("allowance",allowance);

		//加班班次Id
		params.put("shiftNatureId", shiftNatureId);
		//是否离职后补加（true：是，false：否）
		if (StringUtil.isEmpty(isOffAdd))
		params.put("isOffAdd", "false");
		else
		params.put("isOffAdd", isOffAdd);
		//加班理由
		params.put("reason", reason);
		// The reply is a plain BaseEntity under SETOVERTIME.
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SETOVERTIME, params, baseEntity);
	}

	/**
	 * 临时调休
	 */
	public void setTemporaryLeave(String employeeSnStr, String workingHours, String beginDate, String endDate, String reason) {
		// Temporary time off for the employees in employeeSnStr; vacationGlobalTypeStr is fixed to
		// "offAdd" in code.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//        员工编码
		params.put("employeeSnStr",employeeSnStr);
		//        离岗时长
		params.put("workingHours",workingHours);
		//       开始时间
		params.put("beginDate",beginDate);
		params.put("endDate",endDate);
		params.put("reason",reason);
		//        临时调休类型：offAdd
		params.put("vacationGlobalTypeStr","offAdd");
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SETLEAVE, params, baseEntity);
	}

	/**
	 * allowPush is sent as given to ALLOWPUSH.
	 */
	public void AllowPush(String allowPush) {
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//是否允许推送
		params.put("allowPush",allowPush);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.ALLOWPUSH, params, baseEntity);
	}

	/**
	 * 获取计件所有的单子Id
	 */
	public void getPieceSummary(String employeeSn) {
		// Piece-work summary ids for employeeSn, parsed as PieceMonthEntity1 under PIECESUMMARY.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//员工编号
		params.put("employeeSn",employeeSn);
		BaseEntity baseEntity = new PieceMonthEntity1();
		// 发送请求
		httpGet(HttpConstant.PIECESUMMARY, params, baseEntity);
	}

	/**
	 * 一键已读
	 */
	public void setAkeyRead() {
		// Marks everything read with token and sign only, posted to AKEYREAD.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.AKEYREAD, params, baseEntity);
	}

	/**
	 * 加班审核
	 */
	public void overWorkAgree(String auditId, String allowance) {
		// Overtime approval by auditId with the actual allowance, posted to OVERWORKAGREE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//			打卡id
		params.put("auditId",auditId);
		//			实际补助
		params.put("allowance",allowance);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.OVERWORKAGREE, params, baseEntity);
	}

	/**
	 * 获取销售联系负责人
	 */
	public void getSales() {
		// Sales contact lookup posted with token and sign only, parsed as BaseEntity under
		// ISSALES.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.ISSALES, params, baseEntity);
	}

	/**
	 * 申请销售联系
	 */
	public void applySales() {
		// Same shape as getSales, posted to APPLYSALES.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.APPLYSALES, params, baseEntity);
	}

	/**
	 * 我的官网
	 */
	public void getMyCompany(String pageNumber) {
		// Paged company page data, sent by POST and parsed as AppPointSalesEntity under MYCOMPANY.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		params.put("pageNumber", pageNumber);
		BaseEntity baseEntity = new AppPointSalesEntity();
		// 发送请求
		httpPost(HttpConstant.MYCOMPANY, params, baseEntity);
	}

	/**
	 * 我的调动记录
	 */
	public void getPersMoveState(String pageNumber) {
		// Uses the String overload of httpPost, so the Handler gets the raw JSON text as msg.obj
		// instead of an entity.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//翻页页码
		params.put("pageNumber", pageNumber);
		// 发送请求，结果以字符串返回
		httpPost(HttpConstant.PERSMOVESTATE, params, new String());
	}

	/**
	 * Transfer request: transferEmployeeSn is the selected person and auditEmployeeSn the auditor,
	 * posted to PERSMOVEADD.
	 */
	public void getPersMoveAdd(String transferEmployeeSn, String auditEmployeeSn) {
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//被选人员编号
		params.put("transferEmployeeSn", transferEmployeeSn);
		//审核人
		params.put("auditEmployeeSn", auditEmployeeSn);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.PERSMOVEADD, params, baseEntity);
	}

	/**
	 * 组织调动
	 *
	 * @param pageNumber
	 */
	public void getPersMoveList(String pageNumber) {
		// Paged transfer list, parsed as AppTransferEntity under PERSMOVELIST.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		params.put("pageNumber", pageNumber);
		BaseEntity baseEntity = new AppTransferEntity();
		// 发送请求
		httpGet(HttpConstant.PERSMOVELIST, params, baseEntity);
	}

	/**
	 * id goes out as employeeAuditTransferId for deletion at PERSMOVEDEL.
	 */
	public void getPersMoveDel(String id) {
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		params.put("employeeAuditTransferId", id);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.PERSMOVEDEL, params, baseEntity);
	}

	/**
	 * 我的合同
	 */
	public void getMyContract() {
		// The session's contract, sent by POST and parsed as AppMyContractEntity under MYCONTRACT.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new AppMyContractEntity();
		// 发送请求
		httpPost(HttpConstant.MYCONTRACT, params, baseEntity);
	}

	/**
	 * 组织调动，获取选择人员
	 */
	public void getObtainPeople(String id, String type, String key, String employeeSn) {
		// People for a transfer audit by type, key and employeeSn, parsed as
		// AppNewEmployeeInfosEntity, the type assessmentList also uses.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//审核id
		params.put("auditId",id);
		//类型
		params.put("type",type);
		//关键字
		params.put("key",key);
		//员工编号
		params.put("employeeSn",employeeSn);
		BaseEntity baseEntity = new AppNewEmployeeInfosEntity();
		// 发送请求
		httpGet(HttpConstant.OBTAIN_PEOPLE, params, baseEntity);
	}

	/**
	 * 发送人员
	 */
	public void sendPeople(String id, String employeeSnStr) {
		// Sends the chosen employees in employeeSnStr for audit id, posted to SENDPEOPLE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//审核id
		params.put("auditId",id);
		//员工编号
		params.put("employeeSnStr",employeeSnStr);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SENDPEOPLE, params, baseEntity);
	}

	/**
	 * 为你发现
	 */
	public void getFound() {
		// Discovery data for the session, parsed as FoundEntity under RESERVED_FOUNDS.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new FoundEntity();
		// 发送请求
		httpGet(HttpConstant.RESERVED_FOUNDS, params, baseEntity);
	}

	/**
	 * 拒绝推送
	 */
	public void setFoundRefuse() {
		// Refuses discovery pushes with token and sign only, posted to FOUNDS_REFUSE.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.FOUNDS_REFUSE, params, baseEntity);
	}

	/**
	 * 注册的扫描
	 * @param id
	 */
	public void getScanID(String id) {
		// QR code number for registration, sent with sign only and parsed as AppScanRegisterEntity
		// under SCAND_ID.
		AbRequestParams params = new AbRequestParams();
		//二维码编号
		params.put("qrcodeSn", id);
		//签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new AppScanRegisterEntity();
		// 发送请求
		httpGet(HttpConstant.SCAND_ID, params, baseEntity);
	}
	/**
	 *获取工作地点
	 */
	public void getCategory(String keyword,String useCategoryId) {
		// Work locations by keyword and useCategoryId, parsed as AppCotegoryEntity under
		// PROTUCT_TYPE.
		AbRequestParams params = new AbRequestParams();
		//关键字
		params.put("keyword", keyword);
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		params.put("useCategoryId",useCategoryId);
		BaseEntity baseEntity = new AppCotegoryEntity();
		// 发送请求
		httpGet(HttpConstant.PROTUCT_TYPE, params, baseEntity);
	}

	/**
	 * 根据条件获取对应日期的打卡记录
	 * @param employeeSn
     */
	public void getDateList(String employeeSn) {
		// Days with clock records for employeeSn, parsed as DateListEntity under
		// REPAIR_ATTEN_DAYS.
		AbRequestParams params = new AbRequestParams();
		//员工编号
		params.put("employeeSn", employeeSn);
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new DateListEntity();
		// 发送请求
		httpGet(HttpConstant.REPAIR_ATTEN_DAYS, params, baseEntity);
	}

	/**
	 * 信息补录提交
	 * @param employeeSn
	 * @param workDay
	 * @param companyShiftId
	 * @param earlyMinute
	 * @param lateMinute
	 * @param reason
	 */
	public void fillUnrecord(String employeeSn, String workDay, String companyShiftId,String earlyMinute,String lateMinute, String reason) {
		// Fill-in of a missed record: shift, minutes and reason come from arguments, location and
		// address from the static Constant fields.
		AbRequestParams params = new AbRequestParams();
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		//员工编号
		params.put("employeeSn",employeeSn);
		//        打卡日期
		params.put("workDay",workDay);
		//        *班次Id
		params.put("companyShiftId",companyShiftId);
		//        地址
		params.put("address",Constant.address);
		//        *纬度
		params.put("lat", Constant.latitude+"");
		//        *经度
		params.put("lng", Constant.longitude+"");
		//        *早退分钟数
		params.put("earlyMinute",earlyMinute);
		//        迟到分钟数
		params.put("lateMinute",lateMinute);
		//        *事由
		params.put("reason",reason);
		// Parsed as AppAttendanceEntity under FILL_UNRECORD.
		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.FILL_UNRECORD, params, baseEntity);
	}

	/**
	 * 公司免密登录
	 * @param key
     */
	public void postCompanyLogin(String key) {
		// Company password-free login key posted with the current token to SCAND_LOGIN.
		AbRequestParams params = new AbRequestParams();
		//公司免密登录KEY
		params.put("key",key);
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SCAND_LOGIN, params, baseEntity);
	}

	/**
	 * 招聘信息
	 * @param id
	 */
	public void getRecruitView(String id) {
		// One recruitment entry by id, parsed as AppRecritManageEntity under RECRUIT_VIEW.
		AbRequestParams params = new AbRequestParams();
		//招聘id
		params.put("id", id);
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new AppRecritManageEntity();
		// 发送请求
		httpGet(HttpConstant.RECRUIT_VIEW, params, baseEntity);
	}

	/**
	 * 提交招聘信息
	 * @param id
	 * @param type
	 * @param list
     */
	public void postRecruitView(String id, String type, List<AppRecruitItemBean> list) {
		// type is SAVE or SUBMIT per the field comment; a null list throws NullPointerException in
		// the loop below before the request is sent.
		AbRequestParams params = new AbRequestParams();
		//招聘id
		params.put("id", id);
		//状态（SAVE保存   SUBMIT提交）
		params.put("type",type);
		// Each answer becomes indexed fields; a null id or value is skipped but the index still
		// advances, e.g. three answers with a null value at position 1 send questions[1].id
		// without questions[1].value.
		for (int i = 0; i < list.size(); i++) {
			if (!StringUtil.isNull(list.get(i).getId())) {
				params.put( "questions["+i+"].id", list.get(i).getId());
			}
			if (!StringUtil.isNull(list.get(i).getValue())) {
				params.put( "questions["+i+"].value", list.get(i).getValue());
			}
		}
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		// The reply is a plain BaseEntity under SEND_RECRUITMENT.
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.SEND_RECRUITMENT, params, baseEntity);
	}


	/**
	 * 工资密码验证
	 * @param salaryPass
     */
	public void verificationPassword(String salaryPass) {
		// Salary password check; enSalaryPassword is sent exactly as passed in.
		AbRequestParams params = new AbRequestParams();
		//工资密码
		params.put("enSalaryPassword", salaryPass);
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.VERRIFICATION_PASSWORD, params, baseEntity);
	}

	/**
	 * 获取奖励列表
	 * @param pageNumber
     */
	public void getRewardList(String pageNumber) {
		// Paged reward list, parsed as AppRewardEntity under REWARD_LIST.
		AbRequestParams params = new AbRequestParams();
		//翻页页码
		params.put("pageNumber",pageNumber);
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new AppRewardEntity();
		// 发送请求
		httpGet(HttpConstant.REWARD_LIST, params, baseEntity);
	}

	/**
	 * 获取奖励详情
	 * @param id
     */
	public void getRewardDetail(String id) {
		// id goes out as salaryAwardId; the reply is AppSalaryAwardInfo under REWARD_DETAIL.
		AbRequestParams params = new AbRequestParams();
		//奖励id
		params.put("salaryAwardId",id);
		//签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token",Constant.access_token);
		BaseEntity baseEntity = new AppSalaryAwardInfo();
		// 发送请求
		httpGet(HttpConstant.REWARD_DETAIL, params, baseEntity);
	}

	/**
	 * 提交计划
	 */
	public void plan_create(String planId,String address, String employeeId,String employeeSn, String reason) {
		// Plan request with location from the static Constant fields; parsed as
		// AppPostChangeCheckEntity, like post_create, but under PLAN_CREATE.
		AbRequestParams params = new AbRequestParams();
		//    签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//    * 员工Id
		params.put("employeeId", employeeId);
		//    * 员工编号
		params.put("employeeSn", employeeSn);
		//纬度
		params.put("lat",Constant.latitude+"");
		//经度
		params.put("lng", Constant.longitude + "");
		//    地址
		params.put("address", address);
		//    * 目标计划主键
		params.put("planId", planId);
		//    申请事由
		params.put("reason", reason);
		BaseEntity baseEntity = new AppPostChangeCheckEntity();
		// 发送请求
		httpPost(HttpConstant.PLAN_CREATE, params, baseEntity);
	}

	/**
	 * 补录考勤提交，空的可选参数不上传
     */
	public void createAttendance(String id,String shiftId, String shiftNatureId,String beginTime, String endTime,String comeTime, String leaveTime, String lateMinute,String earlyMinute,String workHours,String allowance,String reason) {
		// Optional fields below are put only when StringUtil.isNull rejects them; lateMinute and
		// earlyMinute are put unconditionally.
		AbRequestParams params = new AbRequestParams();
		//    签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//    纬度
		params.put("lat", Constant.latitude+"");
		//    经度
		params.put("lng", Constant.longitude + "");
		//    地址
		params.put("address", Constant.address);
		//    补录事由
		if (!StringUtil.isNull(reason))
		params.put("reason", reason);
		//    考勤编号
		if (!StringUtil.isNull(id))
		params.put("id", id);
		//    班次编号
		if (!StringUtil.isNull(shiftId))
		params.put("shiftId", shiftId);
		// shiftNatureId, beginTime, endTime, comeTime and leaveTime each follow the same
		// skip-if-null rule.
		if (!StringUtil.isNull(shiftNatureId))
		params.put("shiftNatureId", shiftNatureId);
		if (!StringUtil.isNull(beginTime))
		params.put("beginTime", beginTime);
		if (!StringUtil.isNull(endTime))
		params.put("endTime", endTime);
		if (!StringUtil.isNull(comeTime))
		params.put("comeTime", comeTime);
		if (!StringUtil.isNull(leaveTime))
		params.put("leaveTime", leaveTime);
		//    迟到分钟
		params.put("lateMinute", lateMinute);
		//    早退分钟
		params.put("earlyMinute",earlyMinute);
		//    加班工时
		if (!StringUtil.isNull(workHours))
		params.put("workHours", workHours);
		//    加班补贴
		if (!StringUtil.isNull(allowance))
		params.put("allowance", allowance);
		// Parsed as AppAttendanceEntity under AMENTATTENDANCE.
		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.AMENTATTENDANCE, params, baseEntity);
	}

	/**
	 * Leave fill-in built from a list of day entries; a null list throws NullPointerException in
	 * the loop before anything is sent.
	 */
	public void createVacation(String vacationId, String categoryId, String reason,List<AppPostVacateListBean> postVacateListBeen) {
		AbRequestParams params = new AbRequestParams();
		//    签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//    纬度
		params.put("lat", Constant.latitude+"");
		//    经度
		params.put("lng", Constant.longitude + "");
		//    地址
		params.put("address", Constant.address);
		//    请假日期列表
		for (int i = 0; i < postVacateListBeen.size(); i++) {
			// Each entry adds leaves[i].day and leaves[i].dayType, plus leaves[i].hours only when
			// present, e.g. two days give leaves[0].day, leaves[0].dayType, leaves[1].day,
			// leaves[1].dayType.
			params.put("leaves["+i+"].day",postVacateListBeen.get(i).getDay());
			params.put("leaves["+i+"].dayType",postVacateListBeen.get(i).getDayType());
			if (!StringUtil.isNull(postVacateListBeen.get(i).getHours()))
			params.put("leaves["+i+"].hours",postVacateListBeen.get(i).getHours());
		}
		//    事由
		if (!StringUtil.isNull(reason))
		params.put("reason", reason);
		// vacationId and categoryId are put unconditionally after the optional reason.
		params.put("vacationId", vacationId);
		params.put("categoryId", categoryId);
		BaseEntity baseEntity = new AppVacationEntity();
		// 发送请求
		httpPost(HttpConstant.AMENTVACATION, params, baseEntity);
	}

	/**
	 * 绩效请假补录
	 * @param vacationId
	 * @param categoryId
	 * @param reason
	 * @param postVacateListBeen
     */
	public void createVacation1(String vacationId, String categoryId, String reason,List<AppDateJson> postVacateListBeen) {
		// Same fields as createVacation built from AppDateJson items, sharing AMENTVACATION and
		// AppVacationEntity.
		AbRequestParams params = new AbRequestParams();
		//    签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//    纬度
		params.put("lat", Constant.latitude+"");
		//    经度
		params.put("lng", Constant.longitude + "");
		//    地址
		params.put("address", Constant.address);
		//    请假日期列表
		for (int i = 0; i < postVacateListBeen.size(); i++) {
			// Indexed leave fields follow the same numbering as in createVacation, with hours
			// added only when present.
			params.put("leaves["+i+"].day",postVacateListBeen.get(i).getDay());
			params.put("leaves["+i+"].dayType",postVacateListBeen.get(i).getDayType());
			if (!StringUtil.isNull(postVacateListBeen.get(i).getHours()))
				params.put("leaves["+i+"].hours",postVacateListBeen.get(i).getHours());
		}
		//    事由
		if (!StringUtil.isNull(reason))
			params.put("reason", reason);
		params.put("vacationId", vacationId);
		params.put("categoryId", categoryId);
		BaseEntity baseEntity = new AppVacationEntity();
		// 发送请求
		httpPost(HttpConstant.AMENTVACATION, params, baseEntity);
	}

	/**
	 * Feedback data for the session, parsed as AppFeedBackEntity under GETFEEDBACK.
	 */
	public void getFeedBackView() {
		AbRequestParams params = new AbRequestParams();
		//    签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		BaseEntity baseEntity = new AppFeedBackEntity();
		// 发送请求
		httpGet(HttpConstant.GETFEEDBACK, params, baseEntity);
	}

	/**
	 * id is the feedback sender and remark the text, both required per the field comments.
	 */
	public void postFeedBackView(String id, String remark) {
		AbRequestParams params = new AbRequestParams();
		//    签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//    * 反馈人
		params.put("id", id);
		//    * 反馈内容
		params.put("remark", remark);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.POSTFEEDBACK, params, baseEntity);
	}

	/**
	 * Leave explanation text, parsed as AppExplainEntity under GETLEAVE.
	 */
	public void getExplain() {
		AbRequestParams params = new AbRequestParams();
		//    签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		BaseEntity baseEntity = new AppExplainEntity();
		// 发送请求
		httpGet(HttpConstant.GETLEAVE, params, baseEntity);
	}

	/**
	 * enPassword is passed as given; the reply is AppModifPasswordEntity under POSTPASSWARD.
	 */
	public void getPassward(String enPassword) {
		AbRequestParams params = new AbRequestParams();
		//    签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//    * 密码
		params.put("enPassword", enPassword);
		BaseEntity baseEntity = new AppModifPasswordEntity();
		// 发送请求
		httpPost(HttpConstant.POSTPASSWARD, params, baseEntity);
	}

	/**
	 * 更换电话号码
	 * @param phone
	 * @param code
	 * @param token
     */
	public void changeNumber(String phone, String code, String token) {
		// The phone-change token goes out under token, separate from access_token, together with
		// the new phone and code.
		AbRequestParams params = new AbRequestParams();
		//    签名
		params.put("sign", Constant.sign);
		//Token
		params.put("access_token", Constant.access_token);
		//    * 新电话
		params.put("phone", phone);
		//    * 验证码
		params.put("code", code);
		//    * 标识
		params.put("token", token);
		//    * 纬度
		params.put("lat", Constant.latitude + "");
		//    * 经度
		params.put("lng", Constant.longitude + "");
		//    * 地址
		params.put("address", Constant.address);

		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.CHANGENUMBER, params, baseEntity);
	}

	/**
	 * 岗位介绍
	 */
	public void getPostDesc() {
		// Post description for the session, parsed as AppPostDescEntity under GETPOSTDESC.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);

		BaseEntity baseEntity = new AppPostDescEntity();
		// 发送请求
		httpGet(HttpConstant.GETPOSTDESC, params, baseEntity);
	}

	/**
	 * 补录休假 可休天数
	 * @param day
	 * @param globalId
     */
	public void getValidate(String day, String globalId) {
		// Allowed leave days for day; globalId is added only when StringUtil.isNull rejects it.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		params.put("day",day);
		if (!StringUtil.isNull(globalId))
		params.put("globalId",globalId);
		BaseEntity baseEntity = new AppVacateDaysEntity();
		// 发送请求
		httpGet(HttpConstant.GETVACATEDAY, params, baseEntity);
	}

	/**
	 * 假期详情
	 * @param vacationId
     */
	public void getVacateView(String vacationId) {
		// One-argument form: vacationId sent to GETAMENTVACATEVIEW and parsed as
		// AppVacationEntity, unlike the three-argument getVacateView.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		params.put("vacationId",vacationId);
		BaseEntity baseEntity = new AppVacationEntity();
		// 发送请求
		httpGet(HttpConstant.GETAMENTVACATEVIEW, params, baseEntity);
	}

	/**
	 * 补录加班时校验
	 * @param employeeSn
	 * @param begin
	 * @param end
     */
	public void overtimeValidate(String employeeSn, String begin, String end) {
		// Overtime fill-in check for employeeSn between begin and end, parsed only as BaseEntity.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		//		员工编码
		params.put("employeeSn",employeeSn);
		params.put("begin",begin);
		params.put("end",end);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpGet(HttpConstant.OVERTIMEVALIDATE, params, baseEntity);
	}
	/**
	 * 提交补录加班
	 * @param employeeSn
	 * @param type
	 * @param earlyMinute
	 * @param lateMinute
	 * @param shiftNatureId
	 * @param beginTime
	 * @param endTime
	 * @param comeTime
	 * @param leaveTime
	 * @param workHours
	 * @param isOffAdd
	 * @param reason
     */
	public void fillOvertime(String employeeSn, String type, String earlyMinute,String lateMinute,
							 String shiftNatureId, String beginTime, String endTime, String comeTime,
							 String leaveTime, String workHours, String isOffAdd, String reason) {
		// Overtime fill-in: earlyMinute and lateMinute are optional, while every other field,
		// including isOffAdd, is put unconditionally.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		//		纬度
		params.put("lat",Constant.latitude+"");
		//    经度
		params.put("lng", Constant.longitude + "");
		//    地址
		params.put("address", Constant.address);
		//		员工编码
		params.put("employeeSn",employeeSn);
		//		补录类型
		params.put("type",type);
		// Only the two minute fields use the isNull skip; the rest follow unconditionally.
		if (!StringUtil.isNull(earlyMinute))
		params.put("earlyMinute",earlyMinute);
		if (!StringUtil.isNull(lateMinute))
		params.put("lateMinute",lateMinute);
		params.put("shiftNatureId",shiftNatureId);
		params.put("beginTime",beginTime);
		params.put("endTime",endTime);
		params.put("comeTime",comeTime);
		params.put("leaveTime",leaveTime);
		params.put("workHours",workHours);
		params.put("isOffAdd",isOffAdd);
		params.put("reason",reason);
		BaseEntity baseEntity = new AppAttendanceEntity();
		// 发送请求
		httpPost(HttpConstant.FILLOVERTIME, params, baseEntity);
	}

	/**
	 * 获取考勤范围
	 */
	public void getWorkAreaList() {
		// Attendance areas for the session, parsed as AppWorkAreaEntity under GETWORKAREALIST.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		BaseEntity baseEntity = new AppWorkAreaEntity();
		// 发送请求
		httpGet(HttpConstant.GETWORKAREALIST, params, baseEntity);
	}

	/**
	 * 切换考勤范围
	 */
	public void changeWorkArea(String id, String reason) {
		// Area switch: id goes out as rangeIds with a reason and the current Constant location.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		//    * 纬度
		params.put("lat", Constant.latitude + "");
		//    * 经度
		params.put("lng", Constant.longitude + "");
		//    * 地址
		params.put("address", Constant.address);
		params.put("rangeIds",id);
		params.put("reason",reason);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.CHANGEWORKAREA, params, baseEntity);
	}

	/**
	 * 一键清理消息
	 * @param ids
	 * @param taskIds
     */
	public void delAuditList(String ids,String taskIds) {
		// Clears audit messages: ids lists the message ids, and location comes from the static
		// Constant fields.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		//    * 纬度
		params.put("lat", Constant.latitude + "");
		//    * 经度
		params.put("lng", Constant.longitude + "");
		//    * 地址
		params.put("address", Constant.address);
		//一级未读消息
		params.put("ids",ids);
		// taskIds is checked against null directly rather than through StringUtil, so only a null
		// value is left out.
		if (taskIds != null)
		params.put("taskIds",taskIds);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.DELAUDIT, params, baseEntity);
	}

	/**
	* 转发移动
	*/
	public  void assessmentForward(String id,String employeeSn){
		// Moves one record to another auditor: id is the record and employeeSn the new auditor.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		//    记录id
		params.put("id", id );
		// 转移审核人员
		params.put("employeeSn",employeeSn);
		BaseEntity baseEntity = new BaseEntity();
		// 发送请求
		httpPost(HttpConstant.ASSESSMENTFORWARD, params, baseEntity);
	}

	/**
	 * 员工评估列表
	 */
	public void assessmentList(String auditId,String type,String key,String employeeSn){
		// Assessment candidates by audit id, type, key and employeeSn, parsed as
		// AppNewEmployeeInfosEntity under GETASSESSMENTLIST.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		// 审核id
		params.put("auditId", auditId);
		// 查询的标记
		params.put("type", type);
		// 关键字
		params.put("key", key);
		// 员工编号
		params.put("employeeSn", employeeSn);
		BaseEntity baseEntity = new AppNewEmployeeInfosEntity();
		// 发送请求
		httpGet(HttpConstant.GETASSESSMENTLIST, params, baseEntity);
	}


	/**
	* 获取排班手机下级员工
	*/
	public void getShiftPlanChild(String pageNumber,String employeeSn){
		// Paged subordinates for shift planning, parsed as AppShiftPlanListEntity under
		// SHIFTPLANCHILD.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		//查询页码
		params.put("pageNumber", pageNumber);
		// 员工编码
		params.put("employeeSn", employeeSn);
		BaseEntity baseEntity = new AppShiftPlanListEntity();
		// 发送请求
		httpGet(HttpConstant.SHIFTPLANCHILD, params, baseEntity);
	}

	/**
	 *获取考勤数据
	 * @param employeeSn
	 * @param isList
	 */
	public void getShiftPlanList(String employeeSn,String day,String isList){
		// Shift plan data for employeeSn on day; isList is passed through as text.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		// 员工编码
		params.put("employeeSn", employeeSn);
		params.put("day", day);
		params.put("isList", isList);
		BaseEntity baseEntity = new AppShiftPlanEntity();
		// 发送请求
		httpGet(HttpConstant.SHIFTPLANLIST, params, baseEntity);
	}

	/**
	 * 日排班计划
	 * @param day
	 */
	public void getShiftPlanDay(String day){
		// Day shift plan, parsed as AppShiftPlanDayEntity under SHIFTPLANDAY.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		params.put("day", day);
		BaseEntity baseEntity = new AppShiftPlanDayEntity();
		// 发送请求
		httpGet(HttpConstant.SHIFTPLANDAY, params, baseEntity);
	}

	/**
	 * 日排班计划
	 * @param day
	 */
	public void getShiftPlanDay2(String day){
		// Same request as getShiftPlanDay but sent to ADDSHIFTPLANDAY, so the Handler tells them
		// apart by id.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		params.put("day", day);
		BaseEntity baseEntity = new AppShiftPlanDayEntity();
		// 发送请求
		httpGet(HttpConstant.ADDSHIFTPLANDAY, params, baseEntity);
	}

	/**
	 * 月排班计划
	 * @param id
	 */
	public void getShiftPlanView(String id){
		// One plan by id, parsed as AppShiftPlanViewEntity under SHIFTPLANVIEW.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign", Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		//计划id
		params.put("id", id);
		BaseEntity baseEntity = new AppShiftPlanViewEntity();
		// 发送请求
		httpGet(HttpConstant.SHIFTPLANVIEW,params,baseEntity);
	}

	/**
	 * 多人调整
	 */
	public void postShiftPlan(String adjustType,String personIds,String shiftId,String lowPersonIds,String day){
		// personIds goes out as ids, lowPersonIds as employeeSns and shiftId as shiftIds; the
		// location fields come from the static Constant values.
		AbRequestParams params = new AbRequestParams();
		// 签名
		params.put("sign" , Constant.sign);
		// Token
		params.put("access_token", Constant.access_token);
		//员工id
		params.put("ids", personIds);
		//下级员工编号
		params.put("employeeSns",lowPersonIds);
		//调整类型
		params.put("adjustType", adjustType);
		//班次id
		params.put("shiftIds", shiftId);
		//日期
		params.put("day", day);
		//		纬度
		params.put("lat" , Constant.latitude+"");
		//		经度
		params.put("lng",Constant.longitude+"");
		//		地址
		params.put("address", Constant.address);
		BaseEntity baseEntity = new AppShiftPlanPostEntity();
		//		请求
		httpPost(HttpConstant.SHIFTPLANPOST,params,baseEntity);
	}


	/**
	 * 请求个人信息
	 */
	public void getUserInfo(){
		// The token key here is accessToken rather than access_token, and no sign is added; the
		// reply is MyBaseEntity under DIANDIANLE.
		AbRequestParams params =new AbRequestParams();
		// token
		params.put("accessToken", Constant.access_token);
		BaseEntity baseEntity =new MyBaseEntity();
		// 发送请求
		httpPost(HttpConstant.DIANDIANLE, params, baseEntity);
	}

	/**
	 * 获取未打卡人员
	 */
	public void getNoAttendanceReport(String path){
		// Goes through httpGet1, which appends path and ".do" to the base URL.
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token", Constant.access_token);
		// 签名
		params.put("sign", Constant.sign);
		BaseEntity baseEntity = new NoAttendanceEntity();
		// 发送请求
		httpGet1(HttpConstant.NOATTENDANCE_REPORT,path,params,baseEntity);
	}

	/**
	 * 获取考勤修正记录
	 * @param workDay
	 * @param type
     */
	public void getCorrectList(String workDay,String type,String employeeSn){
		// Correction records for workDay, type and employeeSn, parsed as CorrectAttenEntity under
		// CORRECT_LIST.
		AbRequestParams params = new AbRequestParams();
		//token
		params.put("access_token", Constant.access_token);
		// 签名
		params.put("sign", Constant.sign);
		params.put("workDay", workDay);
		params.put("type",type);
		params.put("employeeSn",employeeSn);
		BaseEntity baseEntity = new CorrectAttenEntity();
		// 发送请求
		httpGet(HttpConstant.CORRECT_LIST, params, baseEntity);
	}

	/**
	 * httpGet请求
	 * @param url
	 * @param params
	 * @param entity
	 */
	private void httpGet(int url, AbRequestParams params, BaseEntity entity) {
		// The URL is logged before the connectivity check, so offline attempts are logged too.
		Log.i(TAG, HttpConstant.getURL(url));
		// Offline, no request is made: the Handler gets NET_CONN_ERROR with no HTTP_START or
		// HTTP_FINISH, and a toast is shown.
		if (isNetworkConnected(context)) {
			// Timeout and debug flag are set on the client before each send, so the value 20*1000
			// = 20000 holds for every request made here.
			mAbHttpUtil.setTimeout(20*1000);
			mAbHttpUtil.setDebug(true);
			// A trailing "?" is appended to the URL before the params are handed over; the
			// listener is tagged with url, so the result's Message.what equals the HttpConstant
			// id.
			mAbHttpUtil.get(HttpConstant.getURL(url) + "?", params, new BinaryHttpResponseListener(handler, url, entity));
		} else {
			handler.sendEmptyMessage(HttpConstant.NET_CONN_ERROR);
			showToast("网络连接异常");
		}
	}

	/**
	 * httpGet请求，结果以字符串返回
	 * @param url
	 * @param params
	 * @param string
	 */
	private void httpGet(int url, AbRequestParams params, String string) {
		// Same flow as the entity httpGet, but the listener is built in string mode, so msg.obj is
		// the raw response text.
		Log.i(TAG, HttpConstant.getURL(url));
		if (isNetworkConnected(context)) {
			mAbHttpUtil.setTimeout(20*1000);
			mAbHttpUtil.setDebug(true);
			mAbHttpUtil.get(HttpConstant.getURL(url) + "?", params, new BinaryHttpResponseListener(handler, url, BinaryHttpResponseListener.stringType));
		} else {
			handler.sendEmptyMessage(HttpConstant.NET_CONN_ERROR);
			showToast("网络连接异常");
		}
	}

	/**
	 * httpGet请求，路径后追加 path 与 ".do"
	 * @param url
	 * @param path
	 * @param params
	 * @param entity
	 */
	private void httpGet1(int url, String path, AbRequestParams params, BaseEntity entity) {
		// For example path "/abc" gives getURL(url) + "/abc.do?"; the listener still uses the
		// plain url id, so path does not change the message id.
		Log.i(TAG, HttpConstant.getURL(url) + path);
		if (isNetworkConnected(context)) {
			mAbHttpUtil.setTimeout(20*1000);
			mAbHttpUtil.setDebug(true);
			mAbHttpUtil.get(HttpConstant.getURL(url) + path + ".do?", params, new BinaryHttpResponseListener(handler, url, entity));
		} else {
			handler.sendEmptyMessage(HttpConstant.NET_CONN_ERROR);
			showToast("网络连接异常");
		}
	}

	/**
	 * 检测网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// A null context, or no active network, counts as offline; otherwise the result is
		// NetworkInfo.isAvailable().
		if (context != null) {
			// getSystemService returns Object, so the cast to ConnectivityManager is required.
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * httpPost请求
	 * @param url
	 * @param params
	 * @param entity
	 */
	private void httpPost(int url, AbRequestParams params, BaseEntity entity) {
		// Offline, the Handler gets HTTP_FAIL here rather than the NET_CONN_ERROR httpGet sends,
		// so Handlers that care about connectivity must watch both ids.
		if (isNetworkConnected(context)) {
			mAbHttpUtil.setTimeout(20*1000);
			mAbHttpUtil.setDebug(true);
			mAbHttpUtil.post(HttpConstant.getURL(url), params, new BinaryHttpResponseListener(handler, url, entity));
		} else {
			handler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
			// Offline, the toast uses the passed entity's msg when set; the entity has not parsed
			// any reply at this point, so its value is whatever its constructor left.
			if (StringUtil.isEmpty(entity.getMsg())) {
				showToast("网络连接异常");
			} else {
				showToast(entity.getMsg());
			}
		}
	}

	/**
	 * httpPost请求，结果以字符串返回
	 * @param url
	 * @param params
	 * @param string
	 */
	private void httpPost(int url, AbRequestParams params, String string) {
		// String-mode POST: the listener delivers the raw JSON text, and the offline path reads
		// its toast text from the string argument.
		Log.i(TAG, HttpConstant.getURL(url));
		if (isNetworkConnected(context)) {
			mAbHttpUtil.setTimeout(20*1000);
			mAbHttpUtil.setDebug(true);
			mAbHttpUtil.post(HttpConstant.getURL(url), params, new BinaryHttpResponseListener(handler, url, BinaryHttpResponseListener.stringType));
		} else {
			handler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
			// The caller's string is parsed with fastjson and its msg field, when present, becomes
			// the toast text.
			JSONObject jsonObject = JSON.parseObject(string);
			// 空字符串解析结果为 null
			String msg = jsonObject == null ? null : jsonObject.getString("msg");
			if (StringUtil.isEmpty(msg)) {
				showToast("网络连接异常");
			} else {
				showToast(msg);
			}
		}
	}

	/**
	 * 显示toast提示
	 * @param msg
	 */
	private void showToast(String msg) {
		// All toasts go through AppUtils.showToast with the instance's context.
		AppUtils.showToast(context, msg);
	}

	/**
	 * 响应监听：按实体类或字符串分发结果
	 * 
	 */
	private class BinaryHttpResponseListener extends AbBinaryHttpResponseListener {
		/**
		 * BinaryHttpResponseListener decodes the response bytes either through a BaseEntity parser
		 * or as raw JSON text and forwards the result, or triggers logout on -1011.
		 */
		private int type;
		/**
		 * Handler that receives HTTP_START, the result and HTTP_FINISH for this single request.
		 */
		private Handler responseHandler;
		/**
		 * Parser prototype in entity mode, replaced by the parsed result in onSuccess; null in
		 * string mode.
		 */
		private BaseEntity baseEntity;
		/**
		 * The HttpConstant id; it becomes Message.what of the result and is compared against -1011
		 * before logging out.
		 */
		private int requestId;
		/**
		 * Mode constants; they are private to the inner class, but the enclosing HttpResult can
		 * still reference stringType.
		 */
		private static final int entityType = 1;
		private static final int stringType = 2;

		/**
		 * Entity-mode constructor; the mode is fixed to entityType so onSuccess parses through
		 * baseEntity.
		 */
		public BinaryHttpResponseListener(Handler responseHandler, int requestId, BaseEntity baseEntity) {
			this.responseHandler = responseHandler;
			this.requestId = requestId;
			this.baseEntity = baseEntity;
			this.type = entityType;
		}

		/**
		 * String-mode constructor leaves baseEntity null, so only stringType is a workable value
		 * here; the callers above pass exactly that.
		 */
		public BinaryHttpResponseListener(Handler responseHandler, int requestId, int type) {
			this.responseHandler = responseHandler;
			this.requestId = requestId;
			this.type = type;
		}

		/**
		 * 请求成功时
		 */
		@Override
		public void onSuccess(int statusCode, byte[] binaryData) {
			// The body bytes are decoded with the platform default charset, UTF-8 on Android, for
			// both the log line and parsing.
			Log.i(TAG, new String(binaryData) + "++++++onSuccess++++++");
			if (type == entityType) {
				// getResult parses the text and its return replaces the prototype; a null return
				// sends nothing, so the Handler then sees only HTTP_START and HTTP_FINISH.
				baseEntity = baseEntity.getResult(new String(binaryData));
				if (baseEntity != null) {
					// -1011：登录超时
					if (baseEntity.getStates() == -1011) {
						// The logout sequence runs only when this request's id is not itself
						// -1011: it closes MainActivity, clears Constant.isLogin, logs the user
						// out, closes all activities and toasts; the reply is not forwarded in
						// either case.
						if (requestId != -1011) {
							MainActivity.close();
							Constant.isLogin = false;
							AppUtils.userLoginOut(context);
							BaseApplication.getInstance().closeAll();
							AppUtils.showToast(context, "登录超时");
						}
					} else {
						// Result message: what = requestId, arg1 = HTTP status, arg2 = 0, obj =
						// the parsed entity.
						responseHandler.obtainMessage(requestId, statusCode, 0, baseEntity).sendToTarget();
					}
				}
			} else if (type == stringType) {
				// Any parse failure, including a missing states field whose null Integer fails to
				// unbox into int, is logged and ends in HTTP_FAIL.
				try {
					String string = new String(binaryData);
					JSONObject jsonObject = JSON.parseObject(string);
					int integer = jsonObject.getInteger("states");
					if (integer == -1011) {
						if (requestId != -1011) {
							MainActivity.close();
							Constant.isLogin = false;
							AppUtils.userLoginOut(context);
							BaseApplication.getInstance().closeAll();
							AppUtils.showToast(context, "登录超时");
						}
					} else {
						// Same message layout as entity mode, but obj is the raw JSON string.
						responseHandler.obtainMessage(requestId, statusCode, 0, string).sendToTarget();
					}
				} catch (Exception e) {
					Log.e(TAG, "parse response failed", e);
					responseHandler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
				}
			}
		}

		/**
		 * 请求失败时
		 */
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// Only status 900 produces a toast; every failure sends HTTP_FAIL to the Handler.
			Log.i(TAG, statusCode + "+++++++onFailure+++++" + content);
			if (statusCode == 900)
				showToast("网络连接异常");
			responseHandler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
		}

		/**
		 * 开始请求时
		 */
		@Override
		public void onStart() {
			// The dialog shows only if the constructor created one; HTTP_START lets the Handler
			// show its own loading state.
			if (progressDialog != null)
				progressDialog.show();
			responseHandler.sendEmptyMessage(HttpConstant.HTTP_START);
		}

		/**
		 * 请求结束时
		 */
		@Override
		public void onFinish() {

			// stopAnimation runs before dismiss; both are skipped when no dialog was created.
			if (progressDialog != null) {
				progressDialog.stopAnimation();
				progressDialog.dismiss();
			}
			// HTTP_FINISH is sent each time the library calls onFinish, so a Handler can clear
			// whatever it set on HTTP_START.
			responseHandler.sendEmptyMessage(HttpConstant.HTTP_FINISH);
		}
	}
}
