package org.androidannotations.api.view;

import android.view.View;

/**
 * AndroidAnnotations 3.3.2's HasViews, with findViewById in the generic form that View and
 * Activity declare from API 26 on, so that they implement it.
 */
public interface HasViews {
    <T extends View> T findViewById(int id);
}
