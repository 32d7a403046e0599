/*
 * Edits a free-text work description of at most 120 characters and returns it by broadcast. init
 * reads the isEdit, index and content extras and pre-fills the editor and the character counter.
 * It attaches two watchers: MaxLengthWatcher reports the length through mHandler, which updates
 * the counter, and an inline watcher strips emoji as they are typed. Saving sends a "WORKDESCRIBE"
 * broadcast that echoes isEdit and index, so the receiver can tell whether to replace an entry or
 * add one.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.StringUtil;

/**
 * 工作描述
 */
public class WorkDescribeActivity extends MyBaseActivity{

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.input_number)
	private TextView input_number;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;
	@AbIocView(id = R.id.et_message_content)
	private EditText et_message_content;
	
	/**
	 * Message code that MaxLengthWatcher is given; mHandler matches it to update the character
	 * counter.
	 */
	private final int WHAT_CONTENT = 6666;
	public static final int WHAT_DEL_MSG = 1000;
	/**
	 * Echoed back in the save broadcast, together with index, so the receiver knows which entry
	 * the text belongs to; -1 is the default when no index extra is passed.
	 */
	private boolean isEdit = false;
	private int index = -1;
	private String desc = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workdescribe);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("工作描述");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("保存");
		
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		index = getIntent().getIntExtra("index", -1);
		desc = getIntent().getStringExtra("content");
		// Skipping the pre-fill when there is no content leaves both the editor and the counter in
		// their layout defaults.
		if(!StringUtil.isEmpty(desc)){
			et_message_content.setText(desc);
			try {
				input_number.setText(""+et_message_content.length());
			} catch (Exception e) {
			}
		}
		tv_head_right.setTextColor(mContext.getResources().getColor(
				R.color.text_blue));
		// The 120-character limit and its warning text are enforced inside MaxLengthWatcher; only
		// the resulting length comes back here, through mHandler.
		et_message_content
				.addTextChangedListener(new MaxLengthWatcher(mContext, 120,
						et_message_content, "字数最多不能超过120字", mHandler,
						WHAT_CONTENT));
		et_message_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The character just before the cursor is the one that was just typed, so only
				// that position is tested; an index of -1 means the cursor is at the start and
				// there is nothing to check.
				int index = et_message_content.getSelectionStart() - 1;
				if(index >= 0 && StringUtil.isEmojiCharacter(s.charAt(index))){
					Editable edit = et_message_content.getText();
					// Deleting inside afterTextChanged fires the watchers again, with the cursor
					// now one place earlier, so a run of emoji is removed one character at a time.
					edit.delete(index, index+1);
				}
			}
		});
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:
			// The text is trimmed, so input made only of spaces counts as empty: the screen closes
			// and no broadcast is sent.
			String content = et_message_content.getText().toString().trim();
			if(!StringUtil.isEmpty(content)){
				sendBroadcast(new Intent("WORKDESCRIBE").putExtra("content", content).putExtra("isEdit", isEdit).putExtra("index", index));
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Field initialisers run when the activity is constructed, before onCreate, so this handler
	 * already exists when init passes it to MaxLengthWatcher.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CONTENT:
				// Expects msg.obj to be a boxed Integer holding the current length; any other type
				// would fail the cast.
				int len_title = (Integer) msg.obj;
				input_number.setText("" + len_title);
				break;

			default:
				break;
			}
		}

	};

}
