package app.count.core.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Picks one of the given names; confirming hands the picked index to the listener.
 */
public class NumberPickerDialog extends AlertDialog {
    public interface NumberPickerListener {
        void onValueSelected(NumberPicker picker, Object value);
    }

    public final NumberPicker picker;

    /**
     * The picker's values run from minValue, one for each name; it starts on the name at
     * defaultIndex.
     */
    public NumberPickerDialog(Context context, String title, final int minValue, String[] names,
                              int defaultIndex, final NumberPickerListener listener) {
        super(context);
        setTitle(title);
        picker = new NumberPicker(context);
        picker.setMinValue(minValue);
        picker.setMaxValue(minValue + names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(minValue + defaultIndex);
        setView(picker);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onValueSelected(picker, picker.getValue() - minValue);
            }
        });
    }
}
