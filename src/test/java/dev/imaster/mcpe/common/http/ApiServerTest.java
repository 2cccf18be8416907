/*
 * Runs the app's HTTP stack against an in-process AppServer started once for the class and reset
 * before each test; it records every call as a "METHOD url" line in AppServer.requests. Calls go
 * through RetrofitManager proxies, ListItemDataImpl and ListTypeSortPresenterImpl. The tests then
 * check what the server saw (paths, tokens, cookies, method) and what the callers got: decoded
 * beans, a call retried after a token refresh, and numeric failure codes. TypeView stands in for
 * the screen, capturing the presenter's success bean or failure code while its await pumps the
 * main looper.
 */
package dev.imaster.mcpe.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import dev.imaster.host.AppServer;
import dev.imaster.mcpe.Api;
import dev.imaster.mcpe.activity.list.common.bean.ListTypeSortBean;
import dev.imaster.mcpe.activity.list.common.model.impl.ListItemDataImpl;
import dev.imaster.mcpe.activity.list.common.presenter.impl.ListTypeSortPresenterImpl;
import dev.imaster.mcpe.activity.list.common.serverapi.ListItemDataRequest;
import dev.imaster.mcpe.activity.list.common.serverapi.ListTypeSortRequest;
import dev.imaster.mcpe.activity.list.common.view.IListTypeSortView;
import dev.imaster.mcpe.common.http.api.IApiService;
import dev.imaster.mcpe.common.http.manager.RetrofitManager;
import dev.imaster.mcpe.common.model.ResultModel;
import dev.imaster.mcpe.common.view.manager.rxmanager.RxActivityLifeManager;
import dev.imaster.mcpe.entity.MapResourceListItemResponse;
import dev.imaster.mcpe.pref.PrefUtil;

