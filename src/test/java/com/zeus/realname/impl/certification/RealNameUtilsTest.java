package com.zeus.realname.impl.certification;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RealNameUtilsTest {

    private static String yearsAgo(int years, int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(c.getTime());
    }

    @Test
    public void idNumberCheckDigitDateAndGender() {
        int age = RealNameUtils.getAgeByBirthday("19491231");
        assertEquals(age, RealNameUtils.getAgeByIdCard("11010519491231002X"));
        assertEquals(age, RealNameUtils.getAgeByIdCard(" 11010519491231002x"));
        assertEquals(-1, RealNameUtils.getAgeByIdCard("110105194912310020")); // wrong check digit
        assertEquals(-1, RealNameUtils.getAgeByIdCard("110105194913310021")); // month 13
        assertEquals(-1, RealNameUtils.getAgeByIdCard("110105209912310029")); // born in the future
        assertEquals(-1, RealNameUtils.getAgeByIdCard("110105189912310015")); // before 1900
        assertEquals(-1, RealNameUtils.getAgeByIdCard("110105491231002")); // 15 digits
        assertEquals(2, RealNameUtils.getGender("11010519491231002X"));
        assertEquals(1, RealNameUtils.getGender("110105201001010010"));
        assertEquals(0, RealNameUtils.getGender("110105194912310020"));
    }

    @Test
    public void ageTurnsOnTheBirthday() {
        assertEquals(18, RealNameUtils.getAgeByBirthday(yearsAgo(18, 0)));
        assertEquals(17, RealNameUtils.getAgeByBirthday(yearsAgo(18, 1)));
        assertEquals(0, RealNameUtils.getAgeByBirthday(yearsAgo(0, 0)));
        assertEquals(-1, RealNameUtils.getAgeByBirthday(yearsAgo(0, 1)));
        assertEquals(-1, RealNameUtils.getAgeByBirthday("2010-1-1"));
    }
}
