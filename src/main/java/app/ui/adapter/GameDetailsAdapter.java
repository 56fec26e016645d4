/*
 * Feeds an adapter view with one row per VestResult, showing its number, a formatted result time
 * and a tinted colour icon. getView reuses recycled rows through a DetailsViewHolder stored as the
 * view tag, so findViewById runs only when a row is first inflated. Colours come from the shared
 * MainActivity.colorValues table, indexed by each result's vestColor. Rows are display only:
 * isEnabled returns false for every position.
 */
package app.ui.adapter;

import app.util.text.TimeUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.xixicount.MainActivity;
import com.zaldara.xixicount.R;

import app.ui.model.VestResult;

import java.util.List;

public class GameDetailsAdapter extends BaseAdapter {
    public Context context = null;
    public List<VestResult> details;

    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data exists. getItem and
        // getView still read the list directly.
        if (details == null)
            return 0;
        return details.size();
    }

    public Object getItem(int arg0) {
        return details.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public static class DetailsViewHolder {
        public TextView numText;
        public TextView timeText;
        public ImageView colorIcon;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final VestResult r = details.get(position);
        DetailsViewHolder holder = null;
        // A null entry returns null before any view work, leaving convertView unused.
        if (r == null) {
            return null;
        }
        // 为每一行加载同一个布局
        if (convertView != null) {
            // A recycled view from this adapter carries the holder attached in the else branch
            // below.
            holder = (DetailsViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_game_details, null);
            holder = new DetailsViewHolder();
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_details_time);
            holder.numText = (TextView) convertView
                    .findViewById(R.id.tv_details_num);
            holder.colorIcon = (ImageView) convertView
                    .findViewById(R.id.iv_detaials_color);
            // 将视图持有者保存到converView当中
            convertView.setTag(holder);
        }
        // Sets the number colour from vestColor. For example, 2 uses colorValues[0] and 4 uses
        // colorValues[1], while 0, 1 and 3 use colorValues[4]. Any other value keeps whatever text
        // colour the reused row already had.
        switch (r.vestColor) {
            case 0:
                holder.numText.setTextColor(MainActivity.colorValues[4]);
                break;
            case 1:
                holder.numText.setTextColor(MainActivity.colorValues[4]);
                break;
            case 2:
                holder.numText.setTextColor(MainActivity.colorValues[0]);
                break;
            case 3:
                holder.numText.setTextColor(MainActivity.colorValues[4]);
                break;
            case 4:
                holder.numText.setTextColor(MainActivity.colorValues[1]);
                break;
        }
        // Prefixing an empty string turns vestNum into its text form, so 12 shows as "12".
        holder.numText.setText("" + r.vestNum);
        holder.timeText.setText(TimeUtils.formatDuration(r.resultTime));
        // The icon is tinted with colorValues at index vestColor itself, so vestColor has to be a
        // valid index into that array.
        holder.colorIcon.setColorFilter(MainActivity.colorValues[r.vestColor]);
        return convertView;
    }

    public GameDetailsAdapter(Context context, List<VestResult> details) {
        this.context = context;
        this.details = details;
    }

    /**
     * Returning false for every position makes no row clickable or selectable.
     */
    @Override
    public boolean isEnabled(final int position) {
        return false;
    }
}
