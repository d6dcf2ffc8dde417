/*
 * Tests choosing which node the app talks to, from the launch, login and register screens and from
 * the profile settings, by checking the labels shown and MiksApplication.getApi(). otherNode lists
 * the same server under a "localhost" address, so switching to it changes the API string while
 * requests keep working. pick swipes the node carousel until the wanted name shows, then joins it.
 * Node names carry System.nanoTime() so that nodes added by earlier tests don't match.
 */
package com.cydevia.miks.ui.edit.node;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.LaunchActivity;
import com.cydevia.miks.ui.LoginActivity;
import com.cydevia.miks.ui.RegisterActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.UserSessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server setting and the node choice, on the launch screen and from the settings. */
public class NodeTest extends AppTest {

    /** One more node in the stand-in's list: the same server under another address. Returns its api. */
    private static String otherNode(String name) {
        String api = AppHarness.server().baseUrl().replace("127.0.0.1", "localhost");
        AppHarness.server().addNode(name, api);
        return api;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Swipes the node carousel to the named node and taps "join". */
    private static void pick(NodeActivity nodes, String name) {
        ViewPager pager = nodes.findViewById(R.id.viewpager);
        // The name is checked before each page change, so the loop stops as soon as it shows. For
        // a node on page 2, the loop sets pages 0, 1 and 2 and then stops at i=3 on the match; if
        // it runs out of pages, the assertion below fails.
        for (int i = 0; i < pager.getAdapter().getCount() && !name.equals(text(nodes, R.id.tv_node_name)); i++) {
            pager.setCurrentItem(i);
        }
        assertEquals(name, text(nodes, R.id.tv_node_name));
        AppHarness.tap(nodes.findViewById(R.id.node_card_join));
    }

    @Test
    public void serverSettingThenNodeChosenOnLaunch() {
        String name = "Node " + System.nanoTime();
        String api = otherNode(name);
        // Before any choice is made, the app uses the server's own base URL.
        LaunchActivity launch = AppHarness.launchOnServer();
        assertEquals(AppHarness.server().baseUrl(), MiksApplication.getApi());

        AppHarness.tap(launch.findViewById(R.id.login_ll_choose));
        NodeActivity nodes = AppHarness.next();
        // The list comes from the address set; the node in use is the one shown first.
        assertEquals(nodes.getString(R.string.has_joined), text(nodes, R.id.tv_node_status));
        pick(nodes, name);

        // Joining a node closes the node screen and carries the node's name and API back to the
        // launch screen.
        assertTrue(nodes.isFinishing());
        assertEquals(name, text(launch, R.id.login_tv_current_mode));
        assertEquals(api, MiksApplication.getApi());
        // The login screen goes on with the chosen node.
        AppHarness.tap(launch.findViewById(R.id.card_email_login));
        LoginActivity login = AppHarness.next();
        assertEquals(name, text(login, R.id.login_tv_current_mode));
    }

    @Test
    public void serverSettingAndNodeChoiceOnLoginAndRegister() {
        String first = "Node " + System.nanoTime();
        String second = first + " b";
        String api = otherNode(first);
        otherNode(second);
        // The launch screen is built directly here, so the server is set on the login screen
        // instead.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppHarness.tap(launch.findViewById(R.id.card_email_login));
        LoginActivity login = AppHarness.next();
        // Quick taps on the name open the server setting here too.
        AppHarness.setServer(login.findViewById(R.id.tv_user_name), AppHarness.server().baseUrl());
        // Setting the server by hand resets the API to the server's own base URL.
        assertEquals(AppHarness.server().baseUrl(), MiksApplication.getApi());

        AppHarness.tap(login.findViewById(R.id.login_ll_choose));
        pick(AppHarness.next(), first);
        assertEquals(first, text(login, R.id.login_tv_current_mode));
        assertEquals(api, MiksApplication.getApi());

        AppHarness.tap(login.findViewById(R.id.login_tv_register));
        RegisterActivity register = AppHarness.next();
        // The register screen starts with the node chosen on the login screen.
        assertEquals(first, text(register, R.id.register_tv_current_mode));
        AppHarness.tap(register.findViewById(R.id.register_ll_choose));
        pick(AppHarness.next(), second);
        assertEquals(second, text(register, R.id.register_tv_current_mode));
        // Both extra nodes have the same localhost API, so only the node name can show that the
        // second choice took hold.
        assertEquals(second, MiksApplication.getCurrentNode().getName());
    }

    @Test
    public void changeNodeFromSettingsSignsOutToLaunch() throws Exception {
        String name = "Node " + System.nanoTime();
        String api = otherNode(name);
        MainActivity main = AppHarness.signIn(AppHarness.newAccount());
        Activity settings = AppHarness.openSettings(main);

        AppHarness.tap(settings.findViewById(R.id.mine_setting_change_node));
        NodeActivity nodes = AppHarness.next();
        pick(nodes, name);
        // Changing node from the settings asks for confirmation first.
        PopupWindow confirm = AppHarness.popup();
        confirm.getContentView().findViewById(R.id.pop_check_sure).performClick();

        LaunchActivity launch = AppHarness.next();
        // Confirming closes the main screen, clears both the session and the stored local login,
        // and opens the launch screen on the new node.
        assertTrue(main.isFinishing());
        assertFalse(UserSessionUtils.isLoggedIn());
        assertFalse(UserSessionUtils.hasLocalLogin(launch));
        assertEquals(name, text(launch, R.id.login_tv_current_mode));
        assertEquals(api, MiksApplication.getApi());
    }
}
