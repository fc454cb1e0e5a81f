/*
 * Adapts the top-level category list to the left-hand column, with each row showing a category
 * name. The first row is marked with a white background and a visible icon, while the others get a
 * grey tint and no icon.
 */
package com.rentaza.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.ui.entity.PreantListEntity;

import java.util.List;

public class FenleiLeftHolder extends BaseAdapter {
	protected List<PreantListEntity> labelList;
	private final Context context;

	public FenleiLeftHolder(Context applicationContext, List<PreantListEntity> labelList) {
		context=applicationContext;
		this.labelList=labelList;
	}


	@Override
	public int getCount() {
		return labelList.size();
	}

	@Override
	public Object getItem(int position) {
		return labelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each call inflates a new row and a new ViewHolderL and ignores convertView, so nothing
	 * carries over between positions. The highlight is tied to position 0, not to a selected item.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View  view = View.inflate(context, R.layout.item_fenlei_left_layout, null);
		ViewHolderL holder=new ViewHolderL();
		holder.name= (TextView) view.findViewById(R.id.list_text);
		holder.imagCoin= (ImageView) view.findViewById(R.id.image_icons);
		holder.name.setText(labelList.get(position).getCatName());
		if(position==0){
			view.setBackgroundResource(R.color.white);
			holder.imagCoin.setVisibility(View.VISIBLE);
		}else{
			view.setBackgroundResource(R.color.color_f4f0f0);
			holder.imagCoin.setVisibility(View.GONE);
		}
		return view;
	}
}
