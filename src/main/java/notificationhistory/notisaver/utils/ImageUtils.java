/*
 * Converts between Drawable, Bitmap and PNG byte arrays with static helpers. When a drawable is
 * not bitmap-backed, the ic_app_placeholder bitmap is used in its place. Encoding and decoding
 * swallow failures and return an empty array or null instead of throwing.
 */
package notificationhistory.notisaver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import notificationhistory.notisaver.R;

public class ImageUtils {

    /**
     * Returns the drawable's own Bitmap when it is a BitmapDrawable. Any other type, or null,
     * yields the placeholder's bitmap, so a vector icon comes back as the placeholder rather than
     * a rendering of itself.
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable, Context context) {
        try {
            return (drawable instanceof BitmapDrawable) ? ((BitmapDrawable) drawable).getBitmap() : ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_app_placeholder)).getBitmap();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_app_placeholder)).getBitmap();
        }
    }

    /**
     * Encodes the drawable, or the placeholder for non-bitmap drawables, as PNG. PNG is lossless,
     * so the quality argument 10 is ignored. The result starts as an empty array, so any failure
     * other than ClassCastException returns zero bytes.
     */
    public static byte[] getByteArrayFromDrawable(Drawable drawable, Context context) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] byteArray = new byte[0];
        try {
            try {
                (drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_app_placeholder)).getBitmap())
                        .compress(Bitmap.CompressFormat.PNG, 10, baos);
                byteArray = baos.toByteArray();
            } finally {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_app_placeholder)).getBitmap()
                    .compress(Bitmap.CompressFormat.PNG, 10, baos);
            byteArray = baos.toByteArray();
            try {
                baos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (Throwable e) {
            // any other failure returns whatever was produced so far
        }
        return byteArray;
    }

    /**
     * Decodes image bytes back into a Bitmap. Undecodable data gives null from BitmapFactory, and
     * a null array throws inside the try, which also returns null.
     */
    public static Bitmap getBitmapFromBytes(byte[] image) {
        ByteArrayInputStream imageStream = null;
        try {
            imageStream = new ByteArrayInputStream(image);
            return BitmapFactory.decodeStream(imageStream);
        } catch (Throwable e) {
            return null;
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * PNG-encodes the bitmap; a null bitmap throws inside the try, so the caller gets an empty
     * array.
     */
    public static byte[] getByteFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
            return baos.toByteArray();
        } catch (Throwable e) {
            return new byte[0];
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