/**
 * H1-H3 against the server replacement: encrypted requests and answers, cookies, the token retry,
 * and the subscriber's error codes as the list type/attribute presenter reports them.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the instrumentedPackages entry names no class): the app's URL classes
// (NetToolUtil, RetrofitManager, DownloadManager) load after AppServer.start() set the host.
@Config(instrumentedPackages = "dev.imaster.host.appserver")
public class ApiServerTest {

    @BeforeClass
    public static void server() {
        // One server serves every test in the class; only its recorded state is reset between
        // tests.
        AppServer.start();
    }

    @Before
    public void clean() {
        // The index-based checks on AppServer.requests below rely on each test starting from its
        // own first request.
        AppServer.reset();
    }

    @Test
    public void tokenExpiryIsRefreshedAndRetriedWithCookies() {
        // The proxy from getProxy is the object whose calls are expected to refresh an expired
        // token and retry.
        IApiService api = RetrofitManager.getInstance().getProxy(IApiService.class);
        // toBlocking().first() waits on this thread for the first emission, so no looper pumping
        // is needed for this call.
        ResultModel result = (ResultModel) ((rx.Observable<?>) api.getResult("stale-token")).toBlocking().first();
        assertTrue(result.result);
        // the stale token was refused, refreshed, and the call retried with the new token
        List<String> paths = paths();
        assertEquals("[/request, /refresh_token, /request]", paths.toString());
        // Request index 2 is the retry, which must carry the token the server hands out on
        // refresh.
        assertTrue(AppServer.requests.get(2).contains("token=" + AppServer.validToken()));
        // the refresh answer's cookies were kept and are sent with later calls
        String cookies = PrefUtil.getCookieInfo(RuntimeEnvironment.getApplication());
        // The stored cookie string is passed as the assertion message so a failure shows what was
        // kept.
        assertTrue(cookies, cookies.contains("mcboxkey=") && cookies.contains("UDBSESSIONID="));
        // A later plain call through get is request index 3 and is expected to send the stored
        // cookie.
        RetrofitManager.getInstance().get(IApiService.class).getToken().toBlocking().first();
        assertTrue(AppServer.requests.get(3).contains("cookie=mcboxkey="));
    }

    @Test
    public void failedRefreshFailsOnlyThatCall() {
        IApiService api = RetrofitManager.getInstance().getProxy(IApiService.class);
        // Failing the refresh endpoint leaves the retry with no new token.
        AppServer.failingSources.add("/refresh_token");
        try {
            // The blocking call rethrows the stream's error as a RuntimeException, which the empty
            // catch takes as the expected outcome.
            api.getResult("stale-token").toBlocking().first();
            fail("a failed refresh must fail the call");
        } catch (RuntimeException expected) {
        }
        // Cleared inside the test so the second expiry below can refresh successfully on the same
        // proxy.
        AppServer.failingSources.clear();
        // the same proxy retries a later expiry with a fresh refresh
        assertTrue(api.getResult("stale-token").toBlocking().first().result);
    }

    @Test
    public void answersDecodeWithKeyType0And1() throws Exception {
        // key 0: the whole body is AES text; the request params go out encrypted with key 1
        ListItemDataRequest request = new ListItemDataRequest();
        request.setUrl(Api.buildUrl(1, "getMcResSortedByVersion", new Api.Condition("", "castle", "", 20, 1, "", "")));
        // execute runs the Retrofit call synchronously on this thread; body() is the already
        // decoded response, expected to hold one item titled Sky Castle.
        MapResourceListItemResponse list = new ListItemDataImpl().queryListChooseData(request).execute().body();
        assertEquals(1, list.getDataItems().size());
        assertEquals("Sky Castle", list.getDataItems().get(0).getTitle());
        // The first recorded line begins with the request method, which must be POST.
        assertTrue(AppServer.requests.get(0).startsWith("POST "));
        // key 1: {code, msg, keyType:1, result:AES} through the presenter
        TypeView view = new TypeView();
        // The presenter answers asynchronously through the view, so await must run before
        // view.success is read.
        new ListTypeSortPresenterImpl(RuntimeEnvironment.getApplication(), view)
                .getListTypeSort(new ListTypeSortRequest(1, "http://" + AppServer.host() + "/api/m/mc/v4/mctypes/getTypeSortList.html"));
        view.await();
        assertEquals(2, view.success.getResult().getTypes().size());
        assertEquals("Survival", view.success.getResult().getTypes().get(0).getTypeName());
        // attributes: the game versions of a base type
        view = new TypeView();
        new ListTypeSortPresenterImpl(RuntimeEnvironment.getApplication(), view).getListAttributeSort(new ListTypeSortRequest(4, null));
        view.await();
        assertEquals("1.13", view.success.getResult().getItems().get(0).attributeName);
        assertEquals(2, view.success.getResult().getItems().get(0).totalCount);
    }

    @Test
    public void errorsMapToCodes() {
        String base = "http://" + AppServer.host() + "/api/m/mc/v4/mctypes/";
        // server code 500 -> 1002
        AppServer.failingSources.add("/api/m/mc/v4/mctypes/");
        // failCode blocks until the presenter reports, then returns the mapped code.
        assertEquals(1002, failCode(new ListTypeSortRequest(1, base + "getTypeSortList.html")));
        AppServer.failingSources.clear();
        // an HTTP error with the network up -> 1004
        assertEquals(1004, failCode(new ListTypeSortRequest(1, base + "missing.html")));
        // nothing listening -> 1005
        assertEquals(1005, failCode(new ListTypeSortRequest(1, "http://127.0.0.1:9/getTypeSortList.html")));
        // token codes keep their numbers
        assertEquals(305, failCode(new ListTypeSortRequest(1, "http://" + AppServer.host() + "/request?token=old")));
    }

    /**
     * Sends one list-type request through a new presenter and view and returns its failure code; a
     * success, or a timeout with neither field set, fails the assertNotNull.
     */
    private int failCode(ListTypeSortRequest request) {
        TypeView view = new TypeView();
        new ListTypeSortPresenterImpl(RuntimeEnvironment.getApplication(), view).getListTypeSort(request);
        view.await();
        assertNotNull("expected a failure", view.failCode);
        return view.failCode;
    }

    private static List<String> paths() {
        List<String> paths = new ArrayList<String>();
        for (String r : AppServer.requests) {
            String url = r.split(" ")[1];
            paths.add(okhttp3.HttpUrl.parse(url).encodedPath());
        }
        return paths;
    }

    /**
     * Test double for the list type/attribute screen; it keeps only the success bean, the failure
     * code and a lifecycle manager for the presenter.
     */
    static class TypeView implements IListTypeSortView {
        final RxActivityLifeManager life = new RxActivityLifeManager();
        ListTypeSortBean success;
        Integer failCode;

        /**
         * Waits up to ten seconds for either callback. It idles the main looper so posted results
         * are delivered, then sleeps 10 ms so background network threads can progress. On timeout
         * both fields may stay null.
         */
        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (success == null && failCode == null && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Interruption is rethrown unchecked so the test fails rather than carrying
                    // on.
                    throw new RuntimeException(e);
                }
            }
        }

        @Override public void onListTypeSortSuccess(ListTypeSortBean bean) { success = bean; }
        @Override public void onListTypeSortFail(int errorCode) { failCode = errorCode; }
        @Override public RxActivityLifeManager getRxActivityLifeManager() { return life; }
        /**
         * The loading and message callbacks are left empty; the tests read only the two captured
         * fields.
         */
        @Override public void showError(String msg) { }
        @Override public void showException(String error) { }
        @Override public void showNetError() { }
        @Override public void showNoData(String msg) { }
        @Override public void showLoading(String message) { }
        @Override public void hideLoading() { }
    }
}
