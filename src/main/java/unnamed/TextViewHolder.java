/*
 * Caches the title, subtitle and price text views of one inflated row, looked up once in `from`.
 * The static getters return them with no further lookup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class TextViewHolder {
    private TextView titleText;
    private TextView subtitleText;
    private TextView priceText;

    private TextViewHolder() {
    }

    public static TextView getTitleText(final TextViewHolder holder) {
        return holder.titleText;
    }

    /**
     * Fields stay null when an ID is absent under `view`. The casts throw ClassCastException on a
     * non-TextView.
     */
    public static TextViewHolder from(final View view) {
        final TextViewHolder holder = new TextViewHolder();
        holder.titleText = (TextView)view.findViewById(R.id.title);
        holder.subtitleText = (TextView)view.findViewById(R.id.subtitle);
        holder.priceText = (TextView)view.findViewById(R.id.price);

        return holder;
    }

    public static TextView getSubtitleText(final TextViewHolder holder) {
        return holder.subtitleText;
    }

    public static TextView getPriceText(final TextViewHolder holder) {
        return holder.priceText;
    }
}
