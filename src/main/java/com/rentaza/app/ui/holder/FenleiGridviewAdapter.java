/*
 * Adapts a list of ChildSubListEntity to a grid, showing each sub-category's name with its image
 * loaded from the shop host. Rows reuse a recycled view that keeps a ViewHolderK in its tag.
 * Count, item and id all map straight to the list index.
 */
package com.rentaza.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.ui.entity.ChildSubListEntity;
import com.rentaza.app.utils.ImageLoaderUtil;

import java.util.List;

public class FenleiGridviewAdapter extends BaseAdapter {
	protected List<ChildSubListEntity> label;
	private final Context  context;

	public FenleiGridviewAdapter(Context applicationContext, List<ChildSubListEntity> label) {
		context=applicationContext;
		this.label=label;
	}

	@Override
	public int getCount() {
		return  label.size();
	}

	@Override
	public Object getItem(int position) {
		return label.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is passed in; otherwise the ViewHolderK
		// stored in its tag is reused.
		ViewHolderK holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gradview2_layout, null);
			holder = new ViewHolderK();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderK) convertView.getTag();
		}

		// The child views are looked up again on every call, even for a reused holder, so the
		// holder saves no lookups.
		holder.name = (TextView) convertView.findViewById(R.id.text);
		holder.imagCoin = (ImageView) convertView.findViewById(R.id.image);
		holder.name.setText(label.get(position).getCatName());
		String url="https://shop.example/"+label.get(position).getCatImg();
		ImageLoaderUtil.displayImage(url,holder.imagCoin,0);

		return convertView;
	}
}
