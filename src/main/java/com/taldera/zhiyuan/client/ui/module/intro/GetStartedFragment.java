package com.taldera.zhiyuan.client.ui.module.intro;

import android.support.v4.app.Fragment;
import android.widget.Button;

import com.taldera.zhiyuan.client.prefs.AppPreference;
import com.taldera.zhiyuan.client.AppInfoUtil;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;

import rx.functions.Action1;

public class GetStartedFragment extends Fragment {
    AppPreference dataService;

    Button getStartedButton;

    /**
     * Starts the main screen, passes the current version code to getIntroVersion().put, then
     * finishes the host activity so Back from main does not return to the intro.
     */
    final void proceedToMain() {
        MainActivity_.createBuilder(getActivity()).start();
        dataService.getIntroVersion().put(AppInfoUtil.getVersionCode(getActivity()));
        getActivity().finish();
    }

    /**
     * getStartedButton must be set before this runs; clicks go through ViewClicks.debounceClicks.
     */
    protected void setupButton() {
        ViewClicks.debounceClicks(getStartedButton)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        proceedToMain();
                    }
                });
    }
}
