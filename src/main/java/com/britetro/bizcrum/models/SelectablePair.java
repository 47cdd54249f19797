/*
 * A selectable integer value with a multiplier that is applied on read, parcelled after the base
 * Selectable state.
 */
package com.britetro.bizcrum.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectablePair extends Selectable {

    /**
     * multiplyFactor defaults to 1, so getPair returns the raw value until a factor is set.
     */
    private int pair, multiplyFactor = 1;

    public SelectablePair() {
    }

    public SelectablePair(int pair) {
        this.pair = pair;
    }

    /**
     * Reads the base fields first, then pair, then factor; this must match the write order in
     * writeToParcel.
     */
    protected SelectablePair(Parcel in) {
        super(in);
        pair = in.readInt();
        multiplyFactor = in.readInt();
    }

    public static final Parcelable.Creator<SelectablePair> CREATOR = new Parcelable.Creator<SelectablePair>() {
        @Override
        public SelectablePair createFromParcel(Parcel in) {
            return new SelectablePair(in);
        }

        @Override
        public SelectablePair[] newArray(int size) {
            return new SelectablePair[size];
        }
    };

    public int getPair() {
        // Returns the product, not the stored value: pair 4 with factor 3 gives 12, so
        // setPair(getPair()) would apply the factor twice.
        return pair * multiplyFactor;
    }

    public void setPair(int pair) {
        this.pair = pair;
    }

    public int getMultiplyFactor() {
        return multiplyFactor;
    }

    public void setMultiplyFactor(int multiplyFactor) {
        this.multiplyFactor = multiplyFactor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(pair);
        dest.writeInt(multiplyFactor);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
