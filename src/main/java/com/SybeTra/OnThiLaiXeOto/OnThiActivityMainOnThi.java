package com.SybeTra.OnThiLaiXeOto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActivityBo15DeOto;
import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActivityDeNgauNhienOto;
import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActiviyOnTapOto;
import com.SybeTra.OnThiLaiXeOto.utils.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class OnThiActivityMainOnThi extends Activity {
    ///ghi nhận kích thước màn hình
    public static int screenWidth;
    public static int screenHeight;

    //lưu danh sách đường dẫn hình ảnh (slide)
   int[] slideImages  = new int[]{
            R.drawable.thilaixe_o1,
            R.drawable.thilaixe_o2,
            R.drawable.thilaixe_o3,
            R.drawable.thilaixe_o4,
            R.drawable.thilaixe_o5,
            R.drawable.thilaixe_o6,
    };

    CountDownTimer slideTimer;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OnThiActivityMainOnThi.this);
        // The dialog replaces the default back behaviour; the activity is finished only through
        // the exit button, never by pressing back alone.
        builder.setCancelable(true);
        builder.setTitle("THÔNG BÁO !");
        builder.setMessage("Rất mong bạn dành chút thời gian đánh giá động viên ứng dụng, để chúng mình hoàn thiện hơn nữa. Trân trọng cảm ơn bạn !!");
        builder.setPositiveButton("ĐÁNH GIÁ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The market: scheme opens the store app directly; if no app handles it,
                    // ActivityNotFoundException is thrown and the web URL is tried instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + OnThiSplashScreenOnThi.packageName)));
                } catch (ActivityNotFoundException anfe) {
                    // This second start is not guarded, so a device with neither a store app nor a
                    // browser will crash here.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + OnThiSplashScreenOnThi.packageName)));
                }
            }
        });

        builder.setNegativeButton("THOÁT ỨNG DỤNG", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OnThiActivityMainOnThi.this.finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        slideTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoclaixe_activity_mainmain);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;  //lấy kích thước màn hình
        screenWidth = displayMetrics.widthPixels;

        // These views are dereferenced unconditionally further down, so the layout must contain
        // ids h1, h2 and h3 or onCreate throws.
        CardView h1 = (CardView) findViewById(R.id.h1);
        CardView h2 = (CardView) findViewById(R.id.h2);
        CardView h3  = (CardView) findViewById(R.id.h3);

        // Index 0 is passed to SDK initialization and index 1 is used as the banner unit id, so
        // the list needs at least two entries; a list with exactly one item passes this check and
        // throws at get(1).
        if (OnThiSplashScreenOnThi.adItems.size() != 0) { //kiểm tra xem có mã quảng cáo hay không

            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.layoutquangcaomain);

            //khởi tạo SDK quảng cáo
          MobileAds.initialize(getApplicationContext(), OnThiSplashScreenOnThi.adItems.get(0).getAdId());

            final AdView adView = new AdView(this);
            // The ad view is added to the container before any ad is loaded; the container itself
            // is only made visible from the listener callback below.
            adView.setAdUnitId(OnThiSplashScreenOnThi.adItems.get(1).getAdId());//liên kết quảng cáo
            adView.setAdSize(AdSize.BANNER); //thiết lập kích thước quảng cáo banner
            adContainer.addView(adView); //add vào container quảng cáo

            //tải quảng cáo
            AdRequest adRequest = new AdRequest.Builder().build();//tạo mới yêu cầu tải quảng cáo
            adView.loadAd(adRequest); //yêu cầu tải quảng cáo

            //lắng nghe sự kiện quảng cáo
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE); //hiện quảng cáo lên
                }
            });
        }

        ///xử lý hiệu ứng hình ảnh (slide)

        final ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);

        final Animation inRightFadeRotateIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.thilaixe_traslaterightfaderotatein);
        final Animation outRightFadeRotateOut = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.thilaixe_translaterightfaderotateuot);
        final Animation inLeftFadeRotateIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.thilaixe_traslateleftfaderotatein);
        final Animation outLeftFadeRotateOut = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.thilaixe_translatelefttfaderotateuot);
        final Animation inRightFade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.thilaixe_traslaterightfadein);
        final Animation outRightFade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.thilaixe_translaterightfadeuot);
        final Animation inLeftFade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.thilaixe_traslateleftfadein);
        final Animation outLeftFade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.thilaixe_traslateleftfadeout);
        final Animation outFade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.thilaixe_fadeout);

        //danh sách các hiệu ứng vào
        final ArrayList<Animation> inAnimations = new ArrayList<>();
        //danh sách các hiệu ứng ra
        final ArrayList<Animation> outAnimations = new ArrayList<>();

        outAnimations.add(outRightFade); //add hiệu ứng ra bên phải
        outAnimations.add(outLeftFade); //add hiệu ứng ra bên trái
        // The in-list has four entries and the out-list five, so after independent shuffles, in
        // and out effects are paired at random rather than by direction.
        outAnimations.add(outFade); //add hiệu ứng fadeout
        outAnimations.add(outRightFadeRotateOut); //add hiệu ứng ra bên phải và xoay cùng lúc
        outAnimations.add(outLeftFadeRotateOut); //add hiệu ứng ra bên trái và xoay cùng lúc

        inAnimations.add(inRightFade); //add hiệu ứng vào từ bên phải
        inAnimations.add(inLeftFade); //add hiệu ứng vào từ bên trái
        inAnimations.add(inRightFadeRotateIn);//add hiệu ứng từ bên phải vào và xoay cùng lúc
        inAnimations.add(inLeftFadeRotateIn);//add hiệu ứng từ bên trái vào và xoay cùng lúc

        for (int image : slideImages) {  //duyệt danh sách các hình ảnh
            ImageView imgView = new ImageView(getApplicationContext());
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP); //thiết lập ImageView
            imgView.setImageResource(image);//thiết lập hình cho ImageView
            flipper.addView(imgView); //add ImageView vào flipper
        }

        Random random = new Random();  //tạo số ngẫu nhiên
        // nextInt(6) yields 0..5, always a valid child index because exactly one ImageView is
        // added per slideImages entry above.
        int randomNumber = random.nextInt(slideImages.length); //phát sinh số ngẫu nhiên nằm trong kích thước của slideImages
        flipper.setDisplayedChild(randomNumber);  //hiển thị hình ở vị trí ngẫu nhiên
        // The 5000 ms here must stay in step with the 5000 ms tick of the timer below, or
        // animations will be reshuffled between flips instead of once per flip.
        flipper.setFlipInterval(5000);  //thiết lập thời gian lật hình sau mỗi 5s
        flipper.setAutoStart(true);  //tự động chạy
        // These two fixed picks only cover the time before the first timer tick; after that the
        // shuffled heads of each list are used.
        flipper.setInAnimation(inAnimations.get(0)); //hiệu ứng vào
        flipper.setOutAnimation(outAnimations.get(0));  //hiệu ứng ra

        // This runs for the whole life of the activity: onFinish restarts it, and onDestroy
        // cancels it.
        slideTimer = new CountDownTimer(90000, 5000) {  //thực hiện đếm 90 giây, bước nhảy 5s
            // Each tick fires every 5000 ms, matching the flip interval, so each flip tends to use
            // a freshly drawn pair; with 18 ticks per 90 s cycle, that is about one reshuffle per
            // flip.
            public void onTick(long millisUntilFinished) {

                //xáo trộn danh sách hiệu ứng
                Collections.shuffle(inAnimations);
                Collections.shuffle(outAnimations);

                //thiết lập hiệu ứng ở vị trí đầu tiên làm hiệu ứng chính
                flipper.setInAnimation(inAnimations.get(0));
                flipper.setOutAnimation(outAnimations.get(0));
            }

            public void onFinish() {
                start(); //khi đếm xong thì bắt đầu đếm lại
            }
        }.start();

        /// xử lý các tủy chọn đề thi
        h1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is opened only from onAdClosed, so navigation depends on
                // AdManager invoking this callback even when no interstitial is shown.
                AdManager.getInstance().showInterstitial(new AdManager.Callback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(getApplicationContext(), OnThiActiviyOnTapOto.class);
                        startActivity(intent);
                    }
                });
            }
        });

        h2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial(new AdManager.Callback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent1 = new Intent(getApplicationContext(), OnThiActivityBo15DeOto.class);
                        startActivity(intent1);
                    }
                });

            }
        });

        h3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial(new AdManager.Callback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent3 = new Intent(getApplicationContext(), OnThiActivityDeNgauNhienOto.class);
                        startActivity(intent3);
                    }
                });

            }
        });

        //xử lý đánh giá ứng dụng, trang nhà phát triển, chia sẻ
        CardView btndanhgia = (CardView) findViewById(R.id.btndanhgia);
        CardView btnthemud = (CardView) findViewById(R.id.btnthemud);
        CardView btnchiase = (CardView) findViewById(R.id.btnchiase);

        btndanhgia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //mở Google Play để đánh giá
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + OnThiSplashScreenOnThi.packageName)));
                }
                // nếu như không mở được Google Play thì chuyển sang dòng tiếp theo
                catch (ActivityNotFoundException anfe) {
                    // link đánh giá ứng dụng
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="  + OnThiSplashScreenOnThi.packageName)));
                }
            }
        });

        //xử lý nút mở trang nhà phát triển
        btnthemud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.LinkGoogleDeveloper))));
            }
        });

        btnchiase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // packageName is a static field set by the splash screen; if this activity starts
                // without that screen running first, the link ends in "null".
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + OnThiSplashScreenOnThi.packageName);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Chia sẻ ứng dụng"));
            }
        });
    }
}
