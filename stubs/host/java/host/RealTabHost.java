package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting, not app code: Robolectric's own TabHost shadow keeps tabs in a list and hands back no
 * TabWidget for views inflated by the app; these empty shadows replace it and its TabSpec shadow so that
 * TabHost runs as on a device (robolectric.properties names them).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
