/*
 * Carries a message's inputtime, nid, text, title and url between Android components as a
 * Parcelable. writeToParcel writes the five strings, and the Parcel constructor reads them back.
 */
package com.galmevex.belmerio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomMsgBean implements Parcelable {

    public String inputtime;
    public String nid;
    public String text;
    public String title;
    public String url;

    public static Creator<CustomMsgBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks up this CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CustomMsgBean> CREATOR = new Creator<CustomMsgBean>() {
        @Override
        public CustomMsgBean createFromParcel(Parcel in) {
            return new CustomMsgBean(in);
        }

        @Override
        public CustomMsgBean[] newArray(int size) {
            return new CustomMsgBean[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * without the other shifts values into the wrong fields.
     */
    public CustomMsgBean(Parcel in) {
        inputtime = in.readString();
        nid = in.readString();
        text = in.readString();
        title = in.readString();
        url = in.readString();
    }

    public CustomMsgBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inputtime);
        dest.writeString(nid);
        dest.writeString(text);
        dest.writeString(title);
        dest.writeString(url);
    }
}
