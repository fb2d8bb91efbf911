/*
 * Runs the splash screen: it resets a stored interstitial timestamp, starts an asynchronous fetch
 * of ad ids, records the package name and, after a three-second delay, initialises AdManager. If
 * the question database already exists it checks connectivity and, when online, waits another
 * three seconds and shows an interstitial before opening the main screen; otherwise it copies the
 * database in a background task and opens the main screen directly. The static adItems and
 * packageName are shared with the main screen, which reads them after this activity finishes.
 */
package com.SybeTra.OnThiLaiXeOto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.SybeTra.OnThiLaiXeOto.database.DatabaseHelper;
import com.SybeTra.OnThiLaiXeOto.model.AdItem;
import com.SybeTra.OnThiLaiXeOto.utils.AdManager;
import com.SybeTra.OnThiLaiXeOto.utils.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class OnThiSplashScreenOnThi extends AppCompatActivity {
    TextView statusText;
    LinearLayout adContainer;
    SharedPreferences prefs;
    /**
     * Stays an empty list until a response with a non-null body arrives; the main screen checks
     * its size before reading indexes 0 and 1.
     */
    public static ArrayList<AdItem> adItems = new ArrayList<>();

    DatabaseHelper databaseHelper;

    /**
     * Set in onCreate before any navigation, so the main screen's store and share links can use
     * it.
     */
    public static String packageName;

    //kiểm tra kết nối internet
    private void checkConnectionAndStart() {

        ConnectivityManager cm =(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE); //khai báo dịch vụ
        // getNetworkInfo returns null on devices lacking that type, which counts as not connected.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Either mobile or Wi-Fi being connected is enough to take the interstitial path.
        if (   (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) { //kết nối thành công
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    //hiển thị quảng cáo interstitial
                    AdManager.getInstance().showInterstitial(new AdManager.Callback() {
                        @Override
                        public void onAdClosed() {
                            // The main screen opens only from onAdClosed, so the splash stays
                            // until AdManager invokes this callback.
                            Intent intent = new Intent(getApplicationContext(), OnThiActivityMainOnThi.class);
                            startActivity(intent); //vào màn hình chính
                            finish();  //kết thúc màn hình chờ
                        }
                    });
                }
            },3000);
        }
        else { // any other state, connecting included, opens the main screen without the ad
            startActivity(new Intent(this, OnThiActivityMainOnThi.class));
            finish();
        }
    }

    //tải danh sách mã quảng cáo
    private void loadAdItems() {
        // Retrofit enqueue returns at once and the response is handled later, so if it arrives
        // after the main screen is built, that screen sees the old, possibly empty, list.
        ServiceFactory.createService().getAdItems().enqueue(new Callback<List<AdItem>>() {
            @Override
            public void onResponse(Call<List<AdItem>> call, Response<List<AdItem>> response) {
                // On a null body or a failure, the previous list is kept unchanged.
                if (response!=null && response.body()!=null){
                    adItems = (ArrayList<AdItem>) response.body();
                }
            }

            @Override
            public void onFailure(Call<List<AdItem>> call, Throwable t) {

            }
        });
    }

    @SuppressLint("ApplySharedPref")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoclaixe_activity_splash);

        prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        // Written as 0 on every creation of this activity, under the MyData preferences.
        ed.putLong("lastTimeShowInterstitial", 0);
        ed.apply();


        adContainer = (LinearLayout) findViewById(R.id.linearLayout);
        statusText = (TextView) findViewById(R.id.textView);

        loadAdItems(); //tải danh sách mã quảng cáo

        packageName = getPackageName(); //tải tên package ứng dụng

        //khởi tạo đối tượng
        databaseHelper = new DatabaseHelper(getApplicationContext());

        // AdManager is initialised only here, three seconds after creation, before either
        // navigation path runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().initAds(getApplicationContext()); //khởi tạo quảng cáo
                if (databaseHelper.databaseExists()) {
                    checkConnectionAndStart();
                } else {
                    // A missing database skips the connectivity check and the interstitial
                    // entirely.
                    new PrepareAdsTask(getApplicationContext()).execute();
                }
            }
        }, 3000);
    }
    @SuppressLint("StaticFieldLeak")
    class PrepareAdsTask extends AsyncTask<Void, Void, Void> {
        Context context;
        PrepareAdsTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before copying starts, making the status text visible for the
            // copy.
            statusText.setVisibility(View.VISIBLE);
        }

        protected Void doInBackground(Void... params) {
            // Runs off the UI thread, so the copy does not block the screen.
            databaseHelper.copyDatabaseIfMissing();
            return null;
        }

        protected void onPostExecute(Void result) {
            // Runs on the UI thread only after the copy returns, so the main screen opens with the
            // database present.
            Intent intent = new Intent(getApplicationContext(), OnThiActivityMainOnThi.class);
            startActivity(intent);
            finish();
        }
    }
}
