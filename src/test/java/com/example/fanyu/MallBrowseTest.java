/*
 * Walks the Mall tab and the search screens: the brand strip and hot goods on the tab, the
 * two-level category menu, the keyword history kept in shared preferences, and
 * ShopSearchActivity's sorting, layout switch and paging. Searches go through ShopSearchActivity
 * with three extras. search() fills them directly, and the brand, category and history screens are
 * checked to fill them when they start it. names() turns a result list into one comma-joined
 * string of titles, so a whole ordering is compared in one assertion. Several tests add rows to
 * server lists before opening a screen, so the asserted counts follow from those additions.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.shop.MallSearchHistoryActivity;
import com.example.fanyu.activitys.shop.ShopMenuActivity;
import com.example.fanyu.activitys.shop.ShopSearchActivity;
import com.example.fanyu.base.App;
import com.example.fanyu.fragments.MallFragment;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 38-41: the Mall tab, the categories, the search history and the filtered, sorted results. */
public class MallBrowseTest extends MallTest {

    /**
     * Reaches the tab the way a user does, by tapping ll_mall on a fresh MainActivity, then
     * returns the MallFragment's root view. It throws AssertionError if the fragment manager holds
     * no MallFragment.
     */
    private View openMall() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_mall).performClick();
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MallFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no mall tab");
    }

    /**
     * INTENT_KEY carries the category id, INTENT_KEY_VALUES1 the keyword and INTENT_KEY_VALUES2
     * the brand, all as strings. Category "0" with an empty keyword and brand lists all four goods
     * in the sort test.
     */
    private ShopSearchActivity search(String cid, String keyword, String brand) {
        Intent intent = new Intent(App.getApp(), ShopSearchActivity.class).putExtra("INTENT_KEY", cid)
                .putExtra("INTENT_KEY_VALUES1", keyword).putExtra("INTENT_KEY_VALUES2", brand);
        return open(ShopSearchActivity.class, intent);
    }

    /**
     * Joins the tv_title text of every adapter row, putting a comma only between titles, so an
     * empty list gives "" and one row gives its title alone.
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(((TextView) row(list, i).findViewById(R.id.tv_title)).getText());
        }
        return names.toString();
    }

    @Test
    public void mallTabPagesTheBrandsFourAPageAndShowsHotGoods() {
        // Four more brands, ids 6 to 9 with cid 0, bring the list to nine. At four a page that is
        // ceil(9 / 4) = 3 pages, hence three dots.
        for (int id = 6; id <= 9; id++) {
            JsonObject brand = new JsonObject();
            brand.addProperty("id", id);
            brand.addProperty("cid", 0);
            brand.addProperty("name", "品牌" + id);
            brand.addProperty("logo", "");
            server.list("mall_types").add(brand);
        }
        View mall = openMall();
        RecyclerView brands = mall.findViewById(R.id.rcy_type);
        assertEquals(9, brands.getAdapter().getItemCount());
        assertEquals(3, ((LinearLayout) mall.findViewById(R.id.ll_dots)).getChildCount());
        assertEquals("林晓同款海报,星河乐队T恤,晴空耳机", names(mall.findViewById(R.id.rcy_main)));

        // Tapping the first brand starts a search whose brand extra is "1", and only one good
        // matches that brand.
        row(brands, 0).performClick();
        Intent intent = shadowOf(App.getApp()).getNextStartedActivity();
        ShopSearchActivity results = open(ShopSearchActivity.class, intent);
        assertEquals("1", intent.getStringExtra("INTENT_KEY_VALUES2"));
        assertEquals("星河乐队T恤", names(results.findViewById(R.id.rcy_main)));
    }

    @Test
    public void categoriesPickATopCategoryAndOpenAChildsGoods() {
        View mall = openMall();
        // iv_calendar opens the category menu, whose left list holds the two top categories.
        mall.findViewById(R.id.iv_calendar).performClick();
        ShopMenuActivity menu = open(ShopMenuActivity.class, shadowOf(App.getApp()).getNextStartedActivity());
        RecyclerView left = menu.findViewById(R.id.asfc_rcy_left);
        RecyclerView right = menu.findViewById(R.id.asfc_rcy_right);
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals("海报", ((TextView) row(right, 1).findViewById(R.id.tv_title)).getText().toString());

        // Picking the second top category marks it selected and reloads the right list with three
        // rows. Row 1 is a sub-category whose own nested rcy_second holds its leaves, and tapping
        // the first leaf starts a search with category id 9 that finds one good.
        row(left, 1).findViewById(R.id.rl_parent).performClick();
        settle();
        assertTrue(row(left, 1).findViewById(R.id.tv_title).isSelected());
        assertEquals(3, right.getAdapter().getItemCount());
        View headphones = row(right, 1);
        assertEquals("耳机", ((TextView) headphones.findViewById(R.id.tv_title)).getText().toString());
        View leaf = row(headphones.findViewById(R.id.rcy_second), 0);
        assertEquals("头戴耳机", ((TextView) leaf.findViewById(R.id.tv_name)).getText().toString());
        leaf.performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals("9", intent.getStringExtra("INTENT_KEY"));
        assertEquals("晴空耳机", names(open(ShopSearchActivity.class, intent).findViewById(R.id.rcy_main)));
        // A category's goods include those of the categories below it.
        assertEquals("晴空耳机,周宁签名手机壳", names(search("2", "", "").findViewById(R.id.rcy_main)));
    }

    /**
     * The search box on the tab is tapped, not typed into, and opens the history screen.
     */
    private MallSearchHistoryActivity openHistory(View mall) {
        mall.findViewById(R.id.et_search).performClick();
        return open(MallSearchHistoryActivity.class, shadowOf(App.getApp()).getNextStartedActivity());
    }

    @Test
    public void searchKeepsItsHistoryAsChipsUntilCleared() {
        View mall = openMall();
        MallSearchHistoryActivity history = openHistory(mall);
        EditText input = history.findViewById(R.id.et_search);
        // Searching with empty text shows a toast and is expected to start nothing. With text, it
        // starts the results with the keyword and saves the keyword, stored as a JSON array under
        // SEARCH_MALL.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("T恤");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals("T恤", intent.getStringExtra("INTENT_KEY_VALUES1"));
        assertEquals("星河乐队T恤", names(open(ShopSearchActivity.class, intent).findViewById(R.id.rcy_main)));
        assertEquals("[\"T恤\"]", SharePreferenceUtils.getSharePreference(App.getApp(), SharePreferenceUtils.SEARCH_MALL));

        // A fresh history screen shows the saved keywords as chips in fl_recent, and tapping one
        // searches it again. iv_delete stores "", so the next screen builds no chips.
        history = openHistory(mall);
        tap(history.findViewById(R.id.fl_recent), "T恤");
        assertEquals("T恤", shadowOf(history).getNextStartedActivity().getStringExtra("INTENT_KEY_VALUES1"));
        history.findViewById(R.id.iv_delete).performClick();
        assertEquals("", SharePreferenceUtils.getSharePreference(App.getApp(), SharePreferenceUtils.SEARCH_MALL));
        history = openHistory(mall);
        assertEquals(0, ((android.view.ViewGroup) history.findViewById(R.id.fl_recent)).getChildCount());
    }

    @Test
    public void resultsSortByPriceOrSalesBothWaysAndSwitchToAList() {
        ShopSearchActivity results = search("0", "", "");
        RecyclerView list = results.findViewById(R.id.rcy_main);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("林晓同款海报,星河乐队T恤,晴空耳机,周宁签名手机壳", names(list));
        // The first and second price taps give exactly reversed orders, so the price sort toggles
        // its direction. A sales tap then orders the list by sales instead.
        results.findViewById(R.id.ashas_tv_price).performClick();
        settle();
        assertEquals("晴空耳机,星河乐队T恤,周宁签名手机壳,林晓同款海报", names(list));
        results.findViewById(R.id.ashas_tv_price).performClick();
        settle();
        assertEquals("林晓同款海报,周宁签名手机壳,星河乐队T恤,晴空耳机", names(list));
        results.findViewById(R.id.ashas_tv_sales).performClick();
        settle();
        assertEquals("周宁签名手机壳,晴空耳机,星河乐队T恤,林晓同款海报", names(list));

        ((EditText) results.findViewById(R.id.et_search)).setText("海报");
        // Typing alone changes nothing. tv_search runs the keyword inside this screen and leaves
        // one good.
        results.findViewById(R.id.tv_search).performClick();
        settle();
        assertEquals("林晓同款海报", names(list));
        results.findViewById(R.id.ll_type).performClick();
        settle();
        // GridLayoutManager extends LinearLayoutManager, so both checks are needed to prove the
        // switch to a plain list. The filtered result must survive the switch.
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager && !(list.getLayoutManager() instanceof GridLayoutManager));
        assertEquals("林晓同款海报", names(list));
    }

    @Test
    public void resultsLoadTenGoodsAPage() {
        // Eight copies of the first good, ids 5 to 12, join the four goods already listed to make
        // 12. The first page holds 10, and one load-more brings the remaining 2.
        for (int id = 5; id <= 12; id++) {
            JsonObject copy = server.list("goods").get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            server.list("goods").add(copy);
        }
        ShopSearchActivity results = search("0", "", "");
        RecyclerView list = results.findViewById(R.id.rcy_main);
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) results.findViewById(R.id.refresh_layout)).autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
