/*
 * Opens a single WhatsApp status received as a Serializable extra. If its type ends with the video
 * extension, the image view is hidden and the file plays in a VideoView. Otherwise Glide loads the
 * file into the image view.
 */
package notificationhistory.notisaver.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import java.io.File;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.app.Constants;
import notificationhistory.notisaver.model.WAStatus;

/**
 * Shows one WhatsApp status full screen: the image, or the video for mp4 files.
 */
public class FullScreenActivity extends AppCompatActivity {

    private static final String KEY_STATUS = "wa_status";

    public static void start(Context context, WAStatus status) {
        context.startActivity(new Intent(context, FullScreenActivity.class).putExtra(KEY_STATUS, status));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        WAStatus status = (WAStatus) getIntent().getSerializableExtra(KEY_STATUS);
        // The type string's suffix alone chooses between video and image; the file itself is not
        // inspected.
        if (status.getStatusType().endsWith(Constants.VIDEO_EXTENTION)) {
            VideoView video = findViewById(R.id.videoFullScreen);
            findViewById(R.id.imgFullScreen).setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            // Playback starts right away from a file URI built from the stored path.
            video.setVideoURI(Uri.fromFile(new File(status.getFilePath())));
            video.start();
        } else {
            Glide.with(this).load(new File(status.getFilePath())).into((ImageView) findViewById(R.id.imgFullScreen));
        }
    }
}
