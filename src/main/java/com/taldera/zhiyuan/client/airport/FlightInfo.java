/*
 * Holds one flight record as plain fields (flight number, route, company, date, planned and actual
 * departure and arrival times, status text and status id, djk, zjgt, xlzp) and lets it travel
 * between Android components inside a Parcel. The Parcel constructor and writeToParcel handle the
 * fields in one shared order, with id and stateid as ints and the rest as strings, and CREATOR
 * hands incoming parcels to that constructor. The no-argument constructor plus the setters fill an
 * instance field by field, and anything not set stays null or 0.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightInfo implements Parcelable {
    /**
     * Android finds this public static field by its exact name when unparcelling a FlightInfo;
     * without it, reading one from a Parcel fails at runtime.
     */
    public static final Creator<FlightInfo> CREATOR = new Creator<FlightInfo>() {
        @Override
        public FlightInfo createFromParcel(Parcel in) {
            return new FlightInfo(in);
        }

        @Override
        public FlightInfo[] newArray(int size) {
            // Only allocates the array; every slot starts null and the framework fills it.
            return new FlightInfo[size];
        }
    };
    private int id;              // 航班id
    private String fno;          // 航班号
    private String from;         // 起飞点
    private String to;           // 目的地
    private String company;      // 航空公司
    private String date;         // 日期
    private String jhqftime;     // 计划起飞时间
    private String sjqftime;     // 实际起飞时间
    private String jhddtime;     // 计划到达时间
    private String sjddtime;     // 实际到达时间
    private String state;        // 航班状态
    /**
     * Kept beside the state text; nothing in this class checks that the two agree.
     */
    private int stateid;         // 航班状态id
    private String djk;          // 登机口
    private String zjgt;         // 值机柜台
    private String xlzp;         // 行李转盘

    public FlightInfo() {
    }

    /**
     * Reads must follow writeToParcel step for step, since a Parcel holds bare values with no
     * field names: moving one read, say stateid before state, misassigns it and shifts every later
     * field.
     */
    protected FlightInfo(Parcel in) {
        id = in.readInt();
        fno = in.readString();
        from = in.readString();
        to = in.readString();
        company = in.readString();
        date = in.readString();
        jhqftime = in.readString();
        sjqftime = in.readString();
        jhddtime = in.readString();
        sjddtime = in.readString();
        state = in.readString();
        stateid = in.readInt();
        djk = in.readString();
        zjgt = in.readString();
        xlzp = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the written values, which holds since only ints and
        // strings are written.
        return 0;
    }

    public String getCompany() {
        return company;
    }

    public String getDate() {
        return date;
    }

    public String getDjk() {
        return djk;
    }

    public String getFno() {
        return fno;
    }

    public String getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public String getJhddtime() {
        return jhddtime;
    }

    public String getJhqftime() {
        return jhqftime;
    }

    public String getSjddtime() {
        return sjddtime;
    }

    public String getSjqftime() {
        return sjqftime;
    }

    public String getState() {
        return state;
    }

    public int getStateid() {
        return stateid;
    }

    public String getTo() {
        return to;
    }

    public String getXlzp() {
        return xlzp;
    }

    public String getZjgt() {
        return zjgt;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDjk(String djk) {
        this.djk = djk;
    }

    public void setFno(String fno) {
        this.fno = fno;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJhddtime(String jhddtime) {
        this.jhddtime = jhddtime;
    }

    public void setJhqftime(String jhqftime) {
        this.jhqftime = jhqftime;
    }

    public void setSjddtime(String sjddtime) {
        this.sjddtime = sjddtime;
    }

    public void setSjqftime(String sjqftime) {
        this.sjqftime = sjqftime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateid(int stateid) {
        this.stateid = stateid;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setXlzp(String xlzp) {
        this.xlzp = xlzp;
    }

    public void setZjgt(String zjgt) {
        this.zjgt = zjgt;
    }

    @Override
    public String toString() {
        // String concatenation renders a null field as the word null, so an unset flight number
        // prints as fno='null'.
        return "FlightInfo{" +
                "id=" + id +
                ", fno='" + fno + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", company='" + company + '\'' +
                ", date='" + date + '\'' +
                ", jhqftime='" + jhqftime + '\'' +
                ", sjqftime='" + sjqftime + '\'' +
                ", jhddtime='" + jhddtime + '\'' +
                ", sjddtime='" + sjddtime + '\'' +
                ", state='" + state + '\'' +
                ", stateid=" + stateid +
                ", djk='" + djk + '\'' +
                ", zjgt='" + zjgt + '\'' +
                ", xlzp='" + xlzp + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field has to be written here and read in the Parcel constructor at the same
        // position; the flags argument is not used.
        dest.writeInt(id);
        dest.writeString(fno);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(company);
        dest.writeString(date);
        dest.writeString(jhqftime);
        dest.writeString(sjqftime);
        dest.writeString(jhddtime);
        dest.writeString(sjddtime);
        dest.writeString(state);
        dest.writeInt(stateid);
        dest.writeString(djk);
        dest.writeString(zjgt);
        dest.writeString(xlzp);
    }
}
