/*
 * Declares sixteen int accessors that implementers fill in with a calendar day view's colors, text
 * sizes, date height and smooth mode.
 */
package com.app.bywindow.widget.calendar;

public interface IDayTheme {
    int colorMonthView();

    int colorRest();

    int colorWork();

    int colorWeekday();

    int colorWeekend();

    int colorSelectBG();

    int colorSelectDay();

    int colorToday();

    int colorDecor();

    int colorDesc();

    int colorLine();

    int dateHeight();

    int sizeDay();

    int sizeDesc();

    int sizeDecor();

    int smoothMode();
}
