/*
 * Keeps the image and two text views of one HorizontalListViewAdapter row for reuse.
 */
package com.rentaza.app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView imagCoin;
	TextView name;
	TextView subName;
}
