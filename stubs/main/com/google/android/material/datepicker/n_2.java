package com.google.android.material.datepicker;

/**
 * Stand-in for the date picker part that ClickHandler kind 1 calls; the app never creates one.
 */
public class n_2 {

    public void J() {
        throw new UnsupportedOperationException();
    }
}
