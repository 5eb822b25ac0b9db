/*
 * Holds eleven child views of one inflated detail layout: five plain views and six text labels.
 * `from` looks up every child by ID once and stores it, and the static getters hand those
 * references back with no further lookup. A holder therefore reflects the view tree as it was when
 * `from` ran. `findViewById` returns null for an ID not present under the given view, so any
 * getter may return null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class DetailViewHolder {
    private View mainView;
    private View secondView;
    private View firstView;
    private View thirdView;
    private View fourthView;
    private TextView labelB;
    private TextView labelA;
    private TextView labelD;
    private TextView labelC;
    private TextView labelE;
    private TextView labelF;

    /**
     * Private, so the only way to get an instance is `from`, which fills every field.
     */
    private DetailViewHolder() {
    }

    /**
     * Each getter is static and reads the field of the holder passed in, so a null holder throws
     * NullPointerException.
     */
    public static View getMainView(final DetailViewHolder holder) {
        return holder.mainView;
    }

    /**
     * The cast to TextView throws ClassCastException if one of the label IDs resolves to a view of
     * another type.
     */
    public static DetailViewHolder from(final View view) {
        final DetailViewHolder holder = new DetailViewHolder();
        holder.mainView = view.findViewById(R.id.ll);
        holder.secondView = view.findViewById(R.id.bac2);
        holder.firstView = view.findViewById(R.id.bac1);
        // The label letters do not follow statement order: A is subtitle, B is forward_label, C is
        // addr_line_2, D is back_label, E is praise_label and F is comment_label.
        holder.labelA = (TextView)view.findViewById(R.id.subtitle);
        holder.labelB = (TextView)view.findViewById(R.id.forward_label);
        holder.labelC = (TextView)view.findViewById(R.id.addr_line_2);
        holder.labelD = (TextView)view.findViewById(R.id.back_label);
        holder.thirdView = view.findViewById(R.id.bac3);
        holder.fourthView = view.findViewById(R.id.bac4);
        holder.labelE = (TextView)view.findViewById(R.id.praise_label);
        holder.labelF = (TextView)view.findViewById(R.id.comment_label);

        return holder;
    }

    public static View getSecondView(final DetailViewHolder holder) {
        return holder.secondView;
    }

    public static View getFirstView(final DetailViewHolder holder) {
        return holder.firstView;
    }

    public static View getThirdView(final DetailViewHolder holder) {
        return holder.thirdView;
    }

    public static View getFourthView(final DetailViewHolder holder) {
        return holder.fourthView;
    }

    public static TextView getLabelA(final DetailViewHolder holder) {
        return holder.labelA;
    }

    public static TextView getLabelB(final DetailViewHolder holder) {
        return holder.labelB;
    }

    public static TextView getLabelC(final DetailViewHolder holder) {
        return holder.labelC;
    }

    public static TextView getLabelD(final DetailViewHolder holder) {
        return holder.labelD;
    }

    public static TextView getLabelE(final DetailViewHolder holder) {
        return holder.labelE;
    }

    public static TextView getLabelF(final DetailViewHolder holder) {
        return holder.labelF;
    }
}
