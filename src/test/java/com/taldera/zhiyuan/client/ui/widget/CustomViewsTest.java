/*
 * Inflates the app's real layouts into one Robolectric activity and checks that each custom widget
 * shows what its XML attributes set and reacts correctly to clicks, text and touches. Every test
 * goes through inflate, which attaches the layout and measures it 480 pixels wide. Widgets that
 * act on their size, such as the side bar and the clear icon, therefore have real bounds. Touches
 * built by touch go straight to the view under test, and toasts are read back through ShadowToast.
 */
package com.taldera.zhiyuan.client.ui.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.ui.module.airport.AirportBodyItemView;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipCountView;
import com.taldera.zhiyuan.client.ui.module.common.DetailHeaderView_;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.ExpandRowInfoView;
import com.taldera.zhiyuan.client.ui.widget.sidebar.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The custom views as the app's layouts declare them. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so focus requests and
        // setContentView act as on a shown screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private View inflate(int layout) {
        // With attachToRoot false, the throwaway parent still gives the root its XML layout params
        // without adding it there, so setContentView can own it.
        View root = LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
        activity.setContentView(root);
        // A width of exactly 480 and a height of at most 2000 lets wrap_content take its natural
        // height; layout then gives every child non-zero bounds, which the edge taps below need.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        return root;
    }

    private static TextView text(View parent, int id) {
        return (TextView) parent.findViewById(id);
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void rowsShowTheLabelContentAndIconTheirLayoutSets() {
        View form = inflate(R.layout.activity_add_boarding_pass);
        View date = form.findViewById(R.id.departure_date);
        assertEquals("出发日期", text(date, R.id.labelView).getText().toString());
        assertEquals("请选择", text(date, R.id.contentView).getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, here the row's arrow.
        assertNotNull(text(date, R.id.contentView).getCompoundDrawables()[2]);
        assertEquals(activity.getResources().getDimension(R.dimen.body_text_size),
                text(date, R.id.labelView).getTextSize(), 0.01);
        assertEquals(activity.getResources().getColor(R.color.body_text_disable),
                text(date, R.id.contentView).getCurrentTextColor());

        View phone = inflate(R.layout.activity_edit_passenger).findViewById(R.id.phone_view);
        assertEquals("手机号", text(phone, R.id.labelView).getText().toString());
        assertNull(text(phone, R.id.contentView).getCompoundDrawables()[2]);

        ExpandRowInfoView coupons = (ExpandRowInfoView) inflate(R.layout.fragment_mine).findViewById(R.id.coupon_row);
        assertEquals("我的优惠券", text(coupons, R.id.labelView).getText().toString());
        assertNotNull(text(coupons, R.id.contentView).getCompoundDrawables()[2]);
        assertNull(text(coupons, R.id.labelView).getCompoundDrawables()[0]);
        // setLabelIcon adds a left-hand drawable (index 0) to the label, which the layout left
        // empty.
        coupons.setLabelIcon(R.drawable.ic_forward);
        assertNotNull(text(coupons, R.id.labelView).getCompoundDrawables()[0]);
    }

    @Test
    public void emptyStateAndHeaderShowTheTextTheirAttributesGive() {
        View empty = inflate(R.layout.activity_order_list).findViewById(R.id.order_list_refresh_layout);
        assertEquals("暂无订单", text(empty, R.id.no_data_view_text).getText().toString());

        // The header is built by hand with one attribute keyed by the DetailHeaderView_header
        // styleable index; onFinishInflate is called directly because no inflater runs to call it.
        DetailHeaderView_ header = new DetailHeaderView_(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.styleable.DetailHeaderView[R.styleable.DetailHeaderView_header], "订单信息").build());
        header.onFinishInflate();
        assertEquals("订单信息", text(header, R.id.detail_header_text).getText().toString());
    }

    @Test
    public void serviceRowsShowTheirTextsAndADisabledOneOnlyToasts() {
        AirportBodyItemView row = (AirportBodyItemView) inflate(R.layout.fragment_airport)
                .findViewById(R.id.airport_boarding_pass_abv);
        assertEquals("登机牌", text(row, R.id.airport_body_service_tv).getText().toString());
        assertEquals("代办值机，预选座位", text(row, R.id.airport_body_des_tv).getText().toString());

        // A row from the layout starts with its service off, so the check fails and shows the
        // no-service toast.
        assertFalse(row.checkServiceEnabled());
        assertEquals(activity.getString(R.string.airport_no_service_toast), ShadowToast.getTextOfLatestToast());

        // Clearing the recorded toast lets the null check below prove that an enabled service
        // shows none.
        ShadowToast.reset();
        row.setServiceStatus(true);
        assertTrue(row.checkServiceEnabled());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void countStepsBetweenMinAndMaxAndReportsEachValue() {
        VipCountView count = (VipCountView) inflate(R.layout.activity_vip_order).findViewById(R.id.passenger_count_input);
        final List<Integer> reported = new ArrayList<>();
        count.setTextChangedListener(reported::add);
        View less = count.findViewById(R.id.amount_btn_decrease);
        View more = count.findViewById(R.id.amount_btn_increase);
        int min = activity.getResources().getInteger(R.integer.min_vip_ticket_count);
        int max = activity.getResources().getInteger(R.integer.max_vip_ticket_count);

        assertEquals(min, count.getValue());
        assertFalse(less.isEnabled());
        assertTrue(more.isEnabled());

        // max - min clicks step from min to max; with min 1 and max 5 that is four clicks, after
        // which increase is disabled.
        for (int i = min; i < max; i++) {
            more.performClick();
        }
        assertEquals(max, count.getValue());
        assertFalse(more.isEnabled());
        assertTrue(less.isEnabled());
        less.performClick();
        assertEquals(max - 1, count.getValue());
        assertEquals(Integer.valueOf(max - 1), reported.get(reported.size() - 1));
        // Each change is reported once: max - min increments plus one decrement, so with min 1 and
        // max 5 that is 4 + 1 = 5 values.
        assertEquals(max - min + 1, reported.size());

        // Emptied text reads as -1, and the next increase jumps to min instead of stepping to 0.
        text(count, R.id.amount_value).setText("");
        assertEquals(-1, count.getValue());
        more.performClick();
        assertEquals(min, count.getValue());
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFingerOncePerSlot() {
        // The bar is laid out again by hand at 24 by 260, so its slot height depends only on the
        // word count.
        SideBar bar = (SideBar) inflate(R.layout.activity_choose_airline).findViewById(R.id.sidebar);
        bar.layout(0, 0, 24, 260);
        // Thirteen words over 260 pixels give 20-pixel slots, with slot = y / 20: y 45 and 55 are
        // slot 2 (B), and 65 is slot 3 (C).
        bar.setWords(Arrays.asList("定位", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M"));
        TextView bubble = new TextView(activity);
        bar.setTextView(bubble);
        final List<String> touched = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(touched::add);

        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 45));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 55));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 65));
        // Moves to 300 and -30 are off the bar: nothing is reported and the bubble keeps C.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 300));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, -30));
        assertEquals(Arrays.asList("B", "C"), touched);
        assertEquals("C", bubble.getText().toString());
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // Lifting hides the bubble and forgets the slot, so a new down in C reports C again; y 5
        // is slot 0, the first word.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 65));
        assertEquals(View.INVISIBLE, bubble.getVisibility());
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 65));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 5));
        assertEquals(Arrays.asList("B", "C", "C", "定位"), touched);
    }

    @Test
    public void clearIconShowsForFocusedTextAndATapOnItClearsIt() {
        View login = inflate(R.layout.activity_login);
        EditText phone = (EditText) login.findViewById(R.id.login_phone_edit);
        assertNull(phone.getCompoundDrawables()[2]);

        phone.requestFocus();
        // Focus clears the hint to an empty string; it returns once focus leaves, as checked at
        // the end.
        assertEquals("", phone.getHint().toString());
        phone.setText("138");
        Drawable icon = phone.getCompoundDrawables()[2];
        assertNotNull(icon);

        // A tap at x 20 is far from the icon and keeps the text. A tap 5 pixels from the right
        // edge hits the icon, which clears the field and, with the text now empty, hides the icon.
        phone.onTouchEvent(touch(MotionEvent.ACTION_UP, 20, 10));
        assertEquals("138", phone.getText().toString());
        phone.onTouchEvent(touch(MotionEvent.ACTION_UP, phone.getWidth() - 5, 10));
        assertEquals("", phone.getText().toString());
        assertNull(phone.getCompoundDrawables()[2]);

        phone.setText("139");
        login.findViewById(R.id.login_pwd_edit).requestFocus();
        assertNull(phone.getCompoundDrawables()[2]);
        assertEquals("手机号", phone.getHint().toString());
    }

    @Test
    public void nestedListGrowsToTheHeightOfAllItsRows() {
        ListView list = (ListView) inflate(R.layout.item_location_list).findViewById(R.id.location_list);
        // Rows are plain TextViews fixed at 40 pixels; resource 0 is never inflated because
        // getView is overridden.
        list.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(activity);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return row;
            }
        });

        // Even an EXACTLY spec of 10 pixels is not kept: the list measures itself to the height of
        // all its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));

        // Five rows of 40 and four dividers between them, plus vertical padding; with a 1-pixel
        // divider and no padding that is 204.
        assertEquals(5 * 40 + 4 * list.getDividerHeight() + list.getPaddingTop() + list.getPaddingBottom(),
                list.getMeasuredHeight());
    }
}
