/*
 * Hosts two tab fragments in fragment_container and switches between them. A tab click clears the
 * selection on every tab and marks the clicked one. It then looks up or creates that tab's
 * fragment in fragmentCache, keyed by view id. switchFragment adds the fragment the first time and
 * later hides the current one and shows it, so each tab's fragment is created once and kept.
 * Exiting with Back takes two presses within 2000 ms.
 */
package com.taldera.zhiyuan.client.ui.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.ui.base.StatisticsActivity;
import com.taldera.zhiyuan.client.ui.module.airport.AirportFragmentLayout;
import com.taldera.zhiyuan.client.ui.module.mine.MineFragmentViews;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class MainTabActivity extends StatisticsActivity {

    List<View> tabViews;
    FragmentManager fragmentManager;
    private int currentTab = 0;

    private Fragment currentFragment;

    private long lastBackPressTime = 0;

    private SparseArray<Fragment> fragmentCache = new SparseArray<>(3);

    /**
     * Out-of-range positions are ignored, for example 0 when tabViews is empty.
     */
    private void selectTab(int pos) {
        if (pos >= 0 && pos < tabViews.size()) {
            onTabClicked(tabViews.get(pos));
        }
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Reselecting the tab already shown leaves the fragments untouched.
        if (from == to) return;

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // With no fragment shown yet, as on the first selection, the target is simply added.
        if (from == null || from == to) {
            currentFragment = to;
            transaction.add(R.id.fragment_container, to, to.getClass().getName()).commit();
        } else {
            // A fragment not yet added is added on first use, tagged with its class name. After
            // that it is only shown again, so it keeps its state.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fragment_container, to,
                        to.getClass().getName()).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
            currentFragment = to;
        }
    }

    private void clearTabSelection() {
        for (View b : tabViews) {
            b.setSelected(false);
        }
    }

    private void showTabFragment(int checkTabId) {
        Fragment fragment = fragmentCache.get(checkTabId);
        switch (checkTabId) {
            case R.id.branch_airport:
                if (fragment == null) {
                    fragment = new AirportFragmentLayout();
                    fragmentCache.put(checkTabId, fragment);
                }
                break;
            case R.id.branch_task:
                if (fragment == null) {
                    fragment = new MineFragmentViews();
                    fragmentCache.put(checkTabId, fragment);
                }
                break;
        }
        switchFragment(currentFragment, fragment);
    }

    protected void restoreSelectedTab() {
        selectTab(currentTab);
    }

    protected void onTabClicked(View tab) {
        clearTabSelection();
        tab.setSelected(true);
        int checkTabId = tab.getId();
        showTabFragment(checkTabId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is not saved, so fragments are not restored by the system.
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms are 1500 apart, so the second one exits. Presses
        // at 10000 and 12500 are 2500 apart, so the toast shows again and the timer resets.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.showToastResId(this, R.string.double_back_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo("Main Activity On Create");
        UmengUpdateAgent.update(this);
    }
}
