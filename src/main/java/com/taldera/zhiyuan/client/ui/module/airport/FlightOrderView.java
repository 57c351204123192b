/*
 * A card that shows one Order: its type, flight details, operator or VIP lounge address, and
 * payment status. Each constructor ends in initViews, which inflates view_flight_airport_2 into
 * this layout and caches the text views; setData then fills them from an order.
 */
package com.taldera.zhiyuan.client.ui.module.airport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.airport.FlightInfo;
import com.taldera.zhiyuan.client.airport.Order;

public class FlightOrderView extends RelativeLayout {

    TextView orderTypeText;
    TextView flightNumberText;
    TextView checkInTimeText;
    TextView departureText;
    TextView boardingTimeText;
    TextView arrivalText;
    TextView dateText;
    TextView statusText;
    TextView operatorText;

    /**
     * Both shorter constructors chain to the three-argument one, so the views are inflated however
     * the card is created.
     */
    public FlightOrderView(Context context) {
        this(context, null);
    }

    public FlightOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the newly inflated children.
        RelativeLayout parent = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.view_flight_airport_2, this, true);

        orderTypeText = (TextView) parent.findViewById(R.id.tv_order_type);
        flightNumberText = (TextView) parent.findViewById(R.id.tv_flight_no);
        checkInTimeText = (TextView) parent.findViewById(R.id.tv_stage);
        departureText = (TextView) parent.findViewById(R.id.tv_from);
        boardingTimeText = (TextView) parent.findViewById(R.id.tv_departure_time);
        arrivalText = (TextView) parent.findViewById(R.id.tv_arrival_to);
        dateText = (TextView) parent.findViewById(R.id.tv_time);

        statusText = (TextView) parent.findViewById(R.id.tv_flight_status);
        operatorText = (TextView) parent.findViewById(R.id.tv_flight_telephone);
    }

    public void setData(Order order) {
        // A name longer than four characters is cut to its first four plus the operator suffix
        // string; a six-character name, for example, keeps its first four. The phone number fills
        // the second placeholder. A null name shows the no-operator text, and the operator object
        // itself is used without a null check.
        if(order.getOperator().getName() != null)
            operatorText.setText(String.format(
                    getResources().getString(R.string.format_agent_flight),
                    order.getOperator().getName()
                            .length() > 4 ? order.getOperator().getName().substring(0, 4) + getResources().getString(R.string.operator) :
                            order.getOperator().getName(),
                    order.getOperator().getPhone()));
        else
            operatorText.setText(getResources().getString(R.string.no_operator));

        switch (order.getOrderType()) {
            case 0:
                orderTypeText.setText(getResources().getString(R.string.add_order));
                break;
            case 1:
                orderTypeText.setText(getResources().getString(R.string.full_flow));
                break;
            case 2:
                orderTypeText.setText(getResources().getString(R.string.airport_vip_lounge_info));
                // Type 2 replaces the operator line set above with the VIP lounge address.
                operatorText.setText(String.format(
                        getResources().getString(R.string.format_vip_lounge_address),
                        order.getVipRoomAddress()));
                break;
            default:
                break;
        }

        FlightInfo flightInfo = order.getFlightInfo();
        // Without flight info, the flight fields keep whatever they already showed.
        if (flightInfo != null) {
            // Company and flight number are joined with no separator.
            flightNumberText.setText(flightInfo.getCompany() + flightInfo.getFno());
            checkInTimeText.setText(flightInfo.getJhqftime());
            departureText.setText(flightInfo.getFrom());
            boardingTimeText.setText(flightInfo.getJhddtime());
            arrivalText.setText(flightInfo.getTo());
            dateText.setText(flightInfo.getDate());
        }

        // Status 1 shows the paid text and 2 the to-be-paid text, each with its own background.
        // Other statuses leave the status text unchanged.
        switch (order.getStatus()) {
            case 1:
                statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_flight_order_pay_finish));
                statusText.setText(getResources().getString(R.string.has_paid));
                break;
            case 2:
                statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_flight_order_obligation));
                statusText.setText(getResources().getString(R.string.to_be_paid));
                break;
            default:
                break;
        }
    }
}
