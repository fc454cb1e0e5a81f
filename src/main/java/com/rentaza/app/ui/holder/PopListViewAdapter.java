/*
 * Lists UserListPhoneInnerEntity entries in a popup list, each row showing the entry's user id as
 * text beside a check box. Rows reuse recycled views with the nested ViewHolderL kept in the tag.
 */
package com.rentaza.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.ui.entity.UserListPhoneInnerEntity;

import java.util.List;

public class PopListViewAdapter extends BaseAdapter {
	private Context  context;
	private List<UserListPhoneInnerEntity> list;

	public PopListViewAdapter(Context applicationContext, List<UserListPhoneInnerEntity> userList) {
		context=applicationContext;
		list=userList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderL holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.popu_item, null);
			holder = new ViewHolderL();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderL) convertView.getTag();
		}

		holder.name= (TextView) convertView.findViewById(R.id.text_hedui);
		holder.checkBox= (CheckBox) convertView.findViewById(R.id.check_hedui);
		// Concatenating with an empty string turns the id into text whatever its type, so setText
		// receives a CharSequence rather than a resource id.
		holder.name.setText(""+list.get(position).getStj_userId());
		return convertView;
	}

	/**
	 * Inside this class it shadows the package-level ViewHolderL and adds a check box.
	 */
	class ViewHolderL{
		TextView name;
		CheckBox checkBox;
	}
}
