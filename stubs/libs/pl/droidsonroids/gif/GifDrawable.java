// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): the library decodes GIFs
// with native code, which cannot run here, so this shows only the first frame, decoded with
// BitmapFactory, as a still BitmapDrawable.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * This is not Animatable, unlike the library's GifDrawable: it has no start(), stop() or frame
 * control.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(BitmapFactory.decodeResource(res, id), "resource " + id));
    }

    private static Bitmap decode(Bitmap bitmap, String what) throws IOException {
        if (bitmap == null) throw new IOException("cannot decode GIF " + what);
        return bitmap;
    }
}
