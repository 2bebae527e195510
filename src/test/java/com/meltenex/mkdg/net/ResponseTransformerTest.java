/*
 * Checks how ResponseTransformer.handleResult() turns a reply stream into values or ApiException
 * errors. A 200 reply passes through unchanged. A 401 becomes a LoginInvalidException that keeps
 * its code. A 500 becomes code 400 with a fixed server message. Other codes become code 1,
 * carrying the server's message or a fallback text. A refused connection becomes a network error.
 * The FreshStatics rule wraps each test.
 */
package com.meltenex.mkdg.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.exception.CustomException;
import com.meltenex.mkdg.net.exception.LoginInvalidException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.net.ConnectException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every presenter's reply passes through. */
@RunWith(RobolectricTestRunner.class)
public class ResponseTransformerTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * The stream must emit no value; get(0) throws if no error was emitted, so a completed stream
     * also fails the test.
     */
    private static Throwable errorFor(Observable<Response<Object>> upstream) {
        TestObserver<Response<Object>> t = upstream.compose(ResponseTransformer.handleResult()).test();
        t.assertNoValues();
        return t.errors().get(0);
    }

    private static Response<Object> reply(int code, String msg) {
        Response<Object> r = new Response<>();
        r.setCode(code);
        r.setMsg(msg);
        return r;
    }

    @Test
    public void successPassesThrough() {
        Response<Object> ok = reply(200, "ok");
        ok.setData("x");
        Observable.just(ok).compose(ResponseTransformer.handleResult()).test().assertValue(ok);
    }

    @Test
    public void failureCodesMapToTheirErrors() {
        Throwable e = errorFor(Observable.just(reply(401, "expired")));
        assertTrue(e instanceof LoginInvalidException);
        assertEquals(401, ((ApiException) e).getCode());

        // A server failure is reported under code 400, not the 500 the reply carried.
        ApiException server = (ApiException) errorFor(Observable.just(reply(500, "boom")));
        assertEquals(400, server.getCode());
        assertEquals("服务器系统错误", server.getMsg());

        ApiException other = (ApiException) errorFor(Observable.just(reply(422, "手机号错误")));
        assertEquals(1, other.getCode());
        assertEquals("手机号错误", other.getMsg());
        // A null message from the server is replaced by a fixed generic text, so getMsg() is not
        // null.
        assertEquals("操作失败", ((ApiException) errorFor(Observable.just(reply(422, null)))).getMsg());
    }

    @Test
    public void unreachableServerIsANetworkError() {
        // A transport failure arrives as Observable.error rather than as a reply, and it is still
        // converted to an ApiException.
        ApiException e = (ApiException) errorFor(Observable.error(new ConnectException("refused")));
        assertEquals(CustomException.NETWORK_ERROR, e.getCode());
        assertEquals("网络错误", e.getMsg());
    }
}
