/*
 * Drives the airport home screen: a header with the current airport, four service tiles and, for a
 * logged-in user, a pager of that user's type-0 flight orders. refreshAll sets the default name
 * and picks the login panel, wires the tile clicks, then applies the first cached airline, so a
 * cached name replaces the default. showPanel is the one place that switches the login prompt, the
 * empty text and the order list. loadOrders fetches orders asynchronously and updateOrders feeds
 * the filtered result back into showPanel. EventBus events for account, status and orders re-enter
 * showPanel, and the chosen airport id is kept in the shared static Constants.CURRENT_AIRPORT_ID.
 */
package com.taldera.zhiyuan.client.ui.module.airport;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.AirlineListManager;
import com.taldera.zhiyuan.client.util.Constants;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.event.StatusEvent;
import com.taldera.zhiyuan.client.airport.Order;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.request.OrderListRequest;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusFragment;
import com.taldera.zhiyuan.client.ui.module.airport.airline.ChooseAirlineCompanyActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.boardingpass.AddBoardingPassActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.boardingpass.BoardingPassDetailActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.flow.FullFlowActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.pet.PetActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipLoungeActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import net.rdrei.android.viewpagerindicator.CirclePageIndicator;

import rx.schedulers.Schedulers;

public class AirportFragment extends StatusFragment {

    private static final String logTag = Logger.class.getSimpleName();

    TextView airportNameView;

    TextView loginPromptText;

    TextView emptyOrderText;

    ViewPager orderPager;

    CirclePageIndicator pageIndicator;

    LinearLayout orderListLayout;

    AirportBodyItemView_ boardingPassItem;

    AirportBodyItemView_ fullFlowItem;

    AirportBodyItemView_ vipLoungeItem;

    AirportBodyItemView_ petItem;

    AirlinePreference airportCache;

    UserPreference userCache;

    /**
     * Holds only the orders kept by updateOrders; showOrderPager reads it, and panel 2 is only
     * requested after updateOrders has filled it.
     */
    ArrayList<Order> orders;
    /**
     * Rebuilt on every showOrderPager call. The same list object is handed to OrderPagerAdapter,
     * so clearing it here also changes the data of the adapter built last time.
     */
    ArrayList<FlightOrderView> orderViews;
    OrderPagerAdapter orderPagerAdapter;
    String airportName;
    /**
     * Uid of the logged-in user as of the last loadOrders call; null when that lookup threw.
     */
    private String uid;

