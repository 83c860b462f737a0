/*
 * Connects layout resource ids and root-view tag strings to the binding classes that wrap each
 * layout's views, and turns numeric binding ids back into names. getLayoutId resolves a tag such
 * as "layout/act_login_0" to its layout id. getDataBinder then hands that id and the inflated view
 * to the matching binding class's static bind method. convertBrIdToString reads names from a fixed
 * array held in a nested holder class. The class keeps no mutable state, so its methods can be
 * called in any order and as often as needed.
 */
package android.databinding;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.databinding.ActBigCouponBinding;
import com.talvotia.shenglala.databinding.ActClassifyDetailBinding;
import com.talvotia.shenglala.databinding.ActCommandRegisterBinding;
import com.talvotia.shenglala.databinding.ActFreeRegisterBinding;
import com.talvotia.shenglala.databinding.ActGoodChooseBinding;
import com.talvotia.shenglala.databinding.ActKillGoodsBinding;
import com.talvotia.shenglala.databinding.ActLoginBinding;
import com.talvotia.shenglala.databinding.ActRegisterBinding;
import com.talvotia.shenglala.databinding.ActSearchBinding;
import com.talvotia.shenglala.databinding.ActSearchDetailBinding;
import com.talvotia.shenglala.databinding.ActWebBinding;
import com.talvotia.shenglala.databinding.ActivityMainBinding;
import com.talvotia.shenglala.databinding.FrgClassifyBinding;
import com.talvotia.shenglala.databinding.FrgClassifyChildBinding;
import com.talvotia.shenglala.databinding.FrgClassifyDetailBinding;
import com.talvotia.shenglala.databinding.FrgCouponBinding;
import com.talvotia.shenglala.databinding.FrgMainBinding;
import com.talvotia.shenglala.databinding.FrgMainChildBinding;
import com.talvotia.shenglala.databinding.FrgMineBinding;
import com.talvotia.shenglala.databinding.FrgTodaySureBuyBinding;
import com.talvotia.shenglala.databinding.HeadTodaySureBuyBinding;

/**
 * Package-private, so only code in android.databinding can create or call it; the public
 * no-argument constructor takes no setup.
 */
