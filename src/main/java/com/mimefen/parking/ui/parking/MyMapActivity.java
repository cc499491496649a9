/*
 * Shows an indoor map made by stacking two downloaded images in a zoomable PhotoView. The URLs
 * from the "AreaPic1" and "ParkingPic1" extras are fetched in order on a background thread, and
 * blank ones are skipped. The decoded bitmaps are layered with the first at the bottom, and the
 * result is set on the main thread. An IOException during any download ends the task before the UI
 * update, so no image is set.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import uk.co.senab.photoview.PhotoView;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.helper.DateUtil;
import com.mimefen.parking.widget.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyMapActivity extends BaseActivity {
    @BindView(R.id.map)
    PhotoView map;
    @BindView(R.id.tb_titleBar)
    TitleBar tb_titleBar;

    /**
     * Written only on the worker thread and read on the UI thread after the download loop has
     * finished.
     */
    private ArrayList<Drawable> drawables;//画板集合
    /**
     * Order matters: index 0 becomes the bottom layer.
     */
    private ArrayList<String> picUrls;//地图图片网址集合

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        Intent intent = getIntent();
        picUrls=new ArrayList<>();
        String pic1 = intent.getStringExtra("AreaPic1");//获取基础地图
        String pic2 = intent.getStringExtra("ParkingPic1");//获取停车场地图
        // A missing extra adds a null entry; the loop passes each entry to DateUtil.isBlank before
        // using it.
        picUrls.add(pic1);
        picUrls.add(pic2);
        // loadPictures reads picUrls, so the list must be filled first.
        loadPictures();
        initTitleBar();

    }


    /**
     * initTitleBar
     */
    private void initTitleBar() {
        tb_titleBar.setTitleText("室内地图");
        tb_titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MyMapActivity.this.finish();
            }
        });
    }

    /**
     * 加载地图
     */
    public void loadPictures(){
        drawables = new ArrayList<>();
        // Creates a new cached pool on each call.
        ExecutorService executorService = Executors.newCachedThreadPool();
        //开启线程下载图片
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String picUrl:picUrls) {
                        // For example, if only ParkingPic1 is non-blank, the map has a single
                        // layer.
                        if (!DateUtil.isBlank(picUrl)){
                        HttpURLConnection connection = (HttpURLConnection) new URL(picUrl).openConnection();
                        InputStream in = connection.getInputStream();
                        // BitmapFactory.decodeStream returns null when the data cannot be decoded.
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        connection.disconnect();
                        // Uses the activity's resources so the bitmap is scaled for the screen
                        // density.
                        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        drawables.add(drawable);
                        }
                    }
                    //在ui线程中更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //将图片集合添加到图层集合中
                            LayerDrawable layerDrawable = new LayerDrawable(drawables.toArray(new Drawable[drawables.size()]));
                            map.setImageDrawable(layerDrawable);
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
