/*
 * Calls SDKInterface the way the game does, through its _GS methods, and checks both the messages
 * sent back to Unity and what the MiCommplatform stub was handed. Before each test, Start launches
 * the activity so the SDK has its main activity, and it keeps both singletons. Calls that name an
 * unknown channel, such as Nobody, reach nothing. XiaoMi calls reach the stub, which answers at
 * once, so every assert can follow its call directly.
 */
package com.renrador.xbxxz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Process;

import com.obbenix.callback.XiaoMi.Fetures;
import com.obbenix.sdk.SDKInterface;
import com.obbenix.sdk.SDKRole;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;

// The game's *_GS calls and the messages it gets.
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    private SDKInterface sdk_;
    private MiCommplatform mi_;

    @Before
    public void Start() {
        TestApp.Launch();
        sdk_ = SDKInterface.Instance;
        mi_ = MiCommplatform.getInstance();
    }

    @Test
    public void GameLoadedGetsTheChannelsAndParamsInOrder() {
        sdk_.ShowSDKUIInterface_GS();
        // The game gets code 3 for the login label and code 5 for the charge label of each
        // channel, then code 6 with the parameters, then code 7 to mark the end.
        assertEquals(Arrays.asList(
                "SDKInterface.SetMessage_SG: code:3;channelName:XiaoMi;label:登录游戏;tips:",
                "SDKInterface.SetMessage_SG: code:5;channelName:XiaoMi;label:充值",
                "SDKInterface.SetMessage_SG: code:6;aKey:YOUR_A_KEY;canSwitchUserIDInGame:0;canBindPhone:0;callSDKExitGameWhenDoubleClickEcapse:1",
                "SDKInterface.SetMessage_SG: code:7;"), TestApp.UnityGot());
    }

    @Test
    public void OnlyAgreementOneTellsTheSdk() {
        // Only the value 1 marks the user as agreed; 2 leaves the stub's flag false.
        sdk_.InitSdk_GS(2);
        assertFalse(mi_.isUserAgreed());
        sdk_.InitSdk_GS(1);
        assertTrue(mi_.isUserAgreed());
    }

    @Test
    public void LoginSendsTheAccountOnlyOnSuccess() {
        sdk_.Login_GS("Nobody");
        assertFalse(mi_.isUserAgreed());
        // No account has been signed in, so the stub answers FAILED and Unity gets nothing.
        sdk_.Login_GS("XiaoMi");
        assertEquals(Collections.emptyList(), TestApp.UnityGot());

        mi_.signIn(new MiAccountInfo("u1001", "session-7"));
        sdk_.Login_GS("XiaoMi");
        // The uid becomes openID and the session id becomes accessToken; refresh and pay tokens
        // stay null.
        assertEquals(Collections.singletonList("SDKInterface.SetMessage_SG: code:0;appID:" + Fetures.APP_ID
                + ";appKey:null;pf:XiaoMi;openID:u1001;accessToken:session-7;refreshToken:null;payToken:null"
                + ";pfKey:null;openKey:null;nickName:null"), TestApp.UnityGot());
    }

    @Test
    public void ChargeHandsTheOrderToMiUniPay() {
        sdk_.Charge_GS("Nobody", 3, 6, "gems", "p1", "1001", "Hero", "sdk1", "ord-9", "tk", "ot", "ts", 50, 2, 30, "Guild", "S1");
        // An unknown channel hands no order to the stub.
        assertNull(mi_.getBuyInfo());

        sdk_.Charge_GS("XiaoMi", 3, 6, "gems", "p1", "1001", "Hero", "sdk1", "ord-9", "tk", "ot", "ts", 50, 2, 30, "Guild", "S1");
        MiBuyInfo buy = mi_.getBuyInfo();
        assertEquals("ord-9", buy.getCpOrderId());
        // cpUserInfo joins zone 3 and role id 1001 as serverid-3*charid-1001. Both count and
        // amount come from the 6 given as the third argument.
        assertEquals("serverid-3*charid-1001", buy.getCpUserInfo());
        assertEquals(6, buy.getCount());
        assertEquals(6, buy.getAmount());
        Bundle extras = buy.getExtraInfo();
        // Exactly seven extras are expected: balance 50, vip 2 and lv 30 as strings, plus the
        // party name, role name, role id and server name.
        assertEquals(7, extras.size());
        assertEquals("50", extras.getString("balance"));
        assertEquals("2", extras.getString("vip"));
        assertEquals("30", extras.getString("lv"));
        assertEquals("Guild", extras.getString("partyName"));
        assertEquals("Hero", extras.getString("roleName"));
        assertEquals("1001", extras.getString("roleId"));
        assertEquals("S1", extras.getString("serverName"));
    }

    @Test
    public void OnlyExitAnswer10001KillsTheProcess() {
        // 10002 is an answer other than 10001, so neither logout nor exit kills the process.
        mi_.setExitCode(10002);
        sdk_.LoginOut_GS("XiaoMi");
        sdk_.ExitGame_GS("XiaoMi");
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        mi_.setExitCode(10001);
        sdk_.LoginOut_GS("XiaoMi");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The kill record is cleared, so the next assert proves that ExitGame_GS kills too and is
        // not just seeing the kill from LoginOut_GS.
        ShadowProcess.clearKilledProcesses();
        sdk_.ExitGame_GS("XiaoMi");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void RoleReachesTheNamedChannel() {
        RecordingChannel channel = new RecordingChannel();
        sdk_.AddSDKChannel(channel);
        // 9000000001L does not fit in an int, so the role id must stay a long. The arguments fill
        // SDKRole in this order, with balance id, name and amount in the nested balance.
        sdk_.SendRole_GS("Recorder", "levelup", 3, "Zone 3", 9000000001L, "Hero", "p2", "mage", "f", 30, 900, 2,
                1, "gold", 500, 8, "Guild", 4, "elder");
        SDKRole role = channel.role_;
        assertEquals("levelup", role.type);
        assertEquals(3, role.zoneid);
        assertEquals("Zone 3", role.zonename);
        assertEquals(9000000001L, role.roleid);
        assertEquals("Hero", role.rolename);
        assertEquals("p2", role.professionid);
        assertEquals("mage", role.profession);
        assertEquals("f", role.gender);
        assertEquals(30, role.rolelevel);
        assertEquals(900, role.power);
        assertEquals(2, role.vip);
        assertEquals(1, role.balance.balanceid);
        assertEquals("gold", role.balance.balancename);
        assertEquals(500, role.balance.balancenum);
        assertEquals(8, role.partyid);
        assertEquals("Guild", role.partyname);
        assertEquals(4, role.partyroleid);
        assertEquals("elder", role.partyrolename);
    }

    @Test
    public void OtherMessagesCarryTheirCodes() {
        sdk_.QuitGame_SG();
        sdk_.NotifyGameForSwitch();
        sdk_.OnLoginUserCancel("closed");
        // Quit is sent as code 2 and the switch as code 1. The cancel is code 104, with its reason
        // after the semicolon.
        assertEquals(Arrays.asList(
                "SDKInterface.SetMessage_SG: code:2;",
                "SDKInterface.SetMessage_SG: code:1;",
                "SDKInterface.SetMessage_SG: code:104;closed"), TestApp.UnityGot());
    }
}
