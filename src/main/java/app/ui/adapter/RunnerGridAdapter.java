/*
 * Fills a GridView with one cell per Race, showing the runner's id over a tinted vest icon and its
 * currentRace count. Cells are recycled through a GridViewHolder in the view tag. Each cell's
 * height is taken from the grid's current height, which is 0 until the grid has been laid out.
 * isEnabled records the queried runner's currentRace in a field and logs it beside loops, yet
 * returns true for every cell.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.xixicount.MainActivity;
import com.zaldara.xixicount.R;

import app.util.text.StringUtils;
import app.ui.model.Race;

import java.util.List;

public class RunnerGridAdapter extends BaseAdapter {
    public Context context = null;
    public List<Race> runners;
    /**
     * Holds the Race last read by getView or isEnabled; both overwrite it.
     */
    public Race runner;
    /**
     * Lap total passed in by the caller; in this class it only appears in the log line.
     */
    public int loops;
    public int currentRace;
    /**
     * The grid this adapter fills; its height sets each cell's height.
     */
    public GridView grid;

    public int getCount() {
        return runners.size();
    }

    public Object getItem(int arg0) {
        return runners.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class GridViewHolder {
        public TextView noText;
        public TextView currentText;
        public ImageView vestImage;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // 为每一行加载同一个布局
        runner = runners.get(position);
        GridViewHolder holder = null;
        if (convertView != null) {
            holder = (GridViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_runner_grid, null);
            holder = new GridViewHolder();
            holder.vestImage = (ImageView) convertView
                    .findViewById(R.id.gv_iv_vest);
            holder.noText = (TextView) convertView.findViewById(R.id.tv_no);
            holder.currentText = (TextView) convertView
                    .findViewById(R.id.gv_tv_current);
            // 将视图持有者保存到converView当中
            convertView.setTag(holder);
        }
        // Same colour rule as the other adapters: 2 uses colorValues[0], 4 uses colorValues[1],
        // and 0, 1 and 3 use colorValues[4]. Values outside 0 to 4 keep the text colour of the
        // reused cell.
        switch (runner.color) {
            case 0:
                holder.noText.setTextColor(MainActivity.colorValues[4]);
                break;
            case 1:
                holder.noText.setTextColor(MainActivity.colorValues[4]);
                break;
            case 2:
                holder.noText.setTextColor(MainActivity.colorValues[0]);
                break;
            case 3:
                holder.noText.setTextColor(MainActivity.colorValues[4]);
                break;
            case 4:
                holder.noText.setTextColor(MainActivity.colorValues[1]);
                break;
        }
        holder.noText.setText(runner.id + "");
        // The tint uses colorValues at index color, so color must be a valid index into that
        // array.
        holder.vestImage.setColorFilter(MainActivity.colorValues[runner.color]);
        // setAlpha with a float ranges from 0 (transparent) to 1 (opaque), so the vest is drawn at
        // 60% opacity.
        holder.vestImage.setAlpha(0.6f);
        holder.currentText.setText(runner.currentRace + "");
        // Each cell takes a fifth of the grid's height
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, grid.getHeight() / 5));
        // With a grid 1000 px tall, each cell gets 200 px. Integer division drops the remainder,
        // so 1003 px also gives 200.
        return convertView;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Refreshes runner and currentRace only to build the log line; the result does not depend
        // on them.
        runner = runners.get(position);
        currentRace = runner.currentRace;
        System.out.println(StringUtils.newBuilder("currentRace").append(currentRace)
                .append("     loops").append(loops).toString());
        // Every cell is enabled whatever its currentRace and loops, unlike RunnerListAdapter.
        return true;
    }

    public RunnerGridAdapter(GridView grid, Context context,
                             List<Race> runners, int loops) {
        this.context = context;
        this.runners = runners;
        this.loops = loops;
        this.grid = grid;
    }
}
