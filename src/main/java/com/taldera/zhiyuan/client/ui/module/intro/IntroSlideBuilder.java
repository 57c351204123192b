/*
 * Builds an image slide fragment whose arguments Bundle carries the background drawable id under
 * the key mResId, which ResIntroSlideFragment reads back.
 */
package com.taldera.zhiyuan.client.ui.module.intro;

import org.androidannotations.api.builder.FragmentBuilder;

public class IntroSlideBuilder extends FragmentBuilder<IntroSlideBuilder, IntroSlideFragment> {

    public IntroSlideFragment build() {
        IntroSlideFragment frag = new ResIntroSlideFragment();
        frag.setArguments(args);
        return frag;
    }

    public IntroSlideBuilder withResId(int resId) {
        args.putInt("mResId", resId);
        return this;
    }
}
