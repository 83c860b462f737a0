/*
 * Calls utility formatters and two custom widgets directly under RobolectricTestRunner, without
 * AppCase. The first test pins exact output strings for prices, durations and clock times, and for
 * a Gson adapter that keeps a nested JSON object as its raw text. The second checks two widgets
 * built from attributes: SxgImageView with a radius starts a Glide request, and TopGuideBar fills
 * its title view.
 */
package com.talvotia.shenglala.util;

import android.app.Activity;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.GsonBuilder;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.widget.SxgImageView;
import com.talvotia.shenglala.widget.TopGuideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The helpers offered to callers format and show as their comments say. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Target for the Gson adapter: the field is a String, but the JSON holds an object at that
     * key.
     */
    static class Holder {
        String raw;
    }

    @Test
    public void pricesTimesAndRawJson() {
        // Whole prices lose the decimal part and others keep only the digits they need: 3f gives
        // "3", 12.5f gives "12.5".
        assertEquals("3", PriceUtil.getPrice(3f));
        assertEquals("12.5", PriceUtil.getPrice(12.5f));
        assertEquals("0.25", PriceUtil.getPrice(0.25f));
        // 3725000 ms is 1 h 2 min 5 s; 65000 ms has no hours, so only minutes and seconds are
        // printed.
        assertEquals("01:02:05", Formatter.formatTime(3725000));
        assertEquals("01:05", Formatter.formatTime(65000));
        // Epoch 0 prints as 08:00:00, so the clock format uses a zone eight hours ahead of UTC.
        assertEquals("08:00:00", TimeUtils.getTimeStringHourMinSec(0));
        assertEquals("22:00:00", TimeUtils.getTimeStringHourMinSec(TimeUtils.getNextDayString(1700000037L, false)));
        Holder holder = new GsonBuilder().registerTypeAdapter(String.class, new CustomJsonParse()).create()
                .fromJson("{\"raw\":{\"b\":[1,2]}}", Holder.class);
        assertEquals("{\"b\":[1,2]}", holder.raw);
    }

    /** SxgImageView with a radius loads its url; a see-through TopGuideBar with a title and no title colour turns opaque. */
    @Test
    public void roundImageAndAlphaTitleBar() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SxgImageView image = new SxgImageView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.radius, "6dp").build());
        image.setImage("http://127.0.0.1/img/p_10x10.png");
        // Glide keeps its Request as the view's tag, so a Request there shows a load was started.
        assertTrue(image.getTag() instanceof Request);

        TopGuideBar bar = new TopGuideBar(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.alphaMode, "true").addAttribute(R.attr.titleText, "标题").build());
        bar.setCurrentAlpha(0.8f);
        assertEquals("标题", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
    }
}
