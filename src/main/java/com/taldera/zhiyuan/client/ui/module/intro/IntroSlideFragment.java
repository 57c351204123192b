/*
 * Base slide that applies backgroundResId as the background of backgroundView. Both fields must be
 * set before updateBackground runs.
 */
package com.taldera.zhiyuan.client.ui.module.intro;

import android.support.v4.app.Fragment;
import android.view.View;

public class IntroSlideFragment extends Fragment {

    int backgroundResId;
    View backgroundView;

    protected void updateBackground() {
        backgroundView.setBackgroundResource(backgroundResId);
    }
}
