/*
 * Forwards a radio group's check change to a click on the checked button, so that button's own
 * click handling runs, and prints the checked id. The id must belong to a RadioButton inside this
 * group.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import logging.LogUtils;

public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ((RadioButton) radioGroup.findViewById(i)).performClick();
        LogUtils.printlnWithInt("Theme : CheckedId : ", i, System.out);
    }
}
