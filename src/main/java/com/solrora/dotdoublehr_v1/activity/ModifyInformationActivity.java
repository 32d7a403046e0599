/*
 * Lets the user edit one text value, with the value's kind, title and current text taken from the
 * launching Intent. init fills the EditText with the current text and, depending on the integer
 * type, adds a length-limit watcher or switches the keyboard to numbers. On save, mOnClick trims
 * the input and runs the type-specific checks. If they pass, it sends the "modifyinfo_success"
 * broadcast within the app's own package, carrying the type, the new text and a changed flag, then
 * closes. The left header text closes the screen without sending anything.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class ModifyInformationActivity extends MyBaseActivity {

	/**
	 * Kind code read from the "type" extra. It chooses the input limits in init and the validation
	 * in mOnClick, and it is sent back unchanged in the result broadcast.
	 */
	private int type;
	private String title;
    /**
     * Original value passed in by the caller. It pre-fills the input, and on save it is compared
     * with the new text to decide the isChoose flag.
     */
    private String tv_data;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	/**
	 * The click attribute names the method that handles taps on this view, so renaming mOnClick
	 * would detach both header buttons.
	 */
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;
	@AbIocView(id = R.id.tv_head_left, click = "mOnClick")
	private TextView tv_head_left;
	@AbIocView(id = R.id.et_information1)
	private EditText et_information1;
	@AbIocView(id = R.id.et_information2)
	private EditText et_information2;

	/**
	 * Message code handed to every MaxLengthWatcher together with mHandler; handleMessage matches
	 * on this same value.
	 */
	private final int WHAT_CONTENT = 6666;
	/**
	 * Created without an explicit Looper, so it is tied to the thread that builds the activity,
	 * which is the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CONTENT:

				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_danwei);
		// Runs after setContentView so that the layout is already inflated when init touches the
		// header and input views.
		init();
	}

	@Override
	protected void init() {
		// Replaces the back arrow with text buttons on both sides; the right one becomes the save
		// action.
		iv_back.setVisibility(View.GONE);
		tv_head_left.setVisibility(View.VISIBLE);
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("保存");
        // Defaults to 0 when the extra is missing; 0 falls through to the default case, so the
        // input gets no limit and only the empty check applies on save.
        type = getIntent().getIntExtra("type",0);
        title = getIntent().getStringExtra("title");
        tv_data = getIntent().getStringExtra("tv_data");

        // getStringExtra returns null for a missing extra, so the field stays blank. On save,
        // information.equals(null) is false, so isChoose is then always 1.
        if (tv_data != null){
            et_information1.setText(tv_data);
        }

		tv_activity_title.setText(title);

		// Case 1 caps input at 20 characters. Cases 4, 39, 42, 46 and 48 only switch to a numeric
		// keyboard. Most other listed codes get a 120-character cap. Codes not listed, such as 2,
		// 6 and 41, get no input constraint here but may still be validated in mOnClick.
		switch (type) {
		case 1: // 工号
			// The warning text is built from the title, so a title of 工号 produces 工号的最大长度为20个字.
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 20, et_information1, title + "的最大长度为20个字", mHandler,
					WHAT_CONTENT));
			break;
		case 4:
			// The keyboard opens in numeric mode.
			et_information1.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;

		case 7:
			// Same 120-character cap and message pattern as every other long-text case below; only
			// the case label differs between them.
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		
			
		case 8:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 9:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 10:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		
		case 11:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 12:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 13:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 14:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 15:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 16:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 17:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 18:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 19:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 20:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 21:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
        case 23:
            et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
                    WHAT_CONTENT));
            break;
        case 24:
            et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
                    WHAT_CONTENT));
            break;
        case 25:
            et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
                    WHAT_CONTENT));
            break;

			
		case 26:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 27:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 28:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 29:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 30:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		
		case 33:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 34:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 35:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 36:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		
		case 38:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		
		case 39:
			// The numeric keyboard only limits what is easy to type; the phone-format check for
			// type 39 still happens on save.
			et_information1.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
			
		case 40:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
			
		case 42:
			et_information1.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 43:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 44:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
			
		case 45:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
			
		case 46:
			// Numeric input here pairs with the contact-phone check for type 46 in mOnClick.
			et_information1.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;

		case 47:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 48:
			// Numeric input here pairs with the bank-card check for type 48 in mOnClick.
			et_information1.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 49:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		
		case 50:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 51:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 52:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 53:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 55:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		
		case 56:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 57:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
			
		case 58:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
			
		case 59:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 60:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		case 61:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		
		case 62:
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1, title + "不能超过120字", mHandler,
					WHAT_CONTENT));
			break;
		default:
			break;
		}
	}

	/**
	 * Handles taps on the two header texts: left discards the edit, right validates and returns
	 * the result. Other ids are ignored.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_head_left:
			finish();
			break;
		case R.id.tv_head_right:
			// Trimming means leading and trailing spaces neither count toward the value nor toward
			// equality with tv_data; input of only spaces becomes empty and is rejected.
			information = et_information1.getText().toString().trim();
			// The else-if chain stops at the first failed check and shows one toast. The screen
			// stays open so the user can correct the input. The empty check comes first, so no
			// format validator ever sees an empty string.
			if (TextUtils.isEmpty(information)) {
				AppUtils.showToast(this, "修改信息不能为空!");
			} else if (type == 6 && !StringUtil.isIdentityCard(information)) {
				AppUtils.showToast(this, "身份证格式不正确!");
			} else if (type == 39 && !StringUtil.isPhone(information)) {
				AppUtils.showToast(this, "联系电话格式不正确!");
			}else if (type == 41 && !StringUtil.isEmail(information)) {
				AppUtils.showToast(this, "电子邮箱格式不正确!");
			}else if (type == 46 && !StringUtil.isPhone(information)) {
				AppUtils.showToast(this, "联系人电话格式不正确!");
			}else if(type == 48 && !StringUtil.checkBankCard(information)){
				AppUtils.showToast(this, "银行卡号格式不正确!");
			}else if (type == 2 && !StringUtil.isPassword5(information)) {
				AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
			}else if (type == 1 && !StringUtil.isPassword4(information)) {
				AppUtils.showToast(this, "工号格式不正确");
			}else {
                // isChoose is 1 when the value changed and 0 when it did not. For example, tv_data
                // "A1" with input " A1 " trims to "A1", so isChoose becomes 0.
                int isChoose = 1;
				// 返回上一个界面
                if (information.equals(tv_data)){
                    isChoose = 0;
                }
				// setPackage limits delivery to receivers in this app. A receiver must listen for
				// the "modifyinfo_success" action and read the type, information and isChoose
				// extras.
				sendBroadcast(new Intent("modifyinfo_success").setPackage(getPackageName()).putExtra("type", type)
						.putExtra("information", information).putExtra("isChoose", isChoose));
				// Called only after the broadcast is sent, so the previous screen can receive the
				// new value as this one closes.
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Holds the last trimmed input taken on save. Being declared after the methods makes no
	 * difference in Java.
	 */
	String information = null;
}
