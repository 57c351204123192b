/*
 * Shows a two-slide introduction: first a full-screen image slide built from a drawable resource,
 * then a slide whose button opens the main screen. The skip, next, done, slide-change and Back
 * callbacks do nothing.
 */
package com.taldera.zhiyuan.client.ui.module.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldera.zhiyuan.client.R;
import com.github.paolorotolo.appintro.AppIntro;

public class AppIntroActivity extends AppIntro {
    public static void launch(Context c) {
        c.startActivity(new Intent(c, AppIntroActivity.class));
    }

    @Override
    public void onSkipPressed() {
    }

    @Override
    public void onNextPressed() {
    }

    @Override
    public void onDonePressed() {
    }

    @Override
    public void onSlideChanged() {
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the intro is shown.
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Slides are shown in the order they are added: the image slide first, then the button
        // slide.
        addSlide(ResIntroSlideFragment.builder().withResId(R.drawable.splash).build());
        addSlide(new ButtonGetStartedFragment());

        // A color int of 0 is fully transparent in ARGB. The status bar and skip button are hidden
        // as well.
        setBarColor(0);
        showStatusBar(false);
        showSkipButton(false);
    }
}
