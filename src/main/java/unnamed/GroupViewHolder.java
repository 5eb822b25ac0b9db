/*
 * Caches the six child views of an expandable group row, found once by resource id in bind. Other
 * code reaches them only through the static getters, which take the holder as an argument, and a
 * holder can only be made by bind since the constructor is private.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GroupViewHolder
{

    private TextView titleView;
    private ImageView iconView;
    private View contentView;
    private View toggleView;
    private LinearLayout expandLayout;
    private ImageView arrowView;
    private GroupViewHolder()
    {
    }

    public static View getContentView(GroupViewHolder groupviewholder)
    {
        return groupviewholder.contentView;
    }

    public static GroupViewHolder bind(View view)
    {
        GroupViewHolder groupviewholder = new GroupViewHolder();
        // The title and icon ids are the same raw values CouponViewHolder uses for its name and
        // icon.
        groupviewholder.titleView = (TextView)view.findViewById(0x7f050115);
        groupviewholder.iconView = (ImageView)view.findViewById(0x7f0500aa);
        groupviewholder.contentView = view.findViewById(0x7f05018b);
        groupviewholder.toggleView = view.findViewById(0x7f05018c);
        // Cast to LinearLayout, so the view with this id must be one or bind throws
        // ClassCastException.
        groupviewholder.expandLayout = (LinearLayout)view.findViewById(0x7f05018d);
        groupviewholder.arrowView = (ImageView)view.findViewById(0x7f05018e);
        return groupviewholder;
    }

    public static View getToggleView(GroupViewHolder groupviewholder)
    {
        return groupviewholder.toggleView;
    }

    public static ImageView getArrowView(GroupViewHolder groupviewholder)
    {
        return groupviewholder.arrowView;
    }

    public static LinearLayout getExpandLayout(GroupViewHolder groupviewholder)
    {
        return groupviewholder.expandLayout;
    }

    public static TextView getTitleView(GroupViewHolder groupviewholder)
    {
        return groupviewholder.titleView;
    }
}
