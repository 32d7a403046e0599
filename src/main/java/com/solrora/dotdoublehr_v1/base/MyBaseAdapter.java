/*
 * Base list adapter that keeps rows in one ArrayList of Objects and serves count and items from
 * it. The setList overloads append instead of replacing, store one extra value (location, id,
 * isShow or handler) for subclasses to read, and notify the view only when asked; clear empties
 * the list and always notifies. Subclasses override getView, because this one returns the recycled
 * view unchanged.
 */
package com.solrora.dotdoublehr_v1.base;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.solrora.dotdoublehr_v1.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MyBaseAdapter extends BaseAdapter {

	public interface onRightItemClickListener {
		void onRightItemClick(View v, int index);
	}

	protected ArrayList<Object> alObjects = new ArrayList<>();
	protected Context mContext;
	/**
	 * location starts at 0 and isShow at false, and each keeps that value until a setList overload
	 * replaces it.
	 */
	protected int location = 0;
	protected Handler handler;
	protected Boolean isShow =false;
	protected String id;
	protected onRightItemClickListener mListener = null;

	public MyBaseAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns convertView unchanged, which is null when no view is being recycled, so
		// subclasses override this.
		return convertView;
	}

	/**
	 * Appends every element, so a null list throws in addAll. Every ListAdapter-returning overload
	 * returns null, so callers should not use the result.
	 */
	public ListAdapter setList(ArrayList<Object> list, boolean update) {
		alObjects.addAll(list);
		if (update) {
			notifyDataSetChanged();
		}
		return null;
	}
	public ListAdapter setList(ArrayList<Object> list, boolean update,int location) {
		alObjects.addAll(list);
		this.location = location;
		if (update) {
			notifyDataSetChanged();
		}
		return null;
	}
	public ListAdapter setList(ArrayList<Object> list, boolean update,String id) {
		alObjects.addAll(list);
		this.id = id;
		if (update) {
			notifyDataSetChanged();
		}
		return null;
	}

	public ListAdapter setList(ArrayList<Object> list, boolean update, Boolean isShow) {
		alObjects.addAll(list);
		this.isShow = isShow;
		if (update) {
			notifyDataSetChanged();
		}
		return null;
	}
	public ListAdapter setList(ArrayList<Object> list, Handler handler,boolean update) {
		alObjects.addAll(list);
		this.handler = handler;
		if (update){
			notifyDataSetChanged();
		}
		return null;
	}


	public ArrayList<Object> getList() {
		return alObjects;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void addObject(Object obj) {
		alObjects.add(obj);
	}

	public void setList(List<Object> alObjects, boolean boo) {
		// This and setStringList skip null or empty input and notify only when something was
		// added.
		if (alObjects != null && alObjects.size() > 0) {
			this.alObjects.addAll(alObjects);
			if (boo) {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Unlike setList and setStringList, this notifies whenever boo is true, even when the list was
	 * null or empty.
	 */
	public void setLocalList(List<? extends BaseBean> alObjects, boolean boo) {
		if (alObjects != null && alObjects.size() > 0) {
			this.alObjects.addAll(alObjects);
		}
		if (boo) {
			notifyDataSetChanged();
		}
	}

	public void setStringList(List<String> alObjects, boolean boo) {
		if (alObjects != null && alObjects.size() > 0) {
			this.alObjects.addAll(alObjects);
			if (boo) {
				notifyDataSetChanged();
			}
		}
	}

	public void clear() {
		// Unlike the setList methods, clear always calls notifyDataSetChanged.
		alObjects.clear();
		notifyDataSetChanged();
	}

	/**
	 * Raw type, so that subclasses' callers can cast it to a list of their own bean type.
	 */
	@SuppressWarnings("rawtypes")
	public ArrayList getAlObjects() {
		return alObjects;
	}

	public void setAlObjects(ArrayList<Object> alObjects) {
		// The adapter now uses the caller's list instance without notifying, so later edits to
		// that list change the rows directly.
		this.alObjects = alObjects;
	}

	public int getSize(){
		return alObjects.size();
	}

	/**
	 * The listener is only stored here; this class never invokes it.
	 */
	public void setOnRightItemClickListener(onRightItemClickListener listener) {
		mListener = listener;
	}
}
