/*
 * Checks, on a fresh Robolectric database, the storage rules the screens rely on. Adding with a
 * known id replaces the row in place, update stores done, and lookups by savetime and by day
 * return rows in id order. TimeUtils gives an 11-character day key and distinct savetimes.
 */
package com.drarovia.plan.Bean.SQL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarovia.plan.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The storage rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanStorageTest {

    private final DayPlanBeanSqlUtil util = DayPlanBeanSqlUtil.getInstance();

    @Test
    public void addWithAnOldIdReplacesTheRowAndUpdateStoresDone() {
        util.add(new DayPlanBean(null, "s1", "2024年01月05日", "08:00", "跑步", false));
        DayPlanBean stored = util.searchOne("s1");
        // Adding again with the stored id and the same savetime replaces that row, so there is
        // still one row and its id is unchanged.
        util.add(new DayPlanBean(stored.getId(), "s1", stored.day, "09:00", "读书", stored.done));

        List<DayPlanBean> all = util.searchAll();
        assertEquals(1, all.size());
        assertEquals(stored.getId(), all.get(0).getId());
        assertEquals("09:00", all.get(0).getTime());
        assertEquals("读书", all.get(0).getDetail());

        // update matches on id, so the bean read back, which carries its id, is the one changed.
        all.get(0).setDone(true);
        util.update(all.get(0));
        assertTrue(util.searchOne("s1").getDone());
    }

    @Test
    public void rowsAreFoundAndDeletedBySavetimeAndSearchedByDay() {
        // The rows are inserted as a, b, c, d, so their ids rise in that order and the day-05 rows
        // come back as 一 then 四.
        util.addList(Arrays.asList(
                new DayPlanBean(null, "a", "2024年01月05日", "08:00", "一", false),
                new DayPlanBean(null, "b", "2024年01月06日", "08:00", "二", false),
                new DayPlanBean(null, "c", "晨练", "07:00", "三", false),
                new DayPlanBean(null, "d", "2024年01月05日", "07:00", "四", false)));

        List<DayPlanBean> day = util.searchListDay("2024年01月05日");
        assertEquals(2, day.size());
        assertEquals("一", day.get(0).detail);
        assertEquals("四", day.get(1).detail);
        assertEquals("三", util.searchListDay("晨练").get(0).detail);

        // Deleting a leaves b, c and d; in id order b comes first and d last.
        util.delByID("a");
        assertNull(util.searchOne("a"));
        assertEquals("二", util.searchOne("b").detail);
        List<DayPlanBean> all = util.searchAll();
        assertEquals(3, all.size());
        assertEquals("b", all.get(0).savetime);
        assertEquals("d", all.get(2).savetime);
    }

    @Test
    public void todayIsAnElevenCharacterKeyAndEverySavetimeIsNew() {
        assertTrue(TimeUtils.getTime().matches("\\d{4}年\\d{2}月\\d{2}日"));
        // Two back-to-back calls may land in the same millisecond, yet the savetimes still differ.
        assertNotEquals(TimeUtils.getTimeThree(), TimeUtils.getTimeThree());
    }
}
