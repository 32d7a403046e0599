/*
 * Each method here wraps one server call: it packs its arguments into an AbRequestParams map and
 * passes them, with a numeric request code and an empty result entity, to httpGet or httpPost.
 * Those two check connectivity, resolve the URL for the code through HttpConstant and start an
 * asynchronous request. BinaryHttpResponseListener parses the reply into the entity and posts it
 * to the caller's Handler, using the code as Message.what. Start, finish, failure and offline
 * states reach the same Handler as empty messages with negative what values, and an optional
 * progress dialog is shown and dismissed around each request. Token, sign, push client id and
 * coordinates are static fields in Constant, shared with the rest of the app.
 */
package com.solrora.dotdoublehr.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ab.http.AbBinaryHttpResponseListener;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.igexin.sdk.PushManager;
import com.solrora.dotdoublehr.activity.MainActivity;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.bean.AppEmployeeOtherInfo;
import com.solrora.dotdoublehr.bean.RegisterBean;
import com.solrora.dotdoublehr.entity.AddressType1Entity;
import com.solrora.dotdoublehr.entity.AdvancePayEntity;
import com.solrora.dotdoublehr.entity.AppAreaListEntity;
import com.solrora.dotdoublehr.entity.AppAttendanceCheckList;
import com.solrora.dotdoublehr.entity.AppAttendanceDayEntity;
import com.solrora.dotdoublehr.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr.entity.AppAttendancesEntity;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppCheckIdentEntity;
import com.solrora.dotdoublehr.entity.AppCheckInfoEntity;
import com.solrora.dotdoublehr.entity.AppCheckListEntity;
import com.solrora.dotdoublehr.entity.AppChildEmployeeEntity;
import com.solrora.dotdoublehr.entity.AppCompanyFilesEntity;
import com.solrora.dotdoublehr.entity.AppCompanyNewsListEntity;
import com.solrora.dotdoublehr.entity.AppCompanyShifts;
import com.solrora.dotdoublehr.entity.AppCountEntity;
import com.solrora.dotdoublehr.entity.AppDepartmentListEntity;
import com.solrora.dotdoublehr.entity.AppDirectionsUseEntity;
import com.solrora.dotdoublehr.entity.AppDismissCheckEntity;
import com.solrora.dotdoublehr.entity.AppEmployeeContactInfoEntity;
import com.solrora.dotdoublehr.entity.AppEmployeeEntity;
import com.solrora.dotdoublehr.entity.AppEmployeeInfosEntity;
import com.solrora.dotdoublehr.entity.AppEmployeeList;
import com.solrora.dotdoublehr.entity.AppEmployeeOtherInfoEntity;
import com.solrora.dotdoublehr.entity.AppEmployeeWorkInfoEntity;
import com.solrora.dotdoublehr.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr.entity.AppImagesEntity;
import com.solrora.dotdoublehr.entity.AppIndexEntity;
import com.solrora.dotdoublehr.entity.AppInfEmployeeListEntity;
import com.solrora.dotdoublehr.entity.AppInfoCheckEntity;
import com.solrora.dotdoublehr.entity.AppInstruction;
import com.solrora.dotdoublehr.entity.AppLanguageEntity;
import com.solrora.dotdoublehr.entity.AppLeaveCompleteEntity;
import com.solrora.dotdoublehr.entity.AppLeaveListEntity;
import com.solrora.dotdoublehr.entity.AppLeaveTypeEntity;
import com.solrora.dotdoublehr.entity.AppLeaveVacueCompleEntity;
import com.solrora.dotdoublehr.entity.AppLifeInfoEntity;
import com.solrora.dotdoublehr.entity.AppListDataEntity;
import com.solrora.dotdoublehr.entity.AppMessageListEntity;
import com.solrora.dotdoublehr.entity.AppMonthSalarysEntity;
import com.solrora.dotdoublehr.entity.AppMonthWelfareEntity;
import com.solrora.dotdoublehr.entity.AppMyCardEntity;
import com.solrora.dotdoublehr.entity.AppNewsListEntity;
import com.solrora.dotdoublehr.entity.AppNumJudgeEntity;
import com.solrora.dotdoublehr.entity.AppPaidLeaveEntity;
import com.solrora.dotdoublehr.entity.AppPaidLeaveSendEntity;
import com.solrora.dotdoublehr.entity.AppPostChangeCheckEntity;
import com.solrora.dotdoublehr.entity.AppProductionCheckList;
import com.solrora.dotdoublehr.entity.AppProductionChecks;
import com.solrora.dotdoublehr.entity.AppProductionListEntity;
import com.solrora.dotdoublehr.entity.AppProductionTotalEntity;
import com.solrora.dotdoublehr.entity.AppQuitCheckEntity;
import com.solrora.dotdoublehr.entity.AppRecordChecksEntity;
import com.solrora.dotdoublehr.entity.AppRecordDayDataEntity;
import com.solrora.dotdoublehr.entity.AppRecordFastListEntity;
import com.solrora.dotdoublehr.entity.AppRecordTotalEntity;
import com.solrora.dotdoublehr.entity.AppRecruitmentEntity;
import com.solrora.dotdoublehr.entity.AppRefuseReasons;
import com.solrora.dotdoublehr.entity.AppRemainDaysEntity;
import com.solrora.dotdoublehr.entity.AppResultEntity;
import com.solrora.dotdoublehr.entity.AppSalaryChangeCheckEntity;
import com.solrora.dotdoublehr.entity.AppSalaryGradeListEntity;
import com.solrora.dotdoublehr.entity.AppSalarysDetail;
import com.solrora.dotdoublehr.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr.entity.AppScanStatusEntity;
import com.solrora.dotdoublehr.entity.AppScoreListEntity;
import com.solrora.dotdoublehr.entity.AppSendSuperiorEntity;
import com.solrora.dotdoublehr.entity.AppSummaryListEntity;
import com.solrora.dotdoublehr.entity.AppSystemNewListEntity;
import com.solrora.dotdoublehr.entity.AppTerminateCompleEntity;
import com.solrora.dotdoublehr.entity.AppTerminateEntity;
import com.solrora.dotdoublehr.entity.AppUnReadMsgEntity;
import com.solrora.dotdoublehr.entity.AppUploadImageEntity;
import com.solrora.dotdoublehr.entity.AppVersionEntity;
import com.solrora.dotdoublehr.entity.AppWagesCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppWaitCheckNumEntity;
import com.solrora.dotdoublehr.entity.AppleaveEntity;
import com.solrora.dotdoublehr.entity.AttendanceDatesEntity;
import com.solrora.dotdoublehr.entity.BaseEmployeeInfoEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.entity.LoginEntity;
import com.solrora.dotdoublehr.entity.MessageDetailEntity;
import com.solrora.dotdoublehr.entity.MyScoreListEntity;
import com.solrora.dotdoublehr.entity.ShareListEntity;
import com.solrora.dotdoublehr.entity.UrlsEntity;
import com.solrora.dotdoublehr.entity.VacateAppEntity;
import com.solrora.dotdoublehr.entity.appSummaryDataEntity;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.SafeProgressDialog;

/**
 * 请求结果类
 */
public class HttpResult {
    /**
     * Tag used for every request and response line logged by this class and its listener.
     */
    private static final String TAG = "TAG";
    /**
     * Used for the connectivity check, toasts, the push client id lookup and logout; the inner
     * listener reaches it through the enclosing instance.
     */
    private Context context;
    /**
     * Client obtained from AbHttpUtil.getInstance; httpGet and httpPost set its timeout and debug
     * flag again before every request.
     */
    private AbHttpUtil mAbHttpUtil;
    /**
     * Receives every result and status message from requests started by this instance, so callers
     * must switch on Message.what to tell them apart.
     */
    private Handler handler;
    /**
     * Stays null when the constructor got an empty message, and both uses in the listener check
     * for that. One dialog serves every request of this instance, so the first overlapping request
     * to finish dismisses it while another may still be running.
     */
    private SafeProgressDialog progressDialog;
    
