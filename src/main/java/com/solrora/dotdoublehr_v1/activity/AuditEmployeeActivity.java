/*
 * Lists employees passed in as JSON and returns the one the user taps to the caller. init parses
 * the "param" extra with Gson into an entity whose employee list backs the adapter, each row
 * showing department, head image, and name with number. A tap puts that employee's sn in the
 * result under "data" with result code 100 and closes the screen.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.google.gson.Gson;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppNewEmployeeInfosBean;
import com.solrora.dotdoublehr_v1.entity.AppNewEmployeeInfosEntity;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

public class AuditEmployeeActivity extends MyBaseActivity {
	
	@AbIocView(id = R.id.recycle_view)
	private ListView listView;
	@AbIocView(id = R.id.iv_back)
	private ImageView back;
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	private BaseAdapter adapter;
	
	private AppNewEmployeeInfosEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit_employee);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AuditEmployeeActivity.this.finish();
			}
		});
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("离职审批");
		Gson gson = new Gson();
		// The adapter and the click listener both read the list from this parsed entity, so it is
		// parsed once here before either is created.
		entity = gson.fromJson(getIntent().getStringExtra("param"), AppNewEmployeeInfosEntity.class);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return entity.getAppEmployeeInfos().size();
			}

			@Override
			public Object getItem(int position) {
				return entity.getAppEmployeeInfos().get(position);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder = null;
				// A recycled row reuses the holder stored in its tag, skipping the inflate and the
				// three view lookups.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.item_employee, null);
					holder.imageView = (RoundImageView) convertView.findViewById(R.id.iv_icon);
					holder.name = (TextView) convertView.findViewById(R.id.text_name);
					holder.sn = (TextView) convertView.findViewById(R.id.text_sn);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				AppNewEmployeeInfosBean bean = entity.getAppEmployeeInfos().get(position);
				holder.sn.setText("部门: " + bean.getDepartmentName());
				ImageManagerUtil.displayHead(holder.imageView, bean.getHeadImage());
				// A bean with name A and number 7 gives the row text 姓名: A-7.
				String substring = "姓名: " + bean.getName() + "-" + bean.getNo();
				holder.name.setText(substring);
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppNewEmployeeInfosBean bean = entity.getAppEmployeeInfos().get(position);
				Intent intent = new Intent();
				intent.putExtra("data", bean.getSn());
				// The caller receives result code 100 and only the sn, not the row's other fields.
				setResult(100, intent);
				finish();
			}
		});
	}

	/**
	 * Caches the three views of one row so getView can refill them without searching the layout
	 * again.
	 */
	class ViewHolder {
		public RoundImageView imageView;
		public TextView name;
		public TextView sn;
	}
}
