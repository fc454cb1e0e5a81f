/*
 * Keeps the views of one HorizontalListViewHotAdapter cell, including both price lines.
 */
package com.rentaza.app.ui.holder;

import android.widget.TextView;

import com.rentaza.app.view.CustomRoundAngleImageView;

class ViewHolders {
	CustomRoundAngleImageView imagCoin;
	TextView name;
	TextView subName;
	TextView subName2;
}
