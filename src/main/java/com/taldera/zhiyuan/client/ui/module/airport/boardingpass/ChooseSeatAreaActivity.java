package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.airport.SeatSelection;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Lets the user pick a seat area and a position, starting from the passed seat. The choice is
 * returned under "seat" with RESULT_OK.
 */
public class ChooseSeatAreaActivity extends StatusActivity {

    TextView titleText;

    SeatSelection seat;

    RadioGroup positionGroup;

    List<TextView> areaViews;

    Button confirmButton;

    private HashMap<Integer, Integer> areaIdMap;
    private HashMap<Integer, Integer> positionIdMap;

    // Seat area and position codes mapped to their view ids
    private void initMaps() {
        // Area codes do not follow view order: 1, 3 and 5 (left front, middle, back) map to the
        // first three views a-c, and 2, 4 and 6 (right) to the last three d-f. The ids are the ones
        // the area views are bound by. Both maps must stay one-to-one, because confirmSelection
        // looks up codes by view id.
        areaIdMap = new HashMap<Integer, Integer>(areaViews.size());
        areaIdMap.put(1, R.id.a);
        areaIdMap.put(3, R.id.b);
        areaIdMap.put(5, R.id.c);
        areaIdMap.put(2, R.id.d);
        areaIdMap.put(4, R.id.e);
        areaIdMap.put(6, R.id.f);

        // Position codes as in SeatSelection: 1 random, 2 window, 3 aisle.
        positionIdMap = new HashMap<Integer, Integer>(3);
        positionIdMap.put(1, R.id.rbPositionRandom);
        positionIdMap.put(2, R.id.rbPositionWindow);
        positionIdMap.put(3, R.id.rbPositionAisle);
    }

    private void bindSeat() {
        titleText.setText(R.string.seat_title);

        positionGroup.check(R.id.rbPositionAisle);
        // An area code not in the map falls back to the first area view. A position code not in
        // the map falls back to aisle.
        if (areaIdMap.containsKey(seat.getArea())) {
            selectArea(findViewById(areaIdMap.get(seat.getArea())));
        } else {
            selectArea(areaViews.get(0));
        }
        if (positionIdMap.containsKey(seat.getPosition())) {
            positionGroup.check(positionIdMap.get(seat.getPosition()));
        } else {
            positionGroup.check(R.id.rbPositionAisle);
        }
    }

    /**
     * Afterwards only the given view is selected. A view outside areaViews leaves none selected.
     */
    protected void selectArea(final View view) {
        for (View v: areaViews) {
            v.setSelected(v == view);
        }
    }

    private void setupConfirm() {
        // Debouncing keeps rapid taps from setting the result and finishing more than once.
        ViewClicks.debounceClicks(confirmButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                confirmSelection();
            }
        });
    }

    /**
     * Builds a new SeatSelection from the current UI by finding the map key whose view id matches.
     */
    final void confirmSelection() {
        SeatSelection seat = new SeatSelection();
        int id = positionGroup.getCheckedRadioButtonId();

        // If nothing is checked, the id is -1, no key matches, and the position keeps the
        // SeatSelection default.
        for (Integer key: positionIdMap.keySet()) {
            if (positionIdMap.get(key).intValue() == id) {
                seat.setPosition(key);
                break;
            }
        }

        // id is reused here. If no area view is selected, it still holds the radio id, which
        // matches no area, so the area stays at its default.
        for (View v: areaViews) {
            if (v.isSelected()) {
                id = v.getId();
                break;
            }
        }
        for (Integer key: areaIdMap.keySet()) {
            if (areaIdMap.get(key).intValue() == id) {
                seat.setArea(key);
                break;
            }
        }

        Intent data = new Intent();
        data.putExtra("seat", seat);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    protected void onInit() {
        initMaps();
        bindSeat();
        setupConfirm();
    }

    protected void onClose() {
        finish();
    }
}
