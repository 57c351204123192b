/*
 * Records a seat choice as two ints: an area code from 1 to 6 and a position preference from 1 to
 * 3, as named by the constants. A new instance starts at left front and random, and the parcel
 * form is area then position.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自选座位详情
 */
public class SeatSelection implements Parcelable {
    /**
     * Codes start at 1, so the int default 0 matches no constant; the no-argument constructor sets
     * valid defaults to avoid it.
     */
    public static final int SEAT_AREA_LEFT_FRONT = 1;     // 左前
    public static final int SEAT_AREA_RIGHT_FRONT = 2;    // 右前
    public static final int SEAT_AREA_LEFT_MIDDLE = 3;
    public static final int SEAT_AREA_RIGHT_MIDDLE = 4;
    public static final int SEAT_AREA_LEFT_BACK = 5;
    public static final int SEAT_AREA_RIGHT_BACK = 6;
    public static final int SEAT_POSITION_RANDOM = 1;     // 随机
    public static final int SEAT_POSITION_WINDOW = 2;     // 窗口
    public static final int SEAT_POSITION_AISLE = 3;      // 过道
    public static final Creator<SeatSelection> CREATOR = new Creator<SeatSelection>() {
        @Override
        public SeatSelection createFromParcel(Parcel in) {
            return new SeatSelection(in);
        }

        @Override
        public SeatSelection[] newArray(int size) {
            return new SeatSelection[size];
        }
    };
    private int area;        // 座位区域
    private int position;    // 座位偏好

    public SeatSelection() {
        setArea(SEAT_AREA_LEFT_FRONT);
        setPosition(SEAT_POSITION_RANDOM);
    }

    /**
     * No defaults are applied here: area and position come straight from the stream, in the order
     * writeToParcel wrote them.
     */
    protected SeatSelection(Parcel in) {
        area = in.readInt();
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getArea() {
        return area;
    }

    public int getPosition() {
        return position;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(area);
        dest.writeInt(position);
    }
}
