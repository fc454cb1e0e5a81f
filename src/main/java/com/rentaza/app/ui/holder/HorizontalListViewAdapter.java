/*
 * Adapts a list of RotationEntity to a horizontal strip in which each cell shows an image, a title
 * and a subtitle line. Cells reuse recycled views through a ViewHolder kept in the view's tag. The
 * title colour depends on the position, and the image width depends on the screen width given to
 * the constructor.
 */
package com.rentaza.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.ui.entity.RotationEntity;
import com.rentaza.app.utils.ImageLoaderUtil;

import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
	private List<RotationEntity> ExclusiveItemsList;
	private final Context  context;
	/**
	 * Pixel width from which each cell's image width is derived.
	 */
	private final int screenWidth;

	public HorizontalListViewAdapter(Context applicationContext, int screenWidth, List<RotationEntity> listx) {
		context=applicationContext;
		this.screenWidth=screenWidth;
		this.ExclusiveItemsList=listx;
	}

	@Override
	public int getCount() {
		return ExclusiveItemsList.size();
	}

	@Override
	public Object getItem(int position) {
		return ExclusiveItemsList.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder's view references are refreshed on every call, whether the holder is new or
		// reused.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_listview_layout, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.imagCoin = (ImageView) convertView.findViewById(R.id.item_ehome_image);
		holder.name = (TextView) convertView.findViewById(R.id.item_ehome_txtname);
		holder.subName = (TextView) convertView.findViewById(R.id.item_ehome_txtsub);
		// Positions 0 to 2 get their own name colour, later positions the layout's default.
		switch (position){
			case 0:
				holder.name.setTextColor(context.getResources().getColor(R.color.color_5585d6));
				break;
			case 1:
				holder.name.setTextColor(context.getResources().getColor(R.color.color_df8a3f));
				break;
			case 2:
				holder.name.setTextColor(context.getResources().getColor(R.color.color_b9211f));
				break;
			default:
				holder.name.setTextColor(context.getResources().getColor(R.color.color_33333));
				break;
		}
		// Integer division runs before the multiply. A screenWidth of 1080 gives 1080/7 = 154,
		// times 2.09 = 321.86, cut to 321 pixels. The remainder of the division is lost, so the
		// result can fall a few pixels under 2.09/7 of the screen.
		ViewGroup.LayoutParams layoutParams = holder.imagCoin.getLayoutParams();
		//宽度
		layoutParams.width=(int)((screenWidth/7)*2.09);
		holder.imagCoin.setLayoutParams(layoutParams);
         //设置imageview的布局大小
		holder.name.setText(ExclusiveItemsList.get(position).getAdName());
		String  ImageStr="https://shop.example/"+ExclusiveItemsList.get(position).getAdFile();
		ImageLoaderUtil.displayImage(ImageStr,holder.imagCoin,0);
		// An empty subtitle shows "无" after the "简介:" prefix instead of leaving the line blank.
		if( ExclusiveItemsList.get(position)==null || ExclusiveItemsList.get(position).getSubTitle().equals("")){
			holder.subName.setText("简介:"+"无");
		}else{
			holder.subName.setText("简介:" + ExclusiveItemsList.get(position).getSubTitle());
		}

		return convertView;
	}

}
