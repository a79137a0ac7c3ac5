/*
 * Backs a list view with the studyInfo array given to the constructor. Count, item and id all come
 * from array positions, and getView fills Android's built-in two-line row for each record.
 */
package myboser.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import sql.manager.studyInfo;

/**
 * Lists the records in array order; each row shows the title above the content.
 */
public class ListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This is the caller's array itself, not a copy, and the row count is its length.
	 */
	private studyInfo[] info;

	public ListAdapter(Context context, studyInfo[] info) {
		this.context = context;
		this.info = info;
	}

	@Override
	public int getCount() {
		return info.length;
	}

	@Override
	public Object getItem(int position) {
		return info[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row handed back for reuse keeps its inflated layout, so only new rows are inflated.
		// Both texts are set again every time.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(info[position].getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(info[position].getCotent());
		return convertView;
	}
}
