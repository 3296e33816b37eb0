/*
 * Checks the first steps of a launch: the loading view is gone, the relogin is sent and the item
 * lists reach the Cocos script. It also checks that the back key becomes a script call and that a
 * pushed order frame is forwarded as a subscription update.
 */
package com.evdetia.gameshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appsflyer.socket.ConnectionState;

import framework.Event;
import framework.EventDispatcher;

import java.util.HashMap;

import org.junit.Test;

public class StartTest extends AppTestBase {
    static final String COCOS = "Cocos2dxJavascriptJavaBridge";

    @Test
    public void startRemovesLoadingViewAndLogsIn() throws Exception {
        start(loginFrame());
        // This is checked straight after setup, before any waiting.
        assertNull(activity.findViewById(R.id.loading_view_layout));
        waitFor(() -> ConnectionState.getInstance().isLoggedIn() && logged(COCOS, "onBillingIapItemDetails"));
        assertEquals("{}", server.received.get(0));
        assertTrue(logged(COCOS, "onBillingIapItemDetails[{\"id\":\"gem_100\",\"type\":\"\"},{\"id\":\"gem_500\""));
        assertTrue(logged(COCOS, "onBillingSubscribeItemDetails[{\"id\":\"vip_month\""));
    }

    @Test
    public void backKeyReachesScriptAndEmptyTargetIsRefused() throws Exception {
        start(null);
        activity.onBackPressed();
        assertTrue(logs(COCOS).contains("evalString: InputDispatcher.dispatch({\"action\":\"GoBack\"});"));

        int evaluated = logs(COCOS).size();
        HashMap<String, Object> args = new HashMap<>();
        // An empty target must not produce a script call, so the count of log lines stays the
        // same.
        args.put("target", "");
        args.put("action", "dispatch");
        EventDispatcher.dispatch(new Event("JsbEvents.SendJavascriptEvent", args));
        assertEquals(evaluated, logs(COCOS).size());
    }

    @Test
    public void orderStateFrameReachesGame() throws Exception {
        start(loginFrame());
        waitFor(() -> ConnectionState.getInstance().isLoggedIn());
        server.push("{\"type\":\"order\",\"payload\":\"{}\",\"data\":{\"state\":{\"items\":"
                + "[{\"id\":\"vip_year\",\"orderId\":\"o-3\",\"expireSeconds\":2100000000}]}}}");
        // expireSeconds in the frame becomes expireTime in milliseconds: 2100000000 becomes
        // 2100000000000.
        waitFor(() -> logged(COCOS, "onBillingSubscribeUpdated[{\"id\":\"vip_year\",\"expireTime\":2100000000000}]"));
    }
}
