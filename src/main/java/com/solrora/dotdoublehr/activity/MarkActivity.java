/*
 * Lets a rater score one employee for a month, quarter or year, and submit the per-category
 * scores. init reads the employee and period from the Intent, builds the year popup and the period
 * buttons, then asks for head-image data. Every server reply comes back through mHandler, keyed by
 * msg.what. Reply 152 sets scoreType, which picks the visible period row and triggers a score
 * lookup (176). That lookup either shows the stored scores read-only or loads the categories (5)
 * as editable rows; bt_complete then checks and submits them (175). The period fields year, month
 * and quarter, plus scoreType and vList, are shared by all of these steps.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.MarkAdapter;
import com.solrora.dotdoublehr.adapter.MarkDetailAdapter;
import com.solrora.dotdoublehr.adapter.YearAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.bean.AppScore;
import com.solrora.dotdoublehr.bean.AppScoreSubmit;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr.entity.AppScoreListEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MarkActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(id = R.id.lv_mark)
	private MyListView lv_mark;

	@AbIocView(click = "mOnClick", id = R.id.bt_complete)
	private Button bt_complete;
	@AbIocView(id = R.id.ll_jidu)
	private LinearLayout ll_jidu;
	@AbIocView(id = R.id.ll_yuefen)
	private LinearLayout ll_yuefen;
	@AbIocView(click = "mOnClick", id = R.id.ll_choose_time)
	private LinearLayout ll_choose_time;

	@AbIocView(id = R.id.choose_time)
	private TextView choose_time;

	@AbIocView(id = R.id.tv_beipingren)
	private TextView tv_beipingren;
	@AbIocView(click = "mOnClick", id = R.id.tv_jidu1)
	private TextView tv_jidu1;
	@AbIocView(click = "mOnClick", id = R.id.tv_jidu2)
	private TextView tv_jidu2;
	@AbIocView(click = "mOnClick", id = R.id.tv_jidu3)
	private TextView tv_jidu3;
	@AbIocView(click = "mOnClick", id = R.id.tv_jidu4)
	private TextView tv_jidu4;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue1)
	private TextView tv_yue1;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue2)
	private TextView tv_yue2;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue3)
	private TextView tv_yue3;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue4)
	private TextView tv_yue4;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue5)
	private TextView tv_yue5;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue6)
	private TextView tv_yue6;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue7)
	private TextView tv_yue7;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue8)
	private TextView tv_yue8;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue9)
	private TextView tv_yue9;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue10)
	private TextView tv_yue10;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue11)
	private TextView tv_yue11;
	@AbIocView(click = "mOnClick", id = R.id.tv_yue12)
	private TextView tv_yue12;

	@AbIocView(id = R.id.iv_jiantou)
	private ImageView iv_jiantou;
	@AbIocView(id = R.id.iv_touxiang)
	private RoundImageView iv_touxiang;
	private ListView lv_year;
	private YearAdapter yAdapter;
	/**
	 * The current calendar year, read in init before initView, because the year popup list counts
	 * down from it.
	 */
	private int cYear;
	/**
	 * Year strings, newest first, in the same order as the rows of lv_year, so onItemClick reads
	 * the chosen year as sList.get(position).
	 */
	private List<String> sList;

	@AbIocView(id = R.id.tv_score)
	private TextView tv_score;
	@AbIocView(id = R.id.tv_totalscore)
	private TextView tv_totalscore;
	private PopupWindow pop;

	@AbIocView(id = R.id.ll_mark)
	private LinearLayout ll_mark;
	/**
	 * The selected year, month and quarter are what getScore and Score_submit send. month holds
	 * either two digits such as "05" after a button click, or whatever the scoreMonth extra
	 * carried.
	 */
	private String year = "";
	private String name, id, month = "", quarter = "", img;
	/**
	 * Set only by reply 152 to "month", "quarter" or "year". It stays empty before that reply, so
	 * a year pick made earlier takes the quarter branch in onItemClick.
	 */
	private String scoreType = "";
	private MarkDetailAdapter adapter;
	@AbIocView(id = R.id.ll_total)
	private LinearLayout ll_total;
	@AbIocView(id = R.id.ll_tScore)
	private LinearLayout ll_tScore;

	/**
	 * init fills these lists in button order, so index n-1 is quarter or month n; setBg1 and
	 * setBg2 depend on that order.
	 */
	private List<TextView> quarterList = new ArrayList<TextView>();
	private List<TextView> monthList = new ArrayList<TextView>();

	private View pop_view = null;
	/**
	 * One MarkAdapter per category row shown in ll_mark, in server order. Both the running total
	 * and the submit loop walk this list.
	 */
	private List<MarkAdapter> vList = new ArrayList<MarkAdapter>();

	/**
	 * Tracks which month button is selected, so a second click on the same month makes no new
	 * request. Each click clears the other eleven flags. They start false even when reply 152 has
	 * already highlighted a month, so the first click on that month still fetches again.
	 */
	private boolean check1 = false;
	private boolean check2 = false;
	private boolean check3 = false;
	private boolean check4 = false;
	private boolean check5 = false;
	private boolean check6 = false;
	private boolean check7 = false;
	private boolean check8 = false;
	private boolean check9 = false;
	private boolean check10 = false;
	private boolean check11 = false;
	private boolean check12 = false;

	/**
	 * Same selection tracking for the four quarter buttons.
	 */
	private boolean quarter1 = false;
	private boolean quarter2 = false;
	private boolean quarter3 = false;
	private boolean quarter4 = false;
	/**
	 * Created on the activity's thread, so every reply touches the views on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Category list reply. The old rows and adapters are cleared before adding new ones,
			// so a second fetch does not duplicate rows. Each MarkAdapter is given mHandler.
			case 5:
				AppCategoriesEntity categoriesEntity = (AppCategoriesEntity) msg.obj;
				if (categoriesEntity != null && categoriesEntity.isSuccess()) {
					if (categoriesEntity.getAppCategories() != null && categoriesEntity.getAppCategories().size() > 0) {
						if (vList != null) {
							vList.clear();
							ll_mark.removeAllViews();
						}
						for (AppCategory c : categoriesEntity.getAppCategories()) {
							MarkAdapter mark_view = new MarkAdapter(MarkActivity.this, c, mHandler);
							View view = mark_view.getView();
							vList.add(mark_view);
							ll_mark.addView(view);
						}

					}
				}
				break;
			// Head-image reply, which carries scoreType. That value decides both which period row
			// is shown and which period parts go into the score lookup.
			case 152:
				AppHeadImageEntity result = (AppHeadImageEntity) msg.obj;
				if (result != null && result.isSuccess()) {
					scoreType = result.getResult().getScoreType();
					if (scoreType.equals("month")) {
						getScore(id, year, month, "");
						ll_yuefen.setVisibility(View.VISIBLE);
						ll_jidu.setVisibility(View.GONE);
						// Uses only the last two characters of month. For example, "202305" gives
						// "05", which is index 4, the fifth month button.
						setBg1(month.substring(month.length() - 2, month.length()));

					} else if (scoreType.equals("quarter")) {
						ll_jidu.setVisibility(View.VISIBLE);
						getScore(id, year, "", quarter);
						setBg2(quarter);

					} else if (scoreType.equals("year")) {
						// In year mode the quarter row is hidden, and the month row's visibility
						// is left as the layout set it.
						ll_jidu.setVisibility(View.GONE);
						getScore(id, year, "", "");
					}
				}
				break;
			// Score lookup reply. The server message is always shown as a toast. Then there are
			// three outcomes: already scored (read-only), not scored but with a score list (fetch
			// categories for editing), or a failed lookup (also fetch categories for editing).
			case 176:
				AppScoreListEntity bean = (AppScoreListEntity) msg.obj;
				if (bean != null) {
					AppUtils.showToast(mContext, bean.getMsg());
					if (bean.isSuccess()) {
						if (bean.getAppScoreList().getIsScore()) {// 说明已经打過分了
							// The submit button is greyed and made unclickable so a scored period
							// cannot be sent again.
							bt_complete.setClickable(false);
							bt_complete.setBackgroundResource(R.drawable.huise);
							ll_mark.setVisibility(View.GONE);
							lv_mark.setVisibility(View.VISIBLE);
							ll_total.setVisibility(View.VISIBLE);
							if (bean.getAppScoreList().getAppScores() != null && bean.getAppScoreList().getAppScores().size() > 0) {
								if (adapter != null) {
									adapter.clear();
								}
								List<AppScore> vlist = bean.getAppScoreList().getAppScores();
								// Stored per-category scores go to the read-only lv_mark list, and
								// the editable ll_mark rows are hidden.
								adapter.setLocalList(vlist, true);
								ll_tScore.setVisibility(View.GONE);
							} else {
								if (!StringUtil.isEmpty(bean.getAppScoreList().getTotal())) {
									ll_tScore.setVisibility(View.VISIBLE);
									tv_totalscore.setText(bean.getAppScoreList().getTotal());
								} else {
									ll_tScore.setVisibility(View.GONE);
								}
								bt_complete.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
								bt_complete.setClickable(false);
								ll_mark.setVisibility(View.VISIBLE);
								lv_mark.setVisibility(View.GONE);
							}
							// Both already-scored branches show the server's total in tv_score.
							tv_score.setText(bean.getAppScoreList().getTotal());
						} else {
							if (bean.getAppScoreList().getAppScores() != null && bean.getAppScoreList().getAppScores().size() > 0) {
								bt_complete.setBackgroundResource(R.drawable.anniu);
								bt_complete.setClickable(true);
								ll_mark.setVisibility(View.VISIBLE);
								lv_mark.setVisibility(View.GONE);
								ll_tScore.setVisibility(View.GONE);
								ll_total.setVisibility(View.GONE);
								// Categories are requested with type "score"; their rows arrive
								// through case 5.
								categoryLists("score", id);
								ll_tScore.setVisibility(View.GONE);
							} else {
								if (!StringUtil.isEmpty(bean.getAppScoreList().getTotal())) {
									ll_tScore.setVisibility(View.VISIBLE);
									tv_totalscore.setText(bean.getAppScoreList().getTotal());
								} else {
									ll_tScore.setVisibility(View.GONE);
									ll_total.setVisibility(View.GONE);
								}
								bt_complete.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
								bt_complete.setClickable(false);
								ll_mark.setVisibility(View.VISIBLE);
								lv_mark.setVisibility(View.GONE);
							}

						}
					} else {
						// On a failed lookup the screen still opens for editing and loads the
						// categories.
						bt_complete.setBackgroundResource(R.drawable.anniu);
						bt_complete.setClickable(true);
						ll_mark.setVisibility(View.VISIBLE);
						lv_mark.setVisibility(View.GONE);
						ll_tScore.setVisibility(View.GONE);
						categoryLists("score", id);
					}
				}
				break;
			// Submit reply. Only on success does the screen show the message, broadcast
			// Constant.StaffList so receivers can react, and close. On failure the screen stays
			// open as it was.
			case 175:
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity != null && bEntity.isSuccess()) {
					AppUtils.showToast(mContext, bEntity.getMsg());
					sendBroadcast(new Intent(Constant.StaffList));
					finish();
				}
				break;
			case 12345:// 加法
				// Calls the no-argument getScore, which recomputes the local total and is not the
				// network lookup of the same name.
				getScore();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mark);
		init();
	};

	@Override
	protected void init() {
		// Must be set before initView, which builds the year list from it.
		cYear = Calendar.getInstance().get(Calendar.YEAR);
		// getStringExtra returns null when an extra is absent, so month or quarter can be null
		// here.
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		img = getIntent().getStringExtra("img");
		year = getIntent().getStringExtra("scoreYear");
		month = getIntent().getStringExtra("scoreMonth");
		quarter = getIntent().getStringExtra("scoreQuarter");
		choose_time.setText(year + "年");
		tv_activity_title.setText("评分");

		// Builds the year popup. It needs cYear, set above.
		initView();
		if (!StringUtil.isEmpty(img)) {
			ImageManagerUtil.displayHead(iv_touxiang,
					img);
		}
		// Despite its name, this requests the head-image data whose reply (152) sets scoreType and
		// starts the whole score flow.
		getChildrenCount();
		// The adapter for the read-only score list that case 176 fills.
		adapter = new MarkDetailAdapter(MarkActivity.this);
		lv_mark.setAdapter(adapter);

		tv_beipingren.setText(name);
		// Added in order so quarter n sits at index n-1, as setBg2 expects.
		quarterList.add(tv_jidu1);
		quarterList.add(tv_jidu2);
		quarterList.add(tv_jidu3);
		quarterList.add(tv_jidu4);

		// Added in order so month n sits at index n-1, as setBg1 expects.
		monthList.add(tv_yue1);
		monthList.add(tv_yue2);
		monthList.add(tv_yue3);
		monthList.add(tv_yue4);
		monthList.add(tv_yue5);
		monthList.add(tv_yue6);
		monthList.add(tv_yue7);
		monthList.add(tv_yue8);
		monthList.add(tv_yue9);
		monthList.add(tv_yue10);
		monthList.add(tv_yue11);
		monthList.add(tv_yue12);

	}

	public void initView() {
		// Builds the year picker popup once; mOnClick reuses it each time the period label is
		// tapped.
		pop_view = LayoutInflater.from(mContext).inflate(R.layout.view_popup, null);
		pop_view.setFocusableInTouchMode(true);
		// The final true makes the popup focusable, so it takes focus when shown.
		pop = new PopupWindow(pop_view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		pop.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When focus leaves, the arrow is turned back to point right and the popup is
				// closed.
				if (hasFocus == false) {
					iv_jiantou.setBackgroundResource(R.drawable.jiantou_you);
					pop.dismiss();
				}
			}
		});
		pop.setFocusable(true);
		// Gives the popup a background, which PopupWindow on older Android needs before a touch
		// outside or the back key can close it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		lv_year = (ListView) pop_view.findViewById(R.id.lv_year);
		sList = new ArrayList<String>();

		// Holds cYear − 1946 entries, running from the current year down to 1947.
		for (int i = cYear; i > 1946; i--) {
			sList.add(i + "");

		}

		yAdapter = new YearAdapter(MarkActivity.this);
		lv_year.setAdapter(yAdapter);
		lv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				iv_jiantou.setBackgroundResource(R.drawable.jiantou_you);
				yAdapter.updateText(arg2);
				Log.i("arg2--->", arg2 + "");
				choose_time.setText(sList.get(arg2) + "年");
				year = sList.get(arg2);
				dismissPop();
				// The new year is sent with the period parts that the current mode uses.
				if (scoreType.equals("year")) {
					getScore(id, year, "", "");
				} else if (scoreType.equals("month")) {
					// A month value above 999999 keeps only its last two digits. The year is
					// then prefixed, e.g. year "2023" and month "05" give "202305". month must be
					// numeric here.
					if (!TextUtils.isEmpty(month) && Integer.valueOf(month) > 999999) {
						month = month.substring(month.length() - 2);
						getScore(id, year, year + month, "");
					} else {
						getScore(id, year, year + month, "");
					}
				} else {
					getScore(id, year, "", quarter);
				}
			}
		});
	}

	/**
	 * The null check lets this be called even if initView has not built the popup.
	 */
	private void dismissPop() {
		if (pop != null) {
			pop.dismiss();
		}
	}

	/**
	 * Bound by the AbIocView click attributes on the fields above, so each annotated view's id
	 * must have a case here to do anything.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_choose_time:
			// Shows the arrow pointing down; the popup's focus listener turns it back when the
			// popup closes.
			iv_jiantou.setBackgroundResource(R.drawable.jiantou_xia);
			pop.showAsDropDown(choose_time, 0, 0);
			pop.update();
			break;

		case R.id.tv_jidu1:
			// Acts only if this quarter is not already selected. It resets all quarter
			// backgrounds, highlights this one, stores the quarter and fetches its score.
			if (!quarter1) {
				setBg(quarterList);
				tv_jidu1.setBackgroundResource(R.drawable.tv_jidu_bg2);
				quarter = "1";
				getScore(id, year, "", quarter);
				quarter1 = true;
			}
			// The other flags are cleared whether or not the fetch ran, so switching to another
			// quarter always fetches.
			quarter2 = false;
			quarter3 = false;
			quarter4 = false;
			break;
		case R.id.tv_jidu2:
			if (!quarter2) {
				setBg(quarterList);
				tv_jidu2.setBackgroundResource(R.drawable.tv_jidu_bg2);
				quarter = "2";
				getScore(id, year, "", quarter);
				quarter2 = true;
			}
			quarter1 = false;
			quarter3 = false;
			quarter4 = false;
			break;
		case R.id.tv_jidu3:
			if (!quarter3) {
				setBg(quarterList);
				tv_jidu3.setBackgroundResource(R.drawable.tv_jidu_bg2);
				quarter = "3";
				getScore(id, year, "", quarter);
				quarter3 = true;
			}
			quarter1 = false;
			quarter2 = false;
			quarter4 = false;
			break;
		case R.id.tv_jidu4:
			if (!quarter4) {
				setBg(quarterList);
				tv_jidu4.setBackgroundResource(R.drawable.tv_jidu_bg2);
				quarter = "4";
				getScore(id, year, "", quarter);
				quarter4 = true;
			}
			quarter1 = false;
			quarter3 = false;
			quarter2 = false;
			break;

		case R.id.tv_yue1:
			// Acts only if this month is not already selected. It resets all month backgrounds,
			// highlights this one, and fetches with the year prefixed to the two-digit month.
			if (!check1) {
				tv_yue1.setClickable(true);
				setBg(monthList);
				tv_yue1.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "01";
				// The fourth argument is empty, so the lookup is month-only.
				getScore(id, year, year + month, "");
				check1 = true;
			}
			check2 = false;
			check3 = false;
			check4 = false;
			check5 = false;
			check6 = false;
			check7 = false;
			check8 = false;
			check9 = false;
			check10 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue2:
			if (!check2) {
				tv_yue2.setClickable(true);
				setBg(monthList);
				tv_yue2.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "02";
				getScore(id, year, year + month, "");
				check2 = true;
			}

			check1 = false;
			check3 = false;
			check4 = false;
			check5 = false;
			check6 = false;
			check7 = false;
			check8 = false;
			check9 = false;
			check10 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue3:
			if (!check3) {
				tv_yue3.setClickable(true);
				setBg(monthList);
				tv_yue3.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "03";
				getScore(id, year, year + month, "");
				check3 = true;
			}
			check1 = false;
			check2 = false;
			check4 = false;
			check5 = false;
			check6 = false;
			check7 = false;
			check8 = false;
			check9 = false;
			check10 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue4:
			if (!check4) {
				tv_yue4.setClickable(true);
				setBg(monthList);
				tv_yue4.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "04";
				getScore(id, year, year + month, "");
				check4 = true;
			}
			check1 = false;
			check2 = false;
			check3 = false;
			check5 = false;
			check6 = false;
			check7 = false;
			check8 = false;
			check9 = false;
			check10 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue5:
			if (!check5) {
				tv_yue5.setClickable(true);
				setBg(monthList);
				tv_yue5.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "05";
				getScore(id, year, year + month, "");
				check5 = true;
			}

			check1 = false;
			check2 = false;
			check3 = false;
			check4 = false;
			check6 = false;
			check7 = false;
			check8 = false;
			check9 = false;
			check10 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue6:
			if (!check6) {
				tv_yue6.setClickable(true);
				setBg(monthList);
				tv_yue6.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "06";
				getScore(id, year, year + month, "");
				check6 = true;
			}

			check1 = false;
			check2 = false;
			check3 = false;
			check4 = false;
			check5 = false;
			check7 = false;
			check8 = false;
			check9 = false;
			check10 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue7:
			if (!check7) {
				tv_yue7.setClickable(true);
				setBg(monthList);
				tv_yue7.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "07";
				getScore(id, year, year + month, "");
				check7 = true;
			}

			check1 = false;
			check2 = false;
			check3 = false;
			check4 = false;
			check5 = false;
			check6 = false;
			check8 = false;
			check9 = false;
			check10 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue8:
			if (!check8) {
				tv_yue8.setClickable(true);
				setBg(monthList);
				tv_yue8.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "08";
				getScore(id, year, year + month, "");
				check8 = true;
			}

			check1 = false;
			check2 = false;
			check3 = false;
			check4 = false;
			check5 = false;
			check6 = false;
			check7 = false;
			check9 = false;
			check10 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue9:
			if (!check9) {
				tv_yue9.setClickable(true);
				setBg(monthList);
				tv_yue9.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "09";
				getScore(id, year, year + month, "");
				check9 = true;
			}

			check1 = false;
			check2 = false;
			check3 = false;
			check4 = false;
			check5 = false;
			check6 = false;
			check7 = false;
			check8 = false;
			check10 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue10:
			if (!check10) {
				tv_yue10.setClickable(true);
				setBg(monthList);
				tv_yue10.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "10";
				getScore(id, year, year + month, "");
				check10 = true;
			}

			check1 = false;
			check2 = false;
			check3 = false;
			check4 = false;
			check5 = false;
			check6 = false;
			check7 = false;
			check8 = false;
			check9 = false;
			check11 = false;
			check12 = false;
			break;
		case R.id.tv_yue11:
			if (!check11) {
				tv_yue11.setClickable(true);
				setBg(monthList);
				tv_yue11.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "11";
				getScore(id, year, year + month, "");
				check11 = true;
			}

			check1 = false;
			check2 = false;
			check3 = false;
			check4 = false;
			check5 = false;
			check6 = false;
			check7 = false;
			check8 = false;
			check9 = false;
			check10 = false;
			check12 = false;
			break;
		case R.id.tv_yue12:
			if (!check12) {
				tv_yue12.setClickable(true);
				setBg(monthList);
				tv_yue12.setBackgroundResource(R.drawable.tv_jidu_bg2);
				month = "12";
				getScore(id, year, year + month, "");
				check12 = true;
			}

			check1 = false;
			check2 = false;
			check3 = false;
			check4 = false;
			check5 = false;
			check6 = false;
			check7 = false;
			check8 = false;
			check9 = false;
			check10 = false;
			check11 = false;
			break;
		case R.id.bt_complete:
			// Counts failed checks; any failure stops the submit. The first check is that the
			// period parts needed by scoreType are set, and at most one toast is shown.
			int j = 0;

			List<AppScoreSubmit> appScores = new ArrayList<AppScoreSubmit>();

			if (scoreType.equals("month")) {
				if (StringUtil.isNull(year)) {
					AppUtils.showToast(this, "请选择年份");
					j++;
				} else if (StringUtil.isNull(month)) {
					AppUtils.showToast(this, "请选择月份");
					j++;
				}
			} else if (scoreType.equals("quarter")) {
				if (StringUtil.isNull(year)) {
					AppUtils.showToast(this, "请选择年份");
					j++;
				} else if (StringUtil.isNull(quarter)) {
					AppUtils.showToast(this, "请选择季度");
					j++;
				}
			} else if (scoreType.equals("year")) {
				if (StringUtil.isNull(year)) {
					AppUtils.showToast(this, "请选择年份");
					j++;
				}
			}
			if (j == 0) {
				// Checks the categories in order and stops at the first blank or negative score,
				// with one toast naming that category. Zero is accepted. Each score must parse as
				// an int.
				for (int i = 0; i < vList.size(); i++) {
					if (TextUtils.isEmpty(vList.get(i).getScore())) {
						j = j + 1;

						AppUtils.showToast(MarkActivity.this, "请给" + vList.get(i).getCategoriyName() + "评分");
						break;

					} else if (Integer.valueOf(vList.get(i).getScore()) < 0) {
						j++;
						AppUtils.showToast(this, vList.get(i).getCategoriyName() + "请输入大于0的整数");
						break;
					}

					// Copies the category id, name and integer value into the submit list.
					AppScoreSubmit score = new AppScoreSubmit();
					score.setId(vList.get(i).getCategory().getId());
					score.setName(vList.get(i).getCategory().getName());
					score.setValue(Integer.valueOf(vList.get(i).getScore()));
					appScores.add(score);
				}
				// Sends the list as JSON only if every category passed the check above.
				if (j == 0) {
					Score_submit(id, JsonUtils.toJson(appScores));
				}

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sets every view in the list to the unselected background, before the caller highlights one.
	 */
	public void setBg(List<TextView> tvList) {
		int j = tvList.size();
		for (int i = 0; i < j; i++) {
			tvList.get(i).setBackgroundResource(R.drawable.tv_jidu_bg1);
		}
	}

	public void setBg1(String flag) {
		int flag1 = 1;
		if (flag != null) {
			// Converts a one-based number to a list index. For example, "05" gives 5 − 1 = 4.
			flag1 = Integer.parseInt(flag) - 1;
		}
		monthList.get(flag1).setBackgroundResource(R.drawable.tv_jidu_bg2);
	}

	public void setBg2(String flag) {
		int flag1 = 1;
		if (flag != null) {
			flag1 = Integer.parseInt(flag) - 1;
		}
		// For example, quarter "3" gives index 2, the third quarter view.
		quarterList.get(flag1).setBackgroundResource(R.drawable.tv_jidu_bg2);
	}

	public void getScore() {
		// j counts categories with no score yet. The total is shown only when j stays 0.
		int j = 0, totalScore = 0;
		for (int i = 0; i < vList.size(); i++) {
			if (StringUtil.isNull(vList.get(i).getScore())) {
				j++;
			} else {
				// For example, scores "10", "7" and "5" give 22 and the total row is shown; if any
				// score is blank, the row is hidden.
				totalScore = totalScore + Integer.parseInt(vList.get(i).getScore());
			}
		}
		if (j == 0) {
			ll_total.setVisibility(View.VISIBLE);
			tv_score.setText(totalScore + "");
		} else {
			ll_total.setVisibility(View.GONE);
		}

	}

	/**
	 * 评分
	 */
	private void Score_submit(String id, String valuesJson) {
		// The period sent depends on month: a value above 999999 is sent as it is, and anything
		// else is sent with year prefixed, so "05" becomes year + "05". The reply arrives as case
		// 175.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		if (!TextUtils.isEmpty(month) && Integer.valueOf(month) > 999999) {
			httpResult.Score_submit(Constant.sign, Constant.access_token, id, valuesJson, month, year, quarter);
		} else {
			httpResult.Score_submit(Constant.sign, Constant.access_token, id, valuesJson, year + month, year, quarter);
		}
	}

	private void categoryLists(String categoryType, String employeeId) {
		// The reply comes back on mHandler as case 5, which builds the editable category rows.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryLists(Constant.companyId, categoryType, Constant.sign, employeeId, "");
	}

	private void getChildrenCount() {
		// The reply comes back as case 152. An empty loading text is passed here, while the other
		// requests pass a loading message.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "");
		httpResult.getHeadImage(Constant.sign, Constant.access_token);
	}

	private void getScore(String id, String year, String month, String quarter) {
		// The reply comes back as case 176. Empty strings fill the period parts that the current
		// mode does not use.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getScore(Constant.sign, Constant.access_token, id, year, month, quarter);
	}
}
