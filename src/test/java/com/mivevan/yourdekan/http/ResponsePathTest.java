/*
 * Runs presenters against a MockWebServer whose scripted answers replace the backend replacement,
 * and checks, through recorder views, which view method each outcome reaches and with what
 * arguments.
 */
package com.mivevan.yourdekan.http;

import static org.junit.Assert.assertEquals;

import com.mivevan.yourdekan.Harness;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.DicBean;
import com.mivevan.yourdekan.mvp.presenter.ActivityPresenter;
import com.mivevan.yourdekan.mvp.presenter.FragmentPresenter;
import com.mivevan.yourdekan.mvp.view.ActivityMvpView;
import com.mivevan.yourdekan.mvp.view.FragmentMvpView;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The path every job rests on: presenter -> Retrofit -> callback -> the view method of the tag.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponsePathTest extends Harness {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // answers written by each test, in place of the backend replacement
        System.setProperty("yourdekan.api.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void failureReachesShowErro() throws Exception {
        // DISCONNECT_AT_START closes the connection before any answer is sent, so the call fails
        // without a response.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        new ActivityPresenter(recorder(ActivityMvpView.class)).getSignList();
        // The first argument of showErro is expected to be the path of the failed request.
        assertEquals("f/data/user/selectSignRecordList", await("showErro")[0]);
    }

    @Test
    public void fragmentPathThroughNomShowCallBack() throws Exception {
        // MockWebServer answers in order of arrival, so this body goes to getDicList and the 401
        // goes to the next request, getUserInfo.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"label\":\"色情\",\"value\":\"1\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(401));
        FragmentPresenter presenter = new FragmentPresenter(recorder(FragmentMvpView.class));
        presenter.getDicList("report_type");
        // await removes the recorded call, so a later call of the same method is awaited afresh.
        List<DicBean> list = ((BaseModel<List<DicBean>>) await("getDicList")[0]).getData();
        assertEquals("色情", list.get(0).getLabel());
        // This request is sent only after getDicList's answer has come back, so it receives the
        // queued 401.
        presenter.getUserInfo();
        // The second argument of onReStatus is expected to be the HTTP status, here 401.
        assertEquals(401, await("onReStatus")[1]);
    }
}