class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 18;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by layout id and returns whatever that class's bind(view,
     * bindingComponent) produces; for example R.layout.act_login yields ActLoginBinding.bind(view,
     * bindingComponent). The view is not inspected here, so it must already be the inflated root
     * of the layout the id names, otherwise the chosen bind call receives the wrong hierarchy.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                // Each case forwards both arguments unchanged, so bindingComponent may carry
                // custom adapters into any of these bindings.
                case R.layout.act_big_coupon:
                    return ActBigCouponBinding.bind(view, bindingComponent);
                case R.layout.act_classify_detail:
                    return ActClassifyDetailBinding.bind(view, bindingComponent);
                case R.layout.act_command_register:
                    return ActCommandRegisterBinding.bind(view, bindingComponent);
                case R.layout.act_free_register:
                    return ActFreeRegisterBinding.bind(view, bindingComponent);
                case R.layout.act_good_choose:
                    return ActGoodChooseBinding.bind(view, bindingComponent);
                case R.layout.act_kill_goods:
                    return ActKillGoodsBinding.bind(view, bindingComponent);
                case R.layout.act_login:
                    return ActLoginBinding.bind(view, bindingComponent);
                case R.layout.act_register:
                    return ActRegisterBinding.bind(view, bindingComponent);
                case R.layout.act_search:
                    return ActSearchBinding.bind(view, bindingComponent);
                case R.layout.act_search_detail:
                    return ActSearchDetailBinding.bind(view, bindingComponent);
                case R.layout.act_web:
                    return ActWebBinding.bind(view, bindingComponent);
                case R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                case R.layout.frg_classify:
                    return FrgClassifyBinding.bind(view, bindingComponent);
                case R.layout.frg_classify_child:
                    return FrgClassifyChildBinding.bind(view, bindingComponent);
                case R.layout.frg_classify_detail:
                    return FrgClassifyDetailBinding.bind(view, bindingComponent);
                case R.layout.frg_coupon:
                    return FrgCouponBinding.bind(view, bindingComponent);
                case R.layout.frg_main:
                    return FrgMainBinding.bind(view, bindingComponent);
                case R.layout.frg_main_child:
                    return FrgMainChildBinding.bind(view, bindingComponent);
                case R.layout.frg_mine:
                    return FrgMineBinding.bind(view, bindingComponent);
                case R.layout.frg_today_sure_buy:
                    return FrgTodaySureBuyBinding.bind(view, bindingComponent);
                case R.layout.head_today_sure_buy:
                    return HeadTodaySureBuyBinding.bind(view, bindingComponent);
        }
        // Reached for any id not listed above, including 0 from getLayoutId, so callers must
        // handle a null binding.
        return null;
    }

    /**
     * Overload for layouts whose binding spans several root views; it returns null for every id
     * and array, because none of the layouts handled here is dispatched through this path.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] view, int layoutId) {
        return null;
    }

    /**
     * Maps a root view's tag string to a layout resource id, returning 0 when the tag is null or
     * matches no known layout.
     */
    int getLayoutId(String tag) {
        // Checked before hashCode, which would throw NullPointerException on a null tag.
        if (tag == null) {
            return 0;
        }
        // Switching on the hash narrows the search to one case, and the equals test inside that
        // case confirms the exact text. A different string whose hash happens to equal a case
        // value fails equals, breaks out and gets 0, never a wrong layout.
        final int code = tag.hashCode();
        switch(code) {
            // Every case follows this pattern: an exact-match test, a return of the layout id on
            // success, and a break to the shared 0 result on failure. The "_0" suffix is part of
            // the matched text, so "layout/frg_classify" without it is not found.
            case -1779499938: {
                if(tag.equals("layout/frg_classify_0")) {
                    return R.layout.frg_classify;
                }
                break;
            }
            case -1477606348: {
                if(tag.equals("layout/frg_today_sure_buy_0")) {
                    return R.layout.frg_today_sure_buy;
                }
                break;
            }
            case -1379649352: {
                if(tag.equals("layout/act_good_choose_0")) {
                    return R.layout.act_good_choose;
                }
                break;
            }
            case -1285061749: {
                if(tag.equals("layout/act_classify_detail_0")) {
                    return R.layout.act_classify_detail;
                }
                break;
            }
            case -873787605: {
                if(tag.equals("layout/act_search_0")) {
                    return R.layout.act_search;
                }
                break;
            }
            case -651889272: {
                if(tag.equals("layout/act_big_coupon_0")) {
                    return R.layout.act_big_coupon;
                }
                break;
            }
            case -117125184: {
                if(tag.equals("layout/frg_coupon_0")) {
                    return R.layout.frg_coupon;
                }
                break;
            }
            case 322496468: {
                if(tag.equals("layout/frg_classify_detail_0")) {
                    return R.layout.frg_classify_detail;
                }
                break;
            }
            case 407950117: {
                if(tag.equals("layout/head_today_sure_buy_0")) {
                    return R.layout.head_today_sure_buy;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 440793208: {
                if(tag.equals("layout/act_kill_goods_0")) {
                    return R.layout.act_kill_goods;
                }
                break;
            }
            case 444002394: {
                if(tag.equals("layout/act_command_register_0")) {
                    return R.layout.act_command_register;
                }
                break;
            }
            case 566595120: {
                if(tag.equals("layout/frg_main_child_0")) {
                    return R.layout.frg_main_child;
                }
                break;
            }
            case 852249459: {
                if(tag.equals("layout/act_web_0")) {
                    return R.layout.act_web;
                }
                break;
            }
            case 943970534: {
                if(tag.equals("layout/act_register_0")) {
                    return R.layout.act_register;
                }
                break;
            }
            case 1000065915: {
                if(tag.equals("layout/frg_classify_child_0")) {
                    return R.layout.frg_classify_child;
                }
                break;
            }
            case 1148857043: {
                if(tag.equals("layout/frg_main_0")) {
                    return R.layout.frg_main;
                }
                break;
            }
            case 1156385517: {
                if(tag.equals("layout/frg_mine_0")) {
                    return R.layout.frg_mine;
                }
                break;
            }
            case 1741875509: {
                if(tag.equals("layout/act_free_register_0")) {
                    return R.layout.act_free_register;
                }
                break;
            }
            case 1849001063: {
                if(tag.equals("layout/act_search_detail_0")) {
                    return R.layout.act_search_detail;
                }
                break;
            }
            // Adding a layout means adding a case here with its own hash value and full tag
            // string, plus a matching case in getDataBinder; otherwise the tag resolves to 0 and
            // no binding is made.
            case 2086607560: {
                if(tag.equals("layout/act_login_0")) {
                    return R.layout.act_login;
                }
                break;
            }
        }
        // 0 is never a valid Android resource id, so it marks "not found" without clashing with
        // any R.layout value.
        return 0;
    }

    /**
     * Returns the name stored at index id, so ids are positions in sKeys. With the three entries
     * below, 1 gives "TKHomeInfo", while -1 or 3 fail the range check and give null instead of an
     * ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Holding the array in a nested static class means it is built only when the class is first
     * touched, which happens on the first convertBrIdToString call, not when DataBinderMapper
     * loads.
     */
    private static class InnerBrLookup {
        /**
         * Order matters: each name's index is its numeric id, so inserting or reordering entries
         * changes what every existing id resolves to. Index 0 holds "_all".
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"TKHomeInfo"
            ,"handler"};
    }
}
