// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): the library's native GIF
// decoder cannot run here, so this is a plain ImageView showing whatever drawable it is given.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
