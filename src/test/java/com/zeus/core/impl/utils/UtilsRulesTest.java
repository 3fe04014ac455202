package com.zeus.core.impl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void dateDayBoundaries() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.FEBRUARY, 29, 23, 59, 59);
        long lastSecond = c.getTimeInMillis();
        assertEquals(20240229, DateUtils.getDateOfYearMonthDay(lastSecond));
        assertEquals(20240301, DateUtils.getDateOfYearMonthDay(lastSecond + 2000));
        assertEquals("202402", DateUtils.getDateStringOfYearMonth(lastSecond));
        assertEquals(1, DateUtils.getSameGroupDay(lastSecond, lastSecond + 2000));
        assertEquals(0, DateUtils.getSameGroupDay(lastSecond - 86000 * 1000L, lastSecond));
    }

    @Test
    public void numberRules() {
        assertTrue(NumberUtils.isNumber("-12345678901"));
        assertFalse(NumberUtils.isNumber("99999999999999999999"));
        assertFalse(NumberUtils.isNumber("1.5"));
        assertTrue(NumberUtils.isFloat("1.5"));
        assertFalse(NumberUtils.isFloat("1.5.1"));
        assertFalse(StringUtils.isNormalStr("level-1"));
    }

    @Test
    public void sensitiveWordsMinAndMaxMatch() {
        SensitiveWordUtils filter = new SensitiveWordUtils(new HashSet<>(Arrays.asList("王八", "王八蛋")));
        assertTrue(filter.isContainsSensitiveWord("你是王八蛋", SensitiveWordUtils.maxMatchType));
        assertFalse(filter.isContainsSensitiveWord("王先生", SensitiveWordUtils.maxMatchType));
        assertEquals("你是***", filter.replaceSensitiveWord("你是王八蛋", SensitiveWordUtils.maxMatchType, "*"));
        assertEquals("你是**蛋", filter.replaceSensitiveWord("你是王八蛋", SensitiveWordUtils.minMatchType, "*"));
        assertEquals("张三", filter.replaceSensitiveWord("张王八三", SensitiveWordUtils.maxMatchType, ""));
    }

    @Test
    public void assetsKeyValueConfig() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> entry = FileUtils.parseAssetsKeyValueConfigFile(context, "zeus_entry");
        assertTrue(entry.get("user_login").endsWith("/yunsdk/client/user/login"));
        for (Map.Entry<String, String> e : entry.entrySet()) {
            assertFalse(e.getKey().isEmpty() || e.getKey().startsWith("#") || e.getValue().trim().length() != e.getValue().length());
        }
        assertTrue(FileUtils.parseAssetsKeyValueConfigFile(context, "no_such_file").isEmpty());
        assertNull(FileUtils.parseAssetsFile(context, "no_such_file"));
    }
}
