/*
 * Checks how RemoteDataSourceByRetrofit.RemoteDataCallBack routes four backend answers to its
 * hooks. send enqueues a call with a callback whose every hook appends one entry to the shared
 * calls list, then blocks until the list holds two entries, so each answer must fire requestEnd
 * and exactly one outcome hook. The test clears the list before each later send, because the wait
 * counts whatever the list already holds and would otherwise return at once on stale entries.
 */
package com.mimefen.parking.data;

import android.content.Context;

import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.request_parameters.AccountBalanceApi;
import com.mimefen.parking.request_parameters.LoginRequest;
import com.mimefen.parking.request_parameters.NearbyParkingRequest;
import com.mimefen.parking.request_parameters.UrlRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;

/** RemoteDataCallBack sends each answer of the backend to success, not-logged-in, not-available or fail. */
public class RemoteDataCallBackTest extends AppTestBase {

    /**
     * Entries appear in the order the hooks ran, which is how the test can check that requestEnd
     * comes before the outcome hook.
     */
    private final List<String> calls = new ArrayList<>();

    private <T extends BaseBean> void send(Call<T> call) {
        Context context = RuntimeEnvironment.getApplication();
        call.enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<T>(context) {
            @Override
            public void requestEnd() {
                calls.add("end");
            }

            @Override
            public void success(T t) {
                // Records only whether the list came back non-empty, so a success carrying no
                // items would show as success:false.
                calls.add("success:" + !t.getList().isEmpty());
            }

            @Override
            public void onUnLogin() {
                calls.add("unlogin");
            }

            @Override
            public void onDataNotAvailable(T t) {
                // Keeps the answer's code so the test can see which code was routed here.
                calls.add("notAvailable:" + t.getCode());
            }

            @Override
            public void fail(String errorMsg) {
                calls.add("fail");
            }
        });
        waitUntil("an answer", () -> calls.size() == 2);
    }

    @Test
    public void dispatchesEachAnswerByItsCode() {
        Retrofit retrofit = RemoteDataSourceByRetrofit.getInstance().getRetrofit();

        // The nearby request around the test position must reach success with at least one item.
        send(retrofit.create(NearbyParkingRequest.class).getNearbyParking(28.228209, 112.938814, 1));
        assertEquals("end", calls.get(0));
        assertEquals("success:true", calls.get(1));

        calls.clear();
        // Asking for the balance without having logged in must reach onUnLogin rather than
        // onDataNotAvailable.
        send(retrofit.create(AccountBalanceApi.class).getAccountBalance());
        assertEquals("[end, unlogin]", calls.toString());

        calls.clear();
        // A wrong password yields an answer that goes to onDataNotAvailable with code 99, not to
        // fail.
        send(retrofit.create(LoginRequest.class).login("", "13812345678", "wrong", "", 1, 2, ""));
        assertEquals("[end, notAvailable:99]", calls.toString());

        calls.clear();
        // An unknown path must reach fail without touching any of the data hooks.
        send(retrofit.create(UrlRequest.class).getByUrl("j/no/such/path"));
        assertEquals("[end, fail]", calls.toString());
    }
}
