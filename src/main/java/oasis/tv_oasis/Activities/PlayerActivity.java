/*
 * Takes the stream address from the url extra, hands it to the layout's VideoView and starts
 * playback at once. With no extra, the view stays empty and nothing plays.
 */
package oasis.tv_oasis.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import oasis.tv_oasis.R;

/**
 * Plays the channel stream given in the "url" extra.
 */
public class PlayerActivity extends AppCompatActivity {
    VideoView video_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        video_view = findViewById(R.id.video_view);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            video_view.setVideoURI(Uri.parse(url));
            video_view.start();
        }
    }
}
