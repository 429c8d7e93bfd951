package net.lorrimex.lorrimex;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import unnamed.AdErrorHandler;
import unnamed.AdsLoadedHandler;
import unnamed.ClickHandler2;
import unnamed.AdVolumeController;
import unnamed.QualityChooser;

public class VideoActivity extends AppCompatActivity {
    //region Variables
    //Параметры видео, полученные при запуске окна
    public static QualityChooser videoInfo;
    public VideoView videoView;
    public ImaSdkFactory sdkFactory;
    public AdsLoader adsLoader;
    public AdsManager adsManager;
    //endregion

    //region ON CREATE
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        //region Init Header
        VideoActivity.videoInfo = new QualityChooser();
        // Each launch replaces the static videoInfo. The caller must supply the bundle under the
        // "VideoInfo" extra.
        VideoActivity.videoInfo.readFromBundle(getIntent().getBundleExtra("VideoInfo"));
        //endregion

        //region Init Video Player View
        //Создаём медиа-контроллер для videoView.
        MediaController mediaController = new MediaController(this);
        // Инициализация видео
        videoView = (VideoView) findViewById(R.id.videoView);
        // Назначение медиа-контроллера для videoView
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        //endregion

        // Get the ad display container from the layout and pass it to the ImaSdkFactory to create an AdDisplayContainer:
        AdDisplayContainer adDisplayContainer = ImaSdkFactory.createAdDisplayContainer((ViewGroup) findViewById(R.id.videoPlayerContainer), new AdVolumeController(videoView, (AudioManager) getSystemService(Context.AUDIO_SERVICE)));
        sdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings imaSettings = sdkFactory.createImaSdkSettings();

        adsLoader = sdkFactory.createAdsLoader(this, imaSettings, adDisplayContainer);

        // Both listeners are attached before the play click below, so a response that arrives at
        // once still reaches a handler.
        adsLoader.addAdErrorListener(new AdErrorHandler(this));
        adsLoader.addAdsLoadedListener(new AdsLoadedHandler(this));

        View playButton = findViewById(R.id.playButton);
        // ClickHandler2's default branch requests the ad.
        playButton.setOnClickListener(new ClickHandler2(this, 12));

        // Runs the play button's handler immediately, without waiting for a tap.
        playButton.callOnClick();
    }
    //endregion
}
