/*
 * Exercises the native shop from categories through product detail, cart, address, wallet payment
 * and order list. It also covers the member shop page inside the main screen's Shopping tab. The
 * cart and the shop login live in static fields on AppController, which the @Before method resets,
 * and shopLogin fills the login fields directly when a test skips the login dialog. Screens are
 * driven by clicking RecyclerView rows and views found by their text, and payments are checked
 * against balances and transactions in State. The Shopping tab's login is kept in PrefManager, so
 * a fresh MainActivity opens on the shop page until logout.
 */
package com.ZensaRia.Shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Activitys.MainActivity;
import com.ZensaRia.AppTest;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.MainFragment.ShoppingFragment;
import com.ZensaRia.R;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetLatestProductResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetMLMLoginResponseBean;
import com.ZensaRia.Utils.PrefManager;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The native shop and the member shop page, through the app's screens and the stand-in. */
public class ShopTest extends AppTest {
    private static final String RETAILER = "9876500001";
    private static final String CUSTOMER = "9876500002";

    @Before
    public void emptyCartAndNoShopLogin() {
        // Both fields are static and so shared by every test; without this reset, cart items or a
        // login from one test would carry into the next.
        AppController.cartBean.clear();
        AppController.loginResponseBean = new GetMLMLoginResponseBean();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    private static View withText(View root, String text) {
        // Walks the tree depth first and returns the first TextView whose whole text matches;
        // contentEquals also works when the text is styled. Returns null when nothing matches, so
        // callers that chain getParent fail with a NullPointerException.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(Activity a, int recycler, int position) {
        // getChildAt sees only laid-out rows, so a position past them gives null, which
        // orderPastTheWalletBalanceIsRefused waits on.
        return ((RecyclerView) a.findViewById(recycler)).getChildAt(position);
    }

    /** What the shop login dialog leaves behind for a member. */
    private static void shopLogin(String mobile) {
        // Sets the user, password and login flag the dialog stores, so screens that check them
        // skip the login dialog.
        AppController.loginResponseBean.setUserID(mobile);
        AppController.loginResponseBean.setPassword(State.member(mobile).password);
        AppController.loginResponseBean.setLogin(true);
    }

    /** Opens a product as the product lists do, and adds it to the cart. */
    private static CartListActivity addToCart(int productId) {
        // Only the product ID is set. The detail screen loads the rest, and a non-empty title
        // shows that it has.
        GetLatestProductResponseBean.DataBean product = new GetLatestProductResponseBean.DataBean();
        product.setProductID(productId);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("ProductDetail", product)).setup().get();
        waitUntil(() -> !text(detail, R.id.txtTL_main).isEmpty());
        click(detail, R.id.btn_add_cart);
        return next(detail, CartListActivity.class);
    }

    private static AddressActivity placeOrder(CartListActivity cart) {
        click(cart, R.id.btn_PlaceOrder);
        AddressActivity address = next(cart, AddressActivity.class);
        // Waits for the wallet balance line, which the address screen fills in after loading the
        // balance.
        waitUntil(() -> text(address, R.id.txtWalletBalance).startsWith("Wallet Balance"));
        return address;
    }

    private static void pick(MaterialSpinner spinner, int item) {
        // Clicks the list view row at item - 1, then idles the main looper so the selection's
        // handlers, such as loading a state's cities, run before returning.
        spinner.getListView().performItemClick(null, item - 1, 0);
        idle();
    }

