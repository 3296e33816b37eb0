package com.evdetia.gameshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appsflyer.socket.a_2;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startRemovesLoadingViewAndLogsIn() throws Exception {
        start(loginFrame());
        assertNull(activity.findViewById(R.id.loading_view_layout));
        waitFor(() -> a_2.jO().ft() && logged("Cocos2dxJavascriptJavaBridge", "onBillingIapItemDetails"));
        assertEquals("{}", server.received.get(0));
        assertTrue(logged("Cocos2dxJavascriptJavaBridge", "gem_500"));
    }
}
