package com.talvotia.shenglala.util;

import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J23: the helpers offered to callers format as their comments say. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    static class Holder {
        String raw;
    }

    @Test
    public void pricesTimesAndRawJson() {
        assertEquals("3", PriceUtil.getPrice(3f));
        assertEquals("12.5", PriceUtil.getPrice(12.5f));
        assertEquals("0.25", PriceUtil.getPrice(0.25f));
        assertEquals("01:02:05", Formatter.formatTime(3725000));
        assertEquals("01:05", Formatter.formatTime(65000));
        assertEquals("08:00:00", TimeUtils.getTimeStringHourMinSec(0));
        Holder holder = new GsonBuilder().registerTypeAdapter(String.class, new CustomJsonParse()).create()
                .fromJson("{\"raw\":{\"b\":[1,2]}}", Holder.class);
        assertEquals("{\"b\":[1,2]}", holder.raw);
    }
}