    /**
     * 初始化
     * 
     * @param context
     * @param handler 返回结果到此handler
     * @param dialogMsg 提示信息
     */
    public HttpResult(Context context, Handler handler, String dialogMsg) {
        // The handler must be set before any request starts, because httpGet, httpPost and the
        // listener all post to it without a null check.
        this.context = context;
        this.handler = handler;
        mAbHttpUtil = AbHttpUtil.getInstance(context);
        // Only a non-empty message creates a dialog. Passing null or "" gives requests that show
        // nothing on screen but still post the start and finish messages.
        if (!StringUtil.isEmpty(dialogMsg)) {
            progressDialog = new SafeProgressDialog(context, dialogMsg);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // When the static token is empty it is filled once from saved preferences, so methods that
        // read Constant.access_token directly send the stored value. A token that is already set
        // is left as is, and an empty preference leaves the field as "".
        if (StringUtil.isEmpty(Constant.access_token)) {
            Constant.access_token = (String) SharedPreferencesUtil.getData(context, "access_token", "");
        }
    }
    
    /**
     * 获取图片
     * @param imgId
     */
	public void getImages(String imgId) {
		  // Token and sign come from the static Constant fields, not from arguments, so both must
		  // be set before this call; the reply is posted with what 220.
		  AbRequestParams params = new AbRequestParams();
		  params.put("access_token", Constant.access_token);
	        params.put("sign", Constant.sign);
	        params.put("imgId", imgId);
		 httpPost(220, params, new AppImagesEntity());
	}
    /**
     * 获取地址
     * @param type
     * @param name
     * @param id
     * @param suppliesType
     */
	public void getAddress(String type, String name, String id, String suppliesType) {
		 // Sends the same four query fields as getLanguage, but by GET under code 250 with an
		 // AddressType1Entity reply, so the handler tells the two apart only by what.
		 AbRequestParams params = new AbRequestParams();
		 params.put("access_token", Constant.access_token);
	     params.put("sign", Constant.sign);
	     params.put("type", type);
	     params.put("name", name);
	     params.put("id", id);
	     params.put("suppliesType", suppliesType);
		 httpGet(250, params, new AddressType1Entity());
	}

	/**
	 * 多语言
	 * @param type
	 * @param name
	 * @param id
	 * @param suppliesType
	 */
	public void getLanguage(String type, String name, String id,
			String suppliesType) {
		  // Same fields and static token and sign as getAddress; code 219 marks the reply as an
		  // AppLanguageEntity.
		  AbRequestParams params = new AbRequestParams();
		  params.put("access_token", Constant.access_token);
	        params.put("sign", Constant.sign);
	        params.put("type", type);
	        params.put("name", name);
	        params.put("id", id);
	        params.put("suppliesType", suppliesType);
		  httpGet(219, params, new AppLanguageEntity());
	}

	/**
	 * 验证码
	 * @param codeTypeSymbol
	 * @param phone
	 * @param sign
	 */
	public void verification(String codeTypeSymbol, String phone,
			String sign) {
		// No access token is sent, and the sign comes from the argument rather than from Constant;
		// the reply is only a BaseEntity posted with what 4.
		AbRequestParams params = new AbRequestParams();
		params.put("codeTypeSymbol", codeTypeSymbol);
		params.put("phone", phone);
		params.put("sign", sign);
		httpPost(4, params, new BaseEntity());
	}


    /**
     * Sends a fixed app id with the static sign. check_version uses the same code 150 and entity
     * with a caller-given app id, so the handler cannot tell which of the two asked.
     */
    public void checkVersion(String updateId) {
        AbRequestParams params = new AbRequestParams();
        params.put("appId", "android_ydrs");
        params.put("updateId", updateId);
        params.put("sign", Constant.sign);
        httpGet(150, params, new AppVersionEntity());
    }
    /**
     * 登录
     * 
     * @param username
     * @param password
     */
    public void login(String username, String password, String sn, String phoneName, String systemName, String cid) {
        // Username and password go out as given; the password is not hashed here, and httpPost
        // logs only the URL, not the fields.
        AbRequestParams params = new AbRequestParams();
        params.put("username", username);
        params.put("password", password);
        params.put("sn", sn);
        params.put("phoneName", phoneName);
        params.put("systemName", systemName);
        // The platform is fixed to "android" here, whereas register takes it as an argument.
        params.put("platform", "android");
        // The push client id is fetched from the push SDK only while Constant.cid is empty, then
        // kept in that static field, so later login and register calls reuse it without another
        // lookup.
        if (TextUtils.isEmpty(Constant.cid)) {
            Constant.cid = PushManager.getInstance().getClientid(context.getApplicationContext());
        }
        params.put("cid", Constant.cid);
        httpPost(2, params, new LoginEntity());
    }
    
    /**
     * 忘记密码
     * @param phoneNumber
     * @param phoneCode
     * @param newPassWord
     * @param sign
     */
	public void forgetPassword(String phoneNumber, String phoneCode,
			String newPassWord, String sign) {
		 AbRequestParams params = new AbRequestParams();
	        params.put("phoneCode", phoneCode);
	        params.put("newPassWord", newPassWord);
	        params.put("phoneNumber", phoneNumber);
	        params.put("sign", sign);
	        httpPost(27, params, new BaseEntity());
	}
	
	/**
     * 注册
     * @param registerBean
     * @param username
     * @param password
     * @param phoneCode
     * @param sn
     * @param systemName
     * @param phoneName
     * @param platform
     */
    public void register(RegisterBean registerBean, String username, String password, String phoneCode,
            String sn, String systemName, String phoneName, String platform, String cid) {
        // Name, head image, parent, category, department, ident and password come from the bean,
        // while username, phone code and device details come from separate arguments; the reply is
        // parsed as AppEmployeeEntity.
        AbRequestParams params = new AbRequestParams();
        params.put("name", registerBean.getName());
        params.put("headImage", registerBean.getHeadImage());
        params.put("parentId", registerBean.getParentId());
        params.put("postCategoryId", registerBean.getPostCategoryId());
        params.put("employeeCategoryId", registerBean.getEmployeeCategoryId());
        params.put("departmentId", registerBean.getDepartmentId());
        params.put("username", username);
        params.put("password", registerBean.getPassword());
        params.put("phoneCode", phoneCode);
        params.put("sn", sn);
        params.put("systemName", systemName);
        params.put("phoneName", phoneName);
        params.put("platform", platform);
        params.put("ident", registerBean.getIdent());
        // Same lazy client id lookup as login, sharing the cached Constant.cid.
        if (TextUtils.isEmpty(Constant.cid)) {
            Constant.cid = PushManager.getInstance().getClientid(context.getApplicationContext());
        }
        params.put("cid", Constant.cid);
        httpPost(3, params, new AppEmployeeEntity());
    }

    /**
     * 发送喊话
     * 
     * @param sign
     * @param access_token
     * @param categoryId
     * @param context1
     * @param imageTempId
     */
    public void sendToAll(String sign, String access_token, String categoryId, String context1, String imageTempId) {
        // The message text argument is sent under the key "context", and the image is referenced
        // only by its temporary id; nothing is uploaded by this call.
        AbRequestParams params = new AbRequestParams();
        params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("categoryId", categoryId);
        params.put("context", context1);
        params.put("imageTempId", imageTempId);
        httpPost(14, params, new BaseEntity());
    }
    
    
    
    /**code:201
     * 获取考勤数据按时间排序
     * @param sign
     * @param access_token
     * @param employeeId  员工ID
     * @param date 
     */
	public void getAttendanceDates(String sign, String access_token,
			String employeeId, String date) {
		// Argument order here is sign then token, the reverse of attendanceList, so callers must
		// match each signature; the reply is posted with what 201.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("employeeId", employeeId);
        params.put("date", date);
        httpGet(201, params, new AttendanceDatesEntity());
	}
    
    /**
     * 考勤列表
     * 
     * @param access_token
     * @param sign
     * @param pageNumber
     */
    public void attendanceList(String access_token, String sign, String pageNumber) {
        // The page number travels as a string, so callers format the index themselves. This list
        // and the fast list use different codes, 15 and 34, and different entity types.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("pageNumber", pageNumber);
        httpGet(15, params, new AppAttendanceCheckList());
    }
    
    /**
     * 考勤快速列表
     * @param access_token
     * @param sign
     * @param pageNumber
     */
    public void attendanceFastList(String access_token, String sign, String pageNumber) {
        // Same three fields as attendanceList, but code 34 and an AppAttendancesEntity reply.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("pageNumber", pageNumber);
        httpGet(34, params, new AppAttendancesEntity());
    }
    
    /**
     * 生产管理列表
     * 
     * @param access_token
     * @param sign
     * @param pageNumber
     */
    public void productionCheckList(String access_token, String sign, String pageNumber) {
        // Production list counterpart of attendanceList, posted with what 17 and parsed as
        // AppProductionChecks.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("pageNumber", pageNumber);
        httpGet(17, params, new AppProductionChecks());
    }
    
    /**
     * 生产管理快速列表
     * @param access_token
     * @param sign
     * @param pageNumber
     */
    public void productionFastCheckList(String access_token, String sign, String pageNumber) {
        // Fast production list; the code 36 and the AppProductionCheckList type differ from
        // productionCheckList despite the same fields.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("pageNumber", pageNumber);
        httpGet(36, params, new AppProductionCheckList());
    }
    
    /**
     * 请假列表
     * 
     * @param access_token
     * @param sign
     * @param pageNumber
     */
    public void leaveCheckList(String access_token, String sign, String pageNumber) {
        // Leave list read by GET with code 16 and parsed as AppleaveEntity.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("pageNumber", pageNumber);
        httpGet(16, params, new AppleaveEntity());
    }
    
    /**
     * 考勤审批
     * 
     * @param ids
     * @param access_token
     * @param sign
     */
    public void attendanceAgreeAll(String ids, String access_token, String sign) {
        // All selected ids travel in one string; the separator is whatever the caller joined them
        // with, and one BaseEntity reply covers the whole batch.
        AbRequestParams params = new AbRequestParams();
        params.put("ids", ids);
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpPost(33, params, new BaseEntity());
    }
    
    /**
     * 生产全部审核
     * 
     * @param ids
     * @param access_token
     * @param sign
     */
    public void productionAgreeAll(String ids, String access_token, String sign) {
        // Batch approval for production entries, same shape as attendanceAgreeAll but code 35.
        AbRequestParams params = new AbRequestParams();
        params.put("ids", ids);
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpPost(35, params, new BaseEntity());
    }
    
    /**
     * 请假审批
     * 
     * @param type 同意、驳回、转发
     * @param checkId
     * @param access_token
     * @param sign
     * @param reason 驳回原因
     */
    public void leaveCheckAgree(String type, String checkId, String access_token, String sign, String reason) {
        // checkId, token and sign are added before the branch because every branch sends them;
        // each branch then adds only its own extra field.
        AbRequestParams params = new AbRequestParams();
        params.put("checkId", checkId);
        params.put("access_token", access_token);
        params.put("sign", sign);

        // The type must match one of the four literals exactly, including the spelling "argee".
        // Any other value starts no request, so no start, finish or result message ever arrives.
        if ("argee".equals(type)) {
            httpPost(19, params, new BaseEntity());
        } else if ("refuse".equals(type)) {
            // Only the refuse branch sends a reason; for example type "refuse" with reason "late"
            // posts under code 20 with reason=late.
            params.put("reason", reason);
            httpPost(20, params, new BaseEntity());
        } else if ("send_parent".equals(type)) {
            // Both forwarding branches use code 21 and differ only in isToParent: "send_parent"
            // sends "true", while "send_company" sends "false".
            params.put("isToParent", "true");
            httpPost(21, params, new BaseEntity());
        } else if ("send_company".equals(type)) {
            params.put("isToParent", "false");
            httpPost(21, params, new BaseEntity());
        }
    }
    
    
    /**
     * 申请审核
     * 
     * @param id
     * @param access_token
     * @param sign
     * @param type agree ,approval
     */
    public void attendanceAgree(String id, String access_token, String sign, String type) {
        // id, token and sign are shared by both branches; an unknown type sends nothing.
        AbRequestParams params = new AbRequestParams();
        params.put("id", id);
        params.put("access_token", access_token);
        params.put("sign", sign);
        // "agree" posts under code 25 and "approval" under 11. Code 11 is also used by
        // attendanceApproval, which sends the id under the key checkId instead of id.
        if ("agree".equals(type)) {
            httpPost(25, params, new BaseEntity());
        } else if ("approval".equals(type)) {
            httpPost(11, params, new BaseEntity());
        }
    }
    
    /**
     * 隐私信息同意
     * 
     * @param access_token
     * @param sign
     * @param id
     * @param replacerId 替换人id
     */
    public void checkInfoAgree(String access_token, String sign, String id, String replacerId) {
        // The replacement person's id is sent next to the record id; no check here requires it to
        // be non-empty.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("id", id);
        params.put("replacerId", replacerId);
        httpPost(30, params, new BaseEntity());
    }
    
    /**
     * 隐私信息转发
     * 
     * @param access_token
     * @param sign
     * @param id
     * @param isToParent
     */
    public void checkInfoToForward(String access_token, String sign, String id, boolean isToParent) {
        // Forwarding a privacy check; the boolean decides whether it goes up to the parent.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("id", id);
        // Concatenation turns the boolean into the text "true" or "false".
        params.put("isToParent", "" + isToParent);
        httpPost(31, params, new BaseEntity());
    }
    
    /**
     * 生产审批
     * 
     * @param access_token
     * @param sign
     * @param id
     */
    public void productionCheckApproval(String access_token, String sign, String id) {
        // Approves one production entry by id under code 38; the batch form is productionAgreeAll.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("id", id);
        httpPost(38, params, new BaseEntity());
    }
    
    /**
     * 隐私信息审核拒绝
     * 
     * @param access_token
     * @param sign
     * @param id
     * @param reason
     */
    public void checkInfoToRefused(String access_token, String sign, String id, String reason) {
        // Rejection of a privacy check, posted with what 32.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("id", id);
        // Concatenating with "" means a null reason is sent as the text "null" instead of being
        // left out.
        params.put("reason", "" + reason);
        httpPost(32, params, new BaseEntity());
    }
    
    /**
     * 拒绝考勤申请
     * 
     * @param id
     * @param min
     * @param reason
     * @param access_token
     * @param sign
     */
    public void attendanceRefuse(String id, String min, String reason, String access_token, String sign) {
        // Rejects an attendance request, with the minutes and reason sent alongside.
        AbRequestParams params = new AbRequestParams();
        params.put("id", id);
        // The min argument travels under the key "minute".
        params.put("minute", min);
        params.put("reason", reason);
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpPost(26, params, new BaseEntity());
    }
    
    /**
     * 隐私信息审核员工列表
     * 
     * @param access_token
     * @param sign
     * @param date
     * @param pageNumber
     */
    public void infoCheckList(String access_token, String sign, String date, String pageNumber) {
        // Date and page number are both passed through as strings; the reply is an AppEmployeeList
        // under what 18.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("date", date);
        params.put("pageNumber", pageNumber);
        httpGet(18, params, new AppEmployeeList());
    }
    
    /**
     * 隐私信息查看
     * 
     * @param access_token
     * @param sign
     * @param id
     */
    public void infoCheckView(String access_token, String sign, String id) {
        // Reads one privacy record by id; the reply is parsed as AppCheckInfoEntity.
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("id", id);
        httpGet(29, params, new AppCheckInfoEntity());
    }
    /**
     * 考勤单日列表
     * @param sign
     * @param access_token
     * @param employeeId  员工ID
     * @param date
     */
	public void getAttendanceDay(String sign, String access_token,
			String employeeId, String date) {
		// Same fields as getAttendanceDates, but code 199 returns one day's records as
		// AppAttendanceDayEntity.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("employeeId", employeeId);
        params.put("date", date);
        httpGet(199, params, new AppAttendanceDayEntity());
	}
    /**
     * 生产单日列表
     * @param sign
     * @param access_token
     * @param day
     * @param employeeId  员工ID
     */
	public void getProduction_day_list(String sign, String access_token,
			String day, String employeeId) {
		// Note the order: day comes before employeeId here, unlike getAttendanceDay.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("day", day);
        params.put("employeeId", employeeId);
        httpGet(198, params, new AppProductionListEntity());
	}
    /**
     * 生产总计
     * @param sign
     * @param access_token
     * @param employeeId  员工ID
     */
	public void getProduction_total(String sign, String access_token,
			String employeeId) {
		// Production totals need only the employee id beside sign and token.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("employeeId", employeeId);
        httpGet(197, params, new AppProductionTotalEntity());
	}
	/**
	 * 首页
	 * @param sign
	 * @param access_token
	 */
	public void memberIndex(String sign, String access_token) {
		// Home screen data, read by GET and posted with what 9.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
        params.put("access_token", access_token);
        httpGet(9, params, new AppIndexEntity());
	}

	/**
     * 获取CategoryList
     * @param companyId
     * @param categoryType
     * @param sign
     */
    public void categoryList(String companyId, String categoryType, String sign) {
        // Needs no token, only company id, category type and sign.
        AbRequestParams params = new AbRequestParams();
        params.put("companyId", companyId);
        params.put("categoryType", categoryType);
        params.put("sign", sign);
        httpGet(5, params, new AppCategoriesEntity());
    }
    /**
     * Same code 5 and entity as categoryList with extra employeeId and name fields, so replies of
     * both arrive under what 5.
     */
    public void categoryLists(String companyId, String categoryType, String sign, String employeeId,String name) {
        AbRequestParams params = new AbRequestParams();
        params.put("companyId", companyId);
        params.put("categoryType", categoryType);
        params.put("sign", sign);
        params.put("employeeId",employeeId);
        params.put("name",name);
        httpGet(5, params, new AppCategoriesEntity());
    }
    
    /**
     * The employee name is sent under the key "name"; the reply type matches categoryList but
     * arrives under code 28.
     */
    public void categorySearch(String companyId, String categoryType, String employeeName, String sign) {
        AbRequestParams params = new AbRequestParams();
        params.put("companyId", companyId);
        params.put("categoryType", categoryType);
        params.put("name", employeeName);
        params.put("sign", sign);
        httpGet(28, params, new AppCategoriesEntity());
    }
    
    /**
     * 获取公告通知列表
     * @param sign
     * @param access_token
     */
	public void getNewsList(String sign, String access_token) {
		// Notice list, read by GET under code 271.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
        params.put("access_token", access_token);
        httpGet(271, params, new AppNewsListEntity());
	}
	
	/**
	 * 扫描二维码结果
	 * @param id
	 * @param qrtype
	 */
	public void getScanResult(String id,String qrtype){
		 // Sends neither token nor sign; the id argument goes out under the key "qrId".
		 AbRequestParams params = new AbRequestParams();
	    params.put("qrId", id);
	    params.put("qrtype", qrtype);
	    httpGet(6, params, new AppScanRegisterEntity());
	}
    
    /**
     * 公司班次列表获取
     * 
     * @param companyId
     */
    public void companyShiftList(String companyId, String access_token, String sign) {
        // Shift list for a company, parsed as AppCompanyShifts under what 8.
        AbRequestParams params = new AbRequestParams();
        params.put("companyId", companyId);
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpGet(8, params, new AppCompanyShifts());
    }
    
    /**
     * 扫描结果
     * 
     * @param checkId
     * @param employeeId
     * @param qrtype
     */
    public void memberScan(String checkId, String employeeId, String qrtype, String access_token, String sign) {
        // Despite its description as a scan result, this is a GET carrying checkId, employeeId and
        // qrtype; the reply is an AppResultEntity.
        AbRequestParams params = new AbRequestParams();
        params.put("checkId", checkId);
        params.put("employeeId", employeeId);
        params.put("qrtype", qrtype);
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpGet(24, params, new AppResultEntity());
    }
    
    /**
     * 获取拒绝原因
     * 
     * @param companyId
     * @param reasonType 原因类型
     */
    public void refuseReason(String companyId, String reasonType, String access_token, String sign) {
        // reasonType selects which list of refusal reasons the server returns.
        AbRequestParams params = new AbRequestParams();
        params.put("companyId", companyId);
        params.put("reasonType", reasonType);
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpGet(23, params, new AppRefuseReasons());
    }
    
    /**
     * 上班考勤
     * 
     * @param companyShiftId 上班班次ID
     * @param lat 纬度
     * @param lng 经度
     * @param access_token access_token
     * @param sign sign
     */
    public void attendanceCome(long companyShiftId, double lat, double lng, String access_token, String sign) {
        // Numbers are turned into text by concatenation; for example shift 12, lat 31.25 and lng
        // 121.5 become "12", "31.25" and "121.5".
        AbRequestParams params = new AbRequestParams();
        
        params.put("companyShiftId", "" + companyShiftId);
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpPost(10, params, new AppAttendanceEntity());
        
    }
    
    
    /**
     * 离开考勤
     * @param lat
     * @param lng
     * @param access_token
     * @param sign
     * @param hours
     * @param endTime
     */
	public void attendanceLeave(double lat, double lng,
			String access_token, String sign,String hours,String endTime) {
		// Uses code 262 but the same AppAttendanceEntity type as attendanceCome, so the handler
		// must switch on what to tell arrival from departure.
		AbRequestParams params = new AbRequestParams();
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("hours", hours);
        params.put("endTime", endTime);
        httpPost(262, params, new AppAttendanceEntity());
	}
    /**
     * 员工加班
     * 
     * @param categoryId 加班原因类型id
     * @param lat 纬度
     * @param lng 经度
     * @param access_token access_token
     * @param overTime 加班时长
     * sign 不需要
     */
    public void attendanceOverWork(String categoryId, double lat, double lng, String access_token, String overTime) {
        // No sign field is sent by this call, only category, coordinates, token and overtime
        // length.
        AbRequestParams params = new AbRequestParams();
        
        // Concatenation leaves a String unchanged except that null becomes "null".
        params.put("categoryId", "" + categoryId);
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        params.put("access_token", access_token);
        params.put("overTime", overTime);
        httpPost(13, params, new AppAttendanceEntity());
    }
    
    /**
     * 考勤审批
     * 
     * @param checkId checkId
     * @param access_token access_token
     * @param sign sign
     */
    public void attendanceApproval(String checkId, String access_token, String sign) {
        // Shares code 11 with the "approval" branch of attendanceAgree, but this one sends the key
        // checkId.
        AbRequestParams params = new AbRequestParams();
        
        params.put("checkId", checkId);
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpPost(11, params, new BaseEntity());
    }
    
    /**
     * 月工资列表
     * @param sign
     * @param access_token
     * @param pageNumber
     * @param password 工资密码
     */
	public void getSalary_list(String sign, String access_token,
			String pageNumber,String password) {
		// The salary password travels as a POST field; httpPost logs only the URL.
		AbRequestParams params = new AbRequestParams();
		 params.put("sign", sign);
	     params.put("access_token", access_token);
	     params.put("pageNumber", pageNumber);
	     params.put("password", password);
		 httpPost(196, params, new AppMonthSalarysEntity());
	}
    /**
     * 月福利列表
     * @param access_token
     * @param sign
     * @param categoryId
     * @param pageNumber
     */
	public void getMonth_welfare_list(String sign, String access_token,
			String categoryId, String pageNumber) {
		// Sign comes first, then token, as the argument order shows.
		AbRequestParams params = new AbRequestParams();
		 params.put("sign", sign);
	     params.put("access_token", access_token);
	     params.put("categoryId", categoryId);
	     params.put("pageNumber", pageNumber);
		 httpGet(195, params, new AppMonthWelfareEntity());
	}
    /**
     * 获取请假类型列表
     * @param access_token
     * @param sign
     */
	public void getLeaveType(String access_token, String sign) {
		// Leave types come back under code 300; only token and sign are sent.
		AbRequestParams params = new AbRequestParams();
		 params.put("access_token", access_token);
	     params.put("sign", sign);
		 httpGet(300, params, new AppLeaveTypeEntity());
	}

    /**
     * 公司公告
     * @param sign
     * @param access_token
     * @param pageNumber
     */
	public void getCompanyNews_list(String sign, String access_token,
			String pageNumber) {
		// Company notices are read page by page; the same entity type is reused by getSendMessage
		// under code 273.
		AbRequestParams params = new AbRequestParams();
		 params.put("sign", sign);
	     params.put("access_token", access_token);
	     params.put("pageNumber", pageNumber);
		 httpGet(193, params, new AppCompanyNewsListEntity());
	}
	
    /**
     * 系统消息
     * @param sign
     * @param access_token
     * @param pageNumber
     */
	public void getSystemNews_list(String sign, String access_token,
			String pageNumber) {
		// System messages come back under code 192.
		AbRequestParams params = new AbRequestParams();
		 params.put("sign", sign);
	     params.put("access_token", access_token);
	     params.put("pageNumber", pageNumber);
		 httpGet(192, params, new AppSystemNewListEntity());
	}
	
    /**工资详情
     * @param sign
     * @param access_token
     * @param salaryId
     */
	public void getAppSalaryInfo(String sign, String access_token,
			String salaryId) {
		// Salary detail is fetched by POST with a single salary id.
		AbRequestParams params = new AbRequestParams();
		 params.put("sign", sign);
	     params.put("access_token", access_token);
	     params.put("salaryId", salaryId);
		 httpPost(191, params, new AppSalarysDetail());
	}
	
    /**删除消息
     * @param sign
     * @param access_token
     * @param id
     */
	public void deleteMessage(String sign, String access_token, String id) {
		// Deletes one message by id and returns only a BaseEntity.
		AbRequestParams params = new AbRequestParams();
		 params.put("sign", sign);
	     params.put("access_token", access_token);
	     params.put("id", id);
		 httpPost(190, params, new BaseEntity());
	}
	
	/**获取我的卡片内容
	 * @param access_token
	 * @param sign
	 */
	public void getAppMyCard(String access_token,String sign
			) {
		// Token then sign, in that argument order.
		AbRequestParams params = new AbRequestParams();
		 params.put("access_token", access_token);
	     params.put("sign", sign);
		 httpGet(189, params, new AppMyCardEntity());
	}
	
	/**综合验证
	 * @param reason
	 * @param lat
	 * @param lng
	 * @param access_token
	 * @param sign
	 */

	public void Confirm_decode( String reason,
			String lat, String lng, String access_token,String sign) {
		 // Coordinates arrive as strings already formatted by the caller, unlike attendanceCome,
		 // which formats doubles itself.
		 AbRequestParams params = new AbRequestParams();
		 params.put("reason",reason);
		 params.put("lat",lat);
		 params.put("lng",lng);
		 params.put("sign", sign);
		 params.put("access_token", access_token);
		 httpPost(188, params, new BaseEntity());
	}
	
	/**
	 * @param days 申请天数
	 * @param beginDate 开始时间
	 * @param isAdd 是否续
	 * @param lat
	 * @param lng
	 * @param access_token
	 * @param sign
	 * @param isPm
	 */
	public void getPaidLeave( String days,
			String beginDate, boolean isAdd, String lat, String lng,
			String access_token,String sign,String isPm) {
		// isAdd is sent as "true" or "false"; isPm is already a string and goes out unchanged.
		AbRequestParams params = new AbRequestParams();
		 params.put("days",days);
		 params.put("beginDate",beginDate);
		 params.put("isAdd", isAdd + "");
		 params.put("lat", lat);
		 params.put("lng", lng);
		 params.put("access_token", access_token);
		 params.put("sign", sign);
		 params.put("isPm", isPm);
		 httpPost(299, params, new AppLeaveCompleteEntity());
	}
	
	/**
	 * 获取审核到上级数据
	 * @param checkId
	 * @param access_token
	 * @param sign
	 * @param isToParent
	 */
	public void getSendSuperior(long checkId,
			String access_token,String sign,boolean isToParent) {
		// The long id is sent as its decimal text, so 1024L becomes "1024", and isToParent is sent
		// as "true" or "false".
		AbRequestParams params = new AbRequestParams();
		 params.put("checkId", checkId + "");
		 params.put("access_token", access_token);
		 params.put("sign", sign);
		 params.put("isToParent", isToParent +"");
		 httpPost(298, params, new AppSendSuperiorEntity());
	}
	
	/**获取带薪假剩余天数
	 * @param access_token
	 * @param sign
	 */
	public void getRemainDays(String access_token,String sign) {
		// Remaining paid leave days come back as AppRemainDaysEntity.
		AbRequestParams params = new AbRequestParams();
		 params.put("access_token", access_token);
	     params.put("sign", sign);
		 httpGet(289, params, new AppRemainDaysEntity());
	}

	/**
	 * 发送全部下级
	 * @param sign
	 * @param access_token
	 * @param messageId
	 */
	public void getSendAllLower(String sign, String access_token, String messageId) {
		// One message id is enough; the server sends it to every subordinate.
		AbRequestParams params = new AbRequestParams();
		 params.put("access_token", access_token);
	     params.put("sign", sign);
	     params.put("messageId", messageId);
		 httpPost(283, params, new BaseEntity());
	}

	/**
	 * 修改工资密码
	 * @param phoneNumber
	 * @param phoneCode
	 * @param newWagePassWord
	 * @param access_token
	 * @param sign
	 */
	public void Wage_password( String phoneNumber,
			String phoneCode, String newWagePassWord, String access_token,
			String sign) {
		 // The new salary password goes under "newWagePassWord", while Update_password uses
		 // "newPassword" and forgetPassword "newPassWord"; the keys differ in case and must be
		 // kept exactly.
		 AbRequestParams params = new AbRequestParams();
		 params.put("phoneNumber", phoneNumber);
		 params.put("phoneCode", phoneCode);
		 params.put("newWagePassWord", newWagePassWord);
		 params.put("sign", sign);
		 params.put("access_token", access_token);
		 httpPost(187, params, new BaseEntity());
	}
	

	/**
	 * 修改密码
	 * @param phoneNumber
	 * @param phoneCode
	 * @param newPassword
	 * @param access_token
	 * @param sign
	 */
	public void Update_password(String phoneNumber,
			String phoneCode, String newPassword, String access_token,
			String sign) {
		// Needs the phone code and a valid token; the reply is only a BaseEntity.
		AbRequestParams params = new AbRequestParams();
		 params.put("phoneNumber", phoneNumber);
		 params.put("phoneCode", phoneCode);
		 params.put("newPassword", newPassword);
		 params.put("sign", sign);
		 params.put("access_token", access_token);
		 httpPost(186, params, new BaseEntity());
	}

	/**
	 * 下级员工列表（全部）
	 * @param name
	 * @param pageNumber 未使用
	 * @param access_token
	 * @param sign
	 * @param choiceId
	 */
	public void getChild_list_all(String name, String pageNumber,	String access_token, String sign,String choiceId) {
		// Shares the AppChildEmployeeEntity type with getChild_list but uses code 184 and adds
		// choiceId.
		AbRequestParams params = new AbRequestParams();
		 params.put("name", name);
		 params.put("sign", sign);
		 params.put("access_token", access_token);
		 params.put("choiceId", choiceId);
		 httpGet(184, params, new AppChildEmployeeEntity());
	}
	

    /**
	 * 搜索员工资料
	 * @param name
	 * @param access_token
	 * @param sign
	 */
	public void search_employee(String name,  String access_token,
			String sign) {
		// A name search by POST whose reply is parsed as AppEmployeeInfosEntity, the type
		// getEmployeeList also uses.
		AbRequestParams params = new AbRequestParams();
		 params.put("name", name);
		 params.put("sign", sign);
		 params.put("access_token", access_token);
		 httpPost(182, params, new AppEmployeeInfosEntity());
	}
	
	/**首页汇总
	 * @param sign
	 * @param access_token
	 * @param employeeId
	 */
	public void getAppCount(String sign, String access_token,String employeeId) {
		// Home summary counts, posted with what 142.
		AbRequestParams params = new AbRequestParams();
		 params.put("sign", sign);
	     params.put("access_token", access_token);
	     // employeeId is left out when null or empty, so the request then carries only sign and
	     // token.
	     if(!StringUtil.isEmpty(employeeId)){
	    	 params.put("employeeId", employeeId);
	     }
		 httpGet(142, params, new AppCountEntity());
	}
	/**
	 * 员工通讯录
	 * @param sign
	 * @param access_token
	 * @param type
	 * @param name
	 * @param employeeId
	 */
	 
	public void searchStaffList(String sign,
			String access_token, String type, String name,String employeeId) {
		// Contact list search by POST under code 141; getDataList reads the same entity type by
		// GET under 179.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
	    params.put("type", type);
	    params.put("name", name);
		// Same optional rule: an empty employeeId is omitted.
		if(!StringUtil.isEmpty(employeeId)){
	    	 params.put("employeeId", employeeId);
	     }
	    httpPost(141, params, new AppListDataEntity());
	}
	
	/**
	 * 交接替换
	 * @param replacedId
	 * @param replaceId
	 * @param operating
	 * @param access_token
	 * @param sign
	 */
	public void Replace_and_Change( String replacedId,
			String replaceId, String operating,String access_token,String sign) {
		// operating is passed through as given and its values are set by the server.
		AbRequestParams params = new AbRequestParams();
		params.put("replacedId", replacedId);
		params.put("replaceId", replaceId);
		params.put("operating", operating);
		params.put("access_token", access_token);
		params.put("sign", sign);
		httpPost(183, params, new BaseEntity());
	}

	/**
	 * 预支数额
	 * @param sign
	 * @param access_token
	 */
	public void getAdvancePay(String sign, String access_token) {
		// Advance pay amount, read by GET under code 286.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
		httpGet(286, params, new AdvancePayEntity());
	}
/**
 * 申请预支
 * @param amount
 * @param lat
 * @param lng
 * @param access_token
 * @param sign
 */
	public void getApprovalAdvance(String amount, String lat, String lng,
			String access_token, String sign) {
		// The amount is a string, so any formatting or range check happens before this call.
		AbRequestParams params = new AbRequestParams();
		params.put("amount", amount);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("sign", sign);
		params.put("access_token", access_token);
		httpPost(285, params, new BaseEntity());
	}
	/**
	 * 获取人员招聘申请列表
	 * @param sign
	 * @param access_token
	 * @param pageNumber
	 */
	public void getRecruitment(String sign, String access_token,
			String pageNumber) {
		// Recruitment requests, paged and read by GET under code 284.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
	    params.put("pageNumber", pageNumber);
		httpGet(284, params, new AppRecruitmentEntity());
	}

	/**获取消息列表
	 * @param sign
	 * @param access_token
	 * @param pageNumber
	 */
	public void getMessageList(String sign, String access_token,
			String pageNumber) {
		// This list is fetched by POST, unlike most list reads here.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
	    params.put("pageNumber", pageNumber);
		 httpPost(282, params, new AppMessageListEntity());
	}
   /**下级员工列表
    * @param name
 * @param access_token
 * @param sign
 * @param pageNumber
 */
public void getChild_list(String name,
		   String access_token, String sign,
		String pageNumber) {
	// Subordinate list paged by pageNumber under code 185.
	AbRequestParams params = new AbRequestParams();
	params.put("name", name);
	params.put("sign", sign);
	params.put("access_token", access_token);
	params.put("pageNumber", pageNumber);
	httpGet(185, params, new AppChildEmployeeEntity());
}
/**
 * 提交带薪假申请
 * @param paidLeaveId
 * @param days
 * @param beginDate
 * @param reason
 * @param imageTempId
 * @param lat
 * @param lng
 * @param access_token
 * @param sign
 * @param isPm
 */
	public void getDockPay(String paidLeaveId, String days, String beginDate,
			String reason, long imageTempId, String lat, String lng,
			String access_token, String sign,String isPm) {
	    // The long image id is sent as text, so 0 becomes "0"; the reply is an AppPaidLeaveEntity
	    // under code 296.
	    AbRequestParams params = new AbRequestParams();
	    params.put("paidLeaveId",paidLeaveId);
		params.put("days",days);
		params.put("beginDate",beginDate);
		params.put("reason",reason);
		params.put("imageTempId",imageTempId + "");
		params.put("lat",lat);
		params.put("lng",lng);
		params.put("access_token", access_token);
	    params.put("sign", sign);
	    params.put("isPm", isPm);
		httpPost(296, params, new AppPaidLeaveEntity());
	}
	/**
	 * 获取终止请假类型
	 * @param access_token
	 * @param sign
	 */
	public void getTerminateType(String access_token, String sign) {
		 // Stop-leave types come back under code 297.
		 AbRequestParams params = new AbRequestParams();
	     params.put("access_token", access_token);
		 params.put("sign", sign);
		 httpGet(297, params, new AppTerminateEntity());
	}
	
	/**
	 * 获取带薪假审核转达数据
	 * @param checkId
	 * @param access_token
	 * @param sign
	 */
	public void getPaidLeaveSend(String checkId, String access_token, String sign) {
		 // getLeaveSend builds the same three fields with the same code 295 and entity, so replies
		 // of the two look identical to the handler.
		 AbRequestParams params = new AbRequestParams();
		 params.put("checkId", checkId);
	     params.put("access_token", access_token);
	     params.put("sign", sign);
		 httpPost(295, params, new AppPaidLeaveSendEntity());
	}

	/**审核信息转发
	 * @param checkId
	 * @param access_token
	 * @param sign
	 */
	public void getLeaveSend(String checkId, String access_token, String sign) {
		 // Same request as getPaidLeaveSend.
		 AbRequestParams params = new AbRequestParams();
		 params.put("checkId", checkId);
	     params.put("access_token", access_token);
	     params.put("sign", sign);
		 httpPost(295, params, new AppPaidLeaveSendEntity());
	}
    /**
     * 获取公司文件列表
     * @param sign
     * @param access_token
     * @param type
     * @param pageNumber
     */
	public void getList(String sign, String access_token, String type,
			String pageNumber) {
		// getCompanyNotices sends the same four fields under the same code 181 and entity.
		AbRequestParams params = new AbRequestParams();
        params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("type", type);
        params.put("pageNumber", pageNumber);
        httpPost(181, params, new AppCompanyFilesEntity());
	}

	/**
	 * 获取请假数据列表
	 * @param access_token
	 * @param sign
	 */
	public void getLeaveList(String access_token, String sign) {
		// Leave data, read by GET under code 294.
		AbRequestParams params = new AbRequestParams();
        params.put("sign", sign);
        params.put("access_token", access_token);
        httpGet(294, params, new AppLeaveListEntity());
	}
    /**
     * 获取使用说明数据
     * @param sign
     * @param access_token
     */
	public void getDirectionsUse(String sign, String access_token) {
		// Instruction data under code 293; the instruction method reads a different type under
		// 145.
		AbRequestParams params = new AbRequestParams();
        params.put("sign", sign);
        params.put("access_token", access_token);
        httpGet(293, params, new AppDirectionsUseEntity());
	}
	
	/**
	 * 获取病假
	 * @param leaveCategoryId
	 * @param nowDays
	 * @param reason
	 * @param lat
	 * @param lng
	 * @param access_token
	 * @param sign
	 */
	public void getSickLeave(String leaveCategoryId, String nowDays,
			String reason, String lat, String lng, String access_token,
			String sign) {
		 // The leaveCategoryId argument is sent under the key "checkId"; the reply is parsed as
		 // AppTerminateCompleEntity.
		 AbRequestParams params = new AbRequestParams();
		 params.put("checkId", leaveCategoryId);
		 params.put("nowDays", nowDays);
		 params.put("reason", reason);
		 params.put("lat", lat);
		 params.put("lng", lng);
		 params.put("access_token", access_token);
		 params.put("sign", sign);
		 httpPost(291, params, new AppTerminateCompleEntity());
	}
    /**
     * 获取病假发送的信息
     * @param checkId
     * @param access_token
     * @param sign
     */
	public void getSickLeaveSend(Long checkId, String access_token,
			String sign) {
		// The boxed Long is concatenated, so a null checkId is sent as "null".
		AbRequestParams params = new AbRequestParams();
		params.put("checkId", checkId+"");
		params.put("access_token", access_token);
		params.put("sign", sign);
		httpPost(290, params, new BaseEntity());
	}
	
	/**
	 * 获取带薪假发送的信息
	 * @param checkId
	 * @param access_token
	 * @param sign
	 */
    public void  getDockPaySend(Long checkId, String access_token,
 			String sign){
    	// Same shape as getSickLeaveSend but code 292.
    	AbRequestParams params = new AbRequestParams();
 		params.put("checkId", checkId+"");
 		params.put("access_token", access_token);
 		params.put("sign", sign);
 		httpPost(292, params, new BaseEntity());
    }
	/**
	 * 申请假期
	 * @param categoryId
	 * @param days
	 * @param beginDate
	 * @param imageTempId
	 * @param lat
	 * @param lng
	 * @param access_token
	 * @param sign
	 * @param isInfinite
	 * @param isPm
	 */
	public void getLeaveVauceComple(String categoryId, String days,
			String beginDate, String imageTempId, String lat, String lng,
			String access_token, String sign,String isInfinite,String isPm) {
		 // Every value, including the flags isInfinite and isPm, is already a string and goes out
		 // unchanged.
		 AbRequestParams params = new AbRequestParams();
		 params.put("categoryId", categoryId);
		 params.put("days", days);
		 params.put("beginDate", beginDate);
		 params.put("imageTempId", imageTempId);
		 params.put("lat", lat);
		 params.put("lng", lng);
		 params.put("access_token", access_token);
		 params.put("sign", sign);
		 params.put("isInfinite", isInfinite);
		 params.put("isPm", isPm);
		 httpPost(288, params, new AppLeaveVacueCompleEntity());
	}

	/**上传图片接口
	 * @param sign
	 */
	public void getUploadImage(String sign) {
		// Sends only the sign; no token or image data goes with this call.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		httpPost(287, params, new AppUploadImageEntity());
	}
	/**
     * 获取公司文件列表
     * @param sign
     * @param access_token
     * @param type
     * @param pageNumber
     */
	public void getCompanyNotices(String sign, String access_token,
			String type, String pageNumber) {
		 // Same request as getList.
		 AbRequestParams params = new AbRequestParams();
	     params.put("sign", sign);
	     params.put("access_token", access_token);
	     params.put("type", type);
	     params.put("pageNumber", pageNumber);
	     httpPost(181, params, new AppCompanyFilesEntity());
	}
    
	/**
	 * 获取消息详情
	 * @param sign
	 * @param access_token
	 * @param id
	 */
	public void getMessageDetail(String sign, String access_token, String id) {
		// Message detail by id, read by GET under code 180.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("id", id);
		httpGet(180, params, new MessageDetailEntity());
	}
	
	/**
     * 获取通讯录
     * @param sign
     * @param access_token
     * @param type
     * @param name
     * @param parentId
     */
	public void getDataList(String sign, String access_token, String type,
			String name,String parentId) {
		 // Contact list read by GET; the type and name fields filter it.
		 AbRequestParams params = new AbRequestParams();
	     params.put("sign", sign);
	     params.put("access_token", access_token);
	     params.put("type", type);
	     params.put("name", name);
		 // parentId is added only when it is not empty.
		 if(!StringUtil.isEmpty(parentId)){
	    	 params.put("parentId", parentId);
	     }
		 httpGet(179, params, new AppListDataEntity());
	}

	/**
     * 退出
     * @param sign
     * @param access_token
     */
	public void exitLogin(String sign, String access_token) {
		// Logs out on the server only; clearing local login state is left to the caller.
		AbRequestParams params = new AbRequestParams();
        params.put("sign", sign);
        params.put("access_token", access_token);
        httpPost(178, params, new BaseEntity());
	}
    
	/**
	 * 获取使用说明
	 * @param sign
	 * @param type 分类
	 */
    public void instruction(String sign, String type){
    	// Needs no token, only sign and a type.
    	AbRequestParams params = new AbRequestParams();
    	params.put("sign", sign);
    	params.put("type", type);
    	httpGet(145,params, new AppInstruction());
    }

	
    /**
     * 获取员工列表
     * 
     * @param sign
     * @param access_token
     * @param type
     */
	public void getEmployee_list1(String sign, String access_token, String type) {
    	// Employee list filtered by type, under code 177.
    	AbRequestParams params = new AbRequestParams();
    	params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("type", type);
        httpGet(177, params, new AppInfEmployeeListEntity());
	}

	/**
	 * 获取评分
	 * @param sign
	 * @param access_token
	 * @param id 员工id
	 * @param year（年）
	 * @param month（月）
	 * @param quarter（季）
	 */
	public void getScore(String sign, String access_token, String id,
			String year, String month, String quarter) {
		// The id argument goes out as "empId"; year, month and quarter pick the scoring period.
		AbRequestParams params = new AbRequestParams();
    	params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("empId", id);
        params.put("year", year);
        params.put("month", month);
        params.put("quarter", quarter);
        httpGet(176, params, new AppScoreListEntity());
	}
   /**
    * 评分提交
    * @param sign
    * @param access_token
    * @param id 员工id
    * @param valuesJson
    * @param month（月）
    * @param year（年）
    * @param quarter（季）
    */
	public void Score_submit(String sign, String access_token, String id,
			String valuesJson, String month, String year, String quarter) {
		// Scores travel as one JSON string in valuesJson. Note that month comes before year in the
		// arguments, the reverse of getScore.
		AbRequestParams params = new AbRequestParams();
    	params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("empId", id);
        params.put("valuesJson", valuesJson);
        params.put("month", month);
        params.put("year", year);
        params.put("quarter", quarter);
        httpPost(175, params, new BaseEntity());
	}

	/**考核列表
	 * @param sign
	 * @param access_token
	 * @param date
	 * @param pageNumber（分页页码）
	 */
	public void getCheck_list(String sign, String access_token,
			String date, String pageNumber) {
		// Assessment list by date and page under code 174.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("date", date);
		params.put("pageNumber", pageNumber);
		httpGet(174, params, new AppCheckListEntity());
	}

	/**考核记录
	 * @param sign
	 * @param access_token
	 * @param pageNumber（分页页码）
	 */
	public void getScore_list(String sign, String access_token,
			String pageNumber) {
		// The user's own score records, paged under code 173.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("pageNumber", pageNumber);
		httpGet(173, params, new MyScoreListEntity());
	}

	/**
	 * 查看员工基础信息
	 */
	public void find_employee_info() {
		// Takes no arguments and reads token and sign from Constant, so it depends on the
		// constructor's token load or an earlier login.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", Constant.sign);
		params.put("access_token", Constant.access_token);
		httpGet(172, params, new BaseEmployeeInfoEntity());
	}

    /**查看员工工作信息
	 * @param sign
	 * @param access_token
	 */
	public void find_employee_work(String sign, String access_token) {
		// Work info, read by GET under code 171.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		httpGet(171, params, new AppEmployeeWorkInfoEntity());
	}
    /**
     * 查看 员工联系方式
     */
	public void find_employee_contact(String sign, String access_token) {
		// Contact details, read by GET under code 170.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		httpGet(170, params, new AppEmployeeContactInfoEntity());
	}

	/**
	 * 查看其他信息
	 * @param sign
	 * @param access_token
	 */
	public void find_employee_other(String sign, String access_token) {
		// Other info under code 169; employeeOtherSubmit posts to 154 and parses its reply as the
		// same type.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		httpGet(169, params, new AppEmployeeOtherInfoEntity());
	}



	/**
	 * 辞退申请提交
	 * @param sign
	 * @param access_token
	 * @param employeeId
	 * @param categoryId
	 * @param lat
	 * @param lng
	 * @param address
	 * @param date
	 * @param reason
	 * @param imageTempId
	 * @param isToParent
	 */
	public void getDismiss_create(String sign, String access_token,
			String employeeId, String categoryId, String lat,
			String lng, String address, String date, String reason,
			String imageTempId, String isToParent) {
		// All eleven fields are strings passed through as given, isToParent included; the reply is
		// an AppDismissCheckEntity.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("employeeId", employeeId);
		params.put("categoryId", categoryId);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("address", address);
		params.put("date", date);
		params.put("reason", reason);
		params.put("imageTempId", imageTempId);
		params.put("isToParent", isToParent);
		httpPost(168, params, new AppDismissCheckEntity());
	}
	/**
	 * 辞退审核
	 * @param sign
	 * @param access_token
	 * @param checkId
	 * @param isToParent
	 */
	public void dismiss_approval(String sign, String access_token,
			String checkId, String isToParent) {
		// isToParent is a string here, so callers pass "true" or "false" themselves.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("checkId", checkId);
		params.put("isToParent", isToParent);
		httpPost(167, params, new BaseEntity());
	}
	/**
	 * 
	 * @param sign
	 * @param access_token
	 * @param employeeId
	 */
	public void getDismiss_view(String sign, String access_token,
			String employeeId) {
		// Reads by employee id under code 164, parsed as AppInfoCheckEntity.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("employeeId", employeeId);
		httpGet(164, params, new AppInfoCheckEntity());
	}
	
    /**
     * 获取薪资等级数据
     * @param sign
     * @param access_token
     * @param name
     */
	public void salary_grade_list(String sign, String access_token,String name) {
		// Salary grades filtered by name under code 163.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("name", name);
		httpGet(163, params, new AppSalaryGradeListEntity());
	}
    /**
     * 获取薪资类型数据
     * @param sign
     * @param access_token
     */
	public void salary_form(String sign, String access_token) {
		// Salary types under code 162.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		httpGet(162, params, new AppWagesCategoriesEntity());
	}
	
    /**
     * 部门列表
     * @param sign
     * @param access_token
     * @param name
     */
	public void department_list(String sign,String access_token,String name) {
		// Department list by POST under code 144, filtered by name.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("name", name);
		httpPost(144, params, new AppDepartmentListEntity());
	}
    
	/**
	 * 调薪审核申请
	 * @param sign
	 * @param access_token
	 * @param categoryId
	 * @param employeeId
	 * @param lat
	 * @param lng
	 * @param address
	 * @param newGradeId
	 * @param amount
	 * @param reason
	 */
	public void salary_create(String sign,String access_token,String categoryId,
			String employeeId,String lat,String lng,String address,
			String newGradeId,String amount,String reason) {
		// Ten string fields passed through unchanged; the reply is an AppSalaryChangeCheckEntity
		// under code 161.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("categoryId", categoryId);
		params.put("employeeId", employeeId);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("address", address);
		params.put("newGradeId", newGradeId);
		params.put("amount", amount);
		params.put("reason", reason);
		httpPost(161, params, new AppSalaryChangeCheckEntity());
	}
	
	/**
	 * Same four fields as the other approval calls; only code 160 tells the handler this is a
	 * salary approval.
	 */
	public void salary_approval(String sign,String access_token,String checkId,String isToParent) {
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("checkId", checkId);
		params.put("isToParent", isToParent);
		httpPost(160, params, new BaseEntity());
	}
	
	/**
	 * 员工调岗申请提交
	 * @param sign
	 * @param access_token
	 * @param employeeId
	 * @param lat
	 * @param lng
	 * @param address
	 * @param categoryId
	 * @param reason
	 */
	public void post_create(String sign, String access_token,
			String employeeId, String lat, String lng, String address,
			String categoryId, String reason) {
		// Post change request; the reply is an AppPostChangeCheckEntity under code 159.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("employeeId", employeeId);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("address", address);
		params.put("categoryId", categoryId);
		params.put("reason", reason);
		httpPost(159, params, new AppPostChangeCheckEntity());
	}

	/**
	 * 离职审核提交
	 * @param sign
	 * @param access_token
	 * @param checkId
	 * @param isToParent
	 */
	public void quit_approval(String sign, String access_token,
			String checkId, String isToParent) {
		// Resignation approval; the shape matches salary_approval, with code 165.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("checkId", checkId);
		params.put("isToParent", isToParent);
		httpPost(165, params, new BaseEntity());
	}

	/**
	 * 部门调动申请提交
	 * @param sign
	 * @param access_token
	 * @param departmentId
	 * @param employeeId
	 * @param lat
	 * @param lng
	 * @param reason
	 */
	public void department_create(String sign, String access_token,
			String departmentId, String employeeId, String lat, String lng,
			String reason) {
		// Department transfer under code 143, with only a BaseEntity reply.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("departmentId", departmentId);
		params.put("employeeId", employeeId);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("reason", reason);
		httpPost(143, params, new BaseEntity());
	}
	/**
	 * 调岗审核
	 * @param sign
	 * @param access_token
	 * @param checkId
	 * @param isToParent
	 */
	public void post_approval(String sign, String access_token,
			String checkId, String isToParent) {
		// Post change approval under code 158.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("checkId", checkId);
		params.put("isToParent", isToParent);
		httpPost(158, params, new BaseEntity());
	}
	
	/**
	 * 离职申请提交
	 * @param sign
	 * @param access_token
	 * @param categoryId
	 * @param reason
	 * @param date
	 * @param address
	 * @param lat
	 * @param lng
	 * @param imageTempId
	 */
	public void getQuit_create(String sign, String access_token,
			String categoryId, String reason, String date,
			String address, String lat, String lng, String imageTempId) {
		// The resignation request carries no employee id, so it applies to the logged-in user; the
		// reply is parsed as AppQuitCheckEntity.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("categoryId", categoryId);
		params.put("reason", reason);
		params.put("date", date);
		params.put("address", address);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("imageTempId", imageTempId);
		httpPost(166, params, new AppQuitCheckEntity());
	}
    /**
     * 员工基础信息提交
     * @param dateJosn
     */
	public void employee_info_create(String dateJosn) {
		// Token, sign and coordinates all come from Constant; the doubles are formatted by
		// concatenation and hold whatever location was stored last. The JSON goes under the key
		// "dateJosn".
		AbRequestParams params = new AbRequestParams();
		params.put("sign", Constant.sign);
		params.put("access_token", Constant.access_token);
		params.put("lat", Constant.latitude + "");
		params.put("lng", Constant.longitude + "");
		params.put("dateJosn", dateJosn);
		httpPost(157, params, new BaseEntity());
	}

	/**
	 * 员工工作信息提交
	 * @param sign
	 * @param access_token
	 * @param dataJson
	 */
	public void employee_work_submit(String sign, String access_token,
			String dataJson) {
		// Uses the same static coordinates, but the JSON key here is "dataJson".
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("lat", Constant.latitude + "");
		params.put("lng", Constant.longitude + "");
		params.put("dataJson", dataJson);
		httpPost(156, params, new BaseEntity());
	}
    /**
     *获取招聘详情
     * @param sign
     * @param access_token
     * @param ids
     */
	public void getLookRecruitment(String sign, String access_token, long ids) {
		 // The long id is sent as "recruitmentId"; the reply is parsed only as a BaseEntity.
		 AbRequestParams params = new AbRequestParams();
		 params.put("sign", sign);
		 params.put("access_token", access_token);
		 params.put("recruitmentId",ids+"");
		 httpGet(281, params, new BaseEntity());
	}

	/**设置上级
	 * @param sign
	 * @param access_token
	 * @param parentId
	 * @param no
	 */
	public void settingFindParent(String sign, String access_token,
			String parentId, String no) {
		// parentId is already a String; the concatenation only turns null into "null".
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("parentId", parentId + "");
		params.put("no", no);
		httpPost(39, params, new BaseEntity());
	}
	
	/**员工联系方式提交
	 * @param sign
	 * @param access_token
	 * @param dateJosn
	 */
	public void employeeContactSubmit(String sign, String access_token,
			String dateJosn) {
		// Contact JSON under "dateJosn" plus the static coordinates, posted under code 155.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("dateJosn", dateJosn);
		params.put("lat", Constant.latitude + "");
		params.put("lng", Constant.longitude + "");
		httpPost(155, params, new BaseEntity());
	}

	/**
	 * 其他信息提交
	 * @param sign
	 * @param access_token
	 * @param infoBean
	 */
	public void employeeOtherSubmit(String sign,
			String access_token, AppEmployeeOtherInfo infoBean) {
		// Fields are copied from the bean one getter at a time; the reply is parsed as
		// AppEmployeeOtherInfoEntity.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("bornplace", infoBean.getBornplace());
		params.put("bornProvinces", infoBean.getBornplace());
		params.put("hobby", infoBean.getHobby());
		params.put("teamSpirit", infoBean.getTeamSpirit());
		params.put("selfEvaluation", infoBean.getSelfEvaluation());
		params.put("maritalStatus", infoBean.getMaritalStatus());
		params.put("familyInfo", infoBean.getFamilyInfo());
		params.put("employeeSources", infoBean.getEmployeeSources());
		params.put("culturalLevel", infoBean.getCulturalLevel());
		params.put("degree", infoBean.getDegree());
		params.put("major", infoBean.getMajor());
		params.put("graduateSchool", infoBean.getGraduateSchool());
		params.put("graduateDate", infoBean.getGraduateDate());
		params.put("languageLevel", infoBean.getLanguageLevel());
		params.put("computerLevel", infoBean.getComputerLevel());
		httpPost(154, params, new AppEmployeeOtherInfoEntity());
	}
	
    /**
     * 发送信息
     * @param ids
     * @param messageId
     * @param messageContent
     * @param imageTempId
     * @param access_token
     * @param sign
     */
	public void getSendLower(String ids, String messageId, String messageContent,
			String imageTempId, String access_token, String sign) {
		// messageId goes out as "categoryId" and messageContent as "context", the same keys
		// sendToAll uses.
		AbRequestParams params = new AbRequestParams();
		params.put("ids", ids);
		params.put("categoryId", messageId);
		params.put("context", messageContent);
		params.put("imageTempId", imageTempId);
		params.put("sign", sign);
	    params.put("access_token", access_token);
		httpPost(280, params, new BaseEntity());
	}

	/**
	 * 休假审批
	 * @param sign
	 * @param access_token
	 */
	public void getVacateApproval(String sign, String access_token) {
		 // Leave approval data under code 276.
		 AbRequestParams params = new AbRequestParams();
		 params.put("sign",sign);
	     params.put("access_token", access_token);
		 httpGet(276, params, new VacateAppEntity());
	}

	/**
	 * 消息转发
	 * @param sign
	 * @param access_token
	 * @param mIds
	 * @param messageId
	 */
	public void getMessageForward(String sign, String access_token,
			String mIds, String messageId) {
		// The mIds argument is sent under "ids" and names the recipients of the forward.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
	    params.put("ids", mIds);
	    params.put("messageId", messageId);
		httpPost(279, params, new BaseEntity());
	}

    /**修改头像
     * @param sign
     * @param access_token
     * @param headImage
     */
	public void update_head_image(String sign, String access_token,
			String headImage) {
		// headImage is passed through as given; this call uploads nothing itself.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
	    params.put("headImage", headImage);
		httpPost(153, params, new BaseEntity());
	}

	/**获取头像
	 * @param sign
	 * @param access_token
	 */
	public void getHeadImage(String sign, String access_token) {
		// Head image read by GET under code 152.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
		httpGet(152, params, new AppHeadImageEntity());
	}
	

    /**
     * 同意考勤
     * @param sign
     * @param access_token
     * @param checkId
     * @param lat
     * @param lng
     * @param msgId
     */
	public void getAgreeAttendance(String sign, String access_token,
			String checkId, String lat, String lng, String msgId) {
		// Agreeing to attendance returns an AppAttendanceEntity, not a BaseEntity, under code 278.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
	    params.put("checkId", checkId);
	    params.put("lat", lat);
	    params.put("lng", lng);
	    params.put("msgId", msgId);
	    httpPost(278, params, new AppAttendanceEntity());
	}

	/**获取未读消息
	 * @param sign
	 * @param access_token
	 * @param date
	 */
	public void getUnread_msg(String sign, String access_token, String date) {
		// Unread messages since the given date, fetched by POST under code 151.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("date", date);
        httpPost(151, params, new AppUnReadMsgEntity());
	}

	/**
     * 版本更新
     * 
     * @param appId
     * @param updateId
     * @param sign
     */
    public void check_version(String appId, String updateId, String sign) {
        // Shares code 150 and the reply type with checkVersion.
        AbRequestParams params = new AbRequestParams();
        params.put("appId", appId);
        params.put("updateId", updateId);
        params.put("sign", sign);
        httpGet(150, params, new AppVersionEntity());
    }

    /**
     * Piece-work approval by id under code 148.
     */
    public void agreePieceWork(String sign, String access_token, String id) {
        AbRequestParams params = new AbRequestParams();
        params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("id", id);
        httpPost(148, params, new BaseEntity());
    }
    
    /**
     * The reson argument is sent under the key "reason"; the rejection goes under code 147.
     */
    public void refusePieceWork(String sign, String access_token, String id, String reson) {
        AbRequestParams params = new AbRequestParams();
        params.put("sign", sign);
        params.put("access_token", access_token);
        params.put("id", id);
        params.put("reason", reson);
        httpPost(147, params, new BaseEntity());
    }

    /**
	 *查询员工号是否可用
	 * @param sign
	 * @param employeNo
	 * @param companyId
	 */
	public void getNumJudge( String sign,String employeNo,String companyId) {
		  // No token is sent; the employee number goes out as "no".
		  AbRequestParams params = new AbRequestParams();
		 params.put("sign", sign);
		 params.put("no", employeNo);
	     params.put("companyId", companyId);
	     httpPost(277, params, new AppNumJudgeEntity());
	}

    /**病假销假
     * @param id(审核id)
     * @param access_token
     * @param sign
     */
	public void vacateSickLeave(long id, String access_token, String sign) {
		// Cancels sick leave by GET; the long id is sent as text and the reply shares
		// AppTerminateCompleEntity with getSickLeave.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("id", id + "");
		params.put("access_token", access_token);
		httpGet(149, params, new AppTerminateCompleEntity());
	}

	/**
	 * 验证职位
	 * @param ident
	 * @param companyId
	 * @param sign
	 * @param name
	 */
	public void getCheckIdent(String ident, String companyId, String sign, String name) {
		// Sent without a token, with sign, ident, company and name; the reply is an
		// AppCheckIdentEntity.
		AbRequestParams params = new AbRequestParams();
        params.put("sign", sign);
        params.put("ident", ident);
        params.put("companyId", companyId);
        params.put("name", name);
        httpPost(275, params, new AppCheckIdentEntity());
	}
    /**获取待审核数量
	 * @param access_token
	 * @param sign
	 */
	public void getWaitChckNum(String access_token, String sign) {
		// Pending check count under code 274.
		AbRequestParams params = new AbRequestParams();
	    params.put("access_token", access_token);
	    params.put("sign", sign);
	    httpGet(274, params, new AppWaitCheckNumEntity());
	}

	/**查看已发信息
	 * @param pageNumber
	 * @param sign
	 * @param access_token
	 */
	public void getSendMessage(String pageNumber, String sign,
			String access_token) {
		// Sent messages are parsed with the company news entity type, under code 273.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("pageNumber", pageNumber);
		httpGet(273, params, new AppCompanyNewsListEntity());
	}

	/**删除已发消息
	 * @param sign
	 * @param access_token
	 * @param msgId
	 */
	public void getDelSendMess(String sign, String access_token, String msgId) {
		// Deletes one sent message by msgId.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("msgId", msgId);
		httpPost(272, params, new BaseEntity());
	}

	/**删除公告通知
	 * @param newsId
	 * @param sign
	 * @param access_token
	 */
	public void getDelNews(String newsId, String sign, String access_token) {
		// Deletes a notice by newsId under code 269.
		AbRequestParams params = new AbRequestParams();
		params.put("newsId", newsId);
		params.put("sign", sign);
		params.put("access_token", access_token);
		httpPost(269, params, new BaseEntity());
	}

	/**获取公告内容
	 * @param newsId
	 * @param sign
	 * @param access_token
	 */
	public void getNewsContent(String newsId, String sign, String access_token) {
		// Fetched by POST, and the reply is parsed only as a BaseEntity under code 270.
		AbRequestParams params = new AbRequestParams();
		params.put("newsId", newsId);
		params.put("sign", sign);
		params.put("access_token", access_token);
		httpPost(270, params, new BaseEntity());
	}

	/**发送加班申请到上司
	 * @param attId
	 * @param access_token
	 * @param sign
	 * @param isToParent
	 */
	public void getOverTimeSup(String attId, String access_token, String sign,boolean isToParent) {
		// isToParent is sent as "true" or "false".
		AbRequestParams params = new AbRequestParams();
		params.put("attId", attId);
		params.put("sign", sign);
		params.put("access_token", access_token);
		params.put("isToParent", isToParent+"");
		httpPost(268, params, new BaseEntity());
	}

	/**
	 * 发送加班申请到人员
	 * @param attId
	 * @param access_token
	 * @param sign
	 */
	public void getOverTimePeo(String attId, String access_token, String sign) {
		// Same fields as getOverTimeSup without the flag, under code 267.
		AbRequestParams params = new AbRequestParams();
		params.put("attId", attId);
		params.put("sign", sign);
		params.put("access_token", access_token);
		httpPost(267, params, new BaseEntity());
	}

	
	/**获取分享中心数据
	 * @param sign
	 * @param access_token
	 * @param pageNumber
	 */
	public void getShareCenterList(String sign, String access_token,
			String pageNumber) {
		// Share centre list, paged under code 266.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
	    params.put("pageNumber", pageNumber);
	    httpGet(266, params, new ShareListEntity());
	}

	/**合同 到期续约
	 * @param sign
	 * @param access_token
	 * @param contractId
	 */
	public void getNoticeArgee(String sign, String access_token,
			String contractId) {
		// Renewal and non-renewal send the same fields; only codes 265 and 264 tell them apart.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
	    params.put("contractId", contractId);
		httpPost(265, params, new BaseEntity());
	}
	/**合同 到期不续约
	 * @param sign
	 * @param access_token
	 * @param contractId
	 */
	public void getNoticeRefuse(String sign, String access_token,
			String contractId) {
		// Non-renewal counterpart of getNoticeArgee.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
	    params.put("access_token", access_token);
	    params.put("contractId", contractId);
		httpPost(264, params, new BaseEntity());
	}
    /**多条加班
     * @param lat
     * @param lng
     * @param time
     * @param overworkCategoryStr
     * @param companyShiftId
     */
	public void getWorkOverTime2(String lat, String lng,
			String time, String overworkCategoryStr, String companyShiftId) {
		// Token and sign come from Constant. attendanceCome_one uses the same code 263 with a long
		// shift id and caller-given token and sign.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", Constant.access_token);
		params.put("sign", Constant.sign);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("timeStr", time);
		params.put("companyShiftId", companyShiftId);
		params.put("overCategoryStr", overworkCategoryStr);
		 httpPost(263, params, new AppAttendanceEntity());
	}
	
	/**
     * 单天加班
     * 
     * @param companyShiftId
     * @param lat 纬度
     * @param lng 经度
     * @param timeStr 加班时间
     * @param overworkCategoryStr 加班原因
     * @param sign sign
     * @param access_token access_token
     */
    public void attendanceCome_one(long companyShiftId, String lat, String lng, String timeStr, String overworkCategoryStr, String sign, String access_token) {
        // The long shift id becomes text, and the time and category strings go under "timeStr" and
        // "overCategoryStr".
        AbRequestParams params = new AbRequestParams();
        params.put("companyShiftId", companyShiftId + "");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("access_token", access_token);
        params.put("sign", sign);
        params.put("timeStr", timeStr);
        params.put("overCategoryStr", overworkCategoryStr);
        httpPost(263, params, new AppAttendanceEntity());
    }
	
    /**
     * 补录加班时间
     * 
     * @param overTime 加班时长
     * @param access_token access_token
     * @param sign sign
     */
    public void getWorkOverTime1(String overTime, String lat, String lng, String access_token, String sign) {
        // Shares code 13 with attendanceOverWork but sends the length as "overHours" rather than
        // "overTime", and adds the sign.
        AbRequestParams params = new AbRequestParams();
        params.put("overHours", overTime);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpPost(13, params, new AppAttendanceEntity());
    }
    
    /**
     * Employee list by POST under code 194, parsed as AppEmployeeInfosEntity.
     */
    public void getEmployeeList(String access_token, String sign) {
        AbRequestParams params = new AbRequestParams();
        params.put("access_token", access_token);
        params.put("sign", sign);
        httpPost(194, params, new AppEmployeeInfosEntity());
    }

    /**获取考勤日汇总数据
     */
	public void getTotalDay(String sign, String access_token,
			String employeeId, int type, String month) {
		// The int type is sent as text, so 2 becomes "2"; getTotalList sends the same five fields
		// under code 260.
		AbRequestParams params = new AbRequestParams();
	    params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("employeeId", employeeId);
		params.put("type", type+"");
		params.put("month", month);
	    httpGet(261, params, new appSummaryDataEntity());
	}
    /**
     * 获考勤列表数据
     */
	public void getTotalList(String sign, String access_token,
			String employeeId, int type, String month) {
		// List counterpart of getTotalDay, parsed as AppSummaryListEntity.
		AbRequestParams params = new AbRequestParams();
	    params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("employeeId", employeeId);
		params.put("type", type+"");
		params.put("month", month);
	    httpGet(260, params, new AppSummaryListEntity());
	}

	/**
	 * 工作日志发送上级
	 * @param access_token
	 * @param sign
	 * @param id
	 */
	public void recordSendSup(String access_token, String sign,String id ) {
		// Sends one log entry to the superior under code 258.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("id", id);
		httpPost(258, params, new BaseEntity());
	}

	/**
	 * 获取日志申请列表
	 * @param access_token
	 * @param sign
	 * @param pageNumber
	 */
	public void recordCheckList(String access_token, String sign, String pageNumber) {
		// Log requests, paged under code 257.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("pageNumber", pageNumber);
		httpGet(257, params, new AppRecordChecksEntity());
	}
    /**
     * 快速通道
     * @param access_token
     * @param sign
     * @param pageNumber
     */
	public void recordFastCheckList(String access_token, String sign,
			String pageNumber) {
		// Fast log list under code 256, parsed as AppRecordFastListEntity.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("pageNumber", pageNumber);
		httpGet(256, params, new AppRecordFastListEntity());
	}
	
    /**
     * 日志同意全部
     * @param ids
     * @param access_token
     * @param sign
     */
	public void recordAgreeAll(String ids, String access_token, String sign) {
		// Batch approval of logs; ids is one joined string as in attendanceAgreeAll.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("ids", ids);
		  httpPost(255, params, new BaseEntity());
	}

	/**
	 * 日志同意
	 * @param sign
	 * @param access_token
	 * @param id
	 */
	public void agreeRecordApproval(String sign, String access_token, String id) {
		// Single log approval under code 254.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("id", id);
        httpPost(254, params, new BaseEntity());
	}
    /**
     * 日志拒绝
     * @param sign
     * @param access_token
     * @param id
     * @param reason
     */
	public void refuseRecordApproval(String sign, String access_token,
			String id, String reason) {
		// Log rejection with a reason under code 253.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("id", id);
		params.put("reason", reason);
        httpPost(253, params, new BaseEntity());
	}

	 /**
     * 日志单日
     * @param sign
     * @param access_token
     * @param day
     * @param employeeId
     */
	public void getRcordDayData(String sign, String access_token, String day,
			String employeeId) {
		// One day of log data for an employee under code 251.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("day", day);
		params.put("employeeId", employeeId);
        httpGet(251, params, new AppRecordDayDataEntity());
	}
    /**
     * 日志总计
     * @param sign
     * @param access_token
     * @param employeeId
     */
	public void getRecordTotal(String sign, String access_token,String employeeId) {
		// Log totals under code 252.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("employeeId", employeeId);
        httpGet(252, params, new AppRecordTotalEntity());
	}
    /**
     * 获取生日信息
     * @param sign
     * @param access_token
     */
	public void getLifeInfo(String sign, String access_token) {
		// Birthday info under code 249.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
        httpGet(249, params, new AppLifeInfoEntity());
	}
	
    /**
     * 发送祝福
     * @param dateJson
     * @param access_token
     * @param sign
     * @param lat 
     * @param lng 
     */
	public void sendLifeInfo(String dateJson, String access_token,
			String sign, String lat, String lng) {
		// The reply is parsed as AppLifeInfoEntity, the same type getLifeInfo returns, but arrives
		// under code 248.
		AbRequestParams params = new AbRequestParams();
		params.put("dateJson", dateJson);
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("lat", lat);
		params.put("lng", lng);
        httpPost(248, params, new AppLifeInfoEntity());
	}
	
    /**
     * 获取扫描签到状态
     * @param sign
     * @param access_token
     * @param checkId
     * @param type
     */
	public void getScanStatus(String sign, String access_token,
			String checkId, String type) {
		// Scan sign-in status by POST under code 218.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", access_token);
		params.put("sign", sign);
		params.put("checkId", checkId);
		params.put("type", type);
        httpPost(218, params, new AppScanStatusEntity());
	}
    

    /**
     * 设置图片url
     * @param sign
     * @param imageId
     */
	public void setImagesUrl(String sign,String imageId) {
		// The imageId argument is sent under the key "urls" and the reply is parsed as UrlsEntity.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("urls", imageId);
		httpPost(217, params, new UrlsEntity());
	}
    /**
     * 获取地区列表
     * @param sign
     * @param access_token
     * @param areaId
     */
	public void getAreaList(String sign, String access_token, String areaId) {
		// Child areas of areaId, read by GET under code 216.
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		  params.put("access_token", access_token);
		params.put("areaId", areaId);
        httpGet(216, params, new AppAreaListEntity());
	}
    /**
     * get请求
     * 
     * @param type 接口编号
     * @param params 获取AbRequestParams
     * @param entity extends BaseEntity 实体类
     */
    private void httpGet(int type, AbRequestParams params, final BaseEntity entity) {
        // 参数中含有令牌和密码，只记录地址
        Log.i(TAG, HttpConstant.getURL(type) + "?");
        // With no network the request never starts, so no start or finish message follows; the
        // handler gets only what -5 and the user sees a toast.
        if (isNetworkConnected(context)) {
            // 20 * 1000 gives 20000 ms, set on the shared client before each call.
            mAbHttpUtil.setTimeout(20 * 1000);
            mAbHttpUtil.setDebug(true);
            // The URL gets a trailing "?" here but not in httpPost; a new listener is made for
            // each request, so each keeps its own code and entity.
            mAbHttpUtil.get(HttpConstant.getURL(type) + "?", params, new BinaryHttpResponseListener(handler, type,
                    entity));
        } else {
            // The offline case posts -5 here but -2 in httpPost, where -2 is also the failure
            // value.
            handler.sendEmptyMessage(-5);
            showToast("网络连接异常");
        }
    }
    
    /** 获取网络连接
     * @param context
     * @return 是否联网
     */
    public static boolean isNetworkConnected(Context context) {  
        // A null context counts as offline.
        if (context != null) { 
          ConnectivityManager mConnectivityManager = (ConnectivityManager) context  
            .getSystemService(Context.CONNECTIVITY_SERVICE);  
          // A null active network also counts as offline; otherwise the network's isAvailable flag
          // is the result.
          NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
          if (mNetworkInfo != null) {  
            return mNetworkInfo.isAvailable();  
          }  
        }  
        return false;  
      }
    /**
     * post请求
     * 
     * @param type 接口编号
     * @param params 获取AbRequestParams
     * @param entity extends BaseEntity 实体类
     */
    private void httpPost(int type, AbRequestParams params, final BaseEntity entity) {
        // 参数中含有令牌和密码，只记录地址
        Log.i(TAG, HttpConstant.getURL(type)+"++++++++++++");
        // Same connectivity gate, timeout and listener as httpGet, but the fields go through the
        // client's post method.
        if (isNetworkConnected(context)) {
            mAbHttpUtil.setTimeout(20 * 1000);
            mAbHttpUtil.setDebug(true);
            mAbHttpUtil.post(HttpConstant.getURL(type), params, new BinaryHttpResponseListener(handler, type
                    , entity));
        } else {
            // Offline POST posts -2, the same value onFailure sends, so the handler cannot tell a
            // missing network from a failed request.
            handler.sendEmptyMessage(-2);
            // The entity is the fresh one the caller built, so its message shows only if that type
            // sets one before parsing; otherwise the fixed network text is shown.
            if(StringUtil.isEmpty(entity.getMsg())){
                showToast("网络连接异常");
            }else{
                showToast(entity.getMsg());
            }
            
        }
    }
    
    /**
     * Holds the handler, request code and result prototype of one request. As an inner class it
     * also reads the enclosing context and progressDialog.
     */
    private class BinaryHttpResponseListener extends AbBinaryHttpResponseListener {
        private Handler resultHandler;
        private BaseEntity baseEntity;
        
        /**
         * Request code, posted back as Message.what.
         */
        private int flag;
        
        public BinaryHttpResponseListener(Handler handler, int flag, BaseEntity baseEntity) {
            // Creating a new listener per request keeps the code and entity of concurrent requests
            // from mixing.
            this.resultHandler = handler;
            this.flag = flag;
            this.baseEntity = baseEntity;
        }
        
        /**
         * Runs when a reply arrives; it parses the body and either posts the result or ends the
         * session.
         */
        @Override
        public void onSuccess(int statusCode, byte[] binaryData) {
            // 响应中可能含有令牌，不记录内容
            Log.i(TAG, "++++++onSuccess++++++");
            // The body is decoded with the platform default charset and the prototype's getResult
            // replaces the prototype. A null result posts nothing, so the handler then sees only
            // the start and finish messages.
            baseEntity = baseEntity.getResult(new String(binaryData));
            if (baseEntity != null) {
                // A states value of -1011 is handled here and never posted, so callers do not
                // receive it.
                if (baseEntity.getStates() == -1011) {// 未登录，登录超时
                    // None of the request codes passed in this class equals -1011, so every call
                    // made here takes the logout path on that state.
                    if (flag != -1011) {
                        // 已经退出登录，标志变量
                        MainActivity.close();
                        // The main screen is closed first, then the login flag is cleared, the
                        // stored account removed and all activities closed before the toast
                        // appears.
                        Constant.isLogin = false;
                        // 退出账号
                        AppUtils.userLoginOut(context);
                        // 关闭activity
                        BaseApplication.getInstance().closeAll();
                        AppUtils.showToast(context, "登录超时");
                    }
                } else {
                    // The message carries what = request code, arg1 = HTTP status, arg2 = 0 and
                    // obj = the parsed entity; for example a 200 reply to getImages arrives as
                    // what 220, arg1 200, obj an AppImagesEntity.
                    resultHandler.obtainMessage(flag, statusCode, 0, baseEntity).sendToTarget();
                }
            }
        }
        
        /**
         * Called when the request fails; it may show a toast and always posts -2.
         */
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            // 失败，调用
            Log.i(TAG, statusCode + "+++++++onFailure+++++" + content);
            
            // Only status 900 shows the network toast; any other failure posts -2 without telling
            // the user.
            if (statusCode == 900) {
                showToast("网络连接异常");
            }
            // Posted for every failure, whatever the status.
            resultHandler.sendEmptyMessage(-2);
        }
        
        /**
         * Shows the dialog, if any, and posts -3 before the request runs.
         */
        @Override
        public void onStart() {
            // Guarded because the constructor creates the dialog only for a non-empty message.
            if (progressDialog != null) {
                progressDialog.show();
            }
            resultHandler.sendEmptyMessage(-3);
        }
        
        /**
         * Shuts the dialog and posts -4.
         */
        @Override
        public void onFinish() {
            // The dialog's animation is stopped before it is dismissed; the finish message is
            // posted even without a dialog.
            if (progressDialog != null) {
                progressDialog.stopAnimation();
                progressDialog.dismiss();
            }
            resultHandler.sendEmptyMessage(-4);
        }
    }
    
    /**
     * 显示提示信息
     * 
     * @param content
     */
    private void showToast(String content) {
        // Toasts use the enclosing context through AppUtils, the same helper the logout path calls
        // directly.
        AppUtils.showToast(context, content);
    }
}