    @Test
    public void s1ToS6_browsesCategoriesSubCategoriesAndProductsToTheDetail() {
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        waitUntil(() -> texts(shop).contains("Home & Kitchen") && texts(shop).contains("Bluetooth Earbuds"));
        assertTrue(texts(shop).contains("\u20b9 1500.0"));

        // Category row 2 opens CategoryTabActivity on tab 2, so the tab index follows the tapped
        // row.
        row(shop, R.id.recyclerViewCategory, 2).performClick();
        CategoryTabActivity tabs = next(shop, CategoryTabActivity.class);
        waitUntil(() -> texts(tabs).contains(" Audio") && texts(tabs).contains(" Cookware"));
        // the tapped category's tab is the one shown
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(texts(tabs).contains("Fashion"));

        ((View) withText(tabs.getWindow().getDecorView(), " Audio").getParent().getParent()).performClick();
        // The clickable sub-category card is two levels above its title text, which starts with a
        // space. The list it opens holds only that sub-category's products, so the cookware item
        // is absent.
        ProductListActivity list = next(tabs, ProductListActivity.class);
        waitUntil(() -> texts(list).contains("Wired Headphones"));
        assertFalse(texts(list).contains("Non-stick Pan"));

        ((View) withText(list.getWindow().getDecorView(), "Wired Headphones").getParent()).performClick();
        // The product row is the direct parent of its name text.
        ProductDetailActivity detail = next(list, ProductDetailActivity.class);
        waitUntil(() -> text(detail, R.id.txtTL_main).equals("Wired Headphones"));
        // The detail shows the price, a shipping charge of 40 inside the services text, and the
        // seller name.
        assertEquals("\u20b9 800", text(detail, R.id.txtAmoutn));
        assertTrue(text(detail, R.id.txtServices).contains("Shipping Charge : 40"));
        assertEquals("Sound Hub", text(detail, R.id.txtSeller));

        // the shop's latest row still opens its own products
        row(shop, R.id.recyclerViewProduct, 1).performClick();
        ProductDetailActivity latest = next(shop, ProductDetailActivity.class);
        waitUntil(() -> text(latest, R.id.txtTL_main).equals("Cotton Shirt"));
    }

    @Test
    public void cartCountsQuantitiesKeepsAtLeastOneAndRemovesRows() {
        CartListActivity cart = addToCart(101);
        assertEquals("1", text(cart, R.id.txtCart));
        // Each plus updates the row to quantity times unit price: 2 × 1550.0 gives 3100.0.
        row(cart, R.id.recyclerCartList, 0).findViewById(R.id.txt_inc_Product).performClick();
        waitUntil(() -> texts(row(cart, R.id.recyclerCartList, 0)).contains("\u20b93100.0"));
        assertEquals("2", ((TextView) row(cart, R.id.recyclerCartList, 0).findViewById(R.id.txt_Total_Product)).getText().toString());
        assertEquals("Total \u20b9 4000", text(cart, R.id.txtAmount));

        row(cart, R.id.recyclerCartList, 0).findViewById(R.id.txt_Dec_Product).performClick();
        waitUntil(() -> texts(row(cart, R.id.recyclerCartList, 0)).contains("\u20b91550.0"));
        // A second minus at quantity 1 leaves it at 1. Removing the row is the only way to drop
        // the product, and it empties both the badge count and the cart.
        row(cart, R.id.recyclerCartList, 0).findViewById(R.id.txt_Dec_Product).performClick();
        assertEquals(1, AppController.cartBean.get(0).getQuantity());

        row(cart, R.id.recyclerCartList, 0).findViewById(R.id.img_removeProduct).performClick();
        assertEquals("0", text(cart, R.id.txtCart));
        assertTrue(AppController.cartBean.isEmpty());
    }

