/*
 * Shows one row per GameInfo with its id, a start time as a formatted date, the number of
 * participants and the number who finished. Rows are recycled through a GameInfoViewHolder kept in
 * the view tag. getView writes each row's GameInfo into the shared item field before binding, so
 * that field holds whichever row was drawn last.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.xixicount.R;

import app.util.text.StringUtils;
import app.ui.model.GameInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GameInfoAdapter extends BaseAdapter {
    public Context context = null;
    public List<GameInfo> games;
    /**
     * Overwritten on every getView call. It tracks the last row drawn, not a selection.
     */
    public GameInfo item;

    public int getCount() {
        if (games.size() == 0)
            return 0;
        return games.size();
    }

    public Object getItem(int arg0) {
        return games.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public static class GameInfoViewHolder {
        public TextView idText;
        public TextView batchText;
        public TextView runnersText;
        public TextView endFlagText;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // item is assigned before the null check, so a null entry also sets item to null.
        item = games.get(position);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        GameInfoViewHolder holder = null;
        if (item == null) {
            return null;
        }
        // 为每一行加载同一个布局
        if (convertView != null) {
            holder = (GameInfoViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_gameinfo, null);
            holder = new GameInfoViewHolder();
            holder.idText = (TextView) convertView.findViewById(R.id.tv_id);
            holder.batchText = (TextView) convertView
                    .findViewById(R.id.tv_gamebatch);
            holder.runnersText = (TextView) convertView
                    .findViewById(R.id.tv_runners);
            holder.endFlagText = (TextView) convertView
                    .findViewById(R.id.tv_endflag);
            // 将视图持有者保存到converView当中
            convertView.setTag(holder);
        }
        // The id is followed by a colon, so id 7 shows as "7:".
        holder.idText.setText(item.id + ":");
        // startDate must be a decimal string of milliseconds since the epoch, because parseLong
        // throws on anything else. The date is shown in the device time zone.
        holder.batchText.setText(StringUtils.newBuilder("测试时间：").append(
                new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(new Date(Long.parseLong(item.startDate))))
                .toString());
        // The count is appended straight after its label with no separator, so 12 runners shows as
        // 测试人数12. endFlag below is shown the same way.
        holder.runnersText.setText(StringUtils.newBuilder(
                "测试人数").append(item.runners).toString());
        holder.endFlagText.setText(StringUtils.newBuilder(
                "完成人数").append(item.endFlag).toString());
        return convertView;
    }

    /**
     * The list is kept by reference, so getCount and getView read whatever that list holds at the
     * time they run.
     */
    public GameInfoAdapter(Context context, List<GameInfo> games) {
        this.context = context;
        this.games = games;
    }
}
