/*
 * Lets the user edit a single text value and returns it by broadcast. The calling intent supplies
 * a numeric type, a title and the current value. init uses the type to pick either a numeric
 * keyboard or a MaxLengthWatcher with its limit and message. On save, mOnClick trims the text,
 * rejects it if it is empty, and runs a format check for some types. A value that passes is
 * broadcast with its type and a changed flag, and then the screen closes. mHandler is given to
 * every watcher but acts on no message.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.StringUtil;

/**
 * 修改信息
 */
public class ModifyInformationActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.et_information1)
	private EditText et_information1;
	@AbIocView(id = R.id.et_information2)
	private EditText et_information2;
	/**
	 * The click attribute routes taps on both header texts to mOnClick by name, so renaming that
	 * method would leave both header buttons without a handler.
	 */
	@AbIocView(id = R.id.tv_head_left, click = "mOnClick")
	private TextView tv_head_left;
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;

	// 传入的标题
	private String title;

	/**
	 * The value passed in as "tv_data". It prefills the field and is the baseline that save
	 * compares against to set isChoose. It is null when the caller sends no such extra.
	 */
	private String tv_data;
	/**
	 * Selects both the input setup in init and the format check in mOnClick. It defaults to 0 when
	 * the extra is missing; 0 matches no case in either place, so such input only has to be
	 * non-empty.
	 */
	private int type;
	/**
	 * Message code handed to each watcher along with mHandler; mHandler has only a default branch,
	 * so messages with this code change nothing.
	 */
	private final int WHAT_CONTENT = 6666;


	/**
	 * Holds the trimmed text from the last save tap and stays null until the first one.
	 */
	String information = null;//提交新的信息值
	//有正则表达式的限制长度的MaxLengthWatcher
	private int limitFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init reads the injected view fields, so it has to follow setContentView.
		setContentView(R.layout.activity_danwei);
		init();
	}

	@Override
	protected void init() {
		// Puts the header in edit mode: the back icon is hidden and two text buttons are shown,
		// the right one labelled as save.
		iv_back.setVisibility(View.GONE);
		tv_head_left.setVisibility(View.VISIBLE);
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("保存");

		type = getIntent().getIntExtra("type", 0);
		title = getIntent().getStringExtra("title");
		tv_data = getIntent().getStringExtra("tv_data");
		// The field is prefilled only when a current value was supplied; otherwise it keeps
		// whatever the layout gives it.
		if (tv_data != null) {
			et_information1.setText(tv_data);
		}

		tv_activity_title.setText(title);// 设置标题
		// Type 1 gets a 20-character watcher. Types 4, 39, 42, 46 and 48 only switch the keyboard.
		// Every other listed case gets a 120-character watcher. Unlisted values such as 0, 2, 3,
		// 5, 6, 22, 31, 32, 37, 41 and 54 get no setup here, although 2 and 6 and 41 are still
		// checked on save.
		switch (type) {
		case 1:
			// limitFlag becomes 1 only on this branch and stays 0 for every other type.
			limitFlag = 1;
			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 20,
					et_information1, title + "的最大长度为20个字", mHandler, WHAT_CONTENT));
			break;
			case 4:
				// Input type 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits.
				et_information1.setInputType(2);
				break;
			// 限制120个字
			case 7:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 8:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 9:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 10:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 11:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 12:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 13:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 14:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 15:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 16:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 17:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 18:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 19:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 20:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 21:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 23:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 24:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 25:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 26:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 27:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

				break;
			case 28:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 29:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 30:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
				case 33:
					et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
							et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
					break;
				case 34:
					et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
							et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));

					break;
			case 35:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 36:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 38:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,
						et_information1, title + "不能超过120字", mHandler, WHAT_CONTENT));
				break;
			case 39:
				// The keyboard is numeric for this type, and on save the text must also pass
				// StringUtil.isPhone.
				et_information1.setInputType(2);
				break;
			case 40:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120,et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 42:
				et_information1.setInputType(2);
				break;
			case 43:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 44:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 45:
				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 46:
				et_information1.setInputType(2);
				break;
			case 47:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 48:
				// Numeric keyboard here; on save the text must also pass StringUtil.checkBankCard.
				et_information1.setInputType(2);
				break;
			case 49:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 50:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 51:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 52:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 53:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 55:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 56:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 57:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 58:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 59:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
			case 60:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
		case 61:

			et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
					mHandler, WHAT_CONTENT));
			break;
			case 62:

				et_information1.addTextChangedListener(new MaxLengthWatcher(this, 120, et_information1,title+"不能超过120字",
						mHandler, WHAT_CONTENT));
				break;
		}

	}

	/**
	 * The left header text finishes without broadcasting, so a cancelled edit sends the caller
	 * nothing.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_head_left://返回
			finish();
			break;
		case R.id.tv_head_right://保存
			// Trimming makes whitespace-only input count as empty: "   " becomes "" and triggers
			// the toast, and the screen stays open.
			information = et_information1.getText().toString().trim();
			if (TextUtils.isEmpty(information)) {
				AppUtils.showToast(this, "修改信息不能为空!");
			}else {
				// Only types 6, 39, 41, 46, 48, 2 and 1 have a format check. A failed check shows
				// its toast and returns before the broadcast, leaving the screen open for
				// correction; any other type goes straight on.
				if(type == 6){
					if(!StringUtil.isIdentityCard(information)){
						AppUtils.showToast(this, "身份证格式不正确!");
						return;
					}
				}else if(type == 39){
					if(!StringUtil.isPhone(information)){
						AppUtils.showToast(this, "联系电话格式不正确!");
						return;
					}
				}
				else if(type == 41){
					if(!StringUtil.isEmail(information)){
						AppUtils.showToast(this, "电子邮箱格式不正确!");
						return;
					}
				}
				else if(type == 46){
					if(!StringUtil.isPhone(information)){
						AppUtils.showToast(this, "联系人电话格式不正确!");
						return;
					}
				}
				else if(type == 48){
					if(!StringUtil.checkBankCard(information)){
						AppUtils.showToast(this, "银行卡号格式不正确!");
						return;
					}
				}
				else if(type ==2){
					if(!StringUtil.isPassword5(information)){
						// The toast here uses mContext, a field of the base class, while the other
						// branches pass this.
						AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
						return;
					}
				}
				else if(type == 1){
					if(!StringUtil.isPassword4(information)){
						AppUtils.showToast(this, "工号格式不正确");
						return;
					}
				}
				// For example, with tv_data "abc" and the input " abc ", the trimmed "abc" is
				// equal, so isChoose stays 0. With tv_data null, any non-empty text differs, so
				// isChoose is 1. The value is therefore always 0 or 1.
				int isChoose=0;
				if(!information.equals(tv_data)){//内容有变化时标记为已修改
					isChoose++;
				}
				// The result goes out as a broadcast on action "modifyinfo_success" rather than
				// through setResult. Only receivers in this app registered for that action get
				// type, information and isChoose.
				Intent i=new Intent("modifyinfo_success").putExtra("type", type).putExtra("information", information).putExtra("isChoose", isChoose);
				i.setPackage(getPackageName());
				sendBroadcast(i);
				// The screen closes only after the broadcast; every validation failure returns
				// earlier, so the screen stays open.
				finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * As a field initializer this runs when the object is constructed, before onCreate, so it is
	 * already non-null when init passes it to the watchers. It ignores every message code,
	 * WHAT_CONTENT included.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}

		}
	};
}
