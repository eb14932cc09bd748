/*
 * Binds a WAStatus to a grid or list tile. Glide loads the thumbnail from the status file, the
 * file name is shown, and a tap opens FullScreenActivity. The download icon is grey when the
 * destination file already exists; tapping it starts UtilMethods.downloadFile and greys the icon.
 */
package notificationhistory.notisaver.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.FullScreenActivity;
import notificationhistory.notisaver.adapters.BaseItemHolder;
import notificationhistory.notisaver.model.WAStatus;
import notificationhistory.notisaver.utils.UtilMethods;

import com.bumptech.glide.Glide;

public class WAStatusViewHolder extends BaseItemHolder<WAStatus>
{
    private ImageView mImgThumb;
    private ImageView mImgIcDownload;
    private TextView mTvStatusTitle;
    private TextView mTvFileSize;

    public WAStatusViewHolder(View view)
    {
        super(view);
        init(view);
    }

    @Override
    public void bindData(WAStatus item, int position, int total)
    {
        super.bindData(item, position, total);
        Glide.with(itemView.getContext()).load(new File(item.getFilePath())).into(mImgThumb);
        mTvStatusTitle.setText(item.getFileName());
        itemView.setOnClickListener(view ->
        {
            openInFullScreen(item);
        });

        // Checked on every bind, so a recycled tile shows the current state of the destination
        // file on disk.
        if (new File(item.getDestPath()).exists()) {
            mImgIcDownload.setImageResource(R.drawable.ic_file_download_grey);
        }
        else
        {
            mImgIcDownload.setImageResource(R.drawable.ic_file_download);
        }

        mImgIcDownload.setOnClickListener(view ->
        {
            new UtilMethods(itemView.getContext()).downloadFile(item.getFilePath(), item.getFileName()
                    , false, "");
            // Greyed at once, without waiting for downloadFile to finish or checking that it
            // succeeded.
            mImgIcDownload.setImageResource(R.drawable.ic_file_download_grey);
        });
    }

    private void openInFullScreen(WAStatus item)
    {
        FullScreenActivity.start(itemView.getContext(), item);
    }

    /**
     * Called from the constructor only, so views are looked up once per holder.
     */
    private void init(View view)
    {
        mTvFileSize = view.findViewById(R.id.tvFileSizeWAStatusItem);
        mTvStatusTitle = view.findViewById(R.id.tvStatusTitleItemWAStatusList);
        mImgThumb = view.findViewById(R.id.imgStatusThumbItemWAStatusList);
        mImgIcDownload = view.findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList);
    }
}
