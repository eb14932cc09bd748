/*
 * Context-bound helpers: a network check, dp conversion, another app's icon and label from
 * PackageManager, copying a file into the statuses folder with an optional share, Base64 object
 * serialization and starting the notification service. Instance methods use the Context given to
 * the constructor, while the two static serialization methods are inverses of each other. Failed
 * lookups fall back to a placeholder icon or an empty label rather than throwing.
 */
package notificationhistory.notisaver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.app.Constants;
import notificationhistory.notisaver.service.NotificationService;

public class UtilMethods {

    private Context mContext;

    public UtilMethods(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Check Network Connectivity
     *
     * @return boolean
     */
    public boolean isConnected() {
        final ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        // The active network info is null when there is no default network, which returns false; a
        // network that is still connecting already counts as connected.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;

        }
        return false;
    }

    /**
     * Multiplies dp by the display density, and the int cast then truncates: 3 dp at density 1.5
     * is 4.5 px, returned as 4.
     */
    public int converDpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * An unknown package name gives the placeholder drawable instead of an exception.
     */
    public Drawable getAppDrawable(String appPackageName) {
        try {
            return mContext.getPackageManager().getApplicationIcon(appPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return mContext.getResources().getDrawable(R.drawable.ic_app_placeholder);
        }
    }

    /**
     * Bitmap-backed icons are returned directly. Other drawables, such as vectors, are drawn onto
     * a new ARGB canvas at their intrinsic size, and an unknown package gives the decoded
     * placeholder.
     */
    public Bitmap getAppIconByPkgName(String pkgName) {
        Drawable icon = null;
        try {
            icon = mContext.getPackageManager().getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (icon == null)
            return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_app_placeholder);
        if (icon instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
            if (bitmapDrawable.getBitmap() != null) {
                return ImageUtils.getBitmapFromDrawable(bitmapDrawable, mContext);
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size report -1, and createBitmap rejects non-positive sizes,
        // so a 1x1 bitmap is used instead.
        if (icon.getIntrinsicWidth() <= 0 || icon.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only within its bounds, so they are set to the whole bitmap before
        // drawing.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        if (bitmap != null) {
            return bitmap;
        }
        return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_app_placeholder);
    }

    @SuppressLint("WrongConstant")
    public void downloadFile(String path, String fileName, boolean share, String uriToShare) {
        try {
            File src = new File(path);
            File dir = new File(Constants.WA_STATUSES_PATH);
            if (!dir.exists())
                dir.mkdirs();
            File dst = new File(Constants.WA_STATUSES_PATH + fileName);

            // An existing file is never overwritten; the user is told it was already saved, and a
            // requested share still follows.
            if (dst.exists()) {
                Toast.makeText(mContext, "Already Saved", Toast.LENGTH_SHORT).show();
            } else {
                FileChannel src_fc = null, dst_fc = null;
                try {
                    src_fc = new FileInputStream(src).getChannel();
                    dst_fc = new FileOutputStream(dst).getChannel();
                    // Copies src_fc.size() bytes into position 0 of the new file; the finally
                    // block closes both channels even if the copy throws.
                    dst_fc.transferFrom(src_fc, 0, src_fc.size());
                } finally {
                    {
                        if (src_fc != null)
                            src_fc.close();
                        if (dst_fc != null)
                            dst_fc.close();
                    }
                }
                // Scanning the new file lets gallery apps list it, and "Saved" appears only after
                // the copy and both channel closes succeed.
                refreshGallery(dst.getAbsolutePath());
                Toast.makeText(mContext, "Saved", Toast.LENGTH_SHORT).show();
            }

            if (share) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // Only names ending in jpg or mp4 get a MIME type; other names send an intent
                    // with no type. The shared stream is uriToShare, not the copied file.
                    if (fileName.endsWith("jpg"))
                        shareIntent.setType("image/jpeg");
                    if (fileName.endsWith("mp4"))
                        shareIntent.setType("video/mp4");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uriToShare));
                    mContext.startActivity(Intent.createChooser(shareIntent, "Share Using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refresh Gallery for Image visibility
     *
     * @param path Path of File
     */
    private void refreshGallery(String path) {
        // The completion callback is empty, so the scan runs in the background without the caller
        // waiting for it.
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
    }

    @SuppressLint("WrongConstant")
    public String getAppName(String appPkgName) {
        try {
            final PackageManager pm = mContext.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(appPkgName, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses Java serialization through a Base64 encoder without line breaks or padding, returning
     * the text, or null on IOException. Closing oos before reading baos flushes the encoder's
     * final partial group into baos.
     */
    public static String objectToString(Serializable o) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(new Base64OutputStream(baos, Base64.NO_WRAP | Base64.NO_PADDING));
            oos.writeObject(o);
            oos.close();
            return baos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses objectToString and needs the same Base64 flags; malformed text, an unknown class or
     * a null string all return null.
     */
    public static Object stringToObject(String encodedObject) {
        try {
            return new ObjectInputStream(new Base64InputStream(new ByteArrayInputStream(encodedObject.getBytes()), Base64.NO_WRAP | Base64.NO_PADDING)).readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void startServiceIfRequired() {
        if (!NotificationService.IS_SERVICE_RUNNING) {
            Intent in = new Intent(mContext, NotificationService.class);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                mContext.startForegroundService(in);
            else mContext.startService(in);
        }
    }

    public void openMainActvityAgain() {
        MainActivity.start(mContext);
    }
}
