/*
 * Holds the name and icon views of one FenleiLeftHolder row.
 */
package com.rentaza.app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderL {
	ImageView imagCoin;
	TextView name;
}
