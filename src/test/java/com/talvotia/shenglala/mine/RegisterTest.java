/*
 * Covers the invite code screen, the invited registration's video call screen and registration
 * without a code. invite types a code into CommandRegisterActivity, presses "加入" and waits for the
 * next started intent; inviteCodeScreen and inviteRegistrationPlaysTheInvitersCall both use it to
 * get the extras a good code hands to RegisterActivity. The no-code test captures System.out and
 * reads the verification code from the printed SMS line instead of asking StubServer.
 */
package com.talvotia.shenglala.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.ui.main.child.BigCouponActivity;
import com.talvotia.shenglala.ui.mine.child.CommandRegisterActivity;
import com.talvotia.shenglala.ui.mine.child.FreeRegisterActivity;
import com.talvotia.shenglala.ui.mine.child.LoginActivity;
import com.talvotia.shenglala.ui.mine.child.RegisterActivity;
import com.talvotia.shenglala.util.DisplayUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static com.talvotia.shenglala.mine.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppCase {
    @Test
    public void inviteCodeScreen() {
        CommandRegisterActivity screen = Robolectric.buildActivity(CommandRegisterActivity.class).setup().get();
        ImageView top = screen.findViewById(R.id.iv_top);
        waitFor(() -> top.getDrawable() instanceof BitmapDrawable);
        // The top image must be a bitmap exactly as wide as DisplayUtil's screen width.
        assertEquals(DisplayUtil.getScreenWidth(), ((BitmapDrawable) top.getDrawable()).getBitmap().getWidth());

        // An empty code must give "请输入邀请码" at once; the unknown code "NOPE" must be cleared from
        // the field, give "邀请码不存在" and start nothing.
        clickText(screen, "加入");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        EditText code = screen.findViewById(R.id.et);
        code.setText("NOPE");
        clickText(screen, "加入");
        waitFor(() -> code.getText().length() == 0);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(screen));

        // For MEI888 the inviter's data must arrive as the inviteCode, redName "小美", video_url and
        // avtar extras, and the screen must finish after handing them on.
        Intent register = invite(screen, "MEI888");
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("MEI888", register.getStringExtra("inviteCode"));
        assertEquals("小美", register.getStringExtra("redName"));
        assertTrue(register.getStringExtra("video_url").endsWith("/download/invite1.mp4"));
        assertTrue(register.getStringExtra("avtar").endsWith("/img/avatar1_120x120.png"));
        assertTrue(screen.isFinishing());
        // Though already finishing, the screen's other two entries must still start
        // FreeRegisterActivity and LoginActivity.
        clickText(screen, "没有邀请码");
        assertEquals(FreeRegisterActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        clickText(screen, "已有账号，去登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void inviteRegistrationPlaysTheInvitersCall() {
        // RegisterActivity is built from the intent the invite screen produced, so it gets the
        // same extras a real hand-over carries.
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class,
                invite(Robolectric.buildActivity(CommandRegisterActivity.class).setup().get(), "MEI888")).setup().get();
        assertTrue(texts(screen).contains("小美邀请你视频通话..."));
        // Both images, the Glide-loaded background and the avatar, must be in place before any
        // click.
        waitFor(() -> screen.findViewById(R.id.rl_bg).getBackground() instanceof GlideDrawable
                && ((ImageView) screen.findViewById(R.id.iv_avtar)).getDrawable() != null);
        clickText(screen, "注册即表示同意《服务条款》");
        assertEquals("file:///android_asset/sllservicecontract.html", nextStarted(screen).getStringExtra("url"));

        // Accepting with the server's code must switch to the in-call text, hide "接受邀请", start the
        // video and log the user in with the inviter's nickname in the stored red info.
        type(screen, R.id.et_tel, "13900000016");
        clickText(screen, "获取验证码");
        waitFor(() -> StubServer.smsCode("13900000016") != null);
        type(screen, R.id.et_code, StubServer.smsCode("13900000016"));
        clickText(screen, "接受邀请");
        waitFor(() -> texts(screen).contains("与小美正在通话中"));
        assertFalse(texts(screen).contains("接受邀请"));
        VideoView video = screen.findViewById(R.id.videoView);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertTrue(SpManager.getIsLogin());
        assertEquals("13900000016", SpManager.getUserInfo().getMobile());
        assertEquals("小美", SpManager.getUserInfo().getRedInfo().getNickname());

        // Pausing and then firing the completion listener by hand reaches the end-of-call state
        // without playing the file; "重播" must restart playback and hide itself.
        video.pause();
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(texts(screen).contains("与小美通话结束"));
        clickText(screen, "重播");
        assertFalse(texts(screen).contains("重播"));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // Hanging up must start BigCouponActivity and finish the screen.
        clickText(screen, "挂断");
        Intent benefit = nextStarted(screen);
        assertEquals(BigCouponActivity.class.getName(), benefit.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // without a video the call screen still opens
        RegisterActivity bare = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("redName", "小美")).setup().get();
        assertTrue(texts(bare).contains("小美邀请你视频通话..."));
    }

    @Test
    public void newUserRegistersWithoutCodeFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabIndex", 4)).setup().get();
        clickText(main, "登录/注册");
        CommandRegisterActivity command = Robolectric.buildActivity(CommandRegisterActivity.class, nextStarted(main)).setup().get();
        clickText(command, "没有邀请码");
        FreeRegisterActivity screen = Robolectric.buildActivity(FreeRegisterActivity.class, nextStarted(command)).setup().get();

        // System.out is swapped for an autoflushing stream into log so printed lines reach the
        // buffer at once; the finally block puts the old stream back even if the wait fails.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        // Built once on empty input and reset against the whole log on each poll; group 1 holds
        // the digits sent to this number for tk_reg.
        Matcher sms = Pattern.compile("SMS to 13900000017 \\(tk_reg\\): verification code (\\d+)").matcher("");
        try {
            type(screen, R.id.et_tel, "13900000017");
            clickText(screen, "获取验证码");
            waitFor(() -> sms.reset(log.toString()).find());
        } finally {
            System.setOut(out);
        }
        // group(1) reads the match from the find() that ended the wait.
        type(screen, R.id.et_code, sms.group(1));
        clickText(screen, "注册");
        waitFor(screen::isFinishing);
        assertTrue(SpManager.getIsLogin());
        // A registration without a code must leave the stored user without red info, and the first
        // MainActivity's mine tab must switch to the masked number.
        assertNull(SpManager.getUserInfo().getRedInfo());
        assertTrue(texts(main).contains("139****0017"));
        assertFalse(texts(main).contains("登录/注册"));
    }

    /** The intent the invite code screen hands on for a good code. */
    private static Intent invite(CommandRegisterActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.et)).setText(code);
        clickText(screen, "加入");
        // A lambda can only read effectively final locals, so a one-element array carries the
        // intent out; assigning inside the condition keeps the value that ended the wait.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(screen)) != null);
        return next[0];
    }
}
