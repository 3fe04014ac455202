package com.zeus.core.impl.errorinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import com.zeus.core.impl.errorinfo.model.ErrorInfo;
import com.zeus.core.impl.errorreport.CrashReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Error-info store: what the crash recorder reports is kept in zeus_error_info.db, newest first. */
@RunWith(RobolectricTestRunner.class)
public class ErrorInfoDaoTest {

    @Test
    public void reportedErrorsAreStoredNewestFirst() {
        ErrorInfoDao dao = ErrorInfoDao.getInstance();
        dao.close(); // the singleton outlives each test's application
        dao.init(RuntimeEnvironment.getApplication());
        assertNull(dao.queryAll());

        CrashReporter.reportNetError("timeout");
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
        CrashReporter.reportPayError("unpaid");
        List<ErrorInfo> all = dao.queryAll();
        assertEquals("[pay] unpaid", all.get(0).getValue());
        assertEquals("[net] timeout", all.get(1).getValue());

        dao.remove(all.get(0));
        assertEquals(1, dao.queryAll().size());
    }
}
