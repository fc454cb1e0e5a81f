/*
 * Adapts a hot-sale GoodTypeEntity list to a horizontal strip. Each cell shows a rounded product
 * image, the name, the shop price and the struck-through market price. Cells reuse recycled views
 * with a ViewHolders kept in the tag. The image width comes from the screen width given to the
 * constructor.
 */
package com.rentaza.app.ui.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.ui.entity.GoodTypeEntity;
import com.rentaza.app.utils.ImageLoaderUtil;
import com.rentaza.app.view.CustomRoundAngleImageView;

import java.util.List;

public class HorizontalListViewHotAdapter extends BaseAdapter {
	private List<GoodTypeEntity> HotsaleGoodList;
	private final Context  context;
	private final int screenWidth;

	public HorizontalListViewHotAdapter(Context applicationContext, int screenWidth, List<GoodTypeEntity> HotsaleGoodList) {
		context=applicationContext;
		this.screenWidth=screenWidth;
		this.HotsaleGoodList=HotsaleGoodList;
	}

	@Override
	public int getCount() {
		return HotsaleGoodList.size();
	}

	@Override
	public Object getItem(int position) {
		return HotsaleGoodList.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * Every call sets all four views, so a reused cell shows nothing of its previous item.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolders holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_hoslistview_layout, null);
			holder = new ViewHolders();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolders) convertView.getTag();
		}

		holder.imagCoin = (CustomRoundAngleImageView) convertView.findViewById(R.id.item_ehome_image);
		holder.name = (TextView) convertView.findViewById(R.id.item_ehome_txtname);
		holder.subName = (TextView) convertView.findViewById(R.id.item_ehome_txtsub);
		holder.subName2 = (TextView) convertView.findViewById(R.id.item_ehome_txtsub2);
		// This division is floating point because 5.5 is a double. A screenWidth of 1080 gives
		// 1080/5.5 = 196.36, times 2 = 392.7, cut to 392 pixels.
		ViewGroup.LayoutParams layoutParams = holder.imagCoin.getLayoutParams();
		//宽度
		layoutParams.width=(int)((screenWidth/5.5)*2);

		holder.imagCoin.setLayoutParams(layoutParams);

		String  ImgStr="https://shop.example/"+HotsaleGoodList.get(position).getGoodsImg();
		ImageLoaderUtil.displayImage(ImgStr,holder.imagCoin,0);

		holder.name.setText(HotsaleGoodList.get(position).getGoodsName());

		String prices="￥"+ HotsaleGoodList.get(position).getShopPrice();
		String prices2="￥"+HotsaleGoodList.get(position).getMarketPrice();
		SpannableString spanString = new SpannableString(prices);
		SpannableString spanString2 = new SpannableString(prices2);
		// One 29-pixel AbsoluteSizeSpan is set on both strings, each covering only the leading
		// "￥", so the digits keep the view's own size.
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(29);
		spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString2.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// subName carries the shop price and subName2 the market price; only the second is struck
		// through.
		holder.subName.setText(spanString);
		holder.subName2.setText(spanString2);
		// Strike-through is added to the paint's other flags, anti-aliasing among them.
		holder.subName2.getPaint().setFlags(holder.subName2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		return convertView;
	}
}
