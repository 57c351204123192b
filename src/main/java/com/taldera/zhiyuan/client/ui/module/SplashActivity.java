/*
 * Runs the launch screen: startSplash fades in a layer over two seconds, and meanwhile it starts
 * an ad refresh through InitService_ and an airline list fetch whose result is stored in
 * airlineStore. When the fade ends, showAd checks the stored ad. If the ad is usable, it shows the
 * image with a five second countdown on the skip button; if not, it calls enterApp right away.
 * enterApp is the single exit: it stops the countdown, opens the intro or the main screen, and
 * finishes this activity. The fields are not set here; WelcomeActivity_ fills them before
 * startSplash runs.
 */
package com.taldera.zhiyuan.client.ui.module;

import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.taldera.zhiyuan.client.prefs.AdPreference;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.prefs.AppPreference;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.AirlineListManager;
import com.taldera.zhiyuan.client.AppInfoUtil;
import com.taldera.zhiyuan.client.util.JsonResultParser;
import com.taldera.zhiyuan.client.banner.Banner;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.service.InitService_;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.module.intro.AppIntroActivity;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends StatusActivity
{

    AdPreference adManager;
    AirlinePreference airlineStore;
    View animLayer;
    ImageView img;
    View imgCover;
    Button jumpBtn;
    AppPreference configStore;
    /**
     * Holds the running ad countdown, or null when none is running; cancelTimer both stops it and
     * clears it.
     */
    CountDownTimer timer;
    /**
     * Format for the skip label with one placeholder for the seconds left; it receives an Integer
     * at first and a Long on each tick.
     */
    String jumpTimeFmt;
    UserPreference sessionStore;

    public SplashActivity()
    {
    }

    private void cacheAirlines(ArrayList<City> list)
    {
        if (list != null)
        {
            AirlineListManager.saveAirlines(airlineStore, list);
        }
    }

    /**
     * Can be called any number of times. showAd calls it before creating a timer, so two
     * countdowns never run together. enterApp calls it so that a skip click stops onFinish from
     * calling enterApp a second time.
     */
    private void cancelTimer()
    {
        if (timer != null)
        {
            timer.cancel();
        }
        timer = null;
    }

    private void loadAdUpdate()
    {
        InitService_.builder(this).action("InitService.UpdateAd").start();
    }

    private void fetchAirlines()
    {
        // Lists airports with an empty keyword. The request runs on the io scheduler and its
        // result is delivered on the main thread. A successful result is stored only when the list
        // is not null.
        ApiServices.getKeywordApi(this).listAirports("").compose(this.<ArrayList<City>>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<ArrayList<City>>() {

            @Override
            public void onFailure(int errorCode)
            {
                // a failed refresh leaves the cached list as it is
            }

            @Override
            public void onSuccess(ArrayList<City> list)
            {
                cacheAirlines(list);
            }
        });
    }

    /**
     * Shows the intro when the stored intro version differs from the app's version code: a stored
     * 12 with code 13 opens the intro, while 13 with 13 opens the main screen. finish removes the
     * splash from the back stack.
     */
    final void enterApp()
    {
        cancelTimer();
        if (configStore.getIntroVersion().get().intValue() != AppInfoUtil.getVersionCode(this))
        {
            AppIntroActivity.launch(this);
        } else
        {
            MainActivity_.createBuilder(this).start();
        }
        finish();
    }

    /**
     * Swallows the back key, so the splash can only be left through enterApp.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops a countdown that is still running, so its onFinish cannot start the next screen
        // after this activity is gone.
        cancelTimer();
    }

    /**
     * The ad update and the airline fetch start as soon as the animation starts. showAd waits for
     * the animation to end. The debounced skip button can call enterApp at any time, even during
     * the fade.
     */
    protected void startSplash()
    {
        AlphaAnimation animation = new AlphaAnimation(0.2F, 1.0F);
        animation.setDuration(2000L);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation anim)
            {
                // Clears the fullscreen window flag before the ad or the next screen appears.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                showAd();
            }

            @Override
            public void onAnimationRepeat(Animation anim)
            {
            }

            @Override
            public void onAnimationStart(Animation anim)
            {
            }
        });
        animLayer.startAnimation(animation);
        loadAdUpdate();
        fetchAirlines();
        ViewClicks.debounceClicks(jumpBtn).subscribe(new Action1<Void>() {

            @Override
            public void call(Void v)
            {
                enterApp();
            }
        });
    }

    /**
     * Any failed check goes straight to enterApp. The checks are: no ad, no image path, not
     * started yet, already ended, or image file missing. Times are compared in seconds, and 0
     * means no bound. For example, with now at 900, a start time of 1000 skips the ad, and an end
     * time of 800 means it has expired.
     */
    final void showAd()
    {
        Banner adModel = JsonResultParser.parseResult(adManager);
        if (adModel == null || adModel.getImagePath() == null)
        {
            enterApp();
            return;
        }
        long now = System.currentTimeMillis() / 1000L;
        if (adModel.getStartTime() > 0L && adModel.getStartTime() > now)
        {
            enterApp();
            return;
        }
        if (adModel.getEndTime() > 0L && adModel.getEndTime() < now)
        {
            enterApp();
            return;
        }
        File file = new File(adModel.getImagePath());
        if (!file.exists())
        {
            enterApp();
            return;
        }
        // Starts the label at 5 to match the 5000 ms countdown below, before the first tick.
        jumpBtn.setText(String.format(jumpTimeFmt, new Object[] {
            Integer.valueOf(5)
        }));
        Picasso.with(this).load(file).fit().into(img);
        // Hides the cover so the ad image shows through.
        imgCover.setVisibility(View.GONE);
        cancelTimer();
        // Ticks every 100 ms for 5000 ms; when it finishes, the app opens as if skip had been
        // pressed.
        timer = new CountDownTimer(5000L, 100L) {

            @Override
            public void onFinish()
            {
                enterApp();
            }

            @Override
            public void onTick(long millisUntilFinished)
            {
                // The remaining time is rounded up to whole seconds. For example, 5000 ms shows 5,
                // 1200 ms shows 2, and 900 ms shows 1. The label therefore never reads 0 before
                // onFinish.
                jumpBtn.setText(String.format(jumpTimeFmt, new Object[] {
                    Long.valueOf((millisUntilFinished + 999L) / 1000L)
                }));
            }
        };
        timer.start();
    }
}
