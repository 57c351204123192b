/*
 * Form for requesting a boarding pass: flight number, departure date, passenger and seat.
 * setupViews fills the defaults and then binds debounced clicks to the date picker, the passenger
 * editor (request code 1) and the seat picker (request code 2). Result handlers update the
 * passenger or the seat. submit checks the input and sends a SeatingRequest on an IO thread. On
 * success it posts a StatusEvent, opens BoardingPassDetailActivity_ for the returned order and
 * finishes. year, month and day double as the date-chosen flag, where year 0 means no date.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.Constants;
import com.taldera.zhiyuan.client.util.DateUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.event.StatusEvent;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.airport.SeatSelection;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.request.SeatingRequest;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.module.common.EditPassengerActivity_;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import java.util.Calendar;
import java.util.Locale;

import rx.schedulers.Schedulers;

public class BoardingPassFormActivity extends StatusActivity {
    /**
     * Used to load the logged-in user and passed to handleError when a request fails.
     */
    UserPreference userPreference;

    /* View fields */

    EditText flightNumberInput;
    RowInfoView departureDateRow;
    RowInfoView passengerRow;
    RowInfoView seatRow;
    Button submitButton;
    TextView headerText;

    /**
     * month is zero-based, as Calendar and DatePicker give it. year stays 0 until a date is
     * picked, and validateInput and showDatePicker both test that.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Null when nobody is logged in. Passenger validation then fails.
     */
    private User user;
    /**
     * initForm sets a new SeatSelection here, and a picker result replaces it. submit reads its
     * area and position, and the seat picker receives it.
     */
    private SeatSelection seat;

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            setDepartureDate(year, monthOfYear, dayOfMonth);
        }
    };

    /**
     * Switches the row from the hint color set in initForm to the primary text color, which marks
     * the date as chosen.
     */
    final void setDepartureDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        departureDateRow.setContent(DateUtils.formatDate(year, month, day));
        departureDateRow.setContentColor(getResources().getColor(R.color.text_primary));

    }

    /**
     * The seat is stored whatever its position. Positions 1, 2 and 3 map to the all, window and
     * aisle labels. Any other value leaves the row's previous text in place.
     */
    private void showSeat(SeatSelection seat) {
        this.seat = seat;

        switch (seat.getPosition()) {
            case 1:
                seatRow.setContent(R.string.all);
                break;
            case 2:
                seatRow.setContent(R.string.window);
                break;
            case 3:
                seatRow.setContent(R.string.aisle);
                break;
        }
    }

    /**
     * The date row starts in the hint color until setDepartureDate runs.
     */
    private void initForm() {
        headerText.setText(R.string.menu_add_boarding_pass);
        departureDateRow.setContentColor(getResources().getColor(R.color.hint_color));
        refreshPassenger();
        showSeat(new SeatSelection());
    }

    /**
     * Each row and the submit button are wrapped with debounceClicks, so rapid repeat taps do not
     * open two pickers or send twice.
     */
    private void bindClicks() {
        ViewClicks.debounceClicks(departureDateRow)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showDatePicker();
                    }
                });

        ViewClicks.debounceClicks(passengerRow)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openPassengerPicker();
                    }
                });

        ViewClicks.debounceClicks(seatRow)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openSeatPicker();
                    }
                });

        ViewClicks.debounceClicks(submitButton)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submit();
                    }
                });
    }

    final void showDatePicker() {
        // The first open defaults to today in a Locale.CHINA calendar. Later opens start from the
        // last chosen date. Only a picked date is kept, so a cancelled picker leaves none.
        int year = this.year, month = this.month, day = this.day;
        if (year == 0) {
            Calendar today = Calendar.getInstance(Locale.CHINA);
            year = today.get(Calendar.YEAR);
            month = today.get(Calendar.MONTH);
            day = today.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dialog = new DatePickerDialog(this,
                dateSetListener, year, month, day);

        // The limit is now minus one second, so today can still be picked but earlier days cannot.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        dialog.show();
    }

    final void openPassengerPicker() {
        // Request code 1. The returned result goes to showErrorMessage, which reloads the user.
        EditPassengerActivity_.intentBuilder(this).startForResult(1);
    }

    final void openSeatPicker() {
        // Request code 2. The current seat is passed so the picker can start from it.
        ChooseSeatAreaActivity_.intentBuilder(this)
                .withSeat(seat).startForResult(2);
    }

    /**
     * If no user is logged in, the row keeps whatever text it already shows.
     */
    private void refreshPassenger() {
        user = LoginManager.getLoginUser(userPreference);
        if (user != null) {
            passengerRow.setContent(user.getName());
        }
    }

    /**
     * Checks run in order: flight number, date, passenger id type (missing with nobody logged in).
     * Only the first failure shows a toast, and the method then returns false.
     */
    private boolean validateInput() {
        // isEmpty only tests for null or zero length, so a flight number made of spaces passes.
        if (TextUtils.isEmpty(flightNumberInput.getText())) {
            ToastUtils.showToastResId(this, R.string.error_form_no_flight_number);
        } else if (year == 0){
            ToastUtils.showToastResId(this, R.string.error_form_no_flight_date);
        } else if (user == null || user.getIdType() == -1) {
            ToastUtils.showToastResId(this, R.string.error_form_no_passenger_id_type);
        } else {
            return true;
        }

        return false;
    }

    final void submit() {
        if (!validateInput()) {
            // Error report has been done.
            return;
        }

        // Every path after this ends by calling hideLoading, in both onFailure and onSuccess.
        showLoading();

        SeatingRequest request = new SeatingRequest();
        request.setUid(user.getUid());
        // The date is formatted by the same DateUtils call the row uses, with the zero-based month
        // stored by setDepartureDate.
        request.setDepartureDate(DateUtils.formatDate(year, month, day));
        request.setFlightNumber(flightNumberInput.getText().toString());
        request.setSeatingArea(seat.getArea());
        request.setSeatingPosition(seat.getPosition());
        // The airport id is the one that the home tab shows.
        request.setAirportId(Constants.CURRENT_AIRPORT_ID);

        // bindToLifecycle ties the call to this activity's lifecycle. The work runs on the IO
        // scheduler and the callbacks run on the main thread, where they can change views.
        ApiServices.getAccountApi(this)
                .submitDdPass(request)
                .compose(this.<PayInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayInfo>() {
                    @Override
                    public void onFailure(int errorCode) {
                        hideLoading();
                        handleError(errorCode, userPreference);
                    }

                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        hideLoading();

                        // Tells other EventBus subscribers about the status change before this
                        // screen closes.
                        de.greenrobot.event.EventBus.getDefault().post(new StatusEvent(3));
                        // Opens the detail screen with detail type 1 and the order id from the
                        // response.
                        BoardingPassDetailActivity_.intentBuilder(BoardingPassFormActivity.this)
                                .withDetailType(1)
                                .withOrderId(payInfo.getId())
                                .start();

                        // Finishing here means Back from the detail screen does not return to a
                        // form that was already submitted.
                        BoardingPassFormActivity.this.finish();
                    }
                });

    }

    /**
     * Any RESULT_OK reloads the logged-in user and shows the new name. Other result codes change
     * nothing.
     */
    protected void showErrorMessage(int resultCode) {
        if (resultCode == RESULT_OK) {
            refreshPassenger();
        }
    }

    /**
     * A cancelled picker keeps the current seat.
     */
    protected void onSeatResult(int resultCode, SeatSelection selectedSeat) {
        if (resultCode == RESULT_OK) {
            showSeat(selectedSeat);
        }
    }

    /**
     * Defaults are filled before the clicks are bound, so no handler can see the empty state from
     * before initForm.
     */
    protected void setupViews() {
        initForm();
        bindClicks();
    }

    protected void goBack() {
        finish();
    }

    /**
     * setText runs only when the text actually changes, so a call on text that is already
     * uppercase does nothing. For example, "ca1" with the cursor at 3 becomes "CA1" with the
     * cursor back at 3.
     */
    protected void uppercaseFlightNumber() {
        String origin = flightNumberInput.getText().toString();
        if (origin.length() > 0) {
            String upped = origin.toUpperCase();
            if (!origin.equals(upped)) {
                int start = flightNumberInput.getSelectionStart();
                flightNumberInput.setText(upped);
                flightNumberInput.setSelection(start);
            }
        }
    }
}
