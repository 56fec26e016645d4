/*
 * Lists one row per Race with the runner's id, accumulated time, current lap count and a vest icon
 * tinted by colour. Rows are recycled through a RunnerViewHolder in the view tag. isEnabled
 * decides which rows accept taps: a runner is enabled only while currentRace is below loops. Both
 * getView and isEnabled write the shared runner field, so it holds the last row touched.
 */
package app.ui.adapter;

import app.util.text.StringUtils;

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

import app.ui.model.Race;

import java.util.List;

public class RunnerListAdapter extends BaseAdapter {
    public Context context = null;
    public List<Race> runners;
    public Race runner;
    public int loops;
    /**
     * Last value read by isEnabled; kept for the log line and the comparison with loops.
     */
    public int currentRace;

    public int getCount() {
        return runners.size();
    }

    public Object getItem(int arg0) {
        return runners.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public static class RunnerViewHolder {
        public TextView noText;
        public TextView timeText;
        public TextView currentText;
        public ImageView vestImage;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        runner = runners.get(position);
        RunnerViewHolder holder = null;
        // runner is set before this check, so a null entry leaves runner null and returns no view.
        if (runner == null) {
            return null;
        }
        // 为每一行加载同一个布局
        if (convertView != null) {
            holder = (RunnerViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_runner, null);
            holder = new RunnerViewHolder();
            holder.noText = (TextView) convertView.findViewById(R.id.tv_no);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.currentText = (TextView) convertView
                    .findViewById(R.id.tv_current);
            holder.vestImage = (ImageView) convertView
                    .findViewById(R.id.iv_vest);
            // 将视图持有者保存到converView当中
            convertView.setTag(holder);
        }
        // The number colour follows color: 2 uses colorValues[0], 4 uses colorValues[1], and 0, 1
        // and 3 use colorValues[4]. Other values keep the previous text colour of a reused row.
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
        holder.timeText.setText(TimeUtils.formatDuration(runner.timekeeping));
        holder.currentText.setText(runner.currentRace + "");
        // Indexes colorValues with color directly, so color must be a valid index into that array.
        holder.vestImage.setColorFilter(MainActivity.colorValues[runner.color]);
        return convertView;
    }

    @Override
    public boolean isEnabled(final int position) {
        runner = runners.get(position);
        currentRace = runner.currentRace;
        System.out.println(StringUtils.newBuilder("currentRace").append(currentRace)
                .append("     loops").append(loops).toString());
        // With loops 3, a runner at currentRace 2 is enabled, while one at 3 or more is not.
        if (currentRace < loops)
            return true;
        else
            return false;
    }

    /**
     * loops is fixed at construction; a different lap total needs a new adapter or a write to the
     * public field.
     */
    public RunnerListAdapter(Context context, List<Race> runners, int loops) {
        this.context = context;
        this.runners = runners;
        this.loops = loops;
    }
}
