package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Shows one swatch a colour, for the text and background colour grids.
 */
public class TextColorAdapter extends BaseAdapter {
    private final Context context;
    private final int[] colours;

    public TextColorAdapter(Context context, int[] colours) {
        this.context = context;
        this.colours = colours;
    }

    @Override
    public int getCount() {
        return colours.length;
    }

    @Override
    public Object getItem(int position) {
        return colours[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView != null ? convertView : new View(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        swatch.setBackgroundColor(colours[position]);
        return swatch;
    }
}
