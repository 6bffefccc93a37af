/*
 * Robolectric tests of the calculations behind the screens, reusing JobsTest's helpers to start
 * Main and compare the fortune line. Each test begins with an empty database. The default locale
 * is saved and put back because one test changes it for the whole process.
 */
package com.m3.yunshi;

import com.m3.util.DbUtil;
import com.m3.util.StrokeCounter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

import static com.m3.yunshi.JobsTest.*;
import static org.junit.Assert.*;

/** The rules the jobs rest on: strokes, signs, the fortune key, the TW column, the re-seed. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Locale locale = Locale.getDefault();

    @Before
    public void newInstall() throws Exception {
        new JobsTest().newInstall();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void strokes() {
        // A Latin letter counts 0 strokes, so such names add nothing to the key.
        assertEquals(7, StrokeCounter.strokeCount('张'));
        assertEquals(3, StrokeCounter.strokeCount('三'));
        assertEquals(16, StrokeCounter.strokeCount('龍'));
        assertEquals(0, StrokeCounter.strokeCount('A'));
    }

    @Test
    public void signs() {
        // Arguments are the day, then the zero-based month; at the boundaries 19 Jan is 12, 20 Jan
        // is 1, 21 Dec is 11 and 22 Dec is 12.
        assertEquals("12", ConstellationUtil.getSignName(19, 0));
        assertEquals("1", ConstellationUtil.getSignName(20, 0));
        assertEquals("12", ConstellationUtil.getSignName(22, 11));
        assertEquals("11", ConstellationUtil.getSignName(21, 11));
        assertEquals("3", ConstellationUtil.getSignName(21, 2));
        assertEquals("2", ConstellationUtil.getSignName(20, 2));
        int[] sums = {R.string.sum_aquarius, R.string.sum_pisces, R.string.sum_aries, R.string.sum_taurus,
                R.string.sum_gemini, R.string.sum_cancer, R.string.sum_leo, R.string.sum_virgo,
                R.string.sum_libra, R.string.sum_scorpio, R.string.sum_sagittarius, R.string.sum_capricorn};
        int[] icons = {R.drawable.sign_aquarius, R.drawable.sign_pisces, R.drawable.sign_aries,
                R.drawable.sign_taurus, R.drawable.sign_gemini, R.drawable.sign_cancer, R.drawable.sign_leo,
                R.drawable.sign_virgo, R.drawable.sign_libra, R.drawable.sign_scorpio,
                R.drawable.sign_sagittarius, R.drawable.sign_capricorn};
        for (int i = 0; i < 12; i++) {
            // Sign numbers 1 to 12 map in order, from Aquarius to Capricorn, to a summary string
            // and an icon.
            assertArrayEquals(new int[]{sums[i], icons[i]}, ConstellationUtil.getSignResources("" + (i + 1)));
        }
    }

    /** No strokes: a * (date + b + a + month) + date; here always over 1030, so it wraps. */
    @Test
    public void fortuneKeyWithoutStrokesWraps() {
        // Tom has no strokes and is born on 31 December.
        Main m = save(start(), "Tom", 1990, 11, 31);
        Calendar now = Calendar.getInstance();
        int date = now.get(Calendar.DATE);
        // The smallest case is the 1st in January: 31 × (1 + 12 + 31 + 1) + 1 = 1396.
        int key = 31 * (date + 12 + 31 + now.get(Calendar.MONTH) + 1) + date;
        assertTrue(key > 1030);
        // The key is wrapped into 1 to 1030: (1396 − 1) % 1030 + 1 = 366.
        assertEquals(fortune(m, "Tom", (key - 1) % 1030 + 1), text(m, R.id.result));
    }

    @Test
    public void taiwanReadsTraditional() {
        // Locale.TAIWAN makes the result read getFantiName instead of getJiantiName.
        Locale.setDefault(Locale.TAIWAN);
        Main m = save(start(), "张三", 1990, 4, 12);
        String key = String.valueOf(180 + Calendar.getInstance().get(Calendar.DATE));
        // Checks that the two columns differ for this key, so the assertion below can tell them
        // apart.
        assertNotEquals(DbUtil.getJiantiName(m, key), DbUtil.getFantiName(m, key));
        assertEquals("张三   " + DbUtil.getFantiName(m, key).trim(), text(m, R.id.result));
    }

    @Test
    public void otherDbVersionReseeds() {
        Main m = save(start(), "张三", 1990, 4, 12);
        // A second start with the matching version keeps the saved user.
        start();
        assertNotNull(DbUtil.getUserByName(m, "张三"));
        // Storing another DBVer value makes the next start rebuild the database, dropping the
        // users and the selection, and store 2 again.
        m.getSharedPreferences("checkDBVer", 0).edit().putInt("DBVer", 3).commit();
        start();
        assertNull(DbUtil.getUserByName(m, "张三"));
        assertEquals(2, m.getSharedPreferences("checkDBVer", 0).getInt("DBVer", 0));
        assertNull(DbUtil.getSelectedUser(m));
    }
}