    @Test
    public void orderLogsInPicksTheAddressIsPaidFromTheWalletAndIsListed() {
        CartListActivity cart = addToCart(101);
        // Quantity 2 makes the order 3100.0.
        row(cart, R.id.recyclerCartList, 0).findViewById(R.id.txt_inc_Product).performClick();
        idle();

        // Without a shop login, placing the order first shows the login dialog; a wrong password
        // keeps the dialog open and shows an error.
        click(cart, R.id.btn_PlaceOrder);
        Dialog login = dialogWith(R.id.login);
        ((EditText) login.findViewById(R.id.input_username)).setText(RETAILER);
        ((EditText) login.findViewById(R.id.input_pass)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> texts(cart).contains("Invalid UserID or Password"));
        ((EditText) login.findViewById(R.id.input_pass)).setText("retail@123");
        login.findViewById(R.id.login).performClick();

        AddressActivity address = next(cart, AddressActivity.class);
        waitUntil(() -> texts(address).contains("Ravi Kumar") && texts(address).contains("Wallet Balance \u20b9 5000.0"));
        assertEquals("Payable \u20b9 3100.0", text(address, R.id.txtAmount));
        // Placing the order with no address selected is refused with a prompt to select one.
        click(address, R.id.btn_PlaceOrder);
        waitUntil(() -> texts(address).contains("Select Address"));

        row(address, R.id.recyclerAddress, 0).findViewById(R.id.rb_selected).performClick();
        click(address, R.id.btn_PlaceOrder);
        OrderListActivity orders = next(address, OrderListActivity.class);
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast());
        // The order is paid from the wallet, so 5000.00 less 3100 leaves 1900.00. The cart is
        // emptied and the order list shows the new transaction's ID.
        assertEquals(new BigDecimal("1900.00"), State.balance(RETAILER));
        assertTrue(AppController.cartBean.isEmpty());
        String id = State.txns(RETAILER).get(0).id;
        waitUntil(() -> texts(orders).contains(id));
        assertTrue(texts(orders).contains("3100") && texts(orders).contains("Success"));
    }

    @Test
    public void orderPastTheWalletBalanceIsRefused() {
        shopLogin(RETAILER);
        // Product 103 costs more than the retailer's 5000.00, so the order is refused with nothing
        // debited, the cart kept and no transaction recorded.
        AddressActivity address = placeOrder(addToCart(103));
        waitUntil(() -> row(address, R.id.recyclerAddress, 0) != null);
        row(address, R.id.recyclerAddress, 0).findViewById(R.id.rb_selected).performClick();
        click(address, R.id.btn_PlaceOrder);
        waitUntil(() -> texts(address).contains("Insufficient wallet balance"));
        assertEquals(new BigDecimal("5000.00"), State.balance(RETAILER));
        assertEquals(1, AppController.cartBean.size());
        assertTrue(State.txns(RETAILER).isEmpty());
    }

    @Test
    public void addressIsAddedWithItsStateAndCityThenEdited() {
        shopLogin(CUSTOMER);
        AddressActivity address = placeOrder(addToCart(102));
        click(address, R.id.txtAddAddress);
        Dialog add = dialogWith(R.id.btn_login);
        MaterialSpinner states = add.findViewById(R.id.spin_State);
        waitUntil(() -> states.getItems() != null && states.getItems().size() == 4);
        ((EditText) add.findViewById(R.id.input_FirstName)).setText("Asha");
        ((EditText) add.findViewById(R.id.input_LastName)).setText("Verma");
        ((EditText) add.findViewById(R.id.input_Address)).setText("4 Lake View");
        ((EditText) add.findViewById(R.id.input_Email)).setText("asha@example.com");
        ((EditText) add.findViewById(R.id.input_LandMark)).setText("Opp. Park");
        ((EditText) add.findViewById(R.id.input_MobileNo)).setText("98765");
        ((EditText) add.findViewById(R.id.input_PinCode)).setText("411001");
        // Submitting before a state is picked stops at the state check, even with every text field
        // filled.
        add.findViewById(R.id.btn_login).performClick();
        assertEquals("Select State", ShadowToast.getTextOfLatestToast());

        // Choosing a state shows the city spinner and loads that state's cities.
        pick(states, 2);
        MaterialSpinner cities = add.findViewById(R.id.spin_City);
        waitUntil(() -> cities.getVisibility() == View.VISIBLE && cities.getItems() != null && cities.getItems().contains("Pune"));
        pick(cities, 2);
        add.findViewById(R.id.btn_login).performClick();
        // A five-digit mobile number is refused, a check reached only after the state and city are
        // picked.
        assertEquals("Enter MobileNo", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.input_MobileNo)).setText("9876500002");
        add.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> texts(address).contains("Asha Verma"));
        // The address card prints the city, a line break, then the state and pin code.
        assertTrue(texts(address).contains("Pune,\nMaharashtra - 411001"));

        // The edit button opens the same dialog titled Update Address and filled with the saved
        // values; state and city are picked again here before saving.
        row(address, R.id.recyclerAddress, 0).findViewById(R.id.card_edit).performClick();
        Dialog edit = dialogWith(R.id.btn_login);
        assertEquals("Update Address", ((TextView) edit.findViewById(R.id.txtAddresTL)).getText().toString());
        assertEquals("4 Lake View", ((EditText) edit.findViewById(R.id.input_Address)).getText().toString());
        ((EditText) edit.findViewById(R.id.input_Address)).setText("9 Hill Road");
        MaterialSpinner editStates = edit.findViewById(R.id.spin_State);
        waitUntil(() -> editStates.getItems() != null && editStates.getItems().size() == 4);
        pick(editStates, 2);
        MaterialSpinner editCities = edit.findViewById(R.id.spin_City);
        waitUntil(() -> editCities.getItems() != null && editCities.getItems().contains("Mumbai"));
        pick(editCities, 1);
        edit.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> texts(address).contains("9 Hill Road"));
        // The edit replaces the saved address rather than adding a second one.
        assertTrue(texts(address).contains("Mumbai") && !texts(address).contains("4 Lake View"));
    }

    @Test
    public void orderListAsksForTheShopLoginFirst() {
        // a rotation while the login dialog is shown re-creates the screen and its dialog
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().recreate().get();
        Dialog login = dialogWith(R.id.login);
        ((EditText) login.findViewById(R.id.input_username)).setText(CUSTOMER);
        ((EditText) login.findViewById(R.id.input_pass)).setText("cust@123");
        login.findViewById(R.id.login).performClick();
        // After logging in from the list, the customer has no orders, and the login is kept in
        // AppController.
        waitUntil(() -> texts(orders).contains("No Order Found"));
        assertTrue(AppController.loginResponseBean.isLogin());
        assertEquals(CUSTOMER, AppController.loginResponseBean.getUserID());
    }

    private static ShoppingFragment shoppingTab() {
        // Page 3 of the main pager is the Shopping tab. Its fragment is looked up among the
        // activity's fragments after idling the looper, which lets the pager create it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingFragment) {
                return (ShoppingFragment) f;
            }
        }
        throw new AssertionError("no Shopping tab");
    }

    @Test
    public void memberShopPageLogsInWithTheMemberIdShowsTheShopAndLogsOut() throws Exception {
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        View tab = shoppingTab().getView();
        ((EditText) tab.findViewById(R.id.input_username)).setText("ZR1001");
        ((EditText) tab.findViewById(R.id.input_pass)).setText("wrong");
        // The member shop page logs in with the member ID, not the mobile number; a wrong password
        // leaves the login form shown and nothing saved in preferences.
        tab.findViewById(R.id.login).performClick();
        waitUntil(() -> texts(tab.getRootView()).contains("Invalid MemberID or Password"));
        assertFalse(pref.isLoggedInMLM());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_main_shopping).getVisibility());

        ((EditText) tab.findViewById(R.id.input_pass)).setText("retail@123");
        tab.findViewById(R.id.login).performClick();
        WebView page = tab.findViewById(R.id.webView);
        waitUntil(() -> page.getVisibility() == View.VISIBLE);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page URL carries the member ID and password as query parameters, with the @
        // percent-encoded as %40.
        assertEquals("https://shopservice.example//ShoppingDefault.aspx?UserId=ZR1001&Password=retail%40123", url);
        // The test fetches that URL itself to check that the page greets the member and lists a
        // product.
        try (InputStream in = new URL(url).openStream()) {
            String shown = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(shown, shown.contains("Welcome, Ravi Kumar (ZR1001)") && shown.contains("Cotton Shirt"));
        }
        assertTrue(pref.isLoggedInMLM());

        // A new MainActivity reads the saved login and opens straight on the shop page; Logout
        // clears the flag and brings back the login form.
        View again = shoppingTab().getView();
        assertEquals(View.VISIBLE, again.findViewById(R.id.webView).getVisibility());
        again.findViewById(R.id.txtLogout).performClick();
        assertFalse(pref.isLoggedInMLM());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_main_shopping).getVisibility());
    }
}
