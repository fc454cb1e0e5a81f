/*
 * Keeps the image and label of one ItemGridviewAdapter grid cell for reuse.
 */
package com.rentaza.app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderG {
	ImageView imagCoin;
	TextView name;
}
