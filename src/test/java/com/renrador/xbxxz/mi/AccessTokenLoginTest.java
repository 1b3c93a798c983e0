/*
 * Checks that RequireAccessToken sends the authorization code to the token URL and logs the user
 * in only when the answer has no errcode. A local HttpServer plays the token server and records
 * each query string it receives. After the launch, the test points Fetures.ACCESS_TOKEN_URL at
 * that server. The refused code gets an errcode body, so only the second request may produce a
 * login message to Unity.
 */
package com.renrador.xbxxz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obbenix.callback.XiaoMi.ChannelInstance;
import com.obbenix.callback.XiaoMi.Fetures;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// RequireAccessToken asks the token server and logs the user in with its answer.
@RunWith(RobolectricTestRunner.class)
public class AccessTokenLoginTest {

    /**
     * Polls the Robolectric log every 50 ms, at most 100 times (about 5 s), until the tag has at
     * least count entries. It returns quietly when time runs out, so the asserts that follow
     * report the miss.
     */
    private static void Await(int count, String tag) throws InterruptedException {
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag(tag).size() < count; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void TokenAnswerWithoutErrcodeLogsIn() throws Exception {
        final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/token", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(query);
            // Only a query containing code=refused gets the errcode body; any other code gets
            // tokens, so the two calls below take opposite paths.
            String body = query.contains("code=refused")
                    ? "{\"errcode\":40029,\"errmsg\":\"invalid code\"}"
                    : "{\"access_token\":\"at-5\",\"refresh_token\":\"rt-5\",\"openid\":\"oid-5\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            TestApp.Launch();
            Fetures.ACCESS_TOKEN_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/token";
            ChannelInstance.Instance.RequireAccessToken("refused");
            // Waits for one Unity_SDKHttp log before the second request, so the server sees the
            // refused code first and queries.get(0) and get(1) are in call order.
            Await(1, "Unity_SDKHttp");
            ChannelInstance.Instance.RequireAccessToken("c-77");
            Await(1, "Unity");
        } finally {
            server.stop(0);
        }
        // The successful request carries appid, code and grant_type=authorization_code in exactly
        // this order.
        assertEquals("appid=" + Fetures.APP_ID + "&code=c-77&grant_type=authorization_code", queries.get(1));
        assertTrue(queries.get(0).contains("code=refused"));
        // A single message shows that the refused answer sent nothing to Unity. In this message,
        // openid, access_token and refresh_token from the body become openID, accessToken and
        // refreshToken, and every other field stays null.
        assertEquals(Collections.singletonList("SDKInterface.SetMessage_SG: code:0;appID:" + Fetures.APP_ID
                + ";appKey:null;pf:XiaoMi;openID:oid-5;accessToken:at-5;refreshToken:rt-5;payToken:null"
                + ";pfKey:null;openKey:null;nickName:null"), TestApp.UnityGot());
    }
}