    /**
     * Order matters: refreshHeader first writes the default airport name, and loadAirportInfo then
     * overwrites it when a cached airline exists. AirportFragmentLayout.onViewChanged calls this
     * once the views are bound.
     */
    void refreshAll(){
        refreshHeader();
        setClickListeners();
        loadAirportInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister(this) call in onDestroy; keep the two symmetric.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Failed order requests from loadOrders arrive here, and the code is passed on with the host
     * activity and user preferences to ErrorCodes.handleTokenInvalid.
     */
    @Override
    public void onError(int errorCode, UserPreference userPreference) {
        ErrorCodes.handleTokenInvalid(getActivity(), errorCode, userPreference);
    }

    // 0: logged out, 1: logged in (loads orders), 2: orders available, 3: reload orders, 4: no orders
    private void showPanel(int panel) {
        // Panel 2 falls back to panel 4 when showOrderPager builds no page. Panel 3 only starts a
        // reload and leaves the current visibility until updateOrders picks 2 or 4. Any other
        // number does nothing.
        switch (panel) {
            case 0:
                loginPromptText.setVisibility(View.VISIBLE);
                emptyOrderText.setVisibility(View.GONE);
                orderListLayout.setVisibility(View.GONE);
                // Tapping the prompt opens the login screen through onLoginClick, with clicks
                // debounced by ViewClicks.
                ViewClicks.debounceClicks(loginPromptText).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {onLoginClick();}
                });
                break;
            case 1:
                loginPromptText.setVisibility(View.GONE);
                emptyOrderText.setVisibility(View.VISIBLE);
                orderListLayout.setVisibility(View.GONE);
                // The empty-order text stays visible until a response arrives. updateOrders moves
                // to panel 2 when at least one order remains after filtering, else to panel 4.
                loadOrders();
                break;
            case 4:
                loginPromptText.setVisibility(View.GONE);
                emptyOrderText.setVisibility(View.VISIBLE);
                orderListLayout.setVisibility(View.GONE);
                break;
            case 2:
                if (showOrderPager()) {
                    loginPromptText.setVisibility(View.GONE);
                    emptyOrderText.setVisibility(View.GONE);
                    orderListLayout.setVisibility(View.VISIBLE);
                } else {
                    showPanel(4);
                }
                break;
            case 3:
                loadOrders();
                break;
        }
    }

    private void applyAirportInfo(City airport) {
        // With no business list the method returns at once, so the airport id, header and tiles
        // keep their earlier values.
        if(airport.getBusiness() != null) {
            // Stored globally; onFullFlowClick and onVipLoungeClick read it and only act when it
            // is positive.
            Constants.CURRENT_AIRPORT_ID = airport.getId();
            airportNameView.setText(airport.getName());

            // All four tiles are switched off first, so only the services listed for this airport
            // end up enabled.
            boardingPassItem.setServiceStatus(false);
            fullFlowItem.setServiceStatus(false);
            vipLoungeItem.setServiceStatus(false);
            petItem.setServiceStatus(false);

            // Each entry is a numeric string. Codes 0, 1, 2 and 4 enable the boarding-pass,
            // full-flow, VIP-lounge and pet tiles, and any other number changes nothing. For
            // example ["1", "4"] leaves only full-flow and pet enabled. A non-numeric entry makes
            // Integer.parseInt throw NumberFormatException.
            for(int i = 0; i < airport.getBusiness().size(); i++) {
                switch(Integer.parseInt(airport.getBusiness().get(i))) {
                    case 0:
                        boardingPassItem.setServiceStatus(true);
                        break;
                    case 1:
                        fullFlowItem.setServiceStatus(true);
                        break;
                    case 2:
                        vipLoungeItem.setServiceStatus(true);
                        break;
                    case 4:
                        petItem.setServiceStatus(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    final void onAddBoardingPassClick() {
        // Login is checked again here, so a logged-out user is sent to LoginActivity_ instead of
        // the add-boarding-pass screen.
        if (LoginManager.isLogon(userCache))
            AddBoardingPassActivity_.intentBuilder(getActivity())
                    .start();
        else {
            LoginActivity_.builder(getActivity())
                    .start();
        }
    }

    final void onFullFlowClick() {
        // Does nothing until applyAirportInfo has stored a positive airport id.
        if(Constants.CURRENT_AIRPORT_ID > 0)
            FullFlowActivity_.newBuilder(this)
                    .setAirportId(Constants.CURRENT_AIRPORT_ID)
                    .start();
    }

    final void onVipLoungeClick() {
        // Same rule as onFullFlowClick: without an airport id above zero, a click does nothing.
        if(Constants.CURRENT_AIRPORT_ID > 0)
            VipLoungeActivity_.newIntentBuilder(this)
                    .setAirportId(Constants.CURRENT_AIRPORT_ID)
                    .start();
    }

    final void onPetClick() {
        // Unlike the full-flow and VIP handlers, this needs no airport id.
        PetActivity_.createBuilder(this).start();
    }

    final void onAirlineClick() {
        // Request code 100 is matched in AirportFragmentLayout.onActivityResult, which reads the
        // chosen City from the "airline" extra and passes it to applyChosenAirline.
        ChooseAirlineCompanyActivity_.intentBuilder(this)
                .startForResult(100);
    }

    final void onLoginClick() {
        LoginActivity_.builder(this).start();
    }

    void applyChosenAirline(int result, City airline) {
        getActivity();

        // Only RESULT_OK changes anything: the name comes from the chosen City, and
        // applyAirportInfo then updates the airport id and the tiles. Any other result leaves the
        // header as it was.
        if (result == Activity.RESULT_OK) {
            airportNameView.setText(airline.getName());
            applyAirportInfo(airline);
        }
    }

    /**
     * uid is a field. If the login lookup throws, the exception is logged and uid is cleared. The
     * request is sent only when uid is non-null.
     */
    private void loadOrders() {
        try {
            uid = LoginManager.getLoginUser(userCache).getUid();
        } catch (NullPointerException e) {
            Logger.logWarn(logTag, "airport fragment loadOrder NullPointerException:" + e.getMessage());
            e.printStackTrace();
            uid = null;
        }

        if (uid != null) {
            OrderListRequest request = new OrderListRequest();
            request.setUid(uid);
            request.setTimeType(1);
            // The subscription is dropped when the fragment detaches. The request runs on the io
            // scheduler and results return on the main thread, where onSuccess hands them to
            // updateOrders and onFailure to onError.
            ApiServices.getAccountApi(getActivity()).listOrders(request)
                    .compose(this.<ArrayList<Order>>bindUntilEvent(FragmentEvent.DETACH))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<ArrayList<Order>>() {
                        @Override
                        public void onFailure(int errorCode) {
                            AirportFragment.this.onError(errorCode, userCache);
                        }

                        @Override
                        public void onSuccess(ArrayList<Order> response) {
                            updateOrders(response);
                        }
                    });
        }
    }

    /**
     * A null response is ignored. Only orders with type 0 are kept, and the list is reused and
     * cleared rather than replaced. If none remain, the empty panel is shown.
     */
    private void updateOrders(ArrayList<Order> orderArrayList){
        if (orderArrayList != null){
            if (orders == null)
                orders = new ArrayList<>();
            else
                orders.clear();
            // For example, order types [0, 1, 0, 2] keep the first and third orders, so panel 2
            // follows. Types [1, 2] keep none, so panel 4 follows.
            for (int i = 0; i < orderArrayList.size(); i++) {
                if (orderArrayList.get(i).getOrderType() == 0) {
                    orders.add(orderArrayList.get(i));
                }
            }

            showPanel(orders.size() > 0 ? 2 : 4);
        }
    }

    private void loadAirportInfo(){
        // Without a cache, or with an empty cached list, the header keeps the default name and the
        // tiles keep their current state.
        if(airportCache != null){
            List<City> cityList = AirlineListManager.loadAirlines(airportCache);
            if(cityList != null && cityList.size() > 0)
                applyAirportInfo(cityList.get(0));
        }
    }

    private void refreshHeader(){
        airportNameView.setText(airportName);
        // Panel 1 also calls loadOrders, so each refresh requests a logged-in user's orders again.
        showPanel(LoginManager.isLogon(userCache) ? 1 : 0);
    }

    /**
     * Returns true only when at least one page was built; showPanel(2) uses the result to choose
     * between the list and the empty text.
     */
    private boolean showOrderPager(){
        boolean ret = false;

        if(orderViews == null)
            orderViews = new ArrayList<>();
        else
            orderViews.clear();

        // The bound i <= 5 caps the pager at six pages, indexes 0 to 5, however many orders were
        // kept.
        for(int i = 0; i < orders.size() && i <= 5; i++) {
            FlightOrderView v = new FlightOrderView(getActivity());
            v.setData(orders.get(i));
            // Copied into a final local so each page's click handler opens its own order.
            final String orderId = orders.get(i).getId();
            ViewClicks.debounceClicks(v)
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            openBoardingPass(orderId);
                        }
                    });

            orderViews.add(v);
        }

        // The offscreen limit equals the page count, so every created page stays attached. The
        // indicator is bound to the pager again each time a new adapter is set.
        if(orderViews.size() >0) {
            orderPagerAdapter = new OrderPagerAdapter(this, orderViews);
            orderPager.setAdapter(orderPagerAdapter);
            orderPager.setOffscreenPageLimit(orderViews.size());
            pageIndicator.setViewPager(orderPager);
            ret = true;
        }
        return ret;
    }

    private void openBoardingPass(String orderId) {
        BoardingPassDetailActivity_.intentBuilder(this)
                .withOrderId(orderId)
                .start();
    }

    /**
     * Status 0 switches to the logged-in panel, which loads orders. Status 1 returns to the login
     * prompt, and any other status is ignored. Delivery depends on the EventBus registration made
     * in onCreate.
     */
    public void onEvent(AccountEvent event) {
        Logger.logInfo("onEvent AccountEvent");

        if (event.getStatus() == 0) {
            showPanel(1);
        } else if (event.getStatus() == 1) {
            showPanel(0);
        }
    }

    public void onEvent(StatusEvent event) {
        // Only status 3 reloads orders; every other status is ignored.
        if (event.getStatus() == 3)
            showPanel(3);
    }

    public void onEvent(OrderEvent event) {
        // Any non-null order event triggers a reload, whatever it carries.
        if (event != null)
            showPanel(3);
    }

    /**
     * The four rows are bound to the boarding-pass, full-lead, VIP and pet tiles in that order
     * (boardingPassItem, fullFlowItem, vipLoungeItem, petItem; see AirportFragmentLayout). Each row
     * opens its service only when enabled, otherwise it shows that row's toast. The airport name
     * opens the airline chooser. This runs on every refreshAll call.
     */
    private void setClickListeners() {
        ViewClicks.debounceClicks(boardingPassItem).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object aVoid) {
                // The boarding-pass tile is the only one that also passes through
                // LoginManager.requireLogon before opening its screen.
                if (boardingPassItem.checkServiceEnabled() && LoginManager.requireLogon(userCache, getActivity()))
                    onAddBoardingPassClick();
            }
        });

        ViewClicks.debounceClicks(fullFlowItem).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object aVoid) {
                if (fullFlowItem.checkServiceEnabled())
                    onFullFlowClick();
            }
        });

        ViewClicks.debounceClicks(vipLoungeItem).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object aVoid) {
                if (vipLoungeItem.checkServiceEnabled())
                    onVipLoungeClick();
            }
        });

        ViewClicks.debounceClicks(petItem).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object aVoid) {
                if (petItem.checkServiceEnabled())
                    onPetClick();
            }
        });

        ViewClicks.debounceClicks(airportNameView).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object aVoid) {
                onAirlineClick();
            }
        });
    }
}
