/*
 * Fills a grid of shortcut buttons from one of two lists, chosen by type. Type 1 shows
 * MobileBtnsEntity buttons. Any other type shows up to seven GoodTypeListEntity categories plus a
 * last "more" cell that calls MainActivity.getFenLei. getCount sets linSize, which getView and the
 * click listener read to find the "more" cell, so getCount must run before getView.
 */
package com.rentaza.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.entity.GoodTypeListEntity;
import com.rentaza.app.ui.entity.MobileBtnsEntity;
import com.rentaza.app.utils.ImageLoaderUtil;

import java.util.List;

public class ItemGridviewAdapter extends BaseAdapter {
	protected List<MobileBtnsEntity> label;
	protected List<GoodTypeListEntity> label2;
	private final Context  context;
	private int  type;
	private int  linSize;

	/**
	 * The raw list is stored in the field that matches type, and the other field stays null.
	 */
	public ItemGridviewAdapter(Context applicationContext,List label, int type) {
		context=applicationContext;
		if(type==1){
			this.label=label;
		}else{
			this.label2=label;
		}
		this.type=type;

	}

	@Override
	public int getCount() {
		if(type==1){
			return  label.size();
		}else{
			// The category grid has at most 8 cells: 7 or more categories give 8, and fewer give
			// size plus one. For example, 3 categories give 4 cells, the fourth being "more", and
			// 10 categories show only the first 7.
			if(label2.size()>=7){
				linSize=8;
			}else if(label2.size()<7){
				linSize=label2.size()+1;
			}
			return  linSize;
		}


	}

	@Override
	public Object getItem(int position) {
		if(type==1){
			return label.get(position);
		}else{
			return label2.get(position);
		}

	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderG holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gradview_layout, null);
			holder = new ViewHolderG();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderG) convertView.getTag();
		}

		holder.name = (TextView) convertView.findViewById(R.id.text);
		holder.imagCoin = (ImageView) convertView.findViewById(R.id.image);
		if(type==1){
			holder.name.setText(label.get(position).getBtnName());
			String url="https://shop.example/"+label.get(position).getBtnImg();

			ImageLoaderUtil.displayImage(url,holder.imagCoin,0);
		}else{
			// The last cell is the "more" entry. It sets its text and loads no image, so a
			// recycled cell's category picture is cleared.
			if(position==linSize-1){
				holder.name.setText(context.getResources().getString(R.string.my_morn));
				holder.imagCoin.setImageDrawable(null);
			}else{
				holder.name.setText(label2.get(position).getCatName());
				String url2="https://shop.example/"+label2.get(position).getCatImg();
				ImageLoaderUtil.displayImage(url2,holder.imagCoin,0);
			}
			// Every category cell gets a listener, but only the "more" cell acts on a tap. It
			// casts the context to MainActivity, so this adapter must be built with that activity
			// as its context.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(position==linSize-1){
						MainActivity mainActivity=(MainActivity) context;
						mainActivity.getFenLei();
					}
				}
			});
		}

		return convertView;
	}
}
