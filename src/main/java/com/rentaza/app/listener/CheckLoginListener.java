/*
 * A callback taking a UserAllInfo and a Bundle; it is Parcelable, so implementations can be
 * carried in Intent extras.
 */
package com.rentaza.app.listener;

import android.os.Bundle;
import android.os.Parcelable;

import com.rentaza.app.ui.entity.UserAllInfo;

public interface CheckLoginListener extends Parcelable {
    void OnLogined(UserAllInfo bean, Bundle bundle);
}
