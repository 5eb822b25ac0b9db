/*
 * Caches the image, the title text and the root of one list item, looked up once by ID in `from`.
 * The static getters return those references with no further lookup.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageItemHolder2 {
    private ImageView imageView;
    private TextView titleText;
    private View rootView;

    private ImageItemHolder2() {
    }

    public static View getRootView(final ImageItemHolder2 holder) {
        return holder.rootView;
    }

    /**
     * Fields stay null when an ID is absent under `view`. The casts throw ClassCastException if an
     * ID names a view of another type.
     */
    public static ImageItemHolder2 from(final View view) {
        final ImageItemHolder2 holder = new ImageItemHolder2();
        holder.imageView = (ImageView)view.findViewById(R.id.main_image);
        holder.titleText = (TextView)view.findViewById(R.id.item_title);
        holder.rootView = view.findViewById(R.id.main_item);

        return holder;
    }

    public static TextView getTitleText(final ImageItemHolder2 holder) {
        return holder.titleText;
    }

    public static ImageView getImageView(final ImageItemHolder2 holder) {
        return holder.imageView;
    }
}
