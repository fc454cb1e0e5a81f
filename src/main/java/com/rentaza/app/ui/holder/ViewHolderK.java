/*
 * Keeps the image and name of one FenleiGridviewAdapter cell for reuse.
 */
package com.rentaza.app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderK {
	ImageView imagCoin;
	TextView name;
}
