/*
 * Implementations are passed to SlideDateTimePicker.Builder.setListener; a shown picker calls at
 * most one of these methods.
 */
package com.norvetra.ui.customview.slidedatetimepicker;

import java.util.Date;

/**
 * Receives the date and time picked in a SlideDateTimePicker, or its cancellation.
 */
public interface SlideDateTimeListener {
    void onDateSet(Date date);

    void onCancel();
}
