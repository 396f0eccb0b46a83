/*
 * Plays the video at the link passed in the launch intent, in sensor landscape, and finishes at
 * once when that link is missing. An ExoPlayer instance is built when the activity enters the
 * started or resumed state and released when it leaves it, and the SDK level decides which pair of
 * hooks is used. initializePlayer and releasePlayer share the player field, which is null whenever
 * no player is held.
 */
package fr.fensavo.etudeseco.ui.feature.videoplayer;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import fr.fensavo.etudeseco.R;

public class VideoPlayerActivity extends AppCompatActivity {

    public static final String EXTRA_VIDEO_LINK = "videoLink";
    private SimpleExoPlayer player;
    private String videoLink = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The link is assigned inside the condition; the empty branch means that a found link
        // simply lets onCreate return.
        if (getIntent().getExtras() != null && (videoLink = getIntent().getStringExtra(EXTRA_VIDEO_LINK)) != null) {
        } else {
            finish();
        }
    }

    private void initializePlayer() {
        PlayerView playerView = findViewById(R.id.player_view);
        playerView.requestFocus();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, new DefaultLoadControl());
        playerView.setPlayer(player);
        // Playback starts by itself once prepare() has loaded enough of the source.
        player.setPlayWhenReady(true);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "mediaPlayerSample"));
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoLink), null, null);

        player.prepare(videoSource);

    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Setting the field to null lets onResume rebuild the player and makes a repeated
            // release call do nothing.
            player = null;
        }
    }

    // Above API 23 the player follows onStart/onStop, otherwise onResume/onPause
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On newer SDKs onStart has already built the player, so this branch only builds one if
        // none is held.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }
}
