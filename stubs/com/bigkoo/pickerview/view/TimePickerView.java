// Stand-in for Android-PickerView (not served by any registry): a bottom dialog with the builder's
// custom layout above the platform date (and, when asked for, time) pickers, limited to the range.
// The wheel look (labels, divider colour) is the platform's own.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final View root;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        LinearLayout layout = new LinearLayout(options.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        root = layout;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, layout, false);
            layout.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        }
        Calendar selected = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        // Wheels (spinner mode, no month calendar) as the stood-in picker: the theme's own date picker
        // is a month calendar paged by bare arrow buttons.
        datePicker = new DatePicker(options.context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.setCalendarViewShown(false);
        if (options.startDate != null) datePicker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) datePicker.setMaxDate(options.endDate.getTimeInMillis());
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        boolean withTime = options.type.length > 4 && (options.type[3] || options.type[4]);
        timePicker = withTime ? new TimePicker(options.context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selected.get(Calendar.MINUTE));
            layout.addView(timePicker);
        }
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
    }

    private Calendar clamp(Calendar date) {
        if (options.startDate != null && date.before(options.startDate)) return (Calendar) options.startDate.clone();
        if (options.endDate != null && date.after(options.endDate)) return (Calendar) options.endDate.clone();
        return date;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the picked time to the builder's listener. */
    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
        }
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(picked.getTime(), root);
    }
}
