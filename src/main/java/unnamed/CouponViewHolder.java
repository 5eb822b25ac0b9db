/*
 * Holds the name, price, date and icon views of a coupon row, found once in bind by resource id. A
 * holder can only be created by bind, since the constructor is private, and other code reads its
 * views only through the static getters, which take the holder as an argument.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CouponViewHolder
{

    private TextView nameView;
    private TextView priceView;
    private TextView dateView;
    private ImageView iconView;
    private CouponViewHolder()
    {
    }

    public static TextView getNameView(CouponViewHolder couponviewholder)
    {
        return couponviewholder.nameView;
    }

    public static CouponViewHolder bind(View view)
    {
        CouponViewHolder couponviewholder = new CouponViewHolder();
        // These are raw resource ids; the name and icon ids are the same values GroupViewHolder
        // uses for its title and icon.
        couponviewholder.nameView = (TextView)view.findViewById(0x7f050115);
        couponviewholder.priceView = (TextView)view.findViewById(0x7f05016a);
        couponviewholder.dateView = (TextView)view.findViewById(0x7f0501df);
        couponviewholder.iconView = (ImageView)view.findViewById(0x7f0500aa);
        return couponviewholder;
    }

    public static TextView getPriceView(CouponViewHolder couponviewholder)
    {
        return couponviewholder.priceView;
    }

    public static TextView getDateView(CouponViewHolder couponviewholder)
    {
        return couponviewholder.dateView;
    }

    public static ImageView getIconView(CouponViewHolder couponviewholder)
    {
        return couponviewholder.iconView;
    }
}
