// Stands in for the month-switch pager library's monthswitchpager.model.CalendarDay: a date
// (year, month, day) that Navigator passes as an Intent extra, so it is Serializable.
package monthswitchpager.model;

import java.io.Serializable;

public class CalendarDay implements Serializable {

    public int year;
    public int month;
    public int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
