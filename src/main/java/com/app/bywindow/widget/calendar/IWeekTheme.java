/*
 * Declares int accessors for a week header's colors, text size and line size.
 */
package com.app.bywindow.widget.calendar;

public interface IWeekTheme {

    int colorWeekView();

    int colorTopLinen();

    int colorBottomLine();

    int colorWeekday();

    int colorWeekend();

    int sizeText();

    int sizeLine();
}
